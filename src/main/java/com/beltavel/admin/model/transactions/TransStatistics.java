/*
 * A MongoDB row of transaction totals for one entity, date, brand and type: a count and an
 * embedded Amount. It declares no id field, so the stored _id is not mapped.
 */
package com.beltavel.admin.model.transactions;

import com.beltavel.admin.model.bussiness.appendix.Amount;

import java.util.Date;

import lombok.Data;

import org.springframework.data.mongodb.core.mapping.Document;

@Document
@Data
public class TransStatistics {

    private String entityType;

    private String entityCode;

    private String transDate;

    private String brand;

    private String transType;

    private Integer count;

    private Amount transAmount;

    private Date updateTime;

    private Date createTime;
}
