/*
 * Returns a page of clearing scene log entries for the institution named in the request's
 * institutionCode header. Each entry is projected to its clear date, scene code, scene name, start
 * and end times, and status.
 */
package com.beltavel.admin.service.impl;

import com.beltavel.admin.config.ServiceProperties;
import com.beltavel.admin.dao.settle.ClearSceneLogDao;
import com.beltavel.admin.model.batch.ClearSceneLog;
import com.beltavel.admin.service.ClearSceneService;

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
public class ClearSceneServiceImpl implements ClearSceneService {

    private final ServiceProperties properties;

    private final ClearSceneLogDao dao;

    @Autowired
    public ClearSceneServiceImpl(ServiceProperties properties, ClearSceneLogDao dao) {
        this.dao = dao;
        this.properties = properties;
    }

    /**
     * A missing header gives a null institutionCode, which MongoDB matches against documents whose
     * field is null or absent.
     */
    @Override
    public Page<ClearSceneLog> findClearScene(Pageable pageable, HttpServletRequest request) {

        Query query = new Query().addCriteria(Criteria.where("institutionCode").is(request.getHeader("institutionCode")));

        query.fields()
                .include("clearDate")
                .include("sceneCode")
                .include("sceneName")
                .include("startTime")
                .include("endTime")
                .include("status");

        // The DAO applies the pageable's paging and sorting to the filtered, projected query, and
        // its PageImpl is handed back unchanged.
        PageImpl<ClearSceneLog> page= dao.findByPageAndSort(pageable,query);

        return  page;
    }

}
