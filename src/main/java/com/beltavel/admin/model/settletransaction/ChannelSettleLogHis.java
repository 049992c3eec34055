/*
 * Holds one channel settlement record for MongoDB, grouping channel identifiers, reconciliation
 * status, transaction times, amounts, an exchange rate and a raw channel log into one document;
 * Lombok @Data generates the accessors, equals, hashCode and toString.
 */
package com.beltavel.admin.model.settletransaction;

import com.beltavel.admin.model.bussiness.appendix.Amount;
import com.beltavel.admin.model.bussiness.appendix.ExchangeRate;

import java.util.Date;

import lombok.Data;

import org.springframework.data.mongodb.core.mapping.Document;

@Data
@Document
public class ChannelSettleLogHis {
    private String institutionCode;
    private String channelMerchantId;
    private String reconciliationId;
    private String transType;
    private String reconciliationStatusDate;
    private String reconciliationStatusStatus;
    private String channelSubMerchantId;
    private String channelTerminal;
    private String channelTransId;
    private String channelSettleDate;
    private String channelTransTime;
    private Amount channelTransAmount;
    private ExchangeRate channelSettleExchangeRate;
    private Amount channelSettleAmount;
    private Amount channelChargeFee;
    /**
     * Typed as Object, so any value can be assigned and is written according to its runtime type.
     */
    private Object channelLog;
    private String brand;
    /**
     * Nothing here sets these timestamps; they stay null unless callers assign them.
     */
    private Date updateTime;
    private Date createTime;
}
