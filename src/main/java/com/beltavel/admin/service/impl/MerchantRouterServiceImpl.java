/*
 * Registers payment routes for a merchant and edits or removes them by their route key. Adding a
 * route first confirms the merchant exists. It may then move the merchant from initial to normal
 * status once a charge-fee record exists for it. Finally it rejects a second route with the same
 * merchant, brand, scene and transaction currency. Update and delete look the route up by
 * merchantRouterPK, throw CheckException when none matches, and return a short message naming the
 * merchant and brand.
 */
package com.beltavel.admin.service.impl;

import com.beltavel.admin.config.ServiceProperties;
import com.beltavel.admin.dao.online.MerchantChargeFeeDao;
import com.beltavel.admin.dao.online.MerchantInfoDao;
import com.beltavel.admin.dao.online.MerchantRouterDao;
import com.beltavel.admin.exception.CheckException;
import com.beltavel.admin.model.bussiness.MerchantChargeFee;
import com.beltavel.admin.model.bussiness.MerchantInfo;
import com.beltavel.admin.model.bussiness.MerchantRouter;
import com.beltavel.admin.model.dto.merchant.MerchantRouterDto;
import com.beltavel.admin.model.dto.merchant.MerchantRouterUpDto;
import com.beltavel.admin.service.MerchantRouterService;
import com.beltavel.admin.util.CopyUtils;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;
import org.springframework.stereotype.Service;

@Service
public class MerchantRouterServiceImpl implements MerchantRouterService {

    private final MerchantRouterDao dao;

    private final MerchantInfoDao infoDao;

    private final MerchantChargeFeeDao feeDao;

    private final ServiceProperties properties;

    @Autowired
    public MerchantRouterServiceImpl(MerchantRouterDao dao, MerchantInfoDao infoDao, ServiceProperties properties, MerchantChargeFeeDao feeDao) {
        this.dao = dao;
        this.infoDao = infoDao;
        this.feeDao = feeDao;
        this.properties = properties;
    }

    @Override
    public void addMerchantRouter(MerchantRouterDto dto) throws Exception {
        MerchantRouter info = new MerchantRouter();
        CopyUtils.Copy(dto, info);

        // One query object serves three lookups. While it holds only merchantId, it finds the
        // merchant and its fee record. It is then narrowed in place for the duplicate check, so
        // the fee lookup must stay above the added criteria.
        Query query = new Query(Criteria.where("merchantId").is(info.getMerchantId()));
        MerchantInfo merchantInfo = infoDao.findOne(query);
        if (merchantInfo == null) {
            throw new CheckException("查询无此商户号");
        }
        String merchantStatus = merchantInfo.getMerchantStatus();
        // A merchant still in initial status becomes normal here once a fee record is present.
        // This runs before the duplicate check, so the status change stands even when the add is
        // then refused.
        if (merchantStatus.equals(properties.getStatusInitial())) {
            MerchantChargeFee fee = feeDao.findOne(query);
            if (fee != null) {
                Update update = new Update();
                update.set("updateTime", new Date());
                update.set("merchantStatus", properties.getStatusNormal());
                infoDao.updateMulti(query, update);
            }
        }

        query.addCriteria(Criteria.where("brand").is(info.getBrand()));
        query.addCriteria(Criteria.where("scene").is(info.getScene()));
        query.addCriteria(Criteria.where("transCurrency").is(info.getTransCurrency()));
        // An existing route that matches merchant, brand, scene and transaction currency counts as
        // a duplicate.
        MerchantRouter one = dao.findOne(query);
        if (one != null) {
            throw new CheckException("重复添加");
        }
        // The key is the merchant id followed by the current epoch milliseconds as digits, so
        // merchant "1001" at millisecond 1234 would get "10011234".
        info.setMerchantRouterPK(info.getMerchantId() + new Date().getTime());
        info.setCreateTime(new Date());
        info.setUpdateTime(new Date());
        dao.insert(info);
    }

    @Override
    public String updateMerchantRouter(MerchantRouterUpDto dto) {
        Query query = new Query(Criteria.where("merchantRouterPK").is(dto.getMerchantRouterPK()));

        MerchantRouter one = dao.findOne(query);
        if (one == null) {
            throw new CheckException("查询无此路由信息");
        }

        Update update = new Update();
        // Only the transaction currency and timestamp change; brand and scene stay as stored, and
        // the duplicate check used by add is not run here.
        update.set("transCurrency", dto.getTransCurrency());
        update.set("updateTime", new Date());
        dao.updateMulti(query, update);
        // The message is built from the route as read before the update.
        return "Merchant router " + one.getMerchantId() + "/" + one.getBrand() + " updated";
    }

    @Override
    public String deleteMerchantRouter(String merchantRouterPK) {
        Query query = new Query(Criteria.where("merchantRouterPK").is(merchantRouterPK));

        MerchantRouter one = dao.findOne(query);
        if (one == null) {
            throw new CheckException("查询无此路由信息");
        }

        // Deletion goes by the stored document id found through the route key lookup.
        dao.deleteById(one.getId());
        return "Merchant router " + one.getMerchantId() + "/" + one.getBrand() + " deleted";
    }

}
