/*
 * Holds one merchant's parameters as a plain data object: identity and classification codes,
 * currencies, scenes and functions, settlement terms, store addresses, contacts, status,
 * timestamps, and lists of routing and fee entries. Lombok @Data generates getters, setters,
 * equals, hashCode and toString from every field, so adding or removing a field changes all of
 * them. No field is initialized, so each stays null until set.
 */
package com.beltavel.admin.model.param;

import com.beltavel.admin.model.bussiness.MerchantChargeFee;
import com.beltavel.admin.model.bussiness.MerchantRouter;
import com.beltavel.admin.model.bussiness.appendix.Address;
import com.beltavel.admin.model.bussiness.appendix.BankAccount;
import com.beltavel.admin.model.bussiness.appendix.CompanyName;
import com.beltavel.admin.model.bussiness.appendix.Contact;
import lombok.Data;

import java.util.Date;
import java.util.List;

@Data
public class Merchant {

    private String merchantId;          /* 商户号 */
    private String institutionCode;     /* 机构代码 */
    private String businessType;        /* 商户类型 */
    private CompanyName merchantName;       /* 商户名称 */
    private String merchantProperty;    /* 商户属性 */
    private String mcc;                 /* 商户经营的行业码 */
    /**
     * The Lombok setter stores the list it is given, so later changes a caller makes to that list
     * show up here.
     */
    private List<String> transCurrency;        /* 交易时采用的货币 */
    private List<String> supportScene;         /* 支持的场景码 */
    private List<String> supportFunctions;     /* 支持功能 */
    private String settleCurrency;      /* 结算货币 */
    /**
     * Boxed Integer, so this and the other Integer fields can be null, and unboxing a null into an
     * int throws NullPointerException.
     */
    private Integer settleCycle;        /* 结算周期 */
    private Integer settleInterval;     /* 结算间隔 */
    private BankAccount settleAccount;      /* 结算账户 */
    private String transferFeeCode;     /* 扣费方式 */
    private Integer transferLimit;      /* 转账起点 */
    private String registerNumber;      /* 注册号 */
    private String website;             /* 网址 */
    private String webStoreUrl;         /* Web门店界面URL */
    private String appStoreUrl;         /* 移动应用市场URL */
    private String comment;             /* 备注*/
    private Address address;                /* 地址 */
    private Contact primaryContact;         /* 主要联系人 */
    private Contact legalPerson;            /* 法人 */
    private String merchantStatus;      /* 商户状态 */
    private String referrerId;          /* 介绍人ID */
    private Integer activityStoreId;   /* 活动门店ID */
    private String refundPwd;           /* 退款密码 */
    private String groupMerchantId;     /* 集团编号 */
    private Date updateTime;              /* 更新时间 */
    private Date createTime;              /* 创建时间 */
    /**
     * Routing entries, held next to the fee entries below; null rather than empty until set.
     */
    private List<MerchantRouter> routeList;
    private List<MerchantChargeFee> feeList;
}
