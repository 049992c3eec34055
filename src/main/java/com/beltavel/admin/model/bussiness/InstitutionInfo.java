/*
 * Holds one record mapped to a MongoDB document: thirteen fields, each with a getter and setter.
 * These include three nested values (CompanyName, Address, Contact), three Integer fields and two
 * string lists. Beyond storage, the only behavior is a terminal id that starts at 100001 on a new
 * object, and value-based equals, hashCode and toString that walk all thirteen fields. Nested
 * values and lists are compared and hashed through their own equals and hashCode, so how deep
 * equality goes depends on those types.
 */
package com.beltavel.admin.model.bussiness;

import com.beltavel.admin.model.bussiness.appendix.Address;
import com.beltavel.admin.model.bussiness.appendix.CompanyName;
import com.beltavel.admin.model.bussiness.appendix.Contact;

import java.util.Date;
import java.util.List;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

/**
 * With no collection name given, Spring Data derives the collection from the class name.
 */
@Document
public class InstitutionInfo {
    /**
     * Spring Data maps this field to the document's _id, and the store fills a null id when the
     * object is inserted.
     */
    @Id
    private String id;
    private String institutionCode;
    /**
     * Whether two InstitutionInfo objects are equal depends on CompanyName's own equals, as it
     * does for address and primaryContact below.
     */
    private CompanyName institutionName;
    private String institutionProperty;
    private Address address;
    private Contact primaryContact;
    /**
     * Boxed Integer, so null is a separate state from zero, and equals treats null and 0 as
     * different.
     */
    private Integer activityMerchantId;
    private Integer activityStoreId;
    /**
     * The initializer runs on every construction, so a new instance starts at 100001 while the
     * other two Integer fields start null. Any setter call replaces the value, including a call
     * with null.
     */
    private Integer activityTerminalId = 100001;
    /**
     * List.equals compares elements in order, so the same strings in a different order make the
     * objects unequal. A null list and an empty list also differ.
     */
    private List<String> specificationList;
    private List<String> listMid;
    private Date updateTime;
    private Date createTime;

    public String getId() {
        return this.id;
    }

    public String getInstitutionCode() {
        return this.institutionCode;
    }

    public CompanyName getInstitutionName() {
        return this.institutionName;
    }

    public String getInstitutionProperty() {
        return this.institutionProperty;
    }

    public Address getAddress() {
        return this.address;
    }

    public Contact getPrimaryContact() {
        return this.primaryContact;
    }

    public Integer getActivityMerchantId() {
        return this.activityMerchantId;
    }

    public Integer getActivityStoreId() {
        return this.activityStoreId;
    }

    public Integer getActivityTerminalId() {
        return this.activityTerminalId;
    }

    /**
     * Returns the stored list itself, so a caller who adds to it changes this object and its hash
     * code.
     */
    public List<String> getSpecificationList() {
        return this.specificationList;
    }

    /**
     * Also returns the stored list itself, with the same effect on this object's state and hash.
     */
    public List<String> getListMid() {
        return this.listMid;
    }

    public Date getUpdateTime() {
        return this.updateTime;
    }

    public Date getCreateTime() {
        return this.createTime;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setInstitutionCode(final String institutionCode) {
        this.institutionCode = institutionCode;
    }

    public void setInstitutionName(final CompanyName institutionName) {
        this.institutionName = institutionName;
    }

    public void setInstitutionProperty(final String institutionProperty) {
        this.institutionProperty = institutionProperty;
    }

    public void setAddress(final Address address) {
        this.address = address;
    }

    public void setPrimaryContact(final Contact primaryContact) {
        this.primaryContact = primaryContact;
    }

    public void setActivityMerchantId(final Integer activityMerchantId) {
        this.activityMerchantId = activityMerchantId;
    }

    public void setActivityStoreId(final Integer activityStoreId) {
        this.activityStoreId = activityStoreId;
    }

    /**
     * Accepts null, which removes the 100001 starting value; equals and hashCode then treat the
     * field as null.
     */
    public void setActivityTerminalId(final Integer activityTerminalId) {
        this.activityTerminalId = activityTerminalId;
    }

    public void setSpecificationList(final List<String> specificationList) {
        this.specificationList = specificationList;
    }

    public void setListMid(final List<String> listMid) {
        this.listMid = listMid;
    }

    public void setUpdateTime(final Date updateTime) {
        this.updateTime = updateTime;
    }

    public void setCreateTime(final Date createTime) {
        this.createTime = createTime;
    }

    /**
     * Compares the thirteen fields in declaration order, stops at the first mismatch, and treats
     * two nulls as equal.
     */
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof InstitutionInfo)) return false;
        final InstitutionInfo other = (InstitutionInfo) o;
        // Lets the other side refuse the comparison, so a subclass that narrows canEqual stays
        // unequal to a plain instance from both directions.
        if (!other.canEqual(this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$institutionCode = this.getInstitutionCode();
        final Object other$institutionCode = other.getInstitutionCode();
        if (this$institutionCode == null ? other$institutionCode != null : !this$institutionCode.equals(other$institutionCode))
            return false;
        final Object this$institutionName = this.getInstitutionName();
        final Object other$institutionName = other.getInstitutionName();
        if (this$institutionName == null ? other$institutionName != null : !this$institutionName.equals(other$institutionName))
            return false;
        final Object this$institutionProperty = this.getInstitutionProperty();
        final Object other$institutionProperty = other.getInstitutionProperty();
        if (this$institutionProperty == null ? other$institutionProperty != null : !this$institutionProperty.equals(other$institutionProperty))
            return false;
        final Object this$address = this.getAddress();
        final Object other$address = other.getAddress();
        if (this$address == null ? other$address != null : !this$address.equals(other$address)) return false;
        final Object this$primaryContact = this.getPrimaryContact();
        final Object other$primaryContact = other.getPrimaryContact();
        if (this$primaryContact == null ? other$primaryContact != null : !this$primaryContact.equals(other$primaryContact))
            return false;
        final Object this$activityMerchantId = this.getActivityMerchantId();
        final Object other$activityMerchantId = other.getActivityMerchantId();
        if (this$activityMerchantId == null ? other$activityMerchantId != null : !this$activityMerchantId.equals(other$activityMerchantId))
            return false;
        final Object this$activityStoreId = this.getActivityStoreId();
        final Object other$activityStoreId = other.getActivityStoreId();
        if (this$activityStoreId == null ? other$activityStoreId != null : !this$activityStoreId.equals(other$activityStoreId))
            return false;
        final Object this$activityTerminalId = this.getActivityTerminalId();
        final Object other$activityTerminalId = other.getActivityTerminalId();
        // Integer.equals compares values, so the starting 100001 matches a separately boxed 100001
        // set through the setter, even where == on the two objects would be false.
        if (this$activityTerminalId == null ? other$activityTerminalId != null : !this$activityTerminalId.equals(other$activityTerminalId))
            return false;
        final Object this$specificationList = this.getSpecificationList();
        final Object other$specificationList = other.getSpecificationList();
        if (this$specificationList == null ? other$specificationList != null : !this$specificationList.equals(other$specificationList))
            return false;
        final Object this$listMid = this.getListMid();
        final Object other$listMid = other.getListMid();
        if (this$listMid == null ? other$listMid != null : !this$listMid.equals(other$listMid)) return false;
        final Object this$updateTime = this.getUpdateTime();
        final Object other$updateTime = other.getUpdateTime();
        if (this$updateTime == null ? other$updateTime != null : !this$updateTime.equals(other$updateTime))
            return false;
        final Object this$createTime = this.getCreateTime();
        final Object other$createTime = other.getCreateTime();
        if (this$createTime == null ? other$createTime != null : !this$createTime.equals(other$createTime))
            return false;
        // This line is reached only when all thirteen pairs matched.
        return true;
    }

    /**
     * Accepts any InstitutionInfo, including a subclass instance, unless a subclass overrides this
     * method.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof InstitutionInfo;
    }

    /**
     * Uses the same fields and order as equals, so equal objects hash alike. Every field is
     * mutable, so an instance changed while held in a HashSet or used as a HashMap key stays filed
     * under its old hash.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        // Each step multiplies the running value by 59 and adds the field's hash, or 43 for null.
        // With id null, the first step gives 1 * 59 + 43 = 102. Later steps wrap silently on int
        // overflow.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $institutionCode = this.getInstitutionCode();
        result = result * PRIME + ($institutionCode == null ? 43 : $institutionCode.hashCode());
        final Object $institutionName = this.getInstitutionName();
        result = result * PRIME + ($institutionName == null ? 43 : $institutionName.hashCode());
        final Object $institutionProperty = this.getInstitutionProperty();
        result = result * PRIME + ($institutionProperty == null ? 43 : $institutionProperty.hashCode());
        final Object $address = this.getAddress();
        result = result * PRIME + ($address == null ? 43 : $address.hashCode());
        final Object $primaryContact = this.getPrimaryContact();
        result = result * PRIME + ($primaryContact == null ? 43 : $primaryContact.hashCode());
        final Object $activityMerchantId = this.getActivityMerchantId();
        result = result * PRIME + ($activityMerchantId == null ? 43 : $activityMerchantId.hashCode());
        final Object $activityStoreId = this.getActivityStoreId();
        result = result * PRIME + ($activityStoreId == null ? 43 : $activityStoreId.hashCode());
        final Object $activityTerminalId = this.getActivityTerminalId();
        // On a freshly built instance this is the only term that is not 43. Integer.hashCode
        // returns the value itself, so it adds 100001.
        result = result * PRIME + ($activityTerminalId == null ? 43 : $activityTerminalId.hashCode());
        final Object $specificationList = this.getSpecificationList();
        result = result * PRIME + ($specificationList == null ? 43 : $specificationList.hashCode());
        final Object $listMid = this.getListMid();
        result = result * PRIME + ($listMid == null ? 43 : $listMid.hashCode());
        final Object $updateTime = this.getUpdateTime();
        result = result * PRIME + ($updateTime == null ? 43 : $updateTime.hashCode());
        final Object $createTime = this.getCreateTime();
        result = result * PRIME + ($createTime == null ? 43 : $createTime.hashCode());
        return result;
    }

    /**
     * Nested objects print through their own toString, lists print in bracketed form such as [a,
     * b], and null fields print as "null".
     */
    public String toString() {
        return "InstitutionInfo(id=" + this.getId() + ", institutionCode=" + this.getInstitutionCode() + ", institutionName=" + this.getInstitutionName() + ", institutionProperty=" + this.getInstitutionProperty() + ", address=" + this.getAddress() + ", primaryContact=" + this.getPrimaryContact() + ", activityMerchantId=" + this.getActivityMerchantId() + ", activityStoreId=" + this.getActivityStoreId() + ", activityTerminalId=" + this.getActivityTerminalId() + ", specificationList=" + this.getSpecificationList() + ", listMid=" + this.getListMid() + ", updateTime=" + this.getUpdateTime() + ", createTime=" + this.getCreateTime() + ")";
    }
}
