/*
 * Exposes REST endpoints under sso/user to add institution users, page through them, stop or start
 * an account, and change a user's password or group. Each endpoint passes its body or query
 * parameters, together with the raw HttpServletRequest, to SsoService. The controller keeps no
 * state apart from that injected service. For the query, the Page goes into the ResultVO data; for
 * the other writes, the service's string goes into the title, except the password change, which
 * returns an empty ResultVO.
 */
package com.beltavel.admin.controller.usermanager;

import com.beltavel.admin.model.dto.sso.SsoPwdDto;
import com.beltavel.admin.model.dto.sso.SsoUserAdDto;
import com.beltavel.admin.model.dto.sso.SsoUserDto;
import com.beltavel.admin.model.manage.InstitutionUser;
import com.beltavel.admin.model.vo.ResultVO;
import com.beltavel.admin.service.SsoService;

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
 *@decription 机构用户管理 controller
 **/
@RestController
@RequestMapping(value = "sso/user")
@CrossOrigin
public class InstitutionUserController {

    private static final Logger log = LoggerFactory.getLogger(InstitutionUserController.class);

    private final SsoService service;

    /**
     * Constructor injection lets the service field stay final, and Spring supplies the SsoService
     * bean.
     */
    @Autowired
    public InstitutionUserController(SsoService service) {
        this.service = service;
    }

    /**
     * 新增机构用户
     *
     * @param dto
     * @param request
     */
    @RequestMapping(value = "add", method = RequestMethod.POST)
    public ResultVO addInstitutionUser(@Valid @RequestBody SsoUserAdDto dto, HttpServletRequest request) {
        // With @Valid, Spring checks the body against SsoUserAdDto's constraints before this line
        // runs, so a body that breaks them never reaches the service.
        String title = service.addInstitutionUser(dto, request);
        ResultVO vo = new ResultVO();
        vo.setTitle(title);
        return vo;
    }

    /**
     * 根据条件查询机构用户
     *
     * @param dto
     * @param request
     */
    @RequestMapping(value = "find", method = RequestMethod.GET)
    public ResultVO findInstitutionUser(@PageableDefault(sort = "createTime", direction = Sort.Direction.DESC) Pageable pageable,
                                        SsoUserDto dto, HttpServletRequest request) {
        // SsoUserDto is bound from query parameters, not from a body. With no paging parameters,
        // the Pageable defaults to page 0, size 10, newest createTime first. A sort sent by the
        // client replaces that default.
        Page<InstitutionUser> page = service.findInstitutionUser(pageable, dto, request);
        ResultVO vo = new ResultVO();
        vo.setData(page);
        return vo;
    }

    /**
     * 停/启用账号
     *
     * @param request
     * @param userId
     */
    @RequestMapping(value = "unlock/update", method = RequestMethod.GET)
    public ResultVO unlock(HttpServletRequest request, String userId) {
        // userId is bound from the query parameter of the same name and is null when that
        // parameter is absent. The text the service returns becomes the title.
        String title = service.unlock(userId, request);
        ResultVO vo = new ResultVO();
        vo.setTitle(title);
        return vo;
    }

    /**
     * 修改机构用户密码
     *
     * @param dto
     * @param request
     */
    @RequestMapping(value = "/pwd/update", method = RequestMethod.POST)
    public ResultVO updatePwd(HttpServletRequest request, @RequestBody SsoPwdDto dto) {
        // The service returns nothing here, so success is signalled only by an empty ResultVO with
        // no title.
        service.updatePwd(dto, request);
        return new ResultVO();
    }

    /**
     * 修改机构用户组
     *
     * @param dto
     * @param request
     */
    @RequestMapping(value = "/group/update", method = RequestMethod.POST)
    public ResultVO updateGroup(HttpServletRequest request, @RequestBody SsoPwdDto dto) {
        // Uses the same SsoPwdDto body type as the password change, and no bean validation is
        // applied at this layer.
        String title = service.updateGroup(dto, request);
        ResultVO vo = new ResultVO();
        vo.setTitle(title);
        return vo;
    }


}
