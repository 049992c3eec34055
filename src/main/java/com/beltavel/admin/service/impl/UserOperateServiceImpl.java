/*
 * Lists user operation log entries whose createTime falls in a requested range, one page at a
 * time.
 */
package com.beltavel.admin.service.impl;

import com.beltavel.admin.dao.settle.UserOperateLogDao;
import com.beltavel.admin.model.dto.sso.UserOperateLogDto;
import com.beltavel.admin.model.manage.UserOperateLog;
import com.beltavel.admin.service.UserOperateService;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.stereotype.Service;

@Service
public class UserOperateServiceImpl implements UserOperateService {

    private final UserOperateLogDao dao;

    @Autowired
    public UserOperateServiceImpl(UserOperateLogDao dao) {
        this.dao = dao;
    }

    @Override
    public Page<UserOperateLog> findUserOperateLog(Pageable pageable, UserOperateLogDto dto,
                                                   HttpServletRequest request) throws ParseException {

        // Only the time range filters this query; no institution or user criterion is added, and
        // no projection is set, so all fields are returned.
        Query query = new Query();

        // A new formatter is created per call because SimpleDateFormat is not thread-safe. Both
        // bounds are inclusive, and malformed text throws ParseException.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        query.addCriteria(Criteria.where("createTime")
                .gte(sdf.parse(dto.getCreateStart())).lte(sdf.parse(dto.getCreateEnd())));

        Page<UserOperateLog> pageInfo = dao.findByPageAndSort(pageable, query);

        return pageInfo;
    }
}
