/*
 * Holds one search keyword, whose AIQuery annotation lists the sub-merchant id and name as aliases
 * with type OR.
 */
package com.beltavel.admin.model.dto.channel;

import com.beltavel.admin.annotation.AIQuery;

import lombok.Data;

@Data
public class ChannelSubFdDto {
    /**
     * 模糊查询关键字查询渠道商子商户号或名称
     */
    @AIQuery(alias = {"channelSubMerchantId","channelSubMerchantName"},type = AIQuery.Type.OR)
    private String keyWord;

}
