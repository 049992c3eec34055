/*
 * Store contract: add, update, filtered paging and export. The filter DTO is shared between paging
 * and export, and the request is passed to update and paging.
 */
package com.beltavel.admin.service;

import com.beltavel.admin.model.bussiness.MerchantStore;
import com.beltavel.admin.model.dto.merchant.MerchantStoreDto;
import com.beltavel.admin.model.dto.merchant.MerchantStoreFdDto;
import com.beltavel.admin.model.dto.merchant.MerchantStoreUpDto;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface MerchantStoreService {
    void addMerchantStore(MerchantStoreDto merchantStoreDto) throws Exception;

    /**
     * Unlike add, update takes the request and may throw a checked exception while also returning
     * a String.
     */
    String updateMerchantStore(MerchantStoreUpDto merchantStoreUpDto, HttpServletRequest request) throws Exception;

    Page<MerchantStore> findMerchantStore(Pageable pageable, MerchantStoreFdDto merchantStoreFdDto, HttpServletRequest request);

    /**
     * Takes the response instead of a Pageable, so it returns nothing. Of the checked exceptions,
     * it declares only IOException.
     */
    void export(MerchantStoreFdDto merchantStoreFdDto, HttpServletResponse response) throws IOException;
}
