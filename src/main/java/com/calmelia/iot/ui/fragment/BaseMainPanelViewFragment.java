/*
 * onCreateView prepares resources, inflates through the base class, fills mPanelItems once, and
 * attaches a PanelAdapter and this fragment to the grid. Device changes arrive through the base
 * class handlers. These flip the items' enabled flags, let the subclass set names and active
 * marks, and then the adapter redraws.
 */
package com.calmelia.iot.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.calmelia.iot.R;
import com.calmelia.iot.model.DevVo;
import com.calmelia.iot.model.PanelItem;

import java.util.List;

/**
 * Control panel of one device as a grid of PanelItems; a tap on an enabled item reaches
 * onItemClick with its position.
 */
public abstract class BaseMainPanelViewFragment<T> extends BaseMainDevFragment<T>
        implements AdapterView.OnItemClickListener {

    /**
     * Built only when null, so when the view is destroyed and rebuilt the items keep their last
     * flags.
     */
    protected List<PanelItem> mPanelItems;
    protected BaseAdapter mAdapter;

    protected abstract List<PanelItem> getDefaultPanelItems();

    protected abstract void initRes();

    protected abstract void updatePanelItems(DevVo<T> devVo);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The adapter is set here, before onViewCreated runs the first update, because
        // setEnableAllItems calls notifyDataSetChanged on mAdapter.
        initRes();
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (mPanelItems == null) {
            mPanelItems = getDefaultPanelItems();
        }
        mAdapter = new PanelAdapter();
        GridView gvDevPanel = (GridView) view.findViewById(R.id.gv_dev_panel);
        gvDevPanel.setAdapter(mAdapter);
        gvDevPanel.setOnItemClickListener(this);
        return view;
    }

    @Override
    protected void handleDevAdd() {
    }

    @Override
    protected void handleDevOnline() {
        // Items are enabled first so that any enabled flags updatePanelItems sets afterwards are
        // not overwritten.
        setEnableAllItems(true);
        updatePanelItems(mDevVo);
    }

    @Override
    protected void handleDevOffline() {
        // Going offline disables every item without calling updatePanelItems, so names and active
        // marks stay at their last values.
        setEnableAllItems(false);
    }

    /**
     * Enables or disables every item but those at keepEnabled, which stay enabled.
     */
    protected void setEnableAllItems(boolean enable, int... keepEnabled) {
        for (PanelItem item : mPanelItems) {
            item.setEnabled(enable);
        }
        // Each keepEnabled position must lie within the list, or get() throws. For example,
        // setEnableAllItems(false, 0) disables every item except item 0.
        for (int index : keepEnabled) {
            mPanelItems.get(index).setEnabled(true);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Each item is a TextView with its icon on top; the icon's state list follows the view's
     * selected (active) and enabled states.
     */
    private class PanelAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mPanelItems.size();
        }

        @Override
        public Object getItem(int position) {
            return mPanelItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Returning false makes the grid ask isEnabled for each position, so disabled items
            // neither highlight nor reach onItemClick.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return mPanelItems.get(position).isEnabled;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled cells are reused as they are, and every property is set on each call, so a
            // recycled cell keeps nothing from its previous item.
            TextView tvItem = (TextView) convertView;
            if (tvItem == null) {
                tvItem = new TextView(parent.getContext());
                tvItem.setGravity(Gravity.CENTER);
            }
            PanelItem item = mPanelItems.get(position);
            tvItem.setCompoundDrawablesWithIntrinsicBounds(0, item.icon, 0, 0);
            tvItem.setText(item.name);
            tvItem.setSelected(item.isActive);
            tvItem.setEnabled(item.isEnabled);
            return tvItem;
        }
    }
}
