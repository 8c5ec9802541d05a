/*
 * An immutable holder: all four values are set in the constructor, and type is the only one read
 * back, through gettype.
 */
package com.lorvaria.cleaner.nature.bean;

/** A scan tile of the nature home tab: its icon, title, description and the scan type it opens. */
public class ItemBean {

    private final int icon;

    private final String title;

    private final String desc;

    private final String type;

    public ItemBean(int icon, String title, String desc, String type) {
        this.icon = icon;
        this.title = title;
        this.desc = desc;
        this.type = type;
    }

    public String gettype() {
        return type;
    }
}
