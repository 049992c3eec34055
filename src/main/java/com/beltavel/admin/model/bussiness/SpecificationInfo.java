/*
 * A MongoDB row naming one specification, with supportBrand listing the brand names it supports.
 */
package com.beltavel.admin.model.bussiness;

import java.util.List;

import lombok.Data;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

@Document
@Data
public class SpecificationInfo {

    @Id
    private String id;

    private String specification;

    private List<String> supportBrand;
}
