/*
 * Holds one payment transaction as a MongoDB document. It records the order, amounts at each stage
 * (order, transaction, converted, billed, channel, settlement and fee), the channel's identifiers
 * and response codes, and timestamps. Only Lombok-generated accessors give it any behaviour.
 */
package com.beltavel.admin.model.transactions;

import com.beltavel.admin.model.bussiness.appendix.Amount;
import com.beltavel.admin.model.bussiness.appendix.ExchangeRate;
import com.beltavel.admin.model.bussiness.appendix.Goods;
import com.beltavel.admin.model.bussiness.appendix.ResponseCode;

import java.util.Date;

import lombok.Data;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

@Data
@Document
public class TransLog {

  /**
   * Maps to MongoDB's _id field; if it is null on insert, MongoDB generates an ObjectId, which is
   * stored back here as a string.
   */
  @Id
  private String id;

  /**
   * 交易代码
   */
  private String transId;

  /**
   * 金融机构代码
   */
  private String institutionCode;
  /**
   * 渠道的商户号
   */
  private String merchantId;
  /**
   * merchantShortName
   */
  private String shortName;

  /**
   * 集團商戶號
   */
  private String groupMerchantId;

  /**
   * 渠道的终端号
   */
  private String terminalId;
  /**
   * 店铺编号
   */
  private String storeId;

  private String orderId;
  private String originOrderId;
  private String orderNum;
  /**
   * Date fields are persisted as BSON dates, which carry no time zone of their own.
   */
  private Date orderTime;
  /**
   * 订单金额
   */
  private Amount orderAmount;

  private Goods goods;

  /**
   * 场景
   */
  private String scene;

  /**
   * 品牌
   */
  private String brand;

  /**
   * 交易类型
   */
  private String transType;

  /**
   * 交易金额
   */
  private Amount transAmount;

  /**
   * 货币转换信息
   */
  private ExchangeRate converExchangeRate;

  /**
   * 实付金额
   */
  private Amount convertAmount;

  /**
   * 账单金额
   */
  private Amount billAmount;
  /**
   * 支付时间
   */
  private Date paymentTime;
  /**
   * 支付状态
   */
  private String paymentStatus;
  /**
   * 处理状态
   */
  private String processFlag;
  /**
   * 商户响应信息
   */
  private ResponseCode merchantResponseCode;
  /**
   * 结算日期
   */
  private String cutoffDate;
  /**
   * 支付方式
   */
  private String specification;
  /**
   * 渠道系统流水号
   */
  private String channelOrderNum;
  /**
   * 渠道交易号
   */
  private String channelTransId;
  /**
   * 返回给客户端的支付标准商户号码
   */
  private String channelMerchantId;

  /**
   * 附属商户号
   */
  private String channelSubMerchantId;
  /**
   * channelTransType
   */
  private String channelTransType;

  /**
   * Amount, ExchangeRate and ResponseCode values are embedded as nested subdocuments rather than
   * stored as references.
   */
  private Amount channelTransAmount;

  /**
   * channelResponseCode
   */
  private ResponseCode channelResponseCode;

  /**
   * channelSettleExchangeRate
   */
  private ExchangeRate channelSettleExchangeRate;

  /**
   * 结算金额
   */
  private Amount channelSettleAmount;

  /**
   * 渠道收费
   */
  private Amount channelChargeFee;

  /**
   * 店名
   */
  private String storeName;

  /**
   * 最近更新时间
   */
  private Date updateTime;
  /**
   * Neither timestamp has an auditing annotation, so both are saved exactly as assigned.
   */
  private Date createTime;
}
