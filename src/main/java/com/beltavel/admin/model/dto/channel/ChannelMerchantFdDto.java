/*
 * Holds only a channel merchant pk, with no validation constraint on it.
 */
package com.beltavel.admin.model.dto.channel;

import lombok.Data;

@Data
public class ChannelMerchantFdDto {
    /**
     * 渠道商商户pk
     */
    private String channelMerchantPk;

}
