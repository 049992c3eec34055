/*
 * Contract to add, update and delete merchant routing entries. Add reports failure by checked
 * exception, while update and delete return a String.
 */
package com.beltavel.admin.service;

import com.beltavel.admin.model.dto.merchant.MerchantRouterDto;
import com.beltavel.admin.model.dto.merchant.MerchantRouterUpDto;

public interface MerchantRouterService {
    void addMerchantRouter(MerchantRouterDto merchantRouterDto) throws Exception;

    String updateMerchantRouter(MerchantRouterUpDto merchantRouterUpDto);

    /**
     * Delete needs only the routing entry id.
     */
    String deleteMerchantRouter(String merchantRouterId);
}
