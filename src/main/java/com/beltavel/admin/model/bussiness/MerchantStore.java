/*
 * A MongoDB document for one store of a merchant: its storeId and storeCode, names, MCC, business
 * and status. The address is embedded as a nested Address subdocument, not kept in a collection of
 * its own.
 */
package com.beltavel.admin.model.bussiness;

import com.beltavel.admin.model.bussiness.appendix.Address;

import java.util.Date;

import lombok.Data;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

@Document
@Data
public class MerchantStore {

    @Id
    private String id;

    private String storeId;

    private String merchantId;

    private String storeCode;

    private String storeName;

    private String storeMCC;

    private String storeDisplayName;

    private String storeBusiness;

    private Address storeAddress;

    private String storeStatus;

    private Date updateTime;

    private Date createTime;
}
