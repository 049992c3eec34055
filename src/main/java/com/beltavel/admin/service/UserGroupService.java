/*
 * User group contract: add, filtered paging and update. Each method takes the servlet request.
 */
package com.beltavel.admin.service;

import com.beltavel.admin.model.dto.sso.UserGroupAdDto;
import com.beltavel.admin.model.dto.sso.UserGroupDto;
import com.beltavel.admin.model.dto.sso.UserGroupUpDto;
import com.beltavel.admin.model.manage.UserGroup;

import java.text.ParseException;

import javax.servlet.http.HttpServletRequest;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface UserGroupService {
    String addUserGroup(UserGroupAdDto userGroupAdDto, HttpServletRequest request);

    /**
     * The search can throw ParseException while parsing text.
     */
    Page<UserGroup> findUserGroup(Pageable pageable, UserGroupDto userGroupDto, HttpServletRequest request) throws ParseException;

    /**
     * Update returns a String, as add does.
     */
    String updateUserGroup(UserGroupUpDto userGroupUpDto, HttpServletRequest request);
}
