/*
 * Holds one keyword field, annotated with two aliases and type OR.
 */
package com.beltavel.admin.model.dto.sso;

import com.beltavel.admin.annotation.AIQuery;

import lombok.Data;

@Data
public class SsoUserDto {
    @AIQuery(alias = {"userId", "userName.fullName"}, type = AIQuery.Type.OR)
    private String keyWord;
}
