/*
 * Contract to add, update and delete merchant fee entries. Add reports failure by checked
 * exception, while update and delete return a String.
 */
package com.beltavel.admin.service;

import com.beltavel.admin.model.dto.merchant.MerchantFeeDto;
import com.beltavel.admin.model.dto.merchant.MerchantFeeUpDto;

public interface MerchantFeeService {
    void addMerchantFee(MerchantFeeDto merchantFeeDto) throws Exception;

    String updateMerchantFee(MerchantFeeUpDto merchantFeeUpDto);

    /**
     * Delete is addressed by the fee entry id alone.
     */
    String deleteMerchantFee(String merchantFeeId);
}
