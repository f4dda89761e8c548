package com.calmelia.iot.ui.fragment;

/**
 * Status page of one device: the device's state, then the outdoor weather of its place.
 */
public abstract class BaseMainStatusFragment<T> extends BaseMainDevFragment<T> {

    protected abstract void updateWeatherView();

    @Override
    protected void updateDevView() {
        super.updateDevView();
        updateWeatherView();
    }
}
