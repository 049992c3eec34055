/*
 * A MongoDB document holding one log entry for an institution and module, with its level, its text
 * and its creation time.
 */
package com.beltavel.admin.model.batch;

import java.util.Date;

import lombok.Data;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

@Document
@Data
public class ClearEventLog {

    @Id
    private String id;

    private String institutionCode;

    private String module;

    private String logLevel;

    private String logs;

    private Date createTime;
}
