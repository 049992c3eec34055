/*
 * A MongoDB user group belonging to one institution, with an id, a name, a list of permissions,
 * and update and creation times.
 */
package com.beltavel.admin.model.manage;

import java.util.Date;
import java.util.List;

import lombok.Data;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

@Document
@Data
public class UserGroup {

    @Id
    private String id;

    private String userGroupId;

    private String userGroupName;

    private String institutionCode;

    private List<String> permissionList;

    private Date updateTime;

    private Date createTime;
}
