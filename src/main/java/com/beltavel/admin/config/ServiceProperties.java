/*
 * Holds settings bound from properties under the service prefix, with getters and setters
 * generated by Lombok's @Data. Every value except currencyList is a String, including counts and
 * durations such as loginNumber and pwdTime, so any numeric use has to parse them; unset
 * properties stay null.
 */
package com.beltavel.admin.config;

import java.util.List;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

@Configuration
@Data
@ConfigurationProperties(prefix = "service")
public class ServiceProperties {
	/** Key value **/
	private String key;
	/** 账户状态 **/ 
	private String statusInitial;
	private String statusNormal;
	private String statusClose;
	private String statusLock;
	private String statusDelete;
	/** 关闭该业务类型 **/
	private String businessTypeOff;
	/** 开启该业务类型 **/
	private String businessTypeOn;
	/** 终端号 **/
	private String terminalCode;
	/** 商户号 **/
	private String storeCode;
	/** 密码 **/
	private String pwd;
	/** 用户名 **/
	private String userName;
	/** 商户用户 **/
	private String merchantUser;
	/** 店铺用户 **/
	private String storeUser;
	/** refund对接地址 **/
	private String refundUrl;
	/** 密码过期时长 **/
	private String pwdTime;
	/** 登入失败锁定次数 **/
	private String loginNumber;
	/**
	 * Bound from an indexed or comma-separated service.currency-list property.
	 */
	private List<String> currencyList; 
	/** 支付成功状态 **/
	private String statusSuccess;
	/** 统计主体类型 **/
	private String entityTypeAcquirer;
	private String entityTypeMerchant;
	/** 消费与退款交易类型 **/
	private String consume;
	private String refund;
}
