/*
 * Pairs one sub-merchant's id with its pk, as one element of the supported list in
 * ChannelSubMerchantDto.
 */
package com.beltavel.admin.model.dto.channel;

import lombok.Data;

@Data
public class ChannelSubMerchantIdDto {
    /**
     * 子商户号id
     */
    private String channelSubMerchantId;
    /**
     * 子商户号pk
     */
    private String channelSubMerchantPk;

}
