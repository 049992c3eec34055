/*
 * Carries a merchant store's details, holding its address as a nested Address object rather than
 * flat text fields.
 */
package com.beltavel.admin.model.dto.merchant;

import com.beltavel.admin.model.bussiness.appendix.Address;
import lombok.Data;

import javax.validation.constraints.NotNull;

@Data
public class MerchantStoreDto {

    /**
     * 商户号
     */
    @NotNull
    private String merchantId;
    /**
     * 门店编码
     */
    private String storeCode;
    /**
     * 门店名称 全称
     */
    @NotNull
    private String storeName;
    /**
     * 门店MCC 交易分类
     */
    @NotNull
    private String storeMCC;
    /**
     * 门店显示名称 简称
     */
    @NotNull
    private String storeDisplayName;
    /**
     * 门店业务信息
     */
    @NotNull
    private String storeBusiness;
    /**
     * 地址信息
     */
    @NotNull
    private Address storeAddress;
}
