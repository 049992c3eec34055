/*
 * The filter for config look-ups: an institution code and a config key, both marked AIQuery.
 */
package com.beltavel.admin.model.dto;

import com.beltavel.admin.annotation.AIQuery;

import lombok.Data;

@Data
public class ConfigInfoDTO {

    @AIQuery
    private String institutionCode;

    @AIQuery
    private String configKey;
}
