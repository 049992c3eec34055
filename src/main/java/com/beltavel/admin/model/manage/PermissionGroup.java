/*
 * A MongoDB permission group: a groupId and name with the functions it grants. The findPgp pick
 * list answers it without functionList.
 */
package com.beltavel.admin.model.manage;

import java.util.List;

import lombok.Data;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

@Document
@Data
public class PermissionGroup {

    @Id
    private String id;

    private String groupId;

    private String groupName;

    private List<String> functionList;
}
