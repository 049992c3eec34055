/*
 * Pairs a channel merchant's pk and id with its specification; no field is constrained, so each
 * may be null.
 */
package com.beltavel.admin.model.dto.channel;

import lombok.Data;

@Data
public class ChannelMerchantDto {
    /**
     * 渠道商商户pk
     */
    private String channelMerchantPk;

    /**
     * 渠道商商户id
     */
    private String channelMerchantId;
    /**
     * 渠道specification
     */
    private String specification;

}
