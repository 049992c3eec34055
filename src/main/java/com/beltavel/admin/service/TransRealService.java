/*
 * Real-time transaction contract: filtered paging of TransLog records, detail by transaction id,
 * and refund.
 */
package com.beltavel.admin.service;

import com.beltavel.admin.model.dto.trans.TransDto;
import com.beltavel.admin.model.dto.trans.TransFdDto;
import com.beltavel.admin.model.param.TransDetail;
import com.beltavel.admin.model.transactions.TransLog;

import java.text.ParseException;

import javax.servlet.http.HttpServletRequest;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface TransRealService {
    /**
     * The search can throw ParseException while parsing text.
     */
    Page<TransLog> findRealTrans(Pageable pageable, TransFdDto transFdDto, HttpServletRequest request) throws ParseException;

    TransDetail findRealTransDetail(String transId) throws Exception;

    /**
     * Refund takes a TransDto and returns a String. It declares no checked exception and receives
     * no request.
     */
    String refund(TransDto transDto);
}
