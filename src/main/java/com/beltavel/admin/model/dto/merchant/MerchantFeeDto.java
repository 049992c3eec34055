/*
 * Carries a merchant's fee rate for one card brand and transaction type, with every field required
 * once validated.
 */
package com.beltavel.admin.model.dto.merchant;

import lombok.Data;

import javax.validation.constraints.NotNull;

/**
 * 商户费率信息
 */
@Data
public class MerchantFeeDto {

    @NotNull
    private String merchantId;
    /**
     * 卡组织，如VISA，MASTER
     */
    @NotNull
    private String brand;
    /**
     * BSC-基本扫码
     * ASC-高级扫码
     * BPY-基本出码
     * APY-高级出码
     **/
    @NotNull
    private String transType;
    @NotNull
    private String mdr;

}
