/*
 * Data holder for a channel merchant's key, configuration, fee rate, type and currency settings;
 * Lombok generates accessors, equals and hashCode.
 */
package com.beltavel.admin.model.dto.channel;

import com.beltavel.admin.model.bussiness.appendix.TransSettleCurrency;
import lombok.Data;

import javax.validation.constraints.NotNull;

@Data
public class ChannelUpDto {

    @NotNull
    private String channelMerchantPk;   // 主键
    /**
     * Typed as Object, so any value can be stored here without a fixed shape.
     */
    private Object parameter;           // 配置信息
    private String mdr;                 // 手续费率
    private String type;
    private TransSettleCurrency transSettleCurrency;
}
