/*
 * Filter fields: an OR keyword over five aliases, a required order-time range, and AIQuery fields.
 */
package com.beltavel.admin.model.dto.trans;

import com.beltavel.admin.annotation.AIQuery;

import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
public class TransFdDto {
    @AIQuery(alias = {"transId", "merchantId", "terminalId", "channelOrderNum", "orderId"}, type = AIQuery.Type.OR)
    private String keyWord;
    /**
     * Bounds are unparsed strings; format is unchecked.
     */
    @NotNull
    private String orderTimeStart;
    @NotNull
    private String orderTimeEnd;
    @AIQuery
    private String scene;
    @AIQuery
    private String brand;
    @AIQuery
    private String institutionCode;
    @AIQuery
    private String paymentStatus;
    /**
     * Only this field sets propName, naming the nested path transAmount.currency.
     */
    @AIQuery(propName = "transAmount.currency")
    private String currency;

}
