/*
 * The body for adding a terminal: merchant, store and alias are required, and remarks are
 * optional; it carries no terminalId.
 */
package com.beltavel.admin.model.dto.merchant;

import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
public class MerchantTerminalDto {

    @NotNull
    private String merchantId;

    @NotNull
    private String storeId;

    @NotNull
    private String alias;

    private String remarks;
}
