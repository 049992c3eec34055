/*
 * Flat data holder for a merchant's identity, currencies, settlement and transfer terms, company
 * details, contacts, status and group membership; nested values use the appendix types, and Lombok
 * generates accessors, equals, hashCode and toString.
 */
package com.beltavel.admin.model.dto.merchant;

import com.beltavel.admin.model.bussiness.appendix.Address;
import com.beltavel.admin.model.bussiness.appendix.BankAccount;
import com.beltavel.admin.model.bussiness.appendix.CompanyName;
import com.beltavel.admin.model.bussiness.appendix.Contact;
import lombok.Data;

import java.util.List;

@Data
public class MerchantDto {

    private String merchantId;
    private CompanyName merchantName;
    private String merchantProperty;        // 类型
    private String mcc;

    /**
     * Transactions may use several currencies, while settlement takes the single value in
     * settleCurrency.
     */
    private List<String> transCurrency;
    private String settleCurrency;
    private List<String> supportScene;
    private List<String> supportFunctions;

    private BankAccount settleAccount;   // 商户结算银行账户
    private String transferFeeCode;         // 商户转账手续费率
    /**
     * Being an Integer, the limit stays null when unset rather than defaulting to zero as a
     * primitive would.
     */
    private Integer transferLimit;          // 商户转账限额

    private String registerNumber;          // 公司注册号码
    private String website;                 // 公司网址
    private String webStoreUrl;             // 公司网店地址

    private String comment;                 // 备注

    private Address address;                // 地址信息
    private Contact primaryContact;    // 负责人
    private Contact legalPerson;    // 法人

    private String merchantStatus;
    private String refundPwd;

    private String groupMerchantId;         // 隶属商户集团id
    private String userName;
    private String userGroup;               // 用户所属组
}
