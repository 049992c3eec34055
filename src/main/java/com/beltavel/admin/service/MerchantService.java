/*
 * Merchant contract covering creation, filtered paging, update, detail lookup and export. Paging
 * and export share the MerchantInfoDto filter type. Detail returns a separate Merchant param type,
 * not the MerchantInfo entity used for paging.
 */
package com.beltavel.admin.service;

import com.beltavel.admin.model.bussiness.MerchantInfo;
import com.beltavel.admin.model.dto.merchant.MerchantDto;
import com.beltavel.admin.model.dto.merchant.MerchantInfoDto;
import com.beltavel.admin.model.param.Merchant;

import java.text.ParseException;

import javax.servlet.http.HttpServletResponse;

import javax.servlet.http.HttpServletRequest;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * The request type here is javax.servlet's HttpServletRequest, as in the other services.
 */
public interface MerchantService {
    //新增商户
    void addMerchant(MerchantDto merchantDto, HttpServletRequest request) throws Exception;
    //商户管理
    Page<MerchantInfo> findMerchant(Pageable pageable, MerchantInfoDto merchantInfoDto, HttpServletRequest request) throws ParseException;
    //修改商户
    String updateMerchant(MerchantDto merchantDto);
    //商户查看
    Merchant findMerchantDetail(String merchantId) throws Exception;

    /**
     * Receives the response object instead of returning data. It uses the same filter DTO as
     * findMerchant but no Pageable, and may throw any checked exception.
     */
    void export(MerchantInfoDto merchantInfoDto, HttpServletResponse response) throws Exception;
}
