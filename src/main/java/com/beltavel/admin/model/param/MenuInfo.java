/*
 * Wraps one list of MenuDetailInfo held in the field 系统管理平台, so each MenuInfo holds detail entries
 * that each hold MenuRouter lists. Equality, hash code and string form use only that field.
 */
package com.beltavel.admin.model.param;

import java.util.List;

public class MenuInfo {
    private List<MenuDetailInfo> 系统管理平台;

    public List<MenuDetailInfo> get系统管理平台() {
        return 系统管理平台;
    }

    public void set系统管理平台(List<MenuDetailInfo> 系统管理平台) {
        this.系统管理平台 = 系统管理平台;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof MenuInfo)) return false;
        final MenuInfo other = (MenuInfo) o;
        if (!other.canEqual(this)) return false;
        final Object this$系统管理平台 = this.get系统管理平台();
        final Object other$系统管理平台 = other.get系统管理平台();
        // List.equals compares each MenuDetailInfo by its own equals, so two menus match only when
        // every nested sub_menu list matches element by element.
        if (this$系统管理平台 == null ? other$系统管理平台 != null : !this$系统管理平台.equals(other$系统管理平台))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof MenuInfo;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $系统管理平台 = this.get系统管理平台();
        // The hash is nested in the same way: each element's hash comes from its sub_menu list,
        // and a null field contributes 43.
        result = result * PRIME + ($系统管理平台 == null ? 43 : $系统管理平台.hashCode());
        return result;
    }

    public String toString() {
        return "MenuInfo(系统管理平台=" + this.get系统管理平台() + ")";
    }
}
