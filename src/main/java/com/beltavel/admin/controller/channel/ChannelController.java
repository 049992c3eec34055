/*
 * Manages channel merchants under channel/merchant/ with add and update endpoints that take
 * validated JSON bodies. It also offers a paged, filtered search and a single-record detail
 * lookup. Each handler delegates to ChannelService and wraps the outcome in a ResultVO. Add builds
 * its title from the request DTO, while update takes its title from the service. Search combines
 * the pageable, the filter DTO and the request.
 */
package com.beltavel.admin.controller.channel;

import com.beltavel.admin.model.bussiness.ChannelMerchant;
import com.beltavel.admin.model.dto.channel.ChannelDto;
import com.beltavel.admin.model.dto.channel.ChannelFdDto;
import com.beltavel.admin.model.dto.channel.ChannelUpDto;
import com.beltavel.admin.model.vo.ResultVO;
import com.beltavel.admin.service.ChannelService;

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
 * @Classname ChannelController
 * @Description 渠道商户机构
 */
@RestController
@RequestMapping("channel/merchant/")
@CrossOrigin
public class ChannelController {
    private static final Logger log = LoggerFactory.getLogger(ChannelController.class);

    /**
     * Final and set only by the constructor, so it is the controller's sole shared state.
     */
    private final ChannelService service;

    @Autowired
    public ChannelController(ChannelService service) {
        this.service = service;
    }

    /**
     * 添加渠道商户
     *
     * @return 结果
     */
    @RequestMapping(value = "add",method = RequestMethod.POST)
    public ResultVO addChannel(@Valid @RequestBody ChannelDto dto , HttpServletRequest request) throws Exception {
        // The title below is built only after this returns; if the service throws, no response is
        // built here.
        service.addChannel(dto,request);
        ResultVO vo = new ResultVO();
        // Uses the values the client sent, e.g. id "C01" and name "Shop" give "ChannelMerchant
        // C01/Shop added".
        vo.setTitle("ChannelMerchant " + dto.getChannelMerchantId() + "/" + dto.getChannelMerchantName() + " added");
        return vo;
    }

    /**
     * 修改渠道商户
     *
     * @return 结果
     */
    @RequestMapping(value = "update",method = RequestMethod.POST)
    public ResultVO updateChannel(@Valid @RequestBody ChannelUpDto dto) {
        // The service decides the title text, since only the DTO goes in.
        String title = service.updateChannel(dto);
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
    public ResultVO findChannel(@PageableDefault(sort = {"createTime"}, direction = Sort.Direction.DESC) Pageable pageable , @Valid ChannelFdDto dto, HttpServletRequest request) {
        // When the client gives no sort, results are ordered by createTime, newest first; page and
        // size come from query parameters, else the annotation's defaults of page 0 and size 10.
        // The filter DTO is bound from query parameters and validated before the method runs.
        Page<ChannelMerchant> page = service.findChannel(pageable,dto,request);
        ResultVO vo = new ResultVO();
        // The whole Page is returned, so clients get the content together with its paging totals.
        vo.setData(page);
        return vo;
    }

    /**
     * 查询详情
     *
     * @return 信息
     */
    @RequestMapping(value = "detail",method = RequestMethod.GET)
    public ResultVO findChannelDetail(String channelMerchantPk) {
        // channelMerchantPk is a plain query parameter; if it is absent, null is passed to the
        // service.
        ChannelMerchant merchant = service.findChannelDetail(channelMerchantPk);
        ResultVO vo = new ResultVO();
        vo.setData(merchant);
        return vo;
    }
}
