/*
 * Stores one historical record of a settled transaction as a MongoDB document. The record follows
 * the transaction from order through channel processing, reconciliation, clearing and settlement,
 * with the channel-side and merchant-side amounts, fees and exchange rates kept side by side.
 * Lombok's @Data generates the getters, setters, equals, hashCode and toString for every field.
 * Because @Document gives no collection name, Spring Data uses the default name derived from the
 * class name. The class holds no logic or checks, so callers must keep the status fields and the
 * YYYYMMDD date strings consistent.
 */
package com.beltavel.admin.model.settletransaction;

import com.beltavel.admin.model.bussiness.appendix.Amount;
import com.beltavel.admin.model.bussiness.appendix.ExchangeRate;
import com.beltavel.admin.model.bussiness.appendix.Goods;
import com.beltavel.admin.model.bussiness.appendix.ResponseCode;

import java.util.Date;

import lombok.Data;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

/**
 * 结算交易历史记录
 */
@Document
@Data
public class SettleTransLogHis {

    /**
     * This field maps to MongoDB's _id and is separate from transId. If it is null when the
     * document is saved, Spring Data fills it with a generated ObjectId in string form. Two
     * records for the same transaction can therefore exist with different ids.
     */
    @Id
    private String id;

    //交易id
    private String transId;

    //机构Code
    private String institutionCode;

    //商户号(主)
    private String merchantId;

    //商户别名(主)
    private String shortName;

    //集团商户号
    private String groupMerchantId;

    //终端号
    private String terminalId;

    //门店号
    private String storeId;

    //外部订单号
    private String orderId;

    //QrCode订单号
    private String orderNum;

    //订单时间
    private Date orderTime;

    //订单金额
    private Amount orderAmount;

    //商品信息
    private Goods goods;

    //交易场景
    private String scene;

    /**
     * Brand has no format, allowed values or default in this class, so it is stored exactly as set
     * through the generated setter.
     */
    private String brand;

    //交易类型
    private String transType;

    //交易金额
    private Amount transAmount;

    //换汇汇率
    private ExchangeRate converExchangeRate;

    //转换后交易金额
    private Amount convertAmount;

    //账单金额
    private Amount billAmount;

    //支付时间
    private Date paymentTime;

    //支付状态(交易清算状态)
    private String paymentStatus;

    //处理状态
    private String processFlag;

    //商户交易响应返回码
    private ResponseCode merchantResponseCode;

    //账期
    private String cutoffDate;

    //银行账期
    private String specification;

    //渠道订单号
    private String channelOrderNum;

    //渠道交易ID
    private String channelTransId;

    //渠道商户号(主）
    private String channelMerchantId;

    //渠道子商户号
    private String channelSubMerchantId;

    //渠道交易类型
    private String channelTransType;

    //渠道交易金额
    private Amount channelTransAmount;

    //渠道交易返回响应码
    private ResponseCode channelResponseCode;

    //T+1/T+2换汇汇率
    private ExchangeRate channelSettleExchangeRate;

    //渠道结算金额
    private Amount channelSettleAmount;

    //渠道收款手续费
    private Amount channelChargeFee;

    //更新时间
    private Date updateTime;

    //创建时间
    private Date createTime;

    //交易来源
    private String transSource;

    //上次对账日期(YYYYMMDD)
    private String reconciliationDate;

    //对账状态
    private String reconciliationStatus;

    //清分日期(YYYYMMDD)
    private String clearDate;

    //清算状态
    private String clearStatus;

    //交易结算日期(YYYYMMDD)
    private String settleDate;

    //结算状态
    private String settleStatus;

    //商户号(结算)
    private String settleMerchantId;

    //T+1/T+2换汇汇率
    private ExchangeRate merchantSettleExchangeRate;

    //商户结算金额
    private Amount merchantSettleAmount;

    //商户收款手续费
    private Amount merchantChargeFee;

    //商户手续费协议编号
    private String merchantChargeCode;

    //推荐人id
    private String referrerId;

    //渠道收款协议编码
    private String channelChargeCode;

    //渠道收款手续费(推)
    private Amount channelChargeFeeRefer;

    //对账id
    private String reconciliationId;
}
