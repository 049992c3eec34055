/*
 * Groups a channel merchant's pk and id with the list of sub-merchants it supports, each held as a
 * ChannelSubMerchantIdDto.
 */
package com.beltavel.admin.model.dto.channel;

import java.util.List;

import lombok.Data;

@Data
public class ChannelSubMerchantDto {
    /**
     * 商户号pk
     */
    private String channelMerchantPk;

    /**
     * 商户号id
     */
    private String channelMerchantId;

    /**
     * 支持的子商户号
     */
    private List<ChannelSubMerchantIdDto> supportChannelSubMerchant;


}
