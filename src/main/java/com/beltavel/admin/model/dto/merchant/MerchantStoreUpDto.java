/*
 * Carries store fields as plain data, with @NotNull checks that apply only when a Bean Validation
 * validator runs on it.
 */
package com.beltavel.admin.model.dto.merchant;

import com.beltavel.admin.model.bussiness.appendix.Address;
import lombok.Data;

import javax.validation.constraints.NotNull;

@Data
public class MerchantStoreUpDto {

    private String storeCode;

    @NotNull
    private String storeId;

    @NotNull
    private String storeName;

    @NotNull
    private String storeMCC;

    @NotNull
    private String storeDisplayName;

    @NotNull
    private String storeBusiness;

    @NotNull
    private Address storeAddress;

}
