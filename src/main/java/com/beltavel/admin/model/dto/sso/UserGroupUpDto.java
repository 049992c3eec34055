/*
 * Only id is required; name and permission list may be null.
 */
package com.beltavel.admin.model.dto.sso;

import java.util.List;

import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
public class UserGroupUpDto {
    @NotNull
    private String id;
    private String userGroupName;
    private List<String> permissionList;
}
