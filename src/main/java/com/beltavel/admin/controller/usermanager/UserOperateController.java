/*
 * Serves one read-only, paged query of account operation logs under sso/user/log. The filters in
 * UserOperateLogDto are bound from query parameters and passed with the request to
 * UserOperateService, and the resulting Page is returned inside ResultVO data.
 */
package com.beltavel.admin.controller.usermanager;

import com.beltavel.admin.model.dto.sso.UserOperateLogDto;
import com.beltavel.admin.model.manage.UserOperateLog;
import com.beltavel.admin.model.vo.ResultVO;
import com.beltavel.admin.service.UserOperateService;

import java.text.ParseException;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.web.PageableDefault;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 *@decription    操作日志管理 controller
 **/
@RestController
@RequestMapping(value = "sso/user/log")
@CrossOrigin
public class UserOperateController {

    private static final Logger log = LoggerFactory.getLogger(UserOperateController.class);

    private final UserOperateService service;

    /**
     * The service arrives by constructor injection and is the controller's only collaborator apart
     * from the logger.
     */
    @Autowired
    public UserOperateController(UserOperateService service) {
        this.service = service;
    }

    //根据条件查询账户操作日志
    @RequestMapping(value = "find", method = RequestMethod.GET)
    public ResultVO findUserOperateLog(@PageableDefault(sort = "createTime",direction = Sort.Direction.DESC)Pageable pageable,
                                       UserOperateLogDto dto,HttpServletRequest request) throws ParseException {
        // With no page, size or sort parameters, this returns page 0 of 10 entries, newest
        // createTime first. A ParseException from the service propagates out of the handler.
        Page<UserOperateLog> page= service.findUserOperateLog(pageable,dto,request);
        ResultVO vo = new ResultVO();
        vo.setData(page);
        return vo;
    }




}
