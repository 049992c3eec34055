/*
 * A MongoDB document tracking one task per institution. Its settle, clear and last clear dates are
 * kept as strings. It has a main status plus separate backup and report statuses, and start, end,
 * update and creation times.
 */
package com.beltavel.admin.model.batch;

import java.util.Date;

import lombok.Data;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

@Document
@Data
public class SettleTasks {

    @Id
    private String id;

    private String institutionCode;

    private String settleDate;

    private String clearDate;

    private String lastClearDate;

    private String status;

    private String backupStatus;

    private String reportStatus;

    private Date startTime;

    private Date endTime;

    private Date updateTime;

    private Date createTime;
}
