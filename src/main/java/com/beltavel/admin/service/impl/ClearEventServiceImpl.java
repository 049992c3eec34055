/*
 * Returns a page of clearing event log entries for the institution named in the request's
 * institutionCode header. Each entry is reduced to its creation time, log level, log text and
 * module.
 */
package com.beltavel.admin.service.impl;

import com.beltavel.admin.config.ServiceProperties;
import com.beltavel.admin.dao.settle.ClearEventLogDao;
import com.beltavel.admin.model.batch.ClearEventLog;
import com.beltavel.admin.service.ClearEventService;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.stereotype.Service;

@Service
@SuppressWarnings("all")
public class ClearEventServiceImpl implements ClearEventService {

    private final ServiceProperties properties;

    private final ClearEventLogDao dao;

    @Autowired
    public ClearEventServiceImpl(ServiceProperties properties, ClearEventLogDao dao) {
        this.dao = dao;
        this.properties = properties;
    }

    /**
     * A missing header gives a null institutionCode, and MongoDB matches a null value against
     * documents where the field is null or absent.
     */
    @Override
    public Page<ClearEventLog> findClearEvent(Pageable pageable, HttpServletRequest request) {

        Query query = new Query().addCriteria(Criteria.where("institutionCode").is(request.getHeader("institutionCode")));

        query.fields()
                .include("createTime")
                .include("logLevel")
                .include("logs")
                .include("module");

        // The DAO applies the pageable's paging and sorting to this filtered, projected query, and
        // its PageImpl result is returned as a Page.
        PageImpl<ClearEventLog> page= dao.findByPageAndSort(pageable,query);

        return  page;
    }

}
