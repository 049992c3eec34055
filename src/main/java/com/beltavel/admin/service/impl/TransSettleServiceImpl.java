/*
 * Serves settled transactions: a paged listing from the settlement history, and a detail view that
 * adds merchant and channel settlement figures to the live transaction detail. The detail view
 * runs three dependent lookups in order. First it fetches the order through TransRealService, then
 * the settlement record by that order's transId, then the channel record by the settlement's
 * reconciliationId. Each record must exist for the next step to run. Refunds are delegated
 * unchanged to TransRealService.
 */
package com.beltavel.admin.service.impl;

import com.beltavel.admin.config.ServiceProperties;
import com.beltavel.admin.dao.settle.ChannelSettleLogHisDao;
import com.beltavel.admin.dao.settle.SettleTransLogHisDao;
import com.beltavel.admin.model.dto.trans.TransDto;
import com.beltavel.admin.model.dto.trans.TransFdDto;
import com.beltavel.admin.model.param.TransDetail;
import com.beltavel.admin.model.settletransaction.ChannelSettleLogHis;
import com.beltavel.admin.model.settletransaction.SettleTransLogHis;
import com.beltavel.admin.service.TransRealService;
import com.beltavel.admin.service.TransSettleService;
import com.beltavel.admin.util.QueryHelp;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.stereotype.Service;

@Service
public class TransSettleServiceImpl implements TransSettleService {

    private final ServiceProperties properties;

    private final TransRealService realService;

    private final SettleTransLogHisDao settleTranDao;

    private final ChannelSettleLogHisDao channelSettleDao;

    @Autowired
    public TransSettleServiceImpl(ServiceProperties properties, TransRealService realService,
                                  SettleTransLogHisDao settleTranDao, ChannelSettleLogHisDao channelSettleDao) {
        this.properties = properties;
        this.realService = realService;
        this.settleTranDao = settleTranDao;
        this.channelSettleDao = channelSettleDao;
    }

    @Override
    public Page<SettleTransLogHis> findSettleTrans(Pageable pageable, TransFdDto dto,
                                                   HttpServletRequest request) throws ParseException {

        // Filtering matches the live listing: header institution code, inclusive orderTime range,
        // a fresh formatter per call and the same projected columns. Here, however, rows are
        // returned without store names.
        dto.setInstitutionCode(request.getHeader("institutionCode"));

        Query query = QueryHelp.getQuery(dto, new Query());

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        query.addCriteria(Criteria.where("orderTime")
                .gte(sdf.parse(dto.getOrderTimeStart())).lte(sdf.parse(dto.getOrderTimeEnd())));

        query.fields().include("orderTime").include("orderId")
                .include("merchantId").include("storeId")
                .include("terminalId").include("brand")
                .include("scene").include("transType").
                include("paymentStatus").include("transAmount");

        PageImpl<SettleTransLogHis> page = settleTranDao.findByPageAndSort(pageable, query);

        return page;
    }


    @Override
    public TransDetail findSettleTransDetail(String orderId) throws Exception {

        // This throws CheckException if the order is missing from the live log, before any
        // settlement data is read.
        TransDetail realTransDetail = realService.findRealTransDetail(orderId);

        // Settlement rows are keyed by transId, not orderId. The record must exist because its
        // amounts are copied directly.
        SettleTransLogHis settleTrans = settleTranDao.findOne(new Query(Criteria.where("transId")
                .is(realTransDetail.getTransId())));

        realTransDetail.setMerchantSettleAmount(settleTrans.getMerchantSettleAmount());
        realTransDetail.setSettleStatus(settleTrans.getSettleStatus());
        realTransDetail.setMerchantChargeFee(settleTrans.getMerchantChargeFee());

        String reconciliationId = settleTrans.getReconciliationId();

        // The channel-side record is reached only through the reconciliationId stored on the
        // merchant settlement row.
        ChannelSettleLogHis channelSettleLogHis = channelSettleDao.findOne(new Query(Criteria.where
                ("reconciliationId").is(reconciliationId)));

        // Merchant amounts come from the settlement row and channel amounts from the channel row,
        // so one detail carries both sides of the transaction.
        realTransDetail.setChannelSettleAmount(channelSettleLogHis.getChannelSettleAmount());
        realTransDetail.setChannelTransAmount(channelSettleLogHis.getChannelTransAmount());
        realTransDetail.setChannelChargeFee(channelSettleLogHis.getChannelChargeFee());

        return realTransDetail;
    }

    @Override
    public String refund(TransDto dto) {
        return realService.refund(dto);
    }
}
