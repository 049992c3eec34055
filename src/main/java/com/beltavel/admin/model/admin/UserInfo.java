/*
 * The login request body; both username and password are required.
 */
package com.beltavel.admin.model.admin;

import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
public class UserInfo {

    @NotNull
    private String username;

    @NotNull
    private String password;
}
