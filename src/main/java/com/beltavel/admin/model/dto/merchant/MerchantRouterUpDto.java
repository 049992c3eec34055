/*
 * Pairs a merchant router key with a transaction currency; both are required under validation.
 */
package com.beltavel.admin.model.dto.merchant;

import lombok.Data;

import javax.validation.constraints.NotNull;

@Data
public class MerchantRouterUpDto {

    @NotNull
    private String merchantRouterPK;
    /**
     * 交易货币
     **/
    @NotNull
    private String transCurrency;


}
