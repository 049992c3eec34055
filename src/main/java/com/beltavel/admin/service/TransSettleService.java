/*
 * Mirrors the real-time transaction contract, but pages SettleTransLogHis settlement history
 * records instead of TransLog.
 */
package com.beltavel.admin.service;

import com.beltavel.admin.model.dto.trans.TransDto;
import com.beltavel.admin.model.dto.trans.TransFdDto;
import com.beltavel.admin.model.param.TransDetail;
import com.beltavel.admin.model.settletransaction.SettleTransLogHis;

import java.text.ParseException;

import javax.servlet.http.HttpServletRequest;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface TransSettleService {
    Page<SettleTransLogHis> findSettleTrans(Pageable pageable, TransFdDto transFdDto, HttpServletRequest request) throws ParseException;

    /**
     * Returns the same TransDetail type as the real-time detail lookup, keyed by transaction id.
     */
    TransDetail findSettleTransDetail(String transId) throws Exception;

    String refund(TransDto transDto);
}
