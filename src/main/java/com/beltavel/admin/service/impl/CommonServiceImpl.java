/*
 * Serves read-only lookup data for the admin screens from several MongoDB DAOs. Some lookups are
 * scoped to the institution in the request's institutionCode header, some take a merchant ID or a
 * specification, and the rest read whole collections. The institution and merchant lookups throw
 * CheckException when the record is missing, while the configuration lookup returns null. The
 * channel sub-merchant lookup joins two collections in memory, attaching each channel merchant's
 * sub-merchant list to it.
 */
package com.beltavel.admin.service.impl;

import com.beltavel.admin.dao.online.ChannelMerchantDao;
import com.beltavel.admin.dao.online.ChannelSubMerchantDao;
import com.beltavel.admin.dao.online.ConfigInfoDao;
import com.beltavel.admin.dao.online.InstitutionInfoDao;
import com.beltavel.admin.dao.online.MccDao;
import com.beltavel.admin.dao.online.MerchantInfoDao;
import com.beltavel.admin.dao.online.SpecificationInfoDao;
import com.beltavel.admin.dao.settle.PermissionGroupDao;
import com.beltavel.admin.dao.settle.UserGroupDao;
import com.beltavel.admin.exception.CheckException;
import com.beltavel.admin.model.bussiness.ConfigInfo;
import com.beltavel.admin.model.bussiness.InstitutionInfo;
import com.beltavel.admin.model.bussiness.Mcc;
import com.beltavel.admin.model.bussiness.MerchantInfo;
import com.beltavel.admin.model.bussiness.SpecificationInfo;
import com.beltavel.admin.model.dto.ConfigInfoDTO;
import com.beltavel.admin.model.dto.channel.ChannelMerchantDto;
import com.beltavel.admin.model.dto.channel.ChannelSubMerchantDto;
import com.beltavel.admin.model.dto.channel.ChannelSubMerchantIdDto;
import com.beltavel.admin.model.manage.PermissionGroup;
import com.beltavel.admin.model.manage.UserGroup;
import com.beltavel.admin.model.param.CommonInfo;
import com.beltavel.admin.service.CommonService;
import com.beltavel.admin.util.QueryHelp;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.stereotype.Service;

@Service
@SuppressWarnings("all")
public class CommonServiceImpl implements CommonService {

    private final InstitutionInfoDao insDao;
    private final MerchantInfoDao infoDao;
    private final ConfigInfoDao configInfoDao;
    private final MccDao mccDao;
    private final SpecificationInfoDao spInfoDao;
    private final ChannelMerchantDao cmDao;
    private final ChannelSubMerchantDao cmsDao;
    private final PermissionGroupDao pgDao;
    private final UserGroupDao ugDao;


    @Autowired
    public CommonServiceImpl(InstitutionInfoDao insDao, MerchantInfoDao infoDao, ConfigInfoDao configInfoDao
            , MccDao mccDao, SpecificationInfoDao spInfoDao, ChannelMerchantDao cmDao,
                             ChannelSubMerchantDao cmsDao,PermissionGroupDao pgDao,UserGroupDao ugDao) {
        this.cmDao = cmDao;
        this.pgDao = pgDao;
        this.ugDao = ugDao;
        this.cmsDao = cmsDao;
        this.insDao = insDao;
        this.mccDao = mccDao;
        this.infoDao = infoDao;
        this.spInfoDao = spInfoDao;
        this.configInfoDao = configInfoDao;
    }

    /**
     * Reads the institution record for the header's code and returns only its listMid wrapped in a
     * CommonInfo. A missing institution raises CheckException instead of returning an empty
     * result.
     */
    @Override
    public CommonInfo findMid(HttpServletRequest request) {

        Query query = new Query(Criteria.where("institutionCode").is(request.getHeader("institutionCode")));
        InstitutionInfo one = insDao.findOne(query);
        if (one == null)
            throw new CheckException("\u67e5\u8be2\u65e0\u6b64\u673a\u6784\u53f7");

        CommonInfo commonInfo=new CommonInfo();
        commonInfo.setListMid(one.getListMid());
        return commonInfo;
    }

    /**
     * Returns only the merchant's listSid wrapped in a CommonInfo, and throws CheckException when
     * no merchant has the given merchantId.
     */
    @Override
    public CommonInfo findSid(String merchantId) {

        Query query = new Query(Criteria.where("merchantId").is(merchantId));
        MerchantInfo one = infoDao.findOne(query);
        if (one == null)
            throw new CheckException("\u67e5\u8be2\u65e0\u6b64\u5546\u6237\u53f7");

        CommonInfo commonInfo=new CommonInfo();
        commonInfo.setListSid(one.getListSid());
        return commonInfo;
    }

    /**
     * All filters come from the DTO through QueryHelp. findOne yields the first matching document,
     * or null when none matches.
     */
    @Override
    public ConfigInfo configInfos(ConfigInfoDTO dto) {

        Query query = QueryHelp.getQuery(dto,new Query());
        ConfigInfo one = configInfoDao.findOne(query);
        return one;
    }

    /**
     * Returns every document in the collection, with no filter or paging; the specification lookup
     * below works the same way.
     */
    @Override
    public List<Mcc> mccs() {
        List<Mcc> list=mccDao.findAll();
        return list;
    }

    @Override
    public List<SpecificationInfo> specificationInfo() {
        List<SpecificationInfo> list=spInfoDao.findAll();
        return list;
    }

    /**
     * Passes the institution header to the DAO's findAllId, which decides which fields are
     * returned.
     */
    @Override
    public List<ChannelMerchantDto> channelMerchant(HttpServletRequest request) throws Exception {
        List<ChannelMerchantDto> list=cmDao.findAllId(request.getHeader("institutionCode"));
        return list;
    }

    /**
     * Issues one sub-merchant query per channel merchant found for the specification, so N
     * merchants cost N+1 database calls. A null sub-merchant result leaves that merchant's
     * supportChannelSubMerchant value as the DAO returned it.
     */
    @Override
    public List<ChannelSubMerchantDto> channelSubMerchant(String specification) {

        List<ChannelSubMerchantDto> list = cmDao.findBySpecification(specification);
        list.forEach(mer ->{
            String channelMerchantPk = mer.getChannelMerchantPk();
            List<ChannelSubMerchantIdDto> subMerchantIdDtoList=cmsDao.findByChannelMerchantPk(channelMerchantPk);
            if (subMerchantIdDtoList!=null){
                mer.setSupportChannelSubMerchant(subMerchantIdDtoList);
            }

        });

        return list;
    }

    /**
     * Returns the merchant's transCurrency list exactly as stored, which may itself be null. Only
     * a missing merchant throws.
     */
    @Override
    public List<String> findCy(String merchantId) {

        Query query = new Query(Criteria.where("merchantId").is(merchantId));
        MerchantInfo one = infoDao.findOne(query);
        if (one == null)
            throw new CheckException("\u67e5\u8be2\u65e0\u6b64\u5546\u6237\u53f7");
        return one.getTransCurrency();

    }

    /**
     * Projects userGroupName and excludes id, which Spring Data maps to _id. The returned
     * UserGroup objects therefore carry only the group name.
     */
    @Override
    public List<UserGroup> findGp(HttpServletRequest request) {

        Query query = new Query(Criteria.where("institutionCode").is(request.getHeader("institutionCode")));
        query.fields().include("userGroupName").exclude("id");
        List<UserGroup> list=ugDao.findByCondition(query);

        return list;
    }

    /**
     * Unlike the user group lookup, this one has no institution filter: every permission group is
     * returned with only groupName and groupId, and the request is not read.
     */
    @Override
    public List<PermissionGroup> findPgp(HttpServletRequest request) {

        Query query = new Query();
        query.fields().include("groupName").include("groupId").exclude("id");
        List<PermissionGroup> list=pgDao.findByCondition(query);
        return list;
    }

}
