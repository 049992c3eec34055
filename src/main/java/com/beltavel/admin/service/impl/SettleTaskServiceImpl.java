/*
 * Lists, creates and resets settlement tasks for the institution named in the request's
 * institutionCode header. Creating a task first checks the caller's password against the
 * institution user identified by the token in the Authorization header. It then stores a task with
 * its status, backupStatus and reportStatus all at the configured initial value. Resetting puts
 * one task's status back to that initial value.
 */
package com.beltavel.admin.service.impl;

import com.beltavel.admin.config.ServiceProperties;
import com.beltavel.admin.dao.settle.InstitutionUserDao;
import com.beltavel.admin.dao.settle.SettleTaskDao;
import com.beltavel.admin.exception.CheckException;
import com.beltavel.admin.model.batch.SettleTasks;
import com.beltavel.admin.model.dto.settle.SettleTaskAdDto;
import com.beltavel.admin.model.manage.InstitutionUser;
import com.beltavel.admin.service.SettleTaskService;
import com.beltavel.admin.util.jwtUtil;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;
import org.springframework.stereotype.Service;

@Service
public class SettleTaskServiceImpl implements SettleTaskService {

    private final ServiceProperties properties;

    private final SettleTaskDao dao;

    private final InstitutionUserDao userDao;

    @Autowired
    public SettleTaskServiceImpl(ServiceProperties properties, SettleTaskDao dao, InstitutionUserDao userDao) {
        this.dao = dao;
        this.userDao = userDao;
        this.properties = properties;
    }


    /**
     * Pages only the tasks of the header's institution. The projection loads settleDate,
     * clearDate, status, backupStatus, id, startTime and endTime, so reportStatus and
     * lastClearDate come back unset.
     */
    @Override
    public Page<SettleTasks> findSettleTask(Pageable pageable, HttpServletRequest request) {
        Query query = new Query().addCriteria(Criteria.where("institutionCode").is(request.getHeader("institutionCode")));
        query.fields().include("settleDate").include("clearDate").include("status")
                .include("backupStatus").include("id").include("startTime").include("endTime");
        PageImpl<SettleTasks> page = dao.findByPageAndSort(pageable, query);
        return page;
    }

    /**
     * The password is compared in the query exactly as given, with no hashing here. When no user
     * matches, CheckException is thrown and no task is written.
     */
    @Override
    public String addSettleTask(SettleTaskAdDto dto, HttpServletRequest request) {
        String password = dto.getPassword();
        String token = request.getHeader("Authorization");
        String userId = jwtUtil.getUserId(token);
        InstitutionUser user = userDao.findOne(new Query(Criteria.where("userId").is(userId)).addCriteria(Criteria.where("password").is(password)));
        if (user == null) {
            throw new CheckException("password is not correct");
        }
        SettleTasks settleTasks = new SettleTasks();
        // The institution comes from the header, not from the matched user record.
        settleTasks.setInstitutionCode(request.getHeader("institutionCode"));
        settleTasks.setSettleDate(dto.getSettleDate());
        settleTasks.setClearDate(dto.getClearDate());
        settleTasks.setBackupStatus(properties.getStatusInitial());
        settleTasks.setReportStatus(properties.getStatusInitial());
        settleTasks.setStatus(properties.getStatusInitial());
        settleTasks.setStartTime(new Date());
        settleTasks.setCreateTime(new Date());
        settleTasks.setUpdateTime(new Date());
        settleTasks.setLastClearDate(dto.getLastClearDate());
        dao.insert(settleTasks);
        return "InstitutionCode user " + userId + " SettleTask:" + dto.getSettleDate();
    }

    /**
     * Sets status back to initial and refreshes updateTime on the task with this id, but only when
     * that task belongs to the header's institution. When nothing matches, nothing changes, and in
     * both cases the method returns null.
     */
    @Override
    public String updateSettleTask(String id,HttpServletRequest request) {
        Query query = new Query();
        query.addCriteria(Criteria.where("_id").is(id));
        query.addCriteria(Criteria.where("institutionCode").is(request.getHeader("institutionCode")));
        Update update = new Update();
        update.set("updateTime",new Date());
        update.set("status",properties.getStatusInitial());
        dao.updateFirst(query, update);
        return null;
    }
}
