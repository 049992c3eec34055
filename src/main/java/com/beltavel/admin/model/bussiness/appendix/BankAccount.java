/*
 * A bank account detail held as a nested value. Lombok supplies the accessors and a field-wise
 * equals/hashCode and toString.
 */
package com.beltavel.admin.model.bussiness.appendix;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 银行账户信息
 */
@Setter
@Getter
@EqualsAndHashCode
@ToString
public class BankAccount {
	private String bankName;            // 开户银行
	private String bankBranchName;      // 开户支行 {中国交通银行北京分行};
	private String bankAccountName;     // 开户名：{中国银行股份有限公司}
	private String bankAccountNo;       // 开户账号
	/**
	 * A structured Address object, not a string; the generated equality compares it through
	 * Address's own equals.
	 */
	private Address bankAddress;
	private String bankBIC;             //{BKCHCNBJ}
	private String bankIBAN;
	private String bankClrSysMmbId;     // {B1007}
}
