/*
 * Filter fields: AIQuery keyword, institution code, and a required creation-time range.
 */
package com.beltavel.admin.model.dto.sso;

import com.beltavel.admin.annotation.AIQuery;

import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
public class UserGroupDto {
    @AIQuery(alias = "userGroupName", type = AIQuery.Type.OR)
    private String keyWord;
    @NotNull
    private String createTimeStart;
    @NotNull
    private String createTimeEnd;
    @AIQuery
    private String institutionCode;
}
