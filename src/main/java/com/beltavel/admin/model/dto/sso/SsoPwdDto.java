/*
 * A user id, password and user group; none of them is marked required.
 */
package com.beltavel.admin.model.dto.sso;

import lombok.Data;

@Data
public class SsoPwdDto {

    private String userId;

    private String password;

    private String userGroup;
}
