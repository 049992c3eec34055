/*
 * Holds a required creation-time range as two unparsed strings.
 */
package com.beltavel.admin.model.dto.sso;

import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
public class UserOperateLogDto {
    @NotNull
    private String createStart;
    @NotNull
    private String createEnd;

}
