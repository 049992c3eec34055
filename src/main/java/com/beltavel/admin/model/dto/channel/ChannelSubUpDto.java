/*
 * Plain data holder for a channel sub-merchant's key, name, MCC and free-text fields; Lombok
 * generates its accessors.
 */
package com.beltavel.admin.model.dto.channel;

import lombok.Data;

import javax.validation.constraints.NotNull;

@Data
public class ChannelSubUpDto {

    @NotNull
    private String channelSubMerchantPk;
    private String channelSubMerchantName;
    private String channelSubMerchantMcc;
    private String reserve;             // 保留字段
    private String comment;             // 注释信息
}
