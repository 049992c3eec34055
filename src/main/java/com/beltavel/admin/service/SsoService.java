/*
 * Contract for institution users: paged search, unlock, password change, creation and group
 * change. Each method takes the servlet request.
 */
package com.beltavel.admin.service;

import com.beltavel.admin.model.dto.sso.SsoPwdDto;
import com.beltavel.admin.model.dto.sso.SsoUserAdDto;
import com.beltavel.admin.model.dto.sso.SsoUserDto;
import com.beltavel.admin.model.manage.InstitutionUser;

import javax.servlet.http.HttpServletRequest;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface SsoService {
    Page<InstitutionUser> findInstitutionUser(Pageable pageable, SsoUserDto ssoUserDto, HttpServletRequest request);

    String unlock(String userid, HttpServletRequest request);

    /**
     * Unlike the other changes, this returns nothing, so no String result is available to the
     * caller.
     */
    void updatePwd(SsoPwdDto ssoPwdDto, HttpServletRequest request);

    String addInstitutionUser(SsoUserAdDto ssoUserAdDto, HttpServletRequest request);

    /**
     * Reuses the password DTO type, SsoPwdDto, to carry the group change.
     */
    String updateGroup(SsoPwdDto ssoPwdDto, HttpServletRequest request);
}
