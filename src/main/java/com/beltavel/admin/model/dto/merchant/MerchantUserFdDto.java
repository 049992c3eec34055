/*
 * Holds one keyWord whose OR-type AIQuery aliases pair userId with the nested path
 * userName.fullName.
 */
package com.beltavel.admin.model.dto.merchant;

import com.beltavel.admin.annotation.AIQuery;
import lombok.Data;

@Data
public class MerchantUserFdDto {

    @AIQuery(alias = {"userId", "userName.fullName"}, type = AIQuery.Type.OR)
    private String keyWord;

}
