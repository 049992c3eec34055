/*
 * Group name and permission list; @NotNull rejects null but allows empty values.
 */
package com.beltavel.admin.model.dto.sso;

import java.util.List;

import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
public class UserGroupAdDto {
    @NotNull
    private String userGroupName;
    @NotNull
    private List<String> permissionList;
}
