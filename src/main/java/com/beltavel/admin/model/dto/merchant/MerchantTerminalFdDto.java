/*
 * Holds a keyWord whose AIQuery aliases are terminalId, merchantId and storeId with type OR, plus
 * an institutionCode.
 */
package com.beltavel.admin.model.dto.merchant;

import com.beltavel.admin.annotation.AIQuery;
import lombok.Data;

@Data
public class MerchantTerminalFdDto {

    @AIQuery(alias = {"terminalId", "merchantId", "storeId"}, type = AIQuery.Type.OR)
    private String keyWord;

    private String institutionCode;

}
