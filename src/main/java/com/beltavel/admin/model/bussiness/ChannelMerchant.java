/*
 * MongoDB document describing a channel merchant; Lombok's @Data generates accessors, equals,
 * hashCode and toString, and ChannelMerchantDao filters on its institutionCode and specification
 * fields.
 */
package com.beltavel.admin.model.bussiness;

import com.beltavel.admin.model.bussiness.appendix.TransSettleCurrency;

import java.util.Date;
import java.util.List;

import lombok.Data;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

@Document
@Data
public class ChannelMerchant{

    /**
     * Mapped to the document's _id key.
     */
    @Id
    private String id;

    /**
     * Value that ChannelSubMerchant records hold in their channelMerchantPk field.
     */
    private String channelMerchantPk;

    private String institutionCode;

    private String specification;

    private String brand;

    private String channelMerchantId;

    private String channelMerchantName;

    private String mdr;

    private List<TransSettleCurrency> currency;

    private String parameterFormat;

    /**
     * Typed as Object, so this class fixes no structure for the stored value.
     */
    private Object parameter;

    private String comment;

    private String function;

    private Date updateTime;

    private Date createTime;

}
