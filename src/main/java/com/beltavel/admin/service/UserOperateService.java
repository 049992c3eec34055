/*
 * Single-method contract returning a filtered page of user operation log entries. It can throw
 * ParseException while parsing text.
 */
package com.beltavel.admin.service;

import com.beltavel.admin.model.dto.sso.UserOperateLogDto;
import com.beltavel.admin.model.manage.UserOperateLog;

import java.text.ParseException;

import javax.servlet.http.HttpServletRequest;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface UserOperateService {
    Page<UserOperateLog> findUserOperateLog(Pageable pageable, UserOperateLogDto userOperateLogDto, HttpServletRequest request) throws ParseException;
}
