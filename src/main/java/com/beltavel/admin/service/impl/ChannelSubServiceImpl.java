/*
 * Manages channel sub-merchant records, each tied to a parent channel merchant through its
 * channelMerchantPk. Adding a record verifies that the parent exists with both the given key and
 * ID, and rejects a sub-merchant ID already used under that parent. It then inserts a copy of the
 * DTO with a random key and timestamps. Updating serializes the DTO to JSON and applies its fields
 * as a $set, followed by a second write that stamps updateTime. Listing returns only sub-merchants
 * whose parent belongs to the institution in the request's institutionCode header.
 */
package com.beltavel.admin.service.impl;

import com.alibaba.fastjson.JSON;
import com.beltavel.admin.config.ServiceProperties;
import com.beltavel.admin.dao.online.ChannelMerchantDao;
import com.beltavel.admin.dao.online.ChannelSubMerchantDao;
import com.beltavel.admin.exception.CheckException;
import com.beltavel.admin.model.bussiness.ChannelMerchant;
import com.beltavel.admin.model.bussiness.ChannelSubMerchant;
import com.beltavel.admin.model.dto.channel.ChannelMerchantDto;
import com.beltavel.admin.model.dto.channel.ChannelSubDto;
import com.beltavel.admin.model.dto.channel.ChannelSubFdDto;
import com.beltavel.admin.model.dto.channel.ChannelSubUpDto;
import com.beltavel.admin.service.ChannelSubService;
import com.beltavel.admin.util.CopyUtils;
import com.beltavel.admin.util.QueryHelp;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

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
@SuppressWarnings("all")
public class ChannelSubServiceImpl implements ChannelSubService {

    private final ServiceProperties properties;

    private final ChannelSubMerchantDao dao;
    private final ChannelMerchantDao cmDao;

    @Autowired
    public ChannelSubServiceImpl(ServiceProperties properties, ChannelSubMerchantDao dao ,ChannelMerchantDao cmDao) {
        this.dao = dao;
        this.cmDao = cmDao;
        this.properties = properties;
    }

    @Override
    public void addChannelSub(ChannelSubDto dto) throws Exception {

        // Key and ID must match the same parent document, so a mismatched pair is rejected even
        // when each value exists on its own.
        ChannelMerchant one = cmDao.findOne(new Query().addCriteria(
                 Criteria.where("channelMerchantPk").is(dto.getChannelMerchantPk()))
                        .addCriteria(Criteria.where("channelMerchantId").is(dto.getChannelMerchantId())));
        if (one==null)
            throw new CheckException("\u67e5\u65e0\u6b64\u6e20\u9053\u5546\u6237");

        // Sub-merchant IDs are unique only within one parent channel merchant, not across the
        // whole collection.
        Query query=new Query().addCriteria(Criteria.where("channelSubMerchantId").is(dto.getChannelSubMerchantId()));
        query.addCriteria(Criteria.where("channelMerchantPk").is(dto.getChannelMerchantPk()));

        ChannelSubMerchant channelSubMerchant = dao.findOne(query);
        if (channelSubMerchant != null)
            throw new CheckException("\u6e20\u9053\u5b50\u5546\u6237\u53f7\u5df2\u5b58\u5728");

        ChannelSubMerchant csMer = new ChannelSubMerchant();

        CopyUtils.Copy(dto, csMer);
        // The key is a random UUID without hyphens, a 32-character hex string, and updates look
        // records up by it.
        csMer.setChannelSubMerchantPk(UUID.randomUUID().toString().replace("-", ""));
        csMer.setUpdateTime(new Date());
        csMer.setCreateTime(new Date());

        dao.insert(csMer);

    }

    @Override
    public String updateChannelSub(ChannelSubUpDto dto) {

        Query query = new Query().addCriteria(Criteria.where("channelSubMerchantPk").is(dto.getChannelSubMerchantPk()));
        ChannelSubMerchant one = dao.findOne(query);
        if (one == null)
            throw new CheckException("\u67e5\u65e0\u6b64\u6e20\u9053\u5b50\u5546\u6237");

        // By default fastjson leaves out null properties, so the parsed Document holds only the
        // fields the caller supplied. This includes the key used in the query, which is therefore
        // set to the same value.
        String string = JSON.toJSONString(dto);
        Document parse = Document.parse(string);

        // every non-null field of the dto becomes part of a $set update
        BasicUpdate update = new BasicUpdate(new Document("$set",parse));

        // An empty JSON object, meaning every DTO field was null, is rejected before any write
        // takes place.
        if (parse==null || parse.size() == 0)
            throw new CheckException("\u66f4\u65b0\u5f02\u5e38\uff01");
        else {
            dao.updateMulti(query,update);
            // Replacing the $set entry turns the same update object into one that sets only
            // updateTime, so the fields and the timestamp are written by two separate updateMulti
            // calls.
            update.getUpdateObject().put("$set", new Document("updateTime", new Date()));
            dao.updateMulti(query, update);
            String title="ChannelSubMerchant "+one.getChannelSubMerchantId()+"/"+one.getChannelSubMerchantName()+" updated";
            return title;
        }
    }

    /**
     * Collects the keys of the institution's channel merchants and filters sub-merchants with $in
     * on those keys. When the institution has none, the key list is empty and $in matches nothing,
     * giving an empty page.
     */
    @Override
    public Page<ChannelSubMerchant> findChannelSub(Pageable pageable, ChannelSubFdDto dto, HttpServletRequest request) {

        Query query = QueryHelp.getQuery(dto, new Query());
        List<ChannelMerchantDto> list=cmDao.findByInstitutionCode(request.getHeader("institutionCode"));
        List arrayList = new ArrayList();
        if (list.size()>0){
            list.forEach(l-> {
                String channelMerchantPk = l.getChannelMerchantPk();
                arrayList.add(channelMerchantPk);
            });
        }

        query.addCriteria(Criteria.where("channelMerchantPk").in(arrayList));

        // Projects only summary columns for the list view, leaving out any other stored fields
        // apart from MongoDB's default _id.
        query.fields()
                .include("channelSubMerchantPk")
                .include("channelSubMerchantId")
                .include("channelSubMerchantName")
                .include("channelSubMerchantMcc")
                .include("reserve")
                .include("comment")
                .include("updateTime")
                .include("createTime");

        Page<ChannelSubMerchant> pageInfo = dao.findByPageAndSort(pageable, query);

        return pageInfo;
    }

}
