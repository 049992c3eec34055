/*
 * A MongoDB document holding one merchant's mdr for a brand and transaction type. Besides the id,
 * it has a separate merchantChargeFeePK key, plus update and creation times.
 */
package com.beltavel.admin.model.bussiness;

import java.util.Date;

import lombok.Data;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

@Document
@Data
public class MerchantChargeFee {

    @Id
    private String id;

    private String merchantChargeFeePK;

    private String merchantId;

    private String brand;

    private String transType;

    private String mdr;

    private Date updateTime;

    private Date createTime;
}
