/*
 * Holds filter values with Lombok-generated accessors; bean validation requires both settlement
 * date bounds, while the keyword, order times and annotated fields are optional.
 */
package com.beltavel.admin.model.dto.trans;

import com.beltavel.admin.annotation.AIQuery;
import lombok.Data;

import javax.validation.constraints.NotNull;

@Data
public class TransSettleFdDto {
    private String keyWord;

    /**
     * NotNull rejects only null, so an empty string still passes validation.
     */
    @NotNull
    private String settleDateStart;

    @NotNull
    private String settleDateEnd;

    private String orderTimeStart;

    private String orderTimeEnd;

    @AIQuery
    private String brand;

    @AIQuery
    private String transType;
    @AIQuery
    private String institutionCode;

    @AIQuery
    private String channelMerchantId;

    @AIQuery
    private String channelSubMerchantId;
}
