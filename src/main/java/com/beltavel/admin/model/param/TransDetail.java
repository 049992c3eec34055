package com.beltavel.admin.model.param;

import com.beltavel.admin.model.bussiness.appendix.Amount;
import com.beltavel.admin.model.bussiness.appendix.CompanyName;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.util.Date;
import java.util.List;

/**
 * equals and hashCode cover every field, transList included, so two details are equal only when
 * their related transaction lists are equal too.
 */
@Data
@ToString
@EqualsAndHashCode
public class TransDetail {
  private Date orderTime;//订单时间
  /**
   * Unlike orderTime, the payment time is kept as a plain string, so nothing here parses or checks
   * its format.
   */
  private String paymentTime;//支付时间
  private String transId;//流水ID
  private String merchantId;//商户ID
  private String storeId;//门店ID
  private String storeName;//门店名称
  private String storeDisplayName;//门店别称
  private String terminalId;//设备终端ID
  private String alias;//终端别名
  private String brand;//品牌ID
  private String scene;//支付场景
  private String transType;//订单类型
  private String paymentStatus;//支付状态
  private Amount transAmount;//订单金额
  private String orderId;//订单ID
  private String institutionCode;//机构编码
  private CompanyName merchantName;//商户名称
  private String specification;//商品信息
  private String channelOrderNum;//渠道订单号
  private Amount channelTransAmount;//渠道支付金额
  private Amount channelSettleAmount;//渠道结算金额
  private Amount merchantSettleAmount;//商户结算金额
  private List<Trans> transList;//关联交易列表
  private String settleStatus;//结算状态
  private Amount merchantChargeFee;//商户手续费
  private Amount channelChargeFee;//渠道手续费
  /**
   * Lombok still generates getRefundMaxAmount and setRefundMaxAmount for this capitalized name.
   */
  private Amount RefundMaxAmount;//最大退款金额

}
