/*
 * Settlement task contract: page through tasks, add one from a DTO, and update one by id. Each
 * call also receives the servlet request.
 */
package com.beltavel.admin.service;

import com.beltavel.admin.model.batch.SettleTasks;
import com.beltavel.admin.model.dto.settle.SettleTaskAdDto;

import javax.servlet.http.HttpServletRequest;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface SettleTaskService {
    Page<SettleTasks> findSettleTask(Pageable pageable, HttpServletRequest request);

    String addSettleTask(SettleTaskAdDto settleTaskAdDto, HttpServletRequest request);

    /**
     * Only the task id and the request are passed, and no DTO carries new values.
     */
    String updateSettleTask(String settleTaskId, HttpServletRequest request);
}
