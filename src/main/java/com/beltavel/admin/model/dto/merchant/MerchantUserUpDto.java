/*
 * Names a merchant user by merchantId and userId, both required, with an optional userGroup.
 */
package com.beltavel.admin.model.dto.merchant;

import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
public class MerchantUserUpDto {

    @NotNull
    private String merchantId;

    @NotNull
    private String userId;

    private String userGroup;
}
