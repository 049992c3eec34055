/*
 * Manages channel merchant records in MongoDB through the channel merchant DAO, scoped to the
 * institution given in the request's institutionCode header. Adding a record first checks that a
 * specification record matches both the given specification and one of the given brands. It then
 * rejects a channel merchant ID already present for the same institution, and inserts a copy of
 * the DTO with a fresh key and timestamps. Each update call applies only one kind of change,
 * chosen by which DTO fields are set, and returns a title naming the record. Listing and detail
 * lookups read records back by institution or by key.
 */
package com.beltavel.admin.service.impl;

import com.beltavel.admin.config.ServiceProperties;
import com.beltavel.admin.dao.online.ChannelMerchantDao;
import com.beltavel.admin.dao.online.InstitutionInfoDao;
import com.beltavel.admin.dao.online.SpecificationInfoDao;
import com.beltavel.admin.exception.CheckException;
import com.beltavel.admin.model.bussiness.ChannelMerchant;
import com.beltavel.admin.model.bussiness.SpecificationInfo;
import com.beltavel.admin.model.bussiness.appendix.TransSettleCurrency;
import com.beltavel.admin.model.dto.channel.ChannelDto;
import com.beltavel.admin.model.dto.channel.ChannelFdDto;
import com.beltavel.admin.model.dto.channel.ChannelUpDto;
import com.beltavel.admin.service.ChannelService;
import com.beltavel.admin.util.CopyUtils;
import com.beltavel.admin.util.QueryHelp;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;
import org.springframework.stereotype.Service;

@Service
public class ChannelServiceImpl implements ChannelService {

    private final ServiceProperties properties;

    private final ChannelMerchantDao dao;
    private final InstitutionInfoDao insDao;
    private final SpecificationInfoDao spInfoDao;

    @Autowired
    public ChannelServiceImpl(ServiceProperties properties, ChannelMerchantDao dao, InstitutionInfoDao insDao
            , SpecificationInfoDao spInfoDao) {
        this.dao = dao;
        this.insDao = insDao;
        this.spInfoDao = spInfoDao;
        this.properties = properties;
    }

    @Override
    public void addChannel(ChannelDto dto, HttpServletRequest request) throws Exception {

        // The specification must match exactly, and its supportBrand field must match one of the
        // brand values from the DTO. When no document meets both conditions, findOne returns null
        // and the add is aborted with CheckException.
        SpecificationInfo specification = spInfoDao.findOne(
                new Query().addCriteria(Criteria.where("specification").is(dto.getSpecification()))
                        .addCriteria(Criteria.where("supportBrand").in(dto.getBrand()))
        );
        if (specification == null)
            throw new CheckException("\u67e5\u8be2\u65e0\u6b64\u63a5\u53e3\u4ee3\u7801");

        // Uniqueness of channelMerchantId is checked per institution, so the same ID may exist
        // under a different institutionCode header value.
        ChannelMerchant one = dao.findOne(
                new Query(Criteria.where("channelMerchantId").is(dto.getChannelMerchantId()))
                        .addCriteria(Criteria.where("institutionCode").is(request.getHeader("institutionCode")))
        );
        if (one != null)
            throw new CheckException("\u6e20\u9053\u5546\u6237\u53f7\u5df2\u5b58\u5728");

        ChannelMerchant channelMerchant = new ChannelMerchant();
        // The copy runs before the fixed fields are set, so the format, institution, key and
        // timestamps set below take precedence over any copied values.
        CopyUtils.Copy(dto, channelMerchant);
        channelMerchant.setParameterFormat("JSON");
        channelMerchant.setInstitutionCode(request.getHeader("institutionCode"));
        // The primary key is a random UUID with its hyphens removed, a 32-character hex string.
        // Later updates and detail lookups find the record by this value.
        channelMerchant.setChannelMerchantPk(UUID.randomUUID().toString().replace("-", ""));
        channelMerchant.setUpdateTime(new Date());
        channelMerchant.setCreateTime(new Date());
        dao.insert(channelMerchant);

    }

    /**
     * Only the first applicable change is applied: a non-null parameter wins, then a non-blank
     * mdr, and otherwise the currency list is edited. Every branch also refreshes updateTime and
     * returns the same title. For example, a DTO with both parameter and mdr set updates only
     * parameter.
     */
    @Override
    public String updateChannel(ChannelUpDto dto) {

        Query query = new Query().addCriteria(Criteria.where("channelMerchantPk").is(dto.getChannelMerchantPk()));
        ChannelMerchant one = dao.findOne(query);
        if (one == null)
            throw new CheckException("\u67e5\u8be2\u65e0\u6b64\u6e20\u9053\u5546\u6237\u4fe1\u606f");

        Update update = new Update();
        String title = "ChannelMerchant " + one.getChannelMerchantId() + "/" + one.getChannelMerchantName() + " updated";
        if (dto.getParameter() != null) {
            update.set("parameter", dto.getParameter());
            update.set("updateTime", new Date());
            dao.updateMulti(query, update);
            return title;
        }

        // isNotBlank rejects null, empty and whitespace-only mdr values, so a blank mdr falls
        // through to the currency branch.
        if (StringUtils.isNotBlank(dto.getMdr())) {
            update.set("mdr", dto.getMdr());
            update.set("updateTime", new Date());
            dao.updateMulti(query, update);
            return title;
        }

        // The stored list is edited in memory and written back whole with $set, not pushed or
        // pulled element by element. A document with no list starts from an empty one.
        List<TransSettleCurrency> currency = one.getCurrency();
        if (currency == null) {
            currency = new ArrayList<>();
        }
        // Any type other than "add" is treated as removal, and getType() must be non-null or
        // equals throws. Adding does not check for duplicates. Removal depends on
        // TransSettleCurrency equality and drops only the first matching entry.
        if (dto.getType().equals("add")) {
            currency.add(dto.getTransSettleCurrency());
            update.set("currency", currency);
            update.set("updateTime", new Date());
            dao.updateMulti(query, update);
        } else {

            currency.remove(dto.getTransSettleCurrency());
            update.set("currency", currency);
            update.set("updateTime", new Date());
            dao.updateMulti(query, update);
        }
        return title;
    }

    /**
     * Combines the filters QueryHelp builds from the DTO with the caller's institution. Only
     * summary fields are projected, so list rows omit parameter, mdr and currency, while _id is
     * still returned by MongoDB's default.
     */
    @Override
    public Page<ChannelMerchant> findChannel(Pageable pageable, ChannelFdDto dto, HttpServletRequest request) {

        Query query = QueryHelp.getQuery(dto, new Query());
        query.addCriteria(Criteria.where("institutionCode").is(request.getHeader("institutionCode")));
        query.fields()
                .include("channelMerchantPk")
                .include("channelMerchantId")
                .include("channelMerchantName")
                .include("brand")
                .include("specification")
                .include("updateTime")
                .include("createTime");

        Page<ChannelMerchant> pageInfo = dao.findByPageAndSort(pageable, query);

        return pageInfo;
    }

    /**
     * Looks up by primary key with no institution filter and returns null when nothing matches,
     * whereas the update path throws in that case.
     */
    @Override
    public ChannelMerchant findChannelDetail(String channelMerchantPk) {
        Query query = new Query().addCriteria(Criteria.where("channelMerchantPk").is(channelMerchantPk));
        ChannelMerchant one = dao.findOne(query);
        return one;
    }

}
