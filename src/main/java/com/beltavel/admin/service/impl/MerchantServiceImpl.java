/*
 * Creates, searches, edits, shows and exports merchant records for an institution. Adding a
 * merchant converts the transfer fee code into its stored form and draws the next merchant id from
 * a counter on the institution record. It appends that id to the institution's listMid, creates a
 * merchant user with a hashed default password, and stores the merchant in initial status. The
 * detail view reverses the fee code conversion and attaches the merchant's fee and route records.
 * Update writes only the fields present in the request, and export streams the matching merchants
 * as an .xlsx download.
 */
package com.beltavel.admin.service.impl;

import cn.hutool.core.io.IoUtil;
import cn.hutool.poi.excel.ExcelUtil;
import cn.hutool.poi.excel.ExcelWriter;

import com.alibaba.fastjson.JSON;
import com.beltavel.admin.config.ServiceProperties;
import com.beltavel.admin.dao.online.InstitutionInfoDao;
import com.beltavel.admin.dao.online.MerchantChargeFeeDao;
import com.beltavel.admin.dao.online.MerchantInfoDao;
import com.beltavel.admin.dao.online.MerchantRouterDao;
import com.beltavel.admin.dao.settle.MerchantUserDao;
import com.beltavel.admin.exception.CheckException;
import com.beltavel.admin.model.bussiness.InstitutionInfo;
import com.beltavel.admin.model.bussiness.MerchantChargeFee;
import com.beltavel.admin.model.bussiness.MerchantInfo;
import com.beltavel.admin.model.bussiness.MerchantRouter;
import com.beltavel.admin.model.dto.merchant.MerchantDto;
import com.beltavel.admin.model.dto.merchant.MerchantInfoDto;
import com.beltavel.admin.model.manage.MerchantUser;
import com.beltavel.admin.model.param.Merchant;
import com.beltavel.admin.service.MerchantService;
import com.beltavel.admin.util.CopyUtils;
import com.beltavel.admin.util.QueryHelp;
import com.beltavel.admin.util.SHA256Util;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

import javax.servlet.http.HttpServletRequest;
import org.bson.Document;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.mongodb.core.query.BasicUpdate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;
import org.springframework.stereotype.Service;

@Service
public class MerchantServiceImpl implements MerchantService {

    private final ServiceProperties properties;

    private final MerchantInfoDao dao;

    private final MerchantChargeFeeDao feeDao;

    private final MerchantRouterDao routerDao;

    private final InstitutionInfoDao insDao;

    private final MerchantUserDao userDao;

    @Autowired
    public MerchantServiceImpl(MerchantInfoDao dao, ServiceProperties properties, InstitutionInfoDao insDao, MerchantChargeFeeDao feeDao, MerchantRouterDao routerDao, MerchantUserDao userDao) {
        this.dao = dao;
        this.properties = properties;
        this.insDao = insDao;
        this.feeDao = feeDao;
        this.routerDao = routerDao;
        this.userDao = userDao;
    }

    @Override
    public void addMerchant(MerchantDto dto, HttpServletRequest request) throws Exception {

        MerchantInfo info = new MerchantInfo();

        // The stored fee code is offset by 3000000; for currencies outside the list it is scaled by 100 first
        String transferFeeCode = dto.getTransferFeeCode();
        String settleCurrency = dto.getSettleCurrency();
        // Worked numbers: for a listed currency "25" becomes 3000025 and must be a whole number.
        // Otherwise "1.5" gives 150.0 + 3000000 = 3000150.0. "12" gives 3001200.0, which
        // stripTrailingZeros alone would show as 3.0012E+6, so toPlainString is needed to yield
        // "3001200".
        if (properties.getCurrencyList().contains(settleCurrency)) {
            transferFeeCode = String.valueOf(Integer.valueOf(transferFeeCode)+3000000);
        } else {
            BigDecimal bd = new BigDecimal(String.valueOf(Double.valueOf(transferFeeCode)*100+3000000));
            transferFeeCode = bd.stripTrailingZeros().toPlainString();
        }
        dto.setTransferFeeCode(transferFeeCode);

        // The copy runs after the fee code has been rewritten on the DTO, so the merchant record
        // receives the stored form.
        CopyUtils.Copy(dto, info);

        // The header value is set after the copy, so it replaces any institution code the DTO
        // carried.
        String code = request.getHeader("institutionCode");
        info.setInstitutionCode(code);

        String refundPwd = info.getRefundPwd();
        // Only the SHA-256 digest of the refund password is stored.
        info.setRefundPwd(SHA256Util.getSHA256(refundPwd));

        Query query = new Query(Criteria.where("institutionCode").is(info.getInstitutionCode()));
        Update update = new Update();
        update.set("updateTime", new Date());
        // One atomic step takes the counter and moves it on, so adds at the same time get their own ids
        update.inc("activityMerchantId", 1);
        InstitutionInfo institution = insDao.findAndModify(query, update);
        if (institution == null) {
            throw new CheckException("查无此机构");
        }
        // The merchant id is the counter value carried on the institution document that
        // findAndModify returns. If no institution matches the header code, the method stops
        // before any insert or push.
        Integer activityMerchantId = institution.getActivityMerchantId();

        info.setMerchantId(activityMerchantId.toString());
        dto.setMerchantId(info.getMerchantId());

        // The new id is recorded in the institution's listMid, the list that the store export
        // reads to decide which merchants' stores belong to an institution.
        insDao.updateMulti(query, new Update().push("listMid", String.valueOf(activityMerchantId)));

        MerchantUser user = new MerchantUser();
        user.setMerchantId(activityMerchantId.toString());
        user.setUserType(properties.getMerchantUser());
        user.setUserContact(dto.getLegalPerson());
        // The login id joins the legal person's full name and the merchant id, so "Jo Lin" with id
        // 1005 gives "Jo Lin@1005".
        user.setUserId(dto.getLegalPerson().getContactName().getFullName()+"@"+activityMerchantId.toString());
        user.setUserName(dto.getLegalPerson().getContactName());
        // Every new user gets the same configured default password, stored as its SHA-256 digest,
        // with its change date set to now.
        user.setPassword(SHA256Util.getSHA256(properties.getPwd()));
        user.setUserGroup(dto.getUserGroup());
        user.setUserStatus(properties.getStatusNormal());
        user.setPasswordUpdateDate(new Date());
        user.setUpdateTime(new Date());
        user.setCreateTime(new Date());
        userDao.insert(user);

        // New merchants start in initial status with the off business type and a settle cycle of
        // 1. The router service moves initial merchants to normal once a fee record exists and a
        // route is added.
        info.setMerchantStatus(properties.getStatusInitial());
        info.setBusinessType(properties.getBusinessTypeOff());
        info.setSettleCycle(1);
        info.setCreateTime(new Date());
        info.setUpdateTime(new Date());
        dao.insert(info);
    }

    @Override
    public Page<MerchantInfo> findMerchant(Pageable pageable, MerchantInfoDto dto, HttpServletRequest request) throws ParseException {
        // The header value replaces any institution code in the DTO, confining the search to the
        // caller's institution.
        String code = request.getHeader("institutionCode");
        dto.setInstitutionCode(code);
        Query query = QueryHelp.getQuery(dto, new Query());

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Both date bounds are inclusive and must be in yyyy-MM-dd HH:mm:ss form; text that does
        // not parse raises ParseException before the query runs.
        query.addCriteria(Criteria.where("createTime").gte(sdf.parse(dto.getCreateStart())).lte(sdf.parse(dto.getCreateEnd())));
        // Only these six fields, plus MongoDB's default _id, are loaded for the list page, so
        // other getters on the returned entries give null.
        query.fields().include("merchantId").include("merchantName").include("merchantStatus").include("merchantProperty").include("updateTime").include("createTime");


        Page<MerchantInfo> pageInfo = dao.findByPageAndSort(pageable, query);
        return pageInfo;
    }

    @Override
    public String updateMerchant(MerchantDto dto) {
        Query query = new Query(Criteria.where("merchantId").is(dto.getMerchantId()));

        MerchantInfo one = dao.findOne(query);
        if (one == null) {
            throw new CheckException("查询无此商户号");
        }

        // A new refund password and the fee code are stored as add stores them
        if (dto.getRefundPwd() != null && !dto.getRefundPwd().equals(one.getRefundPwd())) {
            dto.setRefundPwd(SHA256Util.getSHA256(dto.getRefundPwd()));
        }
        if (dto.getTransferFeeCode() != null) {
            BigDecimal code = new BigDecimal(dto.getTransferFeeCode());
            String currency = dto.getSettleCurrency() != null ? dto.getSettleCurrency() : one.getSettleCurrency();
            // This is the same conversion as add, done in BigDecimal. With a non-listed currency
            // "1.5" becomes 150.0 + 3000000, written as "3000150". The DTO's currency wins over
            // the stored one when both exist.
            code = properties.getCurrencyList().contains(currency) ? code : code.multiply(BigDecimal.valueOf(100));
            dto.setTransferFeeCode(code.add(BigDecimal.valueOf(3000000)).stripTrailingZeros().toPlainString());
        }

        // fastjson leaves out null fields by default, so the $set holds only the fields the
        // request filled in, and the others keep their stored values.
        String json = JSON.toJSONString(dto);
        Document parse = Document.parse(json);

        BasicUpdate update = new BasicUpdate(new Document("$set", parse));

        // An empty set is refused before any write.
        if (parse == null || parse.size() == 0) {
            throw new CheckException("更新异常!");
        }

        dao.updateMulti(query, update);

        // The same update object is reused with its $set replaced, so this second write changes
        // only updateTime.
        update.getUpdateObject().put("$set", new Document("updateTime", new Date()));
        dao.updateMulti(query, update);

        // The title is built from the merchant as read before the update.
        String title = "Merchant "+one.getMerchantId()+"/"+one.getMerchantName().getFullName()+" updated";

        return title;
    }

    @Override
    public Merchant findMerchantDetail(String merchantId) throws Exception {
        Query query = new Query(Criteria.where("merchantId").is(merchantId));

        MerchantInfo merInfo = dao.findOne(query);

        // Reverse the offset and scaling applied when the merchant was added
        String transferFeeCode = merInfo.getTransferFeeCode();
        // This reverses add: 3000025 with a listed currency gives "25", and 3000150 with another
        // currency gives (3000150 - 3000000) / 100 = "1.5".
        if (properties.getCurrencyList().contains(merInfo.getSettleCurrency())) {
            transferFeeCode = String.valueOf(Integer.valueOf(transferFeeCode)-3000000);
        } else {
            transferFeeCode = String.valueOf((Double.valueOf(transferFeeCode)-3000000)/100);
        }
        merInfo.setTransferFeeCode(transferFeeCode);

        // Fee and route records are matched by merchantId alone, with the same query used for the
        // merchant.
        List<MerchantChargeFee> feeList = feeDao.findByCondition(query);

        List<MerchantRouter> routerList = routerDao.findByCondition(query);


        Merchant merchant = new Merchant();
        // The fee code is converted on the loaded entity before copying, so the returned Merchant
        // carries the readable form.
        CopyUtils.Copy(merInfo, merchant);
        merchant.setRouteList(routerList);
        merchant.setFeeList(feeList);
        return merchant;
    }

    @Override
    public void export(MerchantInfoDto dto, HttpServletResponse response) throws Exception {
        // The filter comes only from the DTO; unlike the search, no institution code is taken from
        // the request.
        Query query = QueryHelp.getQuery(dto, new Query());

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        query.addCriteria(Criteria.where("createTime").gte(sdf.parse(dto.getCreateStart())).lte(sdf.parse(dto.getCreateEnd())));

        List<MerchantInfo> list = dao.findByCondition(query);

        List<Map<String, Object>> rows = new ArrayList<>();

        for (MerchantInfo merchant : list) {
            // A LinkedHashMap keeps the columns in insertion order. Its keys become the header row
            // because write is called with the header flag set.
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("创建时间", merchant.getCreateTime());
            row.put("商户号", merchant.getMerchantId());
            row.put("商户名", merchant.getMerchantName().getFullName());
            row.put("商户英文名", merchant.getMerchantName().getEnglishName());
            row.put("商户属性", merchant.getMerchantProperty());
            row.put("状态", merchant.getMerchantStatus());
            row.put("MCC", merchant.getMcc());
            row.put("企业注册号", merchant.getRegisterNumber());
            row.put("网站", merchant.getWebsite());
            row.put("商户地址", merchant.getAddress());
            row.put("业务联系人", merchant.getPrimaryContact());
            row.put("法人联系方式", merchant.getLegalPerson().getContactPhoneNo());

            row.put("交易币种", merchant.getTransCurrency());
            row.put("清算币种", merchant.getSettleCurrency());
            row.put("清算周期", merchant.getSettleCycle());
            row.put("清算间隔", merchant.getSettleInterval());
            row.put("渠道", merchant.getBusinessType());
            row.put("收款账户", merchant.getSettleAccount());
            rows.add(row);
        }

        // getWriter(true) builds an .xlsx workbook in memory, and flush with true also closes the
        // response stream after writing.
        ExcelWriter writer = ExcelUtil.getWriter(true);
        writer.write(rows, true);
        response.setContentType("application/vnd.ms-excel;charset=utf-8");
        String filename = URLEncoder.encode("MerchantInformation.xlsx", "UTF-8");
        response.setHeader("Content-Disposition","attachment;filename=" + new String(filename.getBytes(StandardCharsets.UTF_8)));
        ServletOutputStream out = response.getOutputStream();
        writer.flush(out, true);
        writer.close();
        IoUtil.close(out);
    }
}
