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

    public String getCreateStart() {
        return createStart;
    }

    public String getCreateEnd() {
        return createEnd;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public String getMerchantStatus() {
        return merchantStatus;
    }

    public String getMerchantProperty() {
        return merchantProperty;
    }

    public String getInstitutionCode() {
        return institutionCode;
    }

    public void setCreateStart(final String createStart) {
        this.createStart = createStart;
    }

    public void setCreateEnd(final String createEnd) {
        this.createEnd = createEnd;
    }

    public void setKeyWord(final String keyWord) {
        this.keyWord = keyWord;
    }

    public void setMerchantStatus(final String merchantStatus) {
        this.merchantStatus = merchantStatus;
    }

    public void setMerchantProperty(final String merchantProperty) {
        this.merchantProperty = merchantProperty;
    }

    public void setInstitutionCode(final String institutionCode) {
        this.institutionCode = institutionCode;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false here.
        if (!(o instanceof MerchantInfoDto)) return false;
        final MerchantInfoDto other = (MerchantInfoDto) o;
        // Asking the other object's canEqual keeps equals symmetric if a subclass overrides
        // canEqual to narrow the match.
        if (!other.canEqual((Object) this)) return false;
        final Object this$createStart = this.getCreateStart();
        final Object other$createStart = other.getCreateStart();
        // Null-safe comparison: two null values count as equal, and null never equals a non-null
        // value.
        if (this$createStart == null ? other$createStart != null : !this$createStart.equals(other$createStart))
            return false;
        final Object this$createEnd = this.getCreateEnd();
        final Object other$createEnd = other.getCreateEnd();
        if (this$createEnd == null ? other$createEnd != null : !this$createEnd.equals(other$createEnd)) return false;
        final Object this$keyWord = this.getKeyWord();
        final Object other$keyWord = other.getKeyWord();
        if (this$keyWord == null ? other$keyWord != null : !this$keyWord.equals(other$keyWord)) return false;
        final Object this$merchantStatus = this.getMerchantStatus();
        final Object other$merchantStatus = other.getMerchantStatus();
        if (this$merchantStatus == null ? other$merchantStatus != null : !this$merchantStatus.equals(other$merchantStatus))
            return false;
        final Object this$merchantProperty = this.getMerchantProperty();
        final Object other$merchantProperty = other.getMerchantProperty();
        if (this$merchantProperty == null ? other$merchantProperty != null : !this$merchantProperty.equals(other$merchantProperty))
            return false;
        final Object this$institutionCode = this.getInstitutionCode();
        final Object other$institutionCode = other.getInstitutionCode();
        if (this$institutionCode == null ? other$institutionCode != null : !this$institutionCode.equals(other$institutionCode))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof MerchantInfoDto;
    }

    @Override
    public int hashCode() {
        // Each field folds in as result*59 plus its hash, with null counting as 43. For example, a
        // null createStart gives 1*59+43 = 102. Field order changes the result, and it must stay
        // consistent with the fields compared in equals.
        final int PRIME = 59;
        int result = 1;
        final Object $createStart = this.getCreateStart();
        result = result * PRIME + ($createStart == null ? 43 : $createStart.hashCode());
        final Object $createEnd = this.getCreateEnd();
        result = result * PRIME + ($createEnd == null ? 43 : $createEnd.hashCode());
        final Object $keyWord = this.getKeyWord();
        result = result * PRIME + ($keyWord == null ? 43 : $keyWord.hashCode());
        final Object $merchantStatus = this.getMerchantStatus();
        result = result * PRIME + ($merchantStatus == null ? 43 : $merchantStatus.hashCode());
        final Object $merchantProperty = this.getMerchantProperty();
        result = result * PRIME + ($merchantProperty == null ? 43 : $merchantProperty.hashCode());
        final Object $institutionCode = this.getInstitutionCode();
        result = result * PRIME + ($institutionCode == null ? 43 : $institutionCode.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints every field, keyWord included, exactly as stored, with null shown as "null".
        return "MerchantInfoDto(createStart=" + this.getCreateStart() + ", createEnd=" + this.getCreateEnd() + ", keyWord=" + this.getKeyWord() + ", merchantStatus=" + this.getMerchantStatus() + ", merchantProperty=" + this.getMerchantProperty() + ", institutionCode=" + this.getInstitutionCode() + ")";
    }
}
