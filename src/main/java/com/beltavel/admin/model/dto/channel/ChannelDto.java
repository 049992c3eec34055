/*
 * Carries the eight fields of a channel merchant record. Each field is marked @NotNull, so a Bean
 * Validation check rejects any that is missing; parameter is typed Object, so its shape is not
 * fixed here.
 */
package com.beltavel.admin.model.dto.channel;

import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
public class ChannelDto {
    /**
     * 渠道 specification
     */
    @NotNull
    private String specification;

    /**
     * 渠道商编号
     */
    @NotNull
    private String brand;

    /**
     * 渠道商商户号
     */
    @NotNull
    private String channelMerchantId;

    /**
     * 渠道商商户名称
     */
    @NotNull
    private String channelMerchantName;

    /**
     * 渠道 mdr
     */
    @NotNull
    private String mdr;

    /**
     * 渠道参数
     */
    @NotNull
    private Object parameter;

    /**
     * 渠道方法
     */
    @NotNull
    private String function;

    /**
     * 渠道商户备注
     */
    @NotNull
    private String comment;

}
