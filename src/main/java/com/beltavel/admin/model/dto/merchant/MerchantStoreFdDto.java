/*
 * Holds a keyWord and an institutionCode; Lombok's @Data generates their getters, setters, equals,
 * hashCode and toString.
 */
package com.beltavel.admin.model.dto.merchant;

import com.beltavel.admin.annotation.AIQuery;
import lombok.Data;

@Data
public class MerchantStoreFdDto {

    @AIQuery(alias = {"merchantId", "storeName", "storeId"}, type = AIQuery.Type.OR)
    private String keyWord;

    private String institutionCode;

}
