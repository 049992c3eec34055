/*
 * Manages channel sub-merchants under channel/sub/merchant/ with add, update and paged find
 * endpoints, each delegating to ChannelSubService. The add and update bodies are validated JSON.
 * Add builds its result title from the sub-merchant id and name in the DTO, while update uses the
 * title string the service returns. Find takes a Pageable that defaults to createTime descending,
 * a validated filter DTO bound from query parameters, and the request itself.
 */
package com.beltavel.admin.controller.channel;

import com.beltavel.admin.model.bussiness.ChannelSubMerchant;
import com.beltavel.admin.model.dto.channel.ChannelSubDto;
import com.beltavel.admin.model.dto.channel.ChannelSubFdDto;
import com.beltavel.admin.model.dto.channel.ChannelSubUpDto;
import com.beltavel.admin.model.vo.ResultVO;
import com.beltavel.admin.service.ChannelSubService;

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
 * @Classname ChannelSubController
 * @Description 渠道子商户机构
 */
@RestController
@RequestMapping("channel/sub/merchant/")
@CrossOrigin
public class ChannelSubController {
    private static final Logger log = LoggerFactory.getLogger(ChannelSubController.class);

    /**
     * Final and set only by the constructor; no other state is kept between requests.
     */
    private final ChannelSubService service;

    @Autowired
    public ChannelSubController(ChannelSubService service) {
        this.service = service;
    }

    /**
     * 添加渠道子商户
     *
     * @return 结果
     */
    @RequestMapping(value = "add",method = RequestMethod.POST)
    public ResultVO addChannelSub(@Valid @RequestBody ChannelSubDto dto) throws Exception {
        // Unlike the merchant add, no request is passed, so the service works from the DTO alone;
        // any exception it throws stops the response below from being built.
        service.addChannelSub(dto);
        ResultVO vo = new ResultVO();
        // E.g. id "S01" and name "Kiosk" give "ChannelSubMerchant S01/Kiosk added".
        vo.setTitle("ChannelSubMerchant " + dto.getChannelSubMerchantId() + "/" + dto.getChannelSubMerchantName() + " added");
        return vo;
    }

    /**
     * 修改渠道子商户
     *
     * @return 结果
     */
    @RequestMapping(value = "update",method = RequestMethod.POST)
    public ResultVO updateChannelSub(@Valid @RequestBody ChannelSubUpDto dto) {
        // The title is whatever the service returns for this DTO.
        String title = service.updateChannelSub(dto);
        ResultVO vo = new ResultVO();
        vo.setTitle(title);
        return vo;
    }

    /**
     * 查询结果
     *
     * @return 信息
     */
    @RequestMapping(value = "find",method = RequestMethod.GET)
    public ResultVO findChannelSub(@PageableDefault(sort = {"createTime"}, direction = Sort.Direction.DESC) Pageable pageable , @Valid ChannelSubFdDto dto, HttpServletRequest request) {
        // With no sort parameter, newest createTime comes first; the request goes to the service
        // along with the filter, and the result is returned as a full Page with content and
        // totals.
        Page<ChannelSubMerchant> page = service.findChannelSub(pageable,dto,request);
        ResultVO vo = new ResultVO();
        vo.setData(page);
        return vo;
    }
}
