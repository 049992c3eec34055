/*
 * Holds two string lists as a mutable parameter object whose equality, hash code and string form
 * depend only on those lists. Getters and setters pass the list references themselves, so later
 * changes a caller makes to a list show up here.
 */
package com.beltavel.admin.model.param;

import java.util.List;

public class CommonInfo {
    private List<String> listMid;
    private List<String> listSid;

    public List<String> getListMid() {
        return listMid;
    }

    public List<String> getListSid() {
        return listSid;
    }

    public void setListMid(List<String> listMid) {
        this.listMid = listMid;
    }

    public void setListSid(List<String> listSid) {
        this.listSid = listSid;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof CommonInfo)) return false;
        final CommonInfo other = (CommonInfo) o;
        // Asking the other object's canEqual keeps equals symmetric: a subclass that overrides
        // canEqual to reject plain instances is never equal to one, even if the lists match.
        if (!other.canEqual(this)) return false;
        final Object this$listMid = this.getListMid();
        final Object other$listMid = other.getListMid();
        // Lists are compared with their own equals, and a null list matches only another null
        // list.
        if (this$listMid == null ? other$listMid != null : !this$listMid.equals(other$listMid)) return false;
        final Object this$listSid = this.getListSid();
        final Object other$listSid = other.getListSid();
        if (this$listSid == null ? other$listSid != null : !this$listSid.equals(other$listSid)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof CommonInfo;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $listMid = this.getListMid();
        // A null list adds 43 in place of its hash, so with both lists null the result is
        // (1*59+43)*59+43 = 6061.
        result = result * PRIME + ($listMid == null ? 43 : $listMid.hashCode());
        final Object $listSid = this.getListSid();
        result = result * PRIME + ($listSid == null ? 43 : $listSid.hashCode());
        return result;
    }

    public String toString() {
        return "CommonInfo(listMid=" + this.getListMid() + ", listSid=" + this.getListSid() + ")";
    }
}
