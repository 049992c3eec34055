/*
 * A MongoDB row for one report file: the institution, the merchant, the clear and settle times as
 * strings, and the file's name and server path. ReportInfServiceImpl lists and downloads these
 * rows.
 */
package com.beltavel.admin.model.settletransaction;

import java.util.Date;

import lombok.Data;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

@Document
@Data
public class MgtFileInf {

    @Id
    private String id;

    private String institutionCode;

    private String merchantId;

    private String clearTime;

    private String settleTime;

    private String fileName;

    private String filePath;

    private Date createTime;
}
