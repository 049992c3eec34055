/*
 * Holds one record mapped to a MongoDB document: eleven fields, each with a getter and setter,
 * plus value-based equals, hashCode and toString that read every field through its getter. Callers
 * fill the object with setters, and the mapping layer reads and writes the fields. Two instances
 * are equal only when all eleven fields match, so the id alone does not decide equality.
 */
package com.beltavel.admin.model.bussiness;

import java.util.Date;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

/**
 * With no collection name given, Spring Data derives the collection from the class name.
 */
@Document
public class ChannelSubMerchant {
    /**
     * Spring Data maps this field to the document's _id, and the store fills a null id when the
     * object is inserted.
     */
    @Id
    private String id;
    private String channelSubMerchantPk;
    private String channelMerchantPk;
    private String channelSubMerchantId;
    private String channelMerchantId;
    private String channelSubMerchantName;
    private String channelSubMerchantMcc;
    /**
     * Typed as Object, so equals and hashCode depend on whatever runtime type is stored here and
     * that type's own equals and hashCode.
     */
    private Object reserve;
    private String comment;
    /**
     * Nothing in this class sets either timestamp. Both take part in equals, so two copies that
     * differ only in update time are not equal.
     */
    private Date updateTime;
    private Date createTime;

    public String getId() {
        return this.id;
    }

    public String getChannelSubMerchantPk() {
        return this.channelSubMerchantPk;
    }

    public String getChannelMerchantPk() {
        return this.channelMerchantPk;
    }

    public String getChannelSubMerchantId() {
        return this.channelSubMerchantId;
    }

    public String getChannelMerchantId() {
        return this.channelMerchantId;
    }

    public String getChannelSubMerchantName() {
        return this.channelSubMerchantName;
    }

    public String getChannelSubMerchantMcc() {
        return this.channelSubMerchantMcc;
    }

    public Object getReserve() {
        return this.reserve;
    }

    public String getComment() {
        return this.comment;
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

    public void setChannelSubMerchantPk(final String channelSubMerchantPk) {
        this.channelSubMerchantPk = channelSubMerchantPk;
    }

    public void setChannelMerchantPk(final String channelMerchantPk) {
        this.channelMerchantPk = channelMerchantPk;
    }

    public void setChannelSubMerchantId(final String channelSubMerchantId) {
        this.channelSubMerchantId = channelSubMerchantId;
    }

    public void setChannelMerchantId(final String channelMerchantId) {
        this.channelMerchantId = channelMerchantId;
    }

    public void setChannelSubMerchantName(final String channelSubMerchantName) {
        this.channelSubMerchantName = channelSubMerchantName;
    }

    public void setChannelSubMerchantMcc(final String channelSubMerchantMcc) {
        this.channelSubMerchantMcc = channelSubMerchantMcc;
    }

    public void setReserve(final Object reserve) {
        this.reserve = reserve;
    }

    public void setComment(final String comment) {
        this.comment = comment;
    }

    public void setUpdateTime(final Date updateTime) {
        this.updateTime = updateTime;
    }

    public void setCreateTime(final Date createTime) {
        this.createTime = createTime;
    }

    /**
     * Compares the eleven fields in declaration order and returns false at the first mismatch.
     * Each comparison treats two nulls as equal and a null against a non-null as different, and it
     * never calls equals on a null.
     */
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof ChannelSubMerchant)) return false;
        final ChannelSubMerchant other = (ChannelSubMerchant) o;
        // Asks the other object whether it accepts this one. A subclass that narrows canEqual to
        // its own type is therefore unequal to a plain instance from either side, which keeps
        // equals symmetric.
        if (!other.canEqual(this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        // For example, with this id "a" and other id null, !"a".equals(null) is true, so the
        // method returns false. When both ids are null, it moves on to the next field.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$channelSubMerchantPk = this.getChannelSubMerchantPk();
        final Object other$channelSubMerchantPk = other.getChannelSubMerchantPk();
        if (this$channelSubMerchantPk == null ? other$channelSubMerchantPk != null : !this$channelSubMerchantPk.equals(other$channelSubMerchantPk))
            return false;
        final Object this$channelMerchantPk = this.getChannelMerchantPk();
        final Object other$channelMerchantPk = other.getChannelMerchantPk();
        if (this$channelMerchantPk == null ? other$channelMerchantPk != null : !this$channelMerchantPk.equals(other$channelMerchantPk))
            return false;
        final Object this$channelSubMerchantId = this.getChannelSubMerchantId();
        final Object other$channelSubMerchantId = other.getChannelSubMerchantId();
        if (this$channelSubMerchantId == null ? other$channelSubMerchantId != null : !this$channelSubMerchantId.equals(other$channelSubMerchantId))
            return false;
        final Object this$channelMerchantId = this.getChannelMerchantId();
        final Object other$channelMerchantId = other.getChannelMerchantId();
        if (this$channelMerchantId == null ? other$channelMerchantId != null : !this$channelMerchantId.equals(other$channelMerchantId))
            return false;
        final Object this$channelSubMerchantName = this.getChannelSubMerchantName();
        final Object other$channelSubMerchantName = other.getChannelSubMerchantName();
        if (this$channelSubMerchantName == null ? other$channelSubMerchantName != null : !this$channelSubMerchantName.equals(other$channelSubMerchantName))
            return false;
        final Object this$channelSubMerchantMcc = this.getChannelSubMerchantMcc();
        final Object other$channelSubMerchantMcc = other.getChannelSubMerchantMcc();
        if (this$channelSubMerchantMcc == null ? other$channelSubMerchantMcc != null : !this$channelSubMerchantMcc.equals(other$channelSubMerchantMcc))
            return false;
        final Object this$reserve = this.getReserve();
        final Object other$reserve = other.getReserve();
        if (this$reserve == null ? other$reserve != null : !this$reserve.equals(other$reserve)) return false;
        final Object this$comment = this.getComment();
        final Object other$comment = other.getComment();
        if (this$comment == null ? other$comment != null : !this$comment.equals(other$comment)) return false;
        final Object this$updateTime = this.getUpdateTime();
        final Object other$updateTime = other.getUpdateTime();
        // Date.equals compares millisecond values, so two times that print alike but differ in
        // milliseconds make the objects unequal.
        if (this$updateTime == null ? other$updateTime != null : !this$updateTime.equals(other$updateTime))
            return false;
        final Object this$createTime = this.getCreateTime();
        final Object other$createTime = other.getCreateTime();
        if (this$createTime == null ? other$createTime != null : !this$createTime.equals(other$createTime))
            return false;
        // This line is reached only when all eleven pairs matched.
        return true;
    }

    /**
     * Accepts any ChannelSubMerchant, including a subclass instance, unless a subclass overrides
     * this method.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof ChannelSubMerchant;
    }

    /**
     * Folds the same eleven fields in the same order as equals, so equal objects hash alike. Every
     * field is mutable, so changing one after the object is placed in a HashSet or used as a
     * HashMap key leaves it filed under the old hash.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        // Each step multiplies the running value by 59 and adds the field's hash, or 43 for null.
        // With id and channelSubMerchantPk both null, the value goes 1, then 102, then 6061. Later
        // steps wrap silently on int overflow.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $channelSubMerchantPk = this.getChannelSubMerchantPk();
        result = result * PRIME + ($channelSubMerchantPk == null ? 43 : $channelSubMerchantPk.hashCode());
        final Object $channelMerchantPk = this.getChannelMerchantPk();
        result = result * PRIME + ($channelMerchantPk == null ? 43 : $channelMerchantPk.hashCode());
        final Object $channelSubMerchantId = this.getChannelSubMerchantId();
        result = result * PRIME + ($channelSubMerchantId == null ? 43 : $channelSubMerchantId.hashCode());
        final Object $channelMerchantId = this.getChannelMerchantId();
        result = result * PRIME + ($channelMerchantId == null ? 43 : $channelMerchantId.hashCode());
        final Object $channelSubMerchantName = this.getChannelSubMerchantName();
        result = result * PRIME + ($channelSubMerchantName == null ? 43 : $channelSubMerchantName.hashCode());
        final Object $channelSubMerchantMcc = this.getChannelSubMerchantMcc();
        result = result * PRIME + ($channelSubMerchantMcc == null ? 43 : $channelSubMerchantMcc.hashCode());
        final Object $reserve = this.getReserve();
        result = result * PRIME + ($reserve == null ? 43 : $reserve.hashCode());
        final Object $comment = this.getComment();
        result = result * PRIME + ($comment == null ? 43 : $comment.hashCode());
        final Object $updateTime = this.getUpdateTime();
        result = result * PRIME + ($updateTime == null ? 43 : $updateTime.hashCode());
        final Object $createTime = this.getCreateTime();
        result = result * PRIME + ($createTime == null ? 43 : $createTime.hashCode());
        return result;
    }

    /**
     * Concatenation prints a null field as "null" and prints reserve through its own toString.
     */
    public String toString() {
        return "ChannelSubMerchant(id=" + this.getId() + ", channelSubMerchantPk=" + this.getChannelSubMerchantPk() + ", channelMerchantPk=" + this.getChannelMerchantPk() + ", channelSubMerchantId=" + this.getChannelSubMerchantId() + ", channelMerchantId=" + this.getChannelMerchantId() + ", channelSubMerchantName=" + this.getChannelSubMerchantName() + ", channelSubMerchantMcc=" + this.getChannelSubMerchantMcc() + ", reserve=" + this.getReserve() + ", comment=" + this.getComment() + ", updateTime=" + this.getUpdateTime() + ", createTime=" + this.getCreateTime() + ")";
    }
}
