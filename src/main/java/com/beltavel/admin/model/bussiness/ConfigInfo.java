/*
 * A MongoDB key and value row per institution; configValue is an Object, so any stored value type
 * maps in.
 */
package com.beltavel.admin.model.bussiness;

import lombok.Data;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

@Document
@Data
public class ConfigInfo {

    @Id
    private String id;

    private String institutionCode;

    private String configKey;

    private Object configValue;
}
