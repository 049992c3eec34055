/*
 * Holds a merchant's registration, settlement and contact details as one MongoDB document, with
 * nested types for the name, bank account, address and contacts; Lombok generates the accessors,
 * equals, hashCode and toString.
 */
package com.beltavel.admin.model.bussiness;

import com.beltavel.admin.model.bussiness.appendix.Address;
import com.beltavel.admin.model.bussiness.appendix.BankAccount;
import com.beltavel.admin.model.bussiness.appendix.CompanyName;
import com.beltavel.admin.model.bussiness.appendix.Contact;

import java.util.Date;
import java.util.List;

import lombok.Data;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

/**
 * With no collection name given, Spring Data stores instances in a collection named after the
 * class, with a lower-case first letter.
 */
@Document
@Data
public class MerchantInfo {
    /**
     * Maps to the document's _id field; when it is null on insert, an ObjectId is generated and
     * set back here as a string.
     */
    @Id
    private String id;
    private String merchantId;
    private String institutionCode;
    private String businessType;
    private CompanyName merchantName;
    private String merchantProperty;
    private String mcc;
    private List<String> transCurrency;
    private List<String> supportScene;
    private List<String> supportFunctions;
    private String settleCurrency;
    /**
     * These counts are boxed Integers, so a field missing from a stored document reads back as
     * null rather than zero.
     */
    private Integer settleCycle;
    private Integer settleInterval;
    private BankAccount settleAccount;
    private String transferFeeCode;
    private Integer transferLimit;
    private String registerNumber;
    private String website;
    private String webStoreUrl;
    private String appStoreUrl;
    private String comment;
    private Address address;
    private Contact primaryContact;
    private Contact legalPerson;
    private String merchantStatus;
    private String referrerId;
    private Integer activityStoreId;
    private String refundPwd;
    private String groupMerchantId;
    private List<String> listSid;
    private Date updateTime;
    private Date createTime;
}
