/*
 * Describes one routing entry for a merchant, card brand and scene. It names the channel merchant
 * and sub-merchant, each by both key and ID, along with a specification and a transaction
 * currency.
 */
package com.beltavel.admin.model.dto.merchant;

import lombok.Data;

import javax.validation.constraints.NotNull;

@Data
public class MerchantRouterDto {

    @NotNull
    private String merchantId;
    /**
     * 卡组织，如VISA，MASTER
     */
    @NotNull
    private String brand;
    /**
     * 场景 包括 BSC-基本扫码，ASC-高级扫码，BPY-基本出码，APY-高级出码，TXN-后台
     */
    @NotNull
    private String scene;
    /**
     * 渠道商户pk
     **/
    @NotNull
    private String channelMerchantPk;
    /**
     * 渠道商户ID
     **/
    @NotNull
    private String channelMerchantId;
    /**
     * 子商户PK
     **/
    @NotNull
    private String channelSubMerchantPk;
    /**
     * 子商户ID
     **/
    @NotNull
    private String channelSubMerchantId;
    /**
     * 规范,如 RUPAY-CUPQR规范，JAPAN-日本规范
     **/
    @NotNull
    private String specification;
    /**
     * 交易货币
     **/
    @NotNull
    private String transCurrency;


}
