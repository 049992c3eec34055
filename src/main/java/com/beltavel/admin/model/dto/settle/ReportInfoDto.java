/*
 * Holds a keyWord with five OR-type AIQuery aliases, one being institutionCode, which is also a
 * separate field under a bare @AIQuery.
 */
package com.beltavel.admin.model.dto.settle;

import com.beltavel.admin.annotation.AIQuery;
import lombok.Data;

@Data
public class ReportInfoDto {

    @AIQuery(alias = {"clearTime", "settleTime", "institutionCode", "merchantId", "fileName"}, type = AIQuery.Type.OR)
    private String keyWord;

    @AIQuery
    private String institutionCode;

}
