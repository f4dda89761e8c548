/*
 * Button-layout variant of the device panel. initRes runs before the base class inflates and binds
 * the layout, so resources are ready when onViewCreated first shows the device.
 */
package com.calmelia.iot.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.calmelia.iot.R;
import com.calmelia.iot.model.DevVo;
import com.zhy.android.percent.support.PercentRelativeLayout;

/**
 * Control panel of one device laid out as buttons; cplDevPanel holds them.
 */
public abstract class BaseMainPanelLayoutFragment<T> extends BaseMainDevFragment<T> {

    @Bind(R.id.cpl_dev_panel)
    PercentRelativeLayout cplDevPanel;

    protected abstract void initRes();

    protected abstract void updatePanelItems(DevVo<T> devVo);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initRes must come first, because super.onCreateView inflates and binds, and
        // onViewCreated then calls handlers that may read those resources.
        initRes();
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
