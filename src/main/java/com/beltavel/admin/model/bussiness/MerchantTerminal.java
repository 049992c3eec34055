/*
 * A MongoDB document for one terminal. It is linked to its merchant and store by their ids, and
 * carries an alias, remarks, an activation code, a status, and update and creation times.
 */
package com.beltavel.admin.model.bussiness;

import java.util.Date;

import lombok.Data;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

@Document
@Data
public class MerchantTerminal {

    @Id
    private String id;

    private String terminalId;

    private String merchantId;

    private String storeId;

    private String alias;

    private String remarks;

    private String activationCode;

    private String terminalStatus;

    private Date updateTime;

    private Date createTime;
}
