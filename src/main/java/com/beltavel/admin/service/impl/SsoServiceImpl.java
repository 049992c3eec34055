/*
 * Manages the institution users of the institution named in the request's institutionCode header:
 * paging, unlocking, password and group changes, and creation. Every lookup and update except
 * creation's duplicate check is scoped by that header together with the user id, so a user of
 * another institution is treated as absent. Unlock and group change report a missing user with
 * CheckException, while the password change writes without checking first.
 */
package com.beltavel.admin.service.impl;

import com.beltavel.admin.config.ServiceProperties;
import com.beltavel.admin.dao.settle.InstitutionUserDao;
import com.beltavel.admin.exception.CheckException;
import com.beltavel.admin.model.dto.sso.SsoPwdDto;
import com.beltavel.admin.model.dto.sso.SsoUserAdDto;
import com.beltavel.admin.model.dto.sso.SsoUserDto;
import com.beltavel.admin.model.manage.InstitutionUser;
import com.beltavel.admin.service.SsoService;
import com.beltavel.admin.util.QueryHelp;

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
public class SsoServiceImpl implements SsoService {

    private final InstitutionUserDao dao;
    private final ServiceProperties properties;

    @Autowired
    public SsoServiceImpl(InstitutionUserDao dao, ServiceProperties properties) {
        this.dao = dao;
        this.properties = properties;
    }

    /**
     * Combines QueryHelp's criteria built from the dto with the header's institution code.
     */
    @Override
    public Page<InstitutionUser> findInstitutionUser(Pageable pageable,
                                                     SsoUserDto dto, HttpServletRequest request) {
        Query query = QueryHelp.getQuery(dto, new Query());
        query.addCriteria(Criteria.where("institutionCode").is(request.getHeader("institutionCode")));
        PageImpl<InstitutionUser> pageInfo = dao.findByPageAndSort(pageable,query);
        return pageInfo;
    }

    /**
     * Sets userStatus to the configured normal value and refreshes updateTime. The returned
     * message is built from the record read before the write.
     */
    @Override
    public String unlock(String userId, HttpServletRequest request) {
        Query query = new Query().addCriteria(Criteria.where("institutionCode").is(request.getHeader("institutionCode")))
                .addCriteria(Criteria.where("userId").is(userId));
        InstitutionUser one = dao.findOne(query);
        if (one == null) {
            throw new CheckException("机构用户不存在");
        }
        Update update = new Update();
        update.set("userStatus", properties.getStatusNormal());
        update.set("updateTime", new Date());
        dao.updateFirst(query, update);
        return "InstitutionCode user " + one.getUserId() + "/" + one.getUserName().getFullName() + " updated";
    }

    /**
     * Stores the password exactly as given in the dto. Because there is no prior lookup,
     * updateFirst on a missing user changes nothing and raises no error.
     */
    @Override
    public void updatePwd(SsoPwdDto dto, HttpServletRequest request) {
        Query query = new Query().addCriteria(Criteria.where("institutionCode").is(request.getHeader("institutionCode")))
                .addCriteria(Criteria.where("userId").is(dto.getUserId()));
        Update update = new Update();
        update.set("password", dto.getPassword());
        update.set("passwordUpdateDate", new Date());
        update.set("updateTime", new Date());
        dao.updateFirst(query, update);
    }

    /**
     * The user id is the full name plus "@" plus the header's institution code; for example, "bob"
     * with "INS01" gives "bob@INS01". The duplicate check looks up that id alone.
     */
    @Override
    public String addInstitutionUser(SsoUserAdDto dto, HttpServletRequest request) {
        Query query = new Query().addCriteria(Criteria.where("userId").is(dto.getUserName().getFullName() + "@" + request.getHeader("institutionCode")));
        InstitutionUser one = dao.findOne(query);
        if(one!=null) {
            throw new CheckException("User Id is exists");
        }
        InstitutionUser institutionUser = new InstitutionUser();
        // The password and passwordUpdateDate come straight from the dto and the current time, and
        // the status starts at the configured normal value.
        institutionUser.setPassword(dto.getPassword());
        institutionUser.setPasswordUpdateDate(new Date());
        institutionUser.setInstitutionCode(request.getHeader("institutionCode"));
        institutionUser.setUserGroup(dto.getUserGroup());
        institutionUser.setUserStatus(properties.getStatusNormal());
        institutionUser.setUserId(dto.getUserName().getFullName() + "@" + request.getHeader("institutionCode"));
        institutionUser.setUserName(dto.getUserName());
        institutionUser.setUserContact(dto.getContact());
        institutionUser.setCreateTime(new Date());
        institutionUser.setUpdateTime(new Date());
        dao.insert(institutionUser);
        return "InstitutionCode user " + institutionUser.getUserId() + "/" + institutionUser.getUserName().getFullName() + " added";
    }

    /**
     * Reads the new group from an SsoPwdDto; only userGroup and updateTime change.
     */
    @Override
    public String updateGroup(SsoPwdDto dto, HttpServletRequest request) {
        Query query = new Query().addCriteria(Criteria.where("institutionCode").is(request.getHeader("institutionCode")))
                .addCriteria(Criteria.where("userId").is(dto.getUserId()));
        InstitutionUser one = dao.findOne(query);
        if (one == null) {
            throw new CheckException("机构用户不存在");
        }
        Update update = new Update();
        update.set("userGroup", dto.getUserGroup());
        update.set("updateTime", new Date());
        dao.updateFirst(query, update);
        return "InstitutionCode user " + one.getUserId() + "/" + one.getUserName().getFullName() + " updated";
    }
}
