/*
 * Wraps one list of MenuRouter entries, and its equality, hash code and string form depend only on
 * that list.
 */
package com.beltavel.admin.model.param;

import java.util.List;

public class MenuDetailInfo {
    private List<MenuRouter> sub_menu;

    public List<MenuRouter> getSub_menu() {
        return sub_menu;
    }

    public void setSub_menu(List<MenuRouter> sub_menu) {
        this.sub_menu = sub_menu;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof MenuDetailInfo)) return false;
        final MenuDetailInfo other = (MenuDetailInfo) o;
        // Checking the other object's canEqual means a subclass whose canEqual rejects plain
        // instances stays unequal to them in both directions.
        if (!other.canEqual(this)) return false;
        final Object this$sub_menu = this.getSub_menu();
        final Object other$sub_menu = other.getSub_menu();
        if (this$sub_menu == null ? other$sub_menu != null : !this$sub_menu.equals(other$sub_menu)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof MenuDetailInfo;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $sub_menu = this.getSub_menu();
        // A null list gives 1*59+43 = 102, and otherwise the list's own hash is added to 59.
        result = result * PRIME + ($sub_menu == null ? 43 : $sub_menu.hashCode());
        return result;
    }

    public String toString() {
        return "MenuDetailInfo(sub_menu=" + this.getSub_menu() + ")";
    }
}
