/*
 * Terminal contract: add, update, filtered paging and export. Paging and export share one filter
 * DTO type, and add returns a String here.
 */
package com.beltavel.admin.service;

import com.beltavel.admin.model.bussiness.MerchantTerminal;
import com.beltavel.admin.model.dto.merchant.MerchantTerminalDto;
import com.beltavel.admin.model.dto.merchant.MerchantTerminalFdDto;
import com.beltavel.admin.model.dto.merchant.MerchantTerminalUpDto;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface MerchantTerminalService {
    /**
     * Unlike the store and fee adds, this returns a String and still declares a checked Exception.
     */
    String addMerchantTerminal(MerchantTerminalDto merchantTerminalDto) throws Exception;

    String updateMerchantTerminal(MerchantTerminalUpDto merchantTerminalUpDto);

    Page<MerchantTerminal> findMerchantTerminal(Pageable pageable, MerchantTerminalFdDto merchantTerminalFdDto, HttpServletRequest request);

    /**
     * Declares only IOException and writes through the response, with no Pageable.
     */
    void export(MerchantTerminalFdDto merchantTerminalFdDto, HttpServletResponse response) throws IOException;
}
