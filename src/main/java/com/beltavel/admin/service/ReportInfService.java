/*
 * Report file contract: a filtered page of report file records, and a download by a list of file
 * names.
 */
package com.beltavel.admin.service;

import com.beltavel.admin.model.dto.settle.ReportInfoDto;
import com.beltavel.admin.model.settletransaction.MgtFileInf;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface ReportInfService {
    Page<MgtFileInf> findReportInfo(Pageable pageable, HttpServletRequest request, ReportInfoDto reportInfoDto);

    /**
     * Takes both request and response and returns nothing, so the caller gets no data back from
     * the call itself.
     */
    void downLoadReportInfo(List<String> fileNames, HttpServletRequest request, HttpServletResponse response);
}
