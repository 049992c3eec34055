/*
 * Serves read-only GET lookups under the "common" path. Every handler hands its input to
 * CommonService and returns the result as the data of a new ResultVO. Handlers that take the whole
 * HttpServletRequest leave it to the service to work out who is calling. The others take query
 * parameters bound by name, or bind them onto a DTO as configInfos does. The injected service is
 * the only state, so one controller instance serves all requests.
 */
package com.beltavel.admin.controller;

import com.beltavel.admin.model.bussiness.ConfigInfo;
import com.beltavel.admin.model.bussiness.Mcc;
import com.beltavel.admin.model.bussiness.SpecificationInfo;
import com.beltavel.admin.model.dto.ConfigInfoDTO;
import com.beltavel.admin.model.dto.channel.ChannelMerchantDto;
import com.beltavel.admin.model.dto.channel.ChannelSubMerchantDto;
import com.beltavel.admin.model.manage.PermissionGroup;
import com.beltavel.admin.model.manage.UserGroup;
import com.beltavel.admin.model.param.CommonInfo;
import com.beltavel.admin.model.vo.ResultVO;
import com.beltavel.admin.service.CommonService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Classname CommonController
 * @Description 公共方法请求合集
 */
@RestController
@RequestMapping("common")
@CrossOrigin
public class CommonController
{
    private static final Logger log = LoggerFactory.getLogger(CommonController.class);

    /**
     * Final and set once by the constructor, so no request can change it and concurrent calls
     * share nothing else.
     */
    private final CommonService service;

    @Autowired
    public CommonController(CommonService service) {this.service = service;}

    /**
     * 查询当前用户主权限所属机构
     *
     * @return 信息
     */
    @RequestMapping(value = "findMid",method = RequestMethod.GET)
    public ResultVO findMid(HttpServletRequest request) {
        // No id is passed here, so whatever identifies the caller's institution has to come from
        // the request the service reads.
        CommonInfo info = service.findMid(request);
        // Only data is set, so message and title keep whatever ResultVO starts with; every handler
        // below builds its response the same way.
        ResultVO vo = new ResultVO();
        vo.setData(info);
        return vo;
    }

    /**
     * 查询机构下的设备主体
     *
     * @return 信息
     */
    @RequestMapping(value = "findSid",method = RequestMethod.GET)
    public ResultVO findSid(String merchantId) {
        // merchantId is bound from the query parameter of the same name; if the parameter is
        // absent it arrives as null and is passed on unchanged, e.g. GET
        // common/findSid?merchantId=M1 calls findSid("M1").
        CommonInfo info = service.findSid(merchantId);
        ResultVO vo = new ResultVO();
        vo.setData(info);
        return vo;
    }

    /**
     * 查询机构配置信息
     *
     * @return 信息
     */
    @RequestMapping(value = "configInfos",method = RequestMethod.GET)
    public ResultVO configInfos(ConfigInfoDTO dto) {
        // Query parameters are copied onto matching DTO properties by name; there is no @Valid
        // here, so no bean validation runs before the service sees the DTO.
        ConfigInfo info = service.configInfos(dto);
        ResultVO vo = new ResultVO();
        vo.setData(info);
        return vo;
    }

    /**
     * 查询mcc
     *
     * @return 信息
     */
    @RequestMapping(value = "mccs",method = RequestMethod.GET)
    public ResultVO mccs() {
        // Takes no input, so this controller gives every caller the same query.
        List<Mcc> info = service.mccs();
        ResultVO vo = new ResultVO();
        vo.setData(info);
        return vo;
    }

    /**
     * 获取规格包含主体
     *
     * @return 信息
     */
    @RequestMapping(value = "specificationInfo",method = RequestMethod.GET)
    public ResultVO specificationInfo( ) {
        // Like mccs, nothing from the request reaches the service.
        List<SpecificationInfo> info = service.specificationInfo();
        ResultVO vo = new ResultVO();
        vo.setData(info);
        return vo;
    }

    /**
     * 获取渠道商户包含主体
     *
     * @return 信息
     */
    @RequestMapping(value = "channelMerchant",method = RequestMethod.GET)
    public ResultVO channelMerchant(HttpServletRequest request) throws Exception {
        // Declared to throw Exception, so a checked failure in the service leaves this method
        // unwrapped and is handled by Spring rather than turned into a ResultVO here.
        List<ChannelMerchantDto> info = service.channelMerchant(request);
        ResultVO vo = new ResultVO();
        vo.setData(info);
        return vo;
    }

    /**
     * 获取渠道子商户包含主体
     *
     * @return 信息
     */
    @RequestMapping(value = "channelSubMerchant",method = RequestMethod.GET)
    public ResultVO channelSubMerchant( String specification) {
        // A missing specification parameter reaches the service as null.
        List<ChannelSubMerchantDto> info = service.channelSubMerchant(specification);
        ResultVO vo = new ResultVO();
        vo.setData(info);
        return vo;
    }

    /**
     * 根据商户号查询货币
     *
     * @return 信息
     */
    @RequestMapping(value = "findCy",method = RequestMethod.GET)
    public ResultVO findCy( String merchantId) {
        // The list of currency strings is returned as the data without change.
        List<String> info = service.findCy(merchantId);
        ResultVO vo = new ResultVO();
        vo.setData(info);
        return vo;
    }

    /**
     * 返回用户组
     *
     * @return 信息
     */
    @RequestMapping(value = "findGp",method = RequestMethod.GET)
    public ResultVO findGp( HttpServletRequest request) {
        // As with findMid, the request alone decides which groups the service returns.
        List<UserGroup> info = service.findGp(request);
        ResultVO vo = new ResultVO();
        vo.setData(info);
        return vo;
    }

    /**
     * 返回权限组
     *
     * @return 信息
     */
    @RequestMapping(value = "findPgp",method = RequestMethod.GET)
    public ResultVO findPgp(HttpServletRequest request) {
        // Same pattern as findGp, with the service's permission-group result.
        List<PermissionGroup> info = service.findPgp(request);
        ResultVO vo = new ResultVO();
        vo.setData(info);
        return vo;
    }

}
