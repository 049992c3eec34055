/*
 * Creates, pages and updates merchant users. Adding requires that no user with the same full name
 * exists under the merchant and that the merchant itself exists. It then builds the user id,
 * password, contact and status from configuration and merchant data rather than from the dto.
 * Paging is restricted to the merchant ids resolved from the request and loads a fixed set of
 * fields. Updating writes the dto's non-null fields and then stamps updateTime in a second write.
 */
package com.beltavel.admin.service.impl;

import com.alibaba.fastjson.JSON;
import com.beltavel.admin.config.ServiceProperties;
import com.beltavel.admin.dao.online.MerchantInfoDao;
import com.beltavel.admin.dao.settle.MerchantUserDao;
import com.beltavel.admin.exception.CheckException;
import com.beltavel.admin.model.bussiness.MerchantInfo;
import com.beltavel.admin.model.dto.merchant.MerchantUserDto;
import com.beltavel.admin.model.dto.merchant.MerchantUserFdDto;
import com.beltavel.admin.model.dto.merchant.MerchantUserUpDto;
import com.beltavel.admin.model.manage.MerchantUser;
import com.beltavel.admin.model.param.CommonInfo;
import com.beltavel.admin.service.CommonService;
import com.beltavel.admin.service.MerchantUserService;
import com.beltavel.admin.util.CopyUtils;
import com.beltavel.admin.util.QueryHelp;
import com.beltavel.admin.util.SHA256Util;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.bson.Document;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.mongodb.core.query.BasicUpdate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.stereotype.Service;

@Service
public class MerchantUserServiceImpl implements MerchantUserService {

    private final ServiceProperties properties;

    private final MerchantUserDao dao;

    private final MerchantInfoDao infoDao;

    private final CommonService service;

    @Autowired
    public MerchantUserServiceImpl(ServiceProperties properties, MerchantUserDao dao,
                                   MerchantInfoDao infoDao, CommonService service) {
        this.dao = dao;
        this.infoDao = infoDao;
        this.service = service;
        this.properties = properties;
    }

    /**
     * Returns a message with the merchant id and full name. The duplicate check runs before the
     * merchant lookup, and either one failing stops the insert.
     */
    @Override
    public String addMerchantUser(MerchantUserDto dto) throws Exception {
        MerchantUser one =
                dao.findOne(new Query().addCriteria(Criteria.where("merchantId").is(dto.getMerchantId()))
                        .addCriteria(Criteria.where("userName.fullName").is(dto.getUserName().getFullName())));
        if (one != null) {
            throw new CheckException("商户用户已存在");
        }
        MerchantInfo merchant = infoDao.findOne(new Query()
                .addCriteria(Criteria.where("merchantId").is(dto.getMerchantId())));
        if (merchant == null) {
            throw new CheckException("商户号不存在");
        }
        MerchantUser merchantUser = new MerchantUser();
        CopyUtils.Copy(dto, merchantUser);
        merchantUser.setUserType(properties.getMerchantUser());
        // The user id joins the full name and the merchant id. For example, full name "alice"
        // under merchant "100001" gives "alice@100001", the same pair the duplicate check uses.
        merchantUser.setUserId(dto.getUserName().getFullName() + "@" + dto.getMerchantId());
        // The password never comes from the dto; every new user gets SHA256Util's result for the
        // configured pwd value.
        merchantUser.setPassword(SHA256Util.getSHA256(properties.getPwd()));
        // The contact is filled from the merchant's legal person rather than from the dto.
        merchantUser.setUserContact(merchant.getLegalPerson());
        merchantUser.setUserName(dto.getUserName());
        merchantUser.setUserStatus(properties.getStatusNormal());
        merchantUser.setPasswordUpdateDate(new Date());
        merchantUser.setUpdateTime(new Date());
        merchantUser.setCreateTime(new Date());
        dao.insert(merchantUser);
        return "Merchant user " + dto.getMerchantId() + "/" + merchantUser.getUserName().getFullName() + " added";
    }

    @Override
    public Page<MerchantUser> findMerchantUser(Pageable pageable, MerchantUserFdDto dto,
                                               HttpServletRequest request) {
        Query query = QueryHelp.getQuery(dto, new Query());
        CommonInfo cInfo = service.findMid(request);
        query.addCriteria(Criteria.where("merchantId").in(cInfo.getListMid()));
        // Only these seven fields are loaded, so every other field, the password among them, comes
        // back unset on the returned users.
        query.fields().include("userName").include("merchantId").include("userGroup")
                .include("userStatus").include("createTime").include("updateTime").include("userId");
        Page<MerchantUser> pageInfo = dao.findByPageAndSort(pageable, query);
        return pageInfo;
    }

    @Override
    public String updateMerchantUser(MerchantUserUpDto dto) {
        String string = JSON.toJSONString(dto);
        Query query = new Query().addCriteria(Criteria.where("merchantId").is(dto.getMerchantId()))
                .addCriteria(Criteria.where("userId").is(dto.getUserId()));
        // The user must match both merchantId and userId; a userId registered under another
        // merchant counts as not found.
        MerchantUser one = dao.findOne(query);
        if (one == null) {
            throw new CheckException("商户号不存在");
        }
        // Fastjson omits null fields by default, so $set changes only what the dto supplies,
        // including merchantId and userId with the values already matched.
        Document parse = Document.parse(string);
        BasicUpdate update = new BasicUpdate(new Document("$set", parse));
        if (parse == null || parse.size() == 0) {
            throw new CheckException("更新异常！");
        }
        dao.updateMulti(query, update);
        // The second write reuses the query with a $set that holds only updateTime.
        update.getUpdateObject().put("$set", new Document("updateTime", new Date()));
        dao.updateMulti(query, update);

        return "Merchant user " + one.getMerchantId() + "/" + one.getUserName().getFullName() + " updated";
    }

}
