/*
 * Contract for merchant login users: add, filtered paged search and update. Add and update return
 * a String, and only the search takes the request.
 */
package com.beltavel.admin.service;

import com.beltavel.admin.model.dto.merchant.MerchantUserDto;
import com.beltavel.admin.model.dto.merchant.MerchantUserFdDto;
import com.beltavel.admin.model.dto.merchant.MerchantUserUpDto;
import com.beltavel.admin.model.manage.MerchantUser;

import javax.servlet.http.HttpServletRequest;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface MerchantUserService {
    /**
     * Returns a String and may also throw a checked exception.
     */
    String addMerchantUser(MerchantUserDto merchantUserDto) throws Exception;

    Page<MerchantUser> findMerchantUser(Pageable pageable, MerchantUserFdDto merchantUserFdDto, HttpServletRequest request);

    String updateMerchantUser(MerchantUserUpDto merchantUserUpDto);
}
