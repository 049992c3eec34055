/*
 * The body for updating a terminal, found by its required terminalId; alias and remarks are
 * optional.
 */
package com.beltavel.admin.model.dto.merchant;

import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
public class MerchantTerminalUpDto {

    @NotNull
    private String terminalId;

    private String alias;

    private String remarks;
}
