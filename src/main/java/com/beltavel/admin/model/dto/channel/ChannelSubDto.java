/*
 * Carries a sub-merchant record that is linked to its parent merchant by both pk and id.
 */
package com.beltavel.admin.model.dto.channel;

import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
public class ChannelSubDto {
    @NotNull
    private String channelMerchantPk;

    @NotNull
    private String channelMerchantId;

    @NotNull
    private String channelSubMerchantId;

    @NotNull
    private String channelSubMerchantName;

    @NotNull
    private String channelSubMerchantMcc;

    private String reserve;

    private String comment;

}
