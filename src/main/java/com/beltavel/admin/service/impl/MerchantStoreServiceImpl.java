/*
 * Adds, edits, lists and exports merchant stores. A new store needs an existing merchant, takes
 * its id from a counter held as a system parameter, is appended to the merchant's listSid and is
 * saved in normal status. Edit and list are limited to the merchant ids that CommonService.findMid
 * returns for the request. Export is limited to the listMid of the institution named in the DTO.
 * Edits write only the fields the request filled in and then stamp updateTime, and export streams
 * the matching stores as an .xlsx download.
 */
package com.beltavel.admin.service.impl;

import cn.hutool.core.io.IoUtil;
import cn.hutool.poi.excel.ExcelUtil;
import cn.hutool.poi.excel.ExcelWriter;

import com.alibaba.fastjson.JSON;
import com.beltavel.admin.config.ServiceProperties;
import com.beltavel.admin.dao.online.InstitutionInfoDao;
import com.beltavel.admin.dao.online.MerchantInfoDao;
import com.beltavel.admin.dao.online.MerchantStoreDao;
import com.beltavel.admin.dao.online.SystemParameterDao;
import com.beltavel.admin.exception.CheckException;
import com.beltavel.admin.model.bussiness.InstitutionInfo;
import com.beltavel.admin.model.bussiness.MerchantInfo;
import com.beltavel.admin.model.bussiness.MerchantStore;
import com.beltavel.admin.model.dto.merchant.MerchantStoreDto;
import com.beltavel.admin.model.dto.merchant.MerchantStoreFdDto;
import com.beltavel.admin.model.dto.merchant.MerchantStoreUpDto;
import com.beltavel.admin.model.param.CommonInfo;
import com.beltavel.admin.model.system.SystemParameter;
import com.beltavel.admin.service.CommonService;
import com.beltavel.admin.service.MerchantStoreService;
import com.beltavel.admin.util.CopyUtils;
import com.beltavel.admin.util.QueryHelp;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.bson.Document;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.data.mongodb.core.query.BasicUpdate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;
import org.springframework.stereotype.Service;

@Service
public class MerchantStoreServiceImpl implements MerchantStoreService {

    private final MerchantStoreDao dao;

    private final MerchantInfoDao infoDao;

    private final ServiceProperties properties;

    private final InstitutionInfoDao insDao;

    private final CommonService service;

    private final SystemParameterDao sypDao;


    @Autowired
    public MerchantStoreServiceImpl(MerchantStoreDao dao, MerchantInfoDao infoDao, ServiceProperties properties, CommonService service,InstitutionInfoDao insDao, SystemParameterDao sypDao) {
        this.dao = dao;
        this.insDao = insDao;
        this.sypDao = sypDao;
        this.infoDao = infoDao;
        this.service = service;
        this.properties = properties;
    }

    @Override
    public void addMerchantStore(MerchantStoreDto dto) throws Exception {
        // The merchantId query is kept and reused below to push the new store id onto that
        // merchant.
        Query query = new Query(Criteria.where("merchantId").is(dto.getMerchantId()));
        MerchantInfo one = infoDao.findOne(query);
        if (one == null) {
            throw new CheckException("查询无此商户号");
        }

        MerchantStore store = new MerchantStore();
        CopyUtils.Copy(dto, store);

        String value;
        Update sypUpdate = new Update();
        // The counter moves on only from the value read, so two adds at the same time never share it
        do {
            // Each pass re-reads the counter and prepares value + 1. The conditional update
            // matches only while the stored value still equals the one read. When it reports 0,
            // another add moved the counter first, and the loop goes round again.
            SystemParameter code = sypDao.findOne(new Query(Criteria.where("parameterCode").is(properties.getStoreCode())));
            value = code.getValue();
            // The same Update is reused on every pass; its set calls overwrite the values from the
            // previous pass.
            sypUpdate.set("modifierTime", new Date());
            sypUpdate.set("value", String.valueOf(Integer.valueOf(value)+1));
        } while (sypDao.updateMulti(new Query(Criteria.where("parameterCode").is(properties.getStoreCode()))
                .addCriteria(Criteria.where("value").is(value)), sypUpdate) == 0);

        // The store id is the counter value with its first digit replaced by "S"
        String storeId = "S" + value.substring(1);

        // With a counter read as "100023", the store becomes "S00023" and the parameter now holds
        // "100024". The id is then appended to the merchant's listSid.
        Update merchantUpdate = new Update();
        merchantUpdate.set("updateTime", new Date());
        merchantUpdate.push("listSid", storeId);
        infoDao.updateMulti(query,merchantUpdate);

        store.setStoreId(storeId);
        // New stores start in normal status.
        store.setStoreStatus(properties.getStatusNormal());
        store.setCreateTime(new Date());
        store.setUpdateTime(new Date());
        dao.insert(store);
    }

    @Override
    public String updateMerchantStore(MerchantStoreUpDto dto, HttpServletRequest request) {
        Query query = new Query(Criteria.where("storeId").is(dto.getStoreId()));

        // The store must belong to one of the merchants findMid returns for this request;
        // otherwise it is reported as not found, even if the store id exists.
        CommonInfo mid = service.findMid(request);
        query.addCriteria(Criteria.where("merchantId").in(mid.getListMid()));

        MerchantStore store = dao.findOne(query);
        if (store == null) {
            throw new CheckException("查询无此门店");
        }

        // fastjson omits null fields by default, so only the filled-in fields of the DTO reach
        // $set.
        String json = JSON.toJSONString(dto);
        Document parse = Document.parse(json);

        BasicUpdate update = new BasicUpdate(new Document("$set", parse));

        if (parse == null || parse.size() == 0) {
            throw new CheckException("更新异常！");
        }

        dao.updateMulti(query, update);

        // Reusing the update with a new $set makes this second write touch only updateTime.
        update.getUpdateObject().put("$set", new Document("updateTime", new Date()));
        dao.updateMulti(query, update);

        // The message uses the store as read before the update.
        return "Merchant store "+store.getMerchantId()+"/"+store.getStoreName()+" updated";
    }

    @Override
    public Page<MerchantStore> findMerchantStore(Pageable pageable, MerchantStoreFdDto dto, HttpServletRequest request) {
        // Scoping matches edit, so the page holds only stores of the merchants findMid returns.
        Query query = QueryHelp.getQuery(dto, new Query());

        CommonInfo mid = service.findMid(request);
        query.addCriteria(Criteria.where("merchantId").in(mid.getListMid()));

        PageImpl<MerchantStore> page = dao.findByPageAndSort(pageable, query);
        return page;
    }

    @Override
    public void export(MerchantStoreFdDto dto, HttpServletResponse response) throws IOException {
        Query query = QueryHelp.getQuery(dto, new Query());

        // The institution comes from the DTO, not the request header, and its listMid decides
        // which merchants' stores are exported.
        InstitutionInfo one = insDao.findOne(new Query(Criteria.where("institutionCode").is(dto.getInstitutionCode())));
        if (one == null) {
            throw new CheckException("查无此机构");
        }

        query.addCriteria(Criteria.where("merchantId").in(one.getListMid()));

        List<MerchantStore> list = dao.findByCondition(query);


        List<Map<String, Object>> rows = new ArrayList<>();

        for (MerchantStore store : list) {
            Map<String, Object> row = new LinkedHashMap<>();

            row.put("门店编号", store.getStoreId());
            row.put("门店名称", store.getStoreName());
            row.put("门店简称", store.getStoreDisplayName());
            row.put("商户号", store.getMerchantId());
            // The city and first address line come from the nested store address.
            row.put("城市", store.getStoreAddress().getCity());
            row.put("地址", store.getStoreAddress().getAddress1());
            row.put("MCC", store.getStoreMCC());
            row.put("修改时间", store.getUpdateTime());
            row.put("创建时间", store.getCreateTime());
            rows.add(row);
        }

        // This builds an .xlsx in memory with the map keys as headers, and flush with true also
        // closes the response stream.
        ExcelWriter writer = ExcelUtil.getWriter(true);
        writer.write(rows, true);
        response.setContentType("application/vnd.ms-excel;charset=utf-8");
        String filename = URLEncoder.encode("StoreInformation.xlsx", "UTF-8");
        response.setHeader("Content-Disposition","attachment;filename=" + new String(filename.getBytes(StandardCharsets.UTF_8)));
        ServletOutputStream out = response.getOutputStream();
        writer.flush(out, true);
        writer.close();
        IoUtil.close(out);
    }

}
