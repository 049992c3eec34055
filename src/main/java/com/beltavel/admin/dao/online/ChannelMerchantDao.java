/*
 * Reads channel merchant documents through three MongoDB filter queries, each projecting matches
 * into DTO lists; other operations come from BaseDao with String ids.
 */
package com.beltavel.admin.dao.online;

import com.beltavel.admin.dao.BaseDao;
import com.beltavel.admin.model.bussiness.ChannelMerchant;
import com.beltavel.admin.model.dto.channel.ChannelMerchantDto;
import com.beltavel.admin.model.dto.channel.ChannelSubMerchantDto;

import java.util.List;

import org.springframework.data.mongodb.repository.Query;

public interface ChannelMerchantDao extends BaseDao<ChannelMerchant, String> {
    /**
     * ?0 binds the argument; documents whose institutionCode equals it are returned.
     */
    @Query("{ 'institutionCode' : ?0 }")
    List<ChannelMerchantDto> findAllId(String institutionCode);

    @Query("{ 'specification' : ?0 }")
    List<ChannelSubMerchantDto> findBySpecification(String specification);

    @Query("{ 'institutionCode' : ?0 }")
    List<ChannelMerchantDto> findByInstitutionCode(String institutionCode);

}
