/*
 * A permission group's id and name, without its function list.
 */
package com.beltavel.admin.model.param;

import lombok.Data;

@Data
public class PermissionParam {

    private String groupId;

    private String groupName;
}
