/*
 * Carries the token that login answers; the tests read it from $.data.token.
 */
package com.beltavel.admin.model.admin;

import lombok.Data;

@Data
public class LoginToken {

    private String token;
}
