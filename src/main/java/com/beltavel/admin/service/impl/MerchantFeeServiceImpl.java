/*
 * Maintains merchant charge fee records, each unique per merchant, brand and transaction type.
 * Adding a fee requires the merchant to exist. If the merchant is still in the configured initial
 * status and already has a router record, it is promoted to the configured normal status. That
 * promotion is written before the duplicate check, so it stays even if the fee is then rejected as
 * a duplicate. Updates change only mdr, and deletions remove a record by its stored document id.
 * Both return a title naming the merchant and brand.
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
import com.beltavel.admin.model.dto.merchant.MerchantFeeDto;
import com.beltavel.admin.model.dto.merchant.MerchantFeeUpDto;
import com.beltavel.admin.service.MerchantFeeService;
import com.beltavel.admin.util.CopyUtils;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;
import org.springframework.stereotype.Service;

@Service
@SuppressWarnings("all")
public class MerchantFeeServiceImpl implements MerchantFeeService {

    private final MerchantChargeFeeDao dao;
    private final MerchantInfoDao infoDao;
    private final MerchantRouterDao routerDao;
    private final ServiceProperties properties;

    @Autowired
    public MerchantFeeServiceImpl(MerchantChargeFeeDao dao, MerchantRouterDao routerDao, MerchantInfoDao infoDao, ServiceProperties properties) {
        this.dao = dao;
        this.infoDao=infoDao;
        this.routerDao=routerDao;
        this.properties = properties;
    }

    @Override
    public void addMerchantFee(MerchantFeeDto dto) throws Exception {

        MerchantChargeFee info = new MerchantChargeFee();

        // The merchantId used by every lookup below is read from the copied entity, not directly
        // from the DTO.
        CopyUtils.Copy(dto, info);


        Query query = new Query(Criteria.where("merchantId").is(info.getMerchantId()));
        MerchantInfo merchantInfo = infoDao.findOne(query);
        if (merchantInfo == null) {
            throw new CheckException("查询无此商户号");
        }
        // equals is called on the stored status, so a merchant saved without a status would cause
        // a NullPointerException here.
        String merchantStatus = merchantInfo.getMerchantStatus();
        // an initial merchant that already has a router becomes normal once a fee is added
        if (merchantStatus.equals(properties.getStatusInitial())){
            // The router lookup reuses the merchantId-only query before the brand and transType
            // criteria are appended to that same Query object.
            MerchantRouter router =routerDao.findOne(query);
            if (router!=null){
                Update update = new Update();
                update.set("updateTime",new Date());
                update.set("merchantStatus",properties.getStatusNormal());
                infoDao.updateMulti(query,update);
            }
        }

        // Narrowing the shared query to merchant, brand and transaction type gives the combination
        // that must not already exist.
        query.addCriteria(Criteria.where("brand").is(info.getBrand()));
        query.addCriteria(Criteria.where("transType").is(info.getTransType()));

        MerchantChargeFee one=dao.findOne(query);
        if (one!=null)
            throw new CheckException("\u91cd\u590d\u6dfb\u52a0");

        // The key is the merchant ID followed by the current epoch milliseconds. For example,
        // merchant M1 at 1234 ms gets the key M11234.
        info.setMerchantChargeFeePK(info.getMerchantId()+new Date().getTime());
        info.setCreateTime(new Date());
        info.setUpdateTime(new Date());
        dao.insert(info);
    }

    /**
     * Sets mdr to whatever the DTO holds, with no blank check, and refreshes updateTime. The title
     * uses values read before the update.
     */
    @Override
    public String updateMerchantFee(MerchantFeeUpDto dto) {

        Query query = new Query(Criteria.where("merchantChargeFeePK").is(dto.getMerchantChargeFeePK()));
        MerchantChargeFee one = dao.findOne(query);
        if (one == null)
            throw new CheckException("\u67e5\u8be2\u65e0\u6b64\u8d39\u7387\u4fe1\u606f");

        Update update = new Update();
        update.set("mdr",dto.getMdr());
        update.set("updateTime",new Date());
        dao.updateMulti(query,update);
        String title= "Merchant change fee "+one.getMerchantId()+"/"+one.getBrand()+" updated";

        return title;
    }

    /**
     * Looks the fee up by its key first, so a missing key raises CheckException, and then deletes
     * by the document's own id. The title comes from the record read before the deletion.
     */
    @Override
    public String deleteMerchantFee(String merchantChargeFeePK) {

        Query query = new Query(Criteria.where("merchantChargeFeePK").is(merchantChargeFeePK));
        MerchantChargeFee one = dao.findOne(query);
        if (one == null)
            throw new CheckException("\u67e5\u8be2\u65e0\u6b64\u8d39\u7387\u4fe1\u606f");

        dao.deleteById(one.getId());
        String title="Merchant change fee " +one.getMerchantId()+"/"+one.getBrand()+" deleted";
        return title;
    }

}
