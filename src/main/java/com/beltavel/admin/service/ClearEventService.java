/*
 * Single-method contract that returns a page of clearing event log entries. It takes paging
 * settings and the request, with no filter object.
 */
package com.beltavel.admin.service;

import com.beltavel.admin.model.batch.ClearEventLog;

import javax.servlet.http.HttpServletRequest;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface ClearEventService {
    Page<ClearEventLog> findClearEvent(Pageable pageable, HttpServletRequest request);
}
