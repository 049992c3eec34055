/*
 * Repository for sub-merchant documents with String ids, adding one lookup by parent key.
 */
package com.beltavel.admin.dao.online;

import com.beltavel.admin.dao.BaseDao;
import com.beltavel.admin.model.bussiness.ChannelSubMerchant;
import com.beltavel.admin.model.dto.channel.ChannelSubMerchantIdDto;

import java.util.List;

import org.springframework.data.mongodb.repository.Query;

public interface ChannelSubMerchantDao extends BaseDao<ChannelSubMerchant, String> {
    /**
     * Matches sub-merchants whose channelMerchantPk equals the argument.
     */
    @Query("{ 'channelMerchantPk' : ?0 }")
    List<ChannelSubMerchantIdDto> findByChannelMerchantPk(String channelMerchantPk);
}
