/*
 * Grid item whose label and int icon are fixed at construction, with getters and no setters.
 */
package com.galnodor.xPark.constant.Bean;

/**
 * 功能宫格的一项: its label and icon.
 */
public class ActionViewBean {
    private String name;
    private int icon;

    public ActionViewBean(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
