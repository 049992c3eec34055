/*
 * Exposes REST endpoints under sso/user/manager to add, page through and update institution user
 * groups. Each endpoint hands the body or query parameters, plus the HttpServletRequest, to
 * UserGroupService. For writes, the service's message becomes the ResultVO title; for the query,
 * the Page goes into data. The paged query declares ParseException, so a parse failure inside the
 * service leaves the handler uncaught.
 */
package com.beltavel.admin.controller.usermanager;

import com.beltavel.admin.model.dto.sso.UserGroupAdDto;
import com.beltavel.admin.model.dto.sso.UserGroupDto;
import com.beltavel.admin.model.dto.sso.UserGroupUpDto;
import com.beltavel.admin.model.manage.UserGroup;
import com.beltavel.admin.model.vo.ResultVO;
import com.beltavel.admin.service.UserGroupService;

import java.text.ParseException;

import javax.servlet.http.HttpServletRequest;
import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.web.PageableDefault;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * 机构用户管理- 机构用户组管理controller
 * 用户组
 */
@RestController
@RequestMapping("sso/user/manager")
@CrossOrigin
public class UserGroupController {

    private static final Logger log = LoggerFactory.getLogger(UserGroupController.class);

    private final UserGroupService service;

    /**
     * Spring injects the UserGroupService here, and the final field keeps it fixed for the
     * controller's lifetime.
     */
    @Autowired
    public UserGroupController(UserGroupService service) {
        this.service = service;
    }


    /**
     * 新增用户组
     *
     * @param dto     机构用户组新增Dto
     * @param request
     */
    @RequestMapping(value = "add", method = RequestMethod.POST)
    public ResultVO addUserGroup(@Valid @RequestBody UserGroupAdDto dto, HttpServletRequest request) {
        // Because of @Valid, a body that breaks UserGroupAdDto's constraints is rejected by Spring
        // before the service is called.
        String title = service.addUserGroup(dto, request);
        ResultVO vo = new ResultVO();
        vo.setTitle(title);
        return vo;
    }

    /**
     * 根据条件分页查询用户组
     *
     * @param request
     */
    @RequestMapping(value = "find", method = RequestMethod.GET)
    public ResultVO findUserGroup(@PageableDefault(sort = "createTime", direction = Sort.Direction.DESC) Pageable pageable, UserGroupDto dto,
                                  HttpServletRequest request) throws ParseException {
        // UserGroupDto filters are bound from query parameters. With no paging parameters, the
        // result is page 0 of 10 groups, newest createTime first. A client-sent sort replaces that
        // default.
        Page<UserGroup> page = service.findUserGroup(pageable, dto, request);
        ResultVO vo = new ResultVO();
        vo.setData(page);
        return vo;
    }

    /**
     * 修改用户组
     *
     * @param request
     */
    @RequestMapping(value = "update", method = RequestMethod.POST)
    public ResultVO updateUserGroup(HttpServletRequest request, @RequestBody UserGroupUpDto dto) {
        // Unlike add, this body reaches the service without bean validation at this layer.
        String title = service.updateUserGroup(dto, request);
        ResultVO vo = new ResultVO();
        vo.setTitle(title);
        return vo;
    }


}
