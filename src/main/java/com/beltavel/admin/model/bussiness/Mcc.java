/*
 * A MongoDB lookup row that pairs one mcc code with its description text.
 */
package com.beltavel.admin.model.bussiness;

import lombok.Data;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

@Document
@Data
public class Mcc {

    @Id
    private String id;

    private String mcc;

    private String description;
}
