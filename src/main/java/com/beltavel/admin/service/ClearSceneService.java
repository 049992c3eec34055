/*
 * Single-method contract that returns a page of clearing scene log entries. It takes only paging
 * settings and the request, with no filter object.
 */
package com.beltavel.admin.service;

import com.beltavel.admin.model.batch.ClearSceneLog;

import javax.servlet.http.HttpServletRequest;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface ClearSceneService {
    Page<ClearSceneLog> findClearScene(Pageable pageable, HttpServletRequest request);
}
