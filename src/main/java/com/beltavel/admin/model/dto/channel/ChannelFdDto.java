/*
 * Holds one search keyword, whose AIQuery annotation lists the merchant id and merchant name as
 * aliases with type OR.
 */
package com.beltavel.admin.model.dto.channel;

import com.beltavel.admin.annotation.AIQuery;

import lombok.Data;

@Data
public class ChannelFdDto {
    /**
     * 模糊查询关键字查询渠道商商户号或名称
     */
    @AIQuery(alias = {"channelMerchantId","channelMerchantName"},type = AIQuery.Type.OR)
    private String keyWord;

}
