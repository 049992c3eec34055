/*
 * Manages merchant terminals stored in MongoDB: adding, updating, paging and spreadsheet export.
 * Adding checks that the store belongs to the merchant and that the alias is free for that
 * merchant. It then takes the next terminal id from a shared counter document in the system
 * parameter collection, so every add competes for that one document. Updating repeats the alias
 * check against the merchant's other terminals and writes only the fields present in the update
 * dto. Paging limits results to the merchant ids resolved from the request, while export limits
 * them to the merchant ids of the institution named in the filter dto.
 */
package com.beltavel.admin.service.impl;

import cn.hutool.core.io.IoUtil;
import cn.hutool.poi.excel.ExcelUtil;
import cn.hutool.poi.excel.ExcelWriter;

import com.alibaba.fastjson.JSON;
import com.beltavel.admin.config.ServiceProperties;
import com.beltavel.admin.dao.online.InstitutionInfoDao;
import com.beltavel.admin.dao.online.MerchantStoreDao;
import com.beltavel.admin.dao.online.MerchantTerminalDao;
import com.beltavel.admin.dao.online.SystemParameterDao;
import com.beltavel.admin.exception.CheckException;
import com.beltavel.admin.model.bussiness.InstitutionInfo;
import com.beltavel.admin.model.bussiness.MerchantStore;
import com.beltavel.admin.model.bussiness.MerchantTerminal;
import com.beltavel.admin.model.dto.merchant.MerchantTerminalDto;
import com.beltavel.admin.model.dto.merchant.MerchantTerminalFdDto;
import com.beltavel.admin.model.dto.merchant.MerchantTerminalUpDto;
import com.beltavel.admin.model.param.CommonInfo;
import com.beltavel.admin.model.system.SystemParameter;
import com.beltavel.admin.service.CommonService;
import com.beltavel.admin.service.MerchantTerminalService;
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
import java.util.UUID;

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
public class MerchantTerminalServiceImpl implements MerchantTerminalService {

    private final ServiceProperties properties;

    private final MerchantStoreDao storeDao;

    private final MerchantTerminalDao dao;

    private final InstitutionInfoDao insDao;

    private final SystemParameterDao sypDao;

    private final CommonService service;

    @Autowired
    public MerchantTerminalServiceImpl(ServiceProperties properties, MerchantTerminalDao dao, SystemParameterDao sypDao, MerchantStoreDao storeDao, CommonService service, InstitutionInfoDao insDao) {
        this.dao = dao;
        this.insDao = insDao;
        this.sypDao = sypDao;
        this.service = service;
        this.storeDao = storeDao;
        this.properties = properties;
    }

    /**
     * Returns a message naming the merchant and the new terminal id. It fails with CheckException
     * before anything is written when the store is not found under that merchant or the alias is
     * already used by one of the merchant's terminals.
     */
    @Override
    public String addMerchantTerminal(MerchantTerminalDto dto) throws Exception {
        // The store must match both storeId and merchantId, so a store id that belongs to a
        // different merchant counts as missing.
        MerchantStore store =
                storeDao.findOne(new Query().addCriteria(Criteria.where("storeId")
                        .is(dto.getStoreId()))
                        .addCriteria(Criteria.where("merchantId").is(dto.getMerchantId())));
        if (store == null) {
            throw new CheckException("根据商户号查询无此门店号");
        }
        MerchantTerminal one =
                dao.findOne(new Query().addCriteria(Criteria.where("alias").is(dto.getAlias()))
                        .addCriteria(Criteria.where("merchantId").is(dto.getMerchantId())));
        if (one != null) {
            throw new CheckException("商户别名重复");
        }
        MerchantTerminal terminal = new MerchantTerminal();
        CopyUtils.Copy(dto, terminal);
        // The counter document is found by the configured terminal code. It must exist and hold a
        // decimal integer string, or the loop fails on a null result or on number parsing.
        Query query = new Query(Criteria.where("parameterCode").is(properties.getTerminalCode()));
        String value;
        Update update = new Update();
        // The counter moves on only from the value read, so two adds at the same time never share it
        do {
            SystemParameter code = sypDao.findOne(query);
            value = code.getValue();
            update.set("modifierTime", new Date());
            // The conditional update matches only while the value still equals the string just
            // read. For example, reading "1005" writes "1006", modifies 1 document and gives this
            // terminal "1005"; a concurrent add that also read "1005" modifies 0, loops and reads
            // "1006".
            update.set("value", String.valueOf(Integer.valueOf(value) + 1));
        } while (sypDao.updateMulti(Query.of(query).addCriteria(Criteria.where("value").is(value)), update) == 0);
        // The terminal takes the value from before the increment, so the stored counter always
        // holds the next id to hand out.
        terminal.setTerminalId(value);
        // The activation code is the first 8 hex characters of a random UUID with its dashes
        // removed.
        terminal.setActivationCode(UUID.randomUUID().toString()
                .replace("-", "").substring(0, 8));
        terminal.setTerminalStatus(properties.getStatusInitial());
        terminal.setCreateTime(new Date());
        terminal.setUpdateTime(new Date());
        dao.insert(terminal);
        return "Terminal " + dto.getMerchantId() + "/" + terminal.getTerminalId() + " added";
    }

    /**
     * Returns a message naming the terminal's merchant and id. The merchant used for the alias
     * check comes from the stored terminal, not from the dto.
     */
    @Override
    public String updateMerchantTerminal(MerchantTerminalUpDto dto) {
        Query query = new Query().addCriteria(Criteria.where("terminalId").is(dto.getTerminalId()));
        MerchantTerminal merchantTerminal = dao.findOne(query);
        if (merchantTerminal == null) {
            throw new CheckException("查询无此终端");
        }
        // The ne on terminalId lets a terminal keep its own alias, while still rejecting an alias
        // used by another terminal of the same merchant.
        MerchantTerminal one =
                dao.findOne(new Query().addCriteria(Criteria.where("alias").is(dto.getAlias()))
                        .addCriteria(Criteria.where("merchantId").is(merchantTerminal.getMerchantId()))
                        .addCriteria(Criteria.where("terminalId").ne(dto.getTerminalId())));
        if (one != null) {
            throw new CheckException("终端别名重复");
        }
        // The dto is converted through fastjson into a Document. Fastjson drops null fields by
        // default, so $set touches only the fields the caller filled in.
        String string = JSON.toJSONString(dto);
        Document parse = Document.parse(string);
        BasicUpdate update = new BasicUpdate(new Document("$set", parse));
        if (parse == null || parse.size() == 0) {
            throw new CheckException("更新异常！");
        }
        dao.updateMulti(query, update);
        // Replacing the $set document lets the same query run a second, separate write that stamps
        // only updateTime.
        update.getUpdateObject().put("$set", new Document("updateTime", new Date()));
        dao.updateMulti(query, update);
        return "Terminal " + merchantTerminal.getMerchantId() + "/" + merchantTerminal.getTerminalId() + " updated";

    }

    @Override
    public Page<MerchantTerminal> findMerchantTerminal(Pageable pageable, MerchantTerminalFdDto dto,
                                                       HttpServletRequest request) {
        // QueryHelp turns the dto's filter fields into criteria. The merchant id restriction is
        // added afterwards, so it applies whatever the dto asks for.
        Query query = QueryHelp.getQuery(dto, new Query());
        CommonInfo cInfo = service.findMid(request);
        query.addCriteria(Criteria.where("merchantId").in(cInfo.getListMid()));
        PageImpl<MerchantTerminal> pageInfo = dao.findByPageAndSort(pageable, query);
        return pageInfo;
    }

    /**
     * Streams every matching terminal as an xlsx attachment. It throws CheckException before
     * touching the response when the institution code is unknown.
     */
    @Override
    public void export(MerchantTerminalFdDto dto, HttpServletResponse response) throws IOException {
        Query query = QueryHelp.getQuery(dto, new Query());
        InstitutionInfo one = insDao.findOne(new Query(Criteria.where("institutionCode").is(dto.getInstitutionCode())));
        if (one == null) {
            throw new CheckException("查无此机构");
        }
        query.addCriteria(Criteria.where("merchantId").in(one.getListMid()));
        List<MerchantTerminal> list = dao.findByCondition(query);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (MerchantTerminal terminal : list) {
            // LinkedHashMap keeps insertion order, which fixes the column order. The keys become
            // the header row because write is called with true.
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("商户号", terminal.getMerchantId());
            row.put("门店编号", terminal.getStoreId());
            row.put("终端编号", terminal.getTerminalId());
            row.put("终端别名", terminal.getAlias());
            row.put("备注", terminal.getRemarks());
            row.put("修改时间", terminal.getUpdateTime());
            row.put("创建时间", terminal.getCreateTime());
            rows.add(row);
        }
        ExcelWriter writer = ExcelUtil.getWriter(true);
        writer.write(rows, true);
        response.setContentType("application/vnd.ms-excel;charset=utf-8");
        // This ASCII filename passes through URL encoding unchanged.
        String filename = URLEncoder.encode("TerminalInformation.xlsx", "UTF-8");
        response.setHeader("Content-Disposition", "attachment;filename=" + new String(filename.getBytes(StandardCharsets.UTF_8)));
        ServletOutputStream out = response.getOutputStream();
        // Flushing with true also closes the servlet stream; the later calls release the workbook
        // and close out again.
        writer.flush(out, true);
        writer.close();
        IoUtil.close(out);
    }
}
