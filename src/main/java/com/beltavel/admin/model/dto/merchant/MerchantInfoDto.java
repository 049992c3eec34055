package com.beltavel.admin.model.dto.merchant;

import com.beltavel.admin.annotation.AIQuery;
import lombok.Data;

import javax.validation.constraints.NotNull;

/**
 * 商户查询 驼峰参数
 */
@Data
public class MerchantInfoDto {
    /**
     * 时间筛选相关 起始时间
     */
    @NotNull
    private String createStart;
    /**
     * 时间筛选相关 截止时间
     */
    @NotNull
    private String createEnd;
    /**
     * 商户ID 或 商户名称 模糊查询
     */
    @AIQuery(alias = {"merchantId", "merchantName.englishName", "merchantName.fullName"}, type = AIQuery.Type.OR)
    private String keyWord;
    /**
     * 商户状态 INIT-初始化 PENDING-待提交审核 MODIFIED-已修改 PENDREVIEW-待渠道审核 APPROVED-审核通过 REJECTED-审核拒绝 FROZEN-冻结
     */
    @AIQuery
    private String merchantStatus;
    /**
     * 是否服务商 NORMAL普通商户 SERVICE服务商
     */
    @AIQuery
    private String merchantProperty;
    /**
     * 机构号
     */
    @AIQuery
    private String institutionCode;
}
