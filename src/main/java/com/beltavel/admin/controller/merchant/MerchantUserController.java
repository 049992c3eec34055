/*
 * Exposes endpoints under merchant/user to add, search and update merchant users through
 * MerchantUserService. Add and update take JSON bodies checked by bean validation and reply with a
 * ResultVO whose title is the text the service returns. Search binds a validated MerchantUserFdDto
 * from query parameters, pairs it with a Pageable and the servlet request, and returns the
 * resulting page as ResultVO data.
 */
package com.beltavel.admin.controller.merchant;

import com.beltavel.admin.model.dto.merchant.MerchantUserDto;
import com.beltavel.admin.model.dto.merchant.MerchantUserFdDto;
import com.beltavel.admin.model.dto.merchant.MerchantUserUpDto;
import com.beltavel.admin.model.manage.MerchantUser;
import com.beltavel.admin.model.vo.ResultVO;
import com.beltavel.admin.service.MerchantUserService;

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

@RestController
@RequestMapping("merchant/user")
@CrossOrigin
public class MerchantUserController {

    private static final Logger log = LoggerFactory.getLogger(MerchantUserController.class);

    private final MerchantUserService service;

    @Autowired
    public MerchantUserController(MerchantUserService service) {
        this.service = service;
    }

    /**
     * user addition
     *
     * @param dto MerchantUserDto
     * @return ResultVO
     * @throws Exception Exception
     */
    @RequestMapping(value = "add", method = RequestMethod.POST)
    public ResultVO addMerchantUser(@Valid @RequestBody MerchantUserDto dto) throws Exception {
        // The reply title is whatever addMerchantUser returns, and no title is built here; an
        // exception from the service skips the ResultVO entirely.
        String title = service.addMerchantUser(dto);
        ResultVO vo = new ResultVO();
        vo.setTitle(title);
        return vo;
    }

    /**
     * Users Inquiry
     *
     * @param pageable Pageable
     * @param dto      MerchantUserFdDto
     * @return ResultVO
     */
    @RequestMapping(value = "find", method = RequestMethod.GET)
    public ResultVO findMerchantUser(@PageableDefault(sort = "createTime", direction = Sort.Direction.DESC)
                                             Pageable pageable, @Valid MerchantUserFdDto dto, HttpServletRequest request) {
        // Unlike the store and terminal searches, this filter is validated, so a MerchantUserFdDto
        // that breaks its constraints is rejected before the service is called. Default paging is
        // page zero of ten rows, newest createTime first.
        Page<MerchantUser> page = service.findMerchantUser(pageable, dto, request);
        ResultVO vo = new ResultVO();
        vo.setData(page);
        return vo;
    }

    /**
     * User update
     *
     * @param dto MerchantUserUpDto
     * @return ResultVO
     */
    @RequestMapping(value = "update", method = RequestMethod.POST)
    public ResultVO updateMerchantUser(@Valid @RequestBody MerchantUserUpDto dto) {
        // Updates receive no servlet request, so the service works from the body alone.
        String title = service.updateMerchantUser(dto);
        ResultVO vo = new ResultVO();
        vo.setTitle(title);
        return vo;
    }
}
