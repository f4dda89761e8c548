package com.calmelia.iot.model;

/**
 * One control of the list panel: its icon (a state list told apart by selected and enabled), its
 * name, whether the function is on, and whether it can be tapped.
 */
public class PanelItem {

    public int icon;
    public String name;
    public boolean isActive;
    public boolean isEnabled = true;

    public PanelItem(int icon) {
        this.icon = icon;
    }

    public PanelItem(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }
}
