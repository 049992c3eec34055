/*
 * A MongoDB document (via @Document) that ties a merchant, brand, scene and transaction currency
 * to the channel merchant and sub-merchant used for it. Lombok generates the accessors, a
 * field-wise equals/hashCode and toString, so the class holds no logic.
 */
package com.beltavel.admin.model.bussiness;

import java.util.Date;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * MerchantRouter是商户决策表，类似于接入表，该表单的信息应该为只读，方便商户接入系统时查看。
 * 该表定义了商户在接入系统时的一些默认参数值： 币种、商户内部实体、对应渠道号
 * 且在下单时如果某些字段为空值，则数值依该表填写
 */
@Document
@Getter
@Setter
@EqualsAndHashCode
@ToString
public class MerchantRouter {
	/**
	 * Spring Data MongoDB maps this to _id, apart from merchantRouterPK; if it is left null, a
	 * value is generated on insert.
	 */
	@Id
	private String id;
	private String merchantRouterPK;        // Merchant_brand_scene_currency_specification数据库标识
	private String merchantId;              // 商户ID
	private String brand;                   // 品牌名称
	private String scene;                   // {付款：FOR_PAYMENT，收款  FOR_COLLECTION}
	private String transCurrency;           // 原始交易货币
	private String specification;           // *下单时如果填写康莱德号或者其他酒店的field，将寻找对应记录并使用记录中的数值替代
	private String channelMerchantPk;       // 数据库中渠道商户主键
	private String channelSubMerchantPk;    // 数据库中渠道子商户主键
	private String channelMerchantId;       // 渠道商户ID
	private String channelSubMerchantId;    // 渠道子商户ID
	/**
	 * Both timestamps are plain fields that this class never fills itself.
	 */
	private Date updateTime;
	private Date createTime;
}
