/*
 * Serves the live transaction log through three operations: a paged, filtered listing, a
 * single-order detail view, and a refund request forwarded over HTTP. The detail view is assembled
 * from the transaction plus its store, terminal and merchant records. Listing and detail both read
 * TransLogDao first and then fill in display names with one lookup per record. For that reason,
 * every id they follow must resolve to an existing record. TransSettleServiceImpl calls the detail
 * and refund methods through the TransRealService interface.
 */
package com.beltavel.admin.service.impl;

import com.alibaba.fastjson.JSON;
import com.beltavel.admin.config.ServiceProperties;
import com.beltavel.admin.dao.online.MerchantInfoDao;
import com.beltavel.admin.dao.online.MerchantStoreDao;
import com.beltavel.admin.dao.online.MerchantTerminalDao;
import com.beltavel.admin.dao.online.TransLogDao;
import com.beltavel.admin.exception.CheckException;
import com.beltavel.admin.model.bussiness.MerchantInfo;
import com.beltavel.admin.model.bussiness.MerchantStore;
import com.beltavel.admin.model.bussiness.MerchantTerminal;
import com.beltavel.admin.model.dto.trans.TransDto;
import com.beltavel.admin.model.dto.trans.TransFdDto;
import com.beltavel.admin.model.param.Trans;
import com.beltavel.admin.model.param.TransDetail;
import com.beltavel.admin.model.transactions.TransLog;
import com.beltavel.admin.service.TransRealService;
import com.beltavel.admin.util.CopyUtils;
import com.beltavel.admin.util.HttpUtil;
import com.beltavel.admin.util.QueryHelp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.stereotype.Service;

@Service
public class TransRealServiceImpl implements TransRealService {
    private static final Logger log = LoggerFactory.getLogger(TransRealServiceImpl.class);

    private final ServiceProperties properties;

    private final MerchantStoreDao storeDao;

    private final MerchantTerminalDao terminalDao;

    private final MerchantInfoDao infoDao;

    private final TransLogDao dao;

    @Autowired
    public TransRealServiceImpl(ServiceProperties properties, TransLogDao dao,
                                MerchantStoreDao storeDao, MerchantTerminalDao terminalDao,
                                MerchantInfoDao infoDao) {
        this.dao = dao;
        this.infoDao = infoDao;
        this.storeDao = storeDao;
        this.properties = properties;
        this.terminalDao = terminalDao;
    }

    @Override
    public Page<TransLog> findRealTrans(Pageable pageable, TransFdDto dto,
                                        HttpServletRequest request) throws ParseException {

        // The caller's institution code comes from the request header. It overwrites any value
        // already in the DTO before QueryHelp.getQuery turns the DTO into criteria.
        dto.setInstitutionCode(request.getHeader("institutionCode"));

        Query query = QueryHelp.getQuery(dto, new Query());

        // A fresh formatter is created per call because SimpleDateFormat is not thread-safe and
        // this singleton service is shared across requests.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // Both bounds are inclusive. Text not in the yyyy-MM-dd HH:mm:ss form makes parse throw
        // ParseException, which propagates to the caller.
        query.addCriteria(Criteria.where("orderTime")
                .gte(sdf.parse(dto.getOrderTimeStart())).lte(sdf.parse(dto.getOrderTimeEnd())));

        // The projection limits each returned document to these list columns. storeName is not
        // among them; it is set afterwards from the store collection.
        query.fields().include("orderTime").include("orderId")
                .include("merchantId").include("storeId")
                .include("terminalId").include("brand")
                .include("scene").include("transType").
                include("paymentStatus").include("transAmount");

        Page<TransLog> pageInfo = dao.findByPageAndSort(pageable, query);

        // This runs one store query per row on the current page. Each row's storeId must match a
        // store record, because the store's name is read directly.
        pageInfo.forEach(v -> {
            MerchantStore store = storeDao.findOne(new Query(Criteria.where("storeId")
                    .is(v.getStoreId())));
            v.setStoreName(store.getStoreName());
        });

        return pageInfo;
    }

    @Override
    public TransDetail findRealTransDetail(String orderId) throws Exception {

        // orderId is treated as unique: findOne takes a single match, and no match ends the call
        // with a CheckException naming the order.
        TransLog trans = dao.findOne(new Query(Criteria.where("orderId").is(orderId)));
        if (trans == null) {
            throw new CheckException("Order " + orderId + " is not found");
        }

        TransDetail transDetail = new TransDetail();

        CopyUtils.Copy(trans, transDetail);
        // paymentTime is a Date in TransLog and text in TransDetail, so Copy leaves it out.
        if (trans.getPaymentTime() != null) {
            transDetail.setPaymentTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(trans.getPaymentTime()));
        }

        // The store, terminal and merchant are each looked up by the id copied from the
        // transaction. All three must exist, since their fields are read directly.
        String storeId = transDetail.getStoreId();
        MerchantStore store = storeDao.findOne(new Query(Criteria.where("storeId")
                .is(storeId)));
        transDetail.setStoreName(store.getStoreName());
        transDetail.setStoreDisplayName(store.getStoreDisplayName());

        String terminalId = transDetail.getTerminalId();
        MerchantTerminal terminal = terminalDao.findOne(new Query
                (Criteria.where("terminalId").is(terminalId)));
        transDetail.setAlias(terminal.getAlias());

        String merchantId = transDetail.getMerchantId();
        MerchantInfo merchant = infoDao.findOne(new Query(Criteria.where("merchantId")
                .is(merchantId)));
        transDetail.setMerchantName(merchant.getMerchantName());

        // findOrder receives the order id and this record's transType, and the list it returns is
        // attached as-is.
        List<Trans> listTrans = dao.findOrder(orderId,transDetail.getTransType());

        transDetail.setTransList(listTrans);

        return transDetail;
    }

    @Override
    public String refund(TransDto dto) {

        // The DTO is round-tripped through fastjson to get a field-name map, which HttpUtil.get
        // receives as the request parameters.
        Map<String, String> map = JSON.parseObject(JSON.toJSONString(dto), Map.class);

        Map<String, String> headers = new HashMap<>(16);

        log.info("交易开始退款");

        // No headers are added. Whatever string HttpUtil.get returns is passed back to the caller
        // unchanged.
        String response = HttpUtil.get(properties.getRefundUrl(), map, headers);

        return response;
    }
}
