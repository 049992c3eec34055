/*
 * The body for adding a merchant user: merchantId and the nested UserName are required, and
 * userGroup is optional.
 */
package com.beltavel.admin.model.dto.merchant;

import com.beltavel.admin.model.bussiness.appendix.UserName;

import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
public class MerchantUserDto {

    @NotNull
    private String merchantId;

    @NotNull
    private UserName userName;

    private String userGroup;
}
