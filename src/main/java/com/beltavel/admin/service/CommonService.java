/*
 * Lookup contract for reference data: base parameters, configuration, MCC codes, industry types,
 * channel and sub-channel merchant lists, currencies per country, and user and permission groups.
 * Lookups scoped to a channel or country take that id or code. Others take the servlet request, a
 * DTO or nothing.
 */
package com.beltavel.admin.service;

import com.beltavel.admin.model.bussiness.ConfigInfo;
import com.beltavel.admin.model.bussiness.Mcc;
import com.beltavel.admin.model.bussiness.SpecificationInfo;
import com.beltavel.admin.model.dto.ConfigInfoDTO;
import com.beltavel.admin.model.dto.channel.ChannelMerchantDto;
import com.beltavel.admin.model.dto.channel.ChannelSubMerchantDto;
import com.beltavel.admin.model.manage.PermissionGroup;
import com.beltavel.admin.model.manage.UserGroup;
import com.beltavel.admin.model.param.CommonInfo;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

public interface CommonService {
    //获取基础参数
    CommonInfo findMid(HttpServletRequest request);
    //获取子商户基础参数
    CommonInfo findSid(String channelId);
    //获取配置信息
    ConfigInfo configInfos(ConfigInfoDTO configInfoDto);
    //获取所有MCC
    List<Mcc> mccs();
    //获取行业类型
    List<SpecificationInfo> specificationInfo();
    //获取所有渠道商户
    List<ChannelMerchantDto> channelMerchant(HttpServletRequest request) throws Exception;
    //获取所有渠道子商户
    List<ChannelSubMerchantDto> channelSubMerchant(String  channelId);
    //获取所有币种
    List<String> findCy(String countryCode);
    //获取gp
    List<UserGroup> findGp(HttpServletRequest request);

    /**
     * Returns permission groups and, like findGp, takes only the request as input.
     */
    List<PermissionGroup> findPgp(HttpServletRequest request);
}
