/*
 * Carries one transaction's summary: id, type, scene, amount, order time and payment status.
 * Lombok @Data generates its accessors, equals, hashCode and toString.
 */
package com.beltavel.admin.model.param;

import com.beltavel.admin.model.bussiness.appendix.Amount;
import lombok.Data;

import java.util.Date;

@Data
public class Trans {
    private String transId;         /* 交易ID */
    private String transType;       /* 交易类型 */
    private String scene;           /* 支付场景 */
    private Amount transAmount;           /* 交易金额 */
    private Date orderTime;                 /* 下单时间 */
    private String paymentStatus;   /* 支付状态 */
}
