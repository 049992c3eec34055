/*
 * Pairs a merchant charge-fee key with a new rate; both must be non-null under validation.
 */
package com.beltavel.admin.model.dto.merchant;

import lombok.Data;

import javax.validation.constraints.NotNull;

@Data
public class MerchantFeeUpDto {

    @NotNull
    private String merchantChargeFeePK;
    /**
     * 商户费率
     **/
    @NotNull
    private String mdr;

}
