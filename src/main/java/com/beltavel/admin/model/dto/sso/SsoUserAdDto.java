/*
 * The body for adding a user: the nested UserName and the password are required, while the user
 * group and the Contact are optional.
 */
package com.beltavel.admin.model.dto.sso;

import com.beltavel.admin.model.bussiness.appendix.Contact;
import com.beltavel.admin.model.bussiness.appendix.UserName;

import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
public class SsoUserAdDto {

    @NotNull
    private UserName userName;

    @NotNull
    private String password;

    private String userGroup;

    private Contact contact;
}
