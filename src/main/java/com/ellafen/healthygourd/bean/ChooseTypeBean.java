/*
 * Holds one selectable option: an int type code, its display name and a checked flag that the
 * setters can change after construction.
 */
package com.ellafen.healthygourd.bean;

public class ChooseTypeBean {
   private String typename;
   private int type;

    public ChooseTypeBean(int type,String typename, boolean isChecked) {
        this.type=type;
        this.typename = typename;
        this.isChecked = isChecked;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    /**
     * Plain mutable flag set by the constructor. The class is not Parcelable, so an option cannot
     * go into a Bundle as it stands.
     */
    private boolean isChecked;
    public boolean getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
