/*
 * Shows the same device controls as the button layout, but as a list of PanelItem entries
 * displayed through mAdapter, where the tapped position chooses the command. The IDX constants tie
 * each position to one entry of getDefaultPanelItems, so that list's order must match them.
 * updatePanelItems sets the entries' active flags and names from mDevVo's data and then notifies
 * the adapter. onItemClick builds a McuDataZX carrying one setting and passes it to doSendCommand.
 */
package com.calmelia.iot.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.calmelia.iot.R;
import com.calmelia.iot.model.DevVo;
import com.calmelia.iot.model.McuDataZX;
import com.calmelia.iot.model.PanelItem;

import java.util.ArrayList;
import java.util.List;

public class MainDevPanelViewFragment extends
	BaseMainPanelViewFragment<McuDataZX> {

    /**
     * Positions in the panel list; each must equal the index of the matching add in
     * getDefaultPanelItems.
     */
    private static final int IDX_POWER = 0;
    private static final int IDX_AIRCHECK = 1;
    private static final int IDX_FANSPEED = 2;
    private static final int IDX_ANION = 3;
    private static final int IDX_TIMER = 4;
    private static final int IDX_SLEEP = 5;
    private static final int IDX_AUTO = 6;

    /**
     * Picker labels loaded in initRes; the index of the chosen entry, not the label, becomes the
     * command value.
     */
    private String[] fanStrArray;
    private String[] modeStrArray;
    private String[] timerStrArray;

    /**
     * The device is placed in the arguments bundle, so it is still there when the system recreates
     * the fragment.
     */
    public static MainDevPanelViewFragment newInstance(DevVo devVo) {
	MainDevPanelViewFragment fragment = new MainDevPanelViewFragment();
	Bundle args = new Bundle();
	args.putSerializable("djiot.dev.param", devVo);
	fragment.setArguments(args);
	return fragment;
    }

    @Override
    protected int getLayoutId() {
	return R.layout.frag_main_dev_panel_view;
    }

    @Override
    protected void initRes() {
	fanStrArray = getResources().getStringArray(R.array.cmd_fanspeed);
	modeStrArray = getResources().getStringArray(R.array.cmd_mode);
	timerStrArray = getResources().getStringArray(R.array.cmd_timer);
    }

    @Override
    protected List<PanelItem> getDefaultPanelItems() {

	// An anonymous subclass whose initializer adds seven entries, so each call returns a new list
	// in IDX order. The power entry has no label.
	return new ArrayList<PanelItem>() {
	    {
		add(new PanelItem(R.drawable.btn_panel_power_selector));
		add(new PanelItem(R.drawable.btn_panel_static_selector, "空气质量检测"));
		add(new PanelItem(R.drawable.btn_panel_fanspeed_selector, "风速"));
		add(new PanelItem(R.drawable.btn_panel_anion_selector, "负离子"));
		add(new PanelItem(R.drawable.btn_panel_timer_selector, "定时"));
		add(new PanelItem(R.drawable.btn_panel_mode_sleep_selector, "睡眠"));
		add(new PanelItem(R.drawable.btn_panel_mode_auto_selector, "智能"));
	    }
	};
    }

    @Override
    protected void updatePanelItems(DevVo<McuDataZX> devVo) {
	// If no items exist yet, the defaults are created here so that every index lookup below finds
	// its entry.
	if (mPanelItems == null) {
	    mPanelItems = getDefaultPanelItems();
	}
	McuDataZX data = devVo.data;
	// Until the device reports its state the items keep what they show.
	if (data == null) {
	    return;
	}
	// Power, air check and anion flags follow the data whether the device is on or off.
	mPanelItems.get(IDX_POWER).setIsActive(data.isPowerOn());
	mPanelItems.get(IDX_AIRCHECK).setIsActive(data.isAircheckOn());
	mPanelItems.get(IDX_ANION).setIsActive(data.isAnionOn());

	PanelItem itemAuto = mPanelItems.get(IDX_AUTO);
	PanelItem itemSleep = mPanelItems.get(IDX_SLEEP);
	PanelItem itemFan = mPanelItems.get(IDX_FANSPEED);
	PanelItem itemTimer = mPanelItems.get(IDX_TIMER);

	if (data.isPowerOn()) {
	    setEnableAllItems(true);
	    // A null mode or MANUAL clears both mode entries, so at most one of auto and sleep is ever
	    // active.
	    if (data.getMode() != null) {
		switch (data.getMode()) {
		    case AUTO:
			itemAuto.setIsActive(true);
			itemSleep.setIsActive(false);
			break;
		    case MANUAL:
			itemAuto.setIsActive(false);
			itemSleep.setIsActive(false);
			break;
		    case SLEEP:
			itemAuto.setIsActive(false);
			itemSleep.setIsActive(true);
			break;
		    default:
			break;
		}
	    } else {
		itemAuto.setIsActive(false);
		itemSleep.setIsActive(false);
	    }

	    // Speeds 1 to 4 get the low, medium, high and extra-high names, and any other positive
	    // value gets the plain name. Zero or a negative speed leaves the entry as it was.
	    if (data.getFanSpeed() > 0) {
		itemFan.setIsActive(true);
		switch (data.getFanSpeed()) {
		    case 1:
			itemFan.setName("风速 低档");
			break;
		    case 2:
			itemFan.setName("风速 中档");
			break;
		    case 3:
			itemFan.setName("风速 高档");
			break;
		    case 4:
			itemFan.setName("风速 超高档");
			break;
		    default:
			itemFan.setName("风速");
			break;
		}
	    }
	} else {
	    // Power and timer are the two controls the button layout also keeps enabled while power
	    // is off.
	    setEnableAllItems(false, IDX_POWER, IDX_TIMER);
	}

	// The minutes are split into hours and minutes, with suffix "关" while on and "开" while off;
	// for example, 90 with power off shows "定时1:30开". A negative timer changes nothing.
	if (data.getTimer() > 0) {
	    itemTimer.setIsActive(true);
	    itemTimer.setName(String.format("定时%d:%02d%s",
		    data.getTimer() / 60, data.getTimer() % 60,
		    data.isPowerOn() ? "关" : "开"));
	} else if (data.getTimer() == 0) {
	    itemTimer.setIsActive(false);
	    itemTimer.setName("定时");
	}
	// The entries are changed in place, so the list shows the new state only after this
	// notification.
	mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
	    long id) {
	// Both values are final so the dialog listeners below can use them after this method returns.
	final McuDataZX data = mDevVo.data;
	final McuDataZX cmdData = new McuDataZX();
	switch (position) {
	    case IDX_POWER: {
		// With no state reported yet there is nothing to toggle, so nothing is sent.
		if (data != null) {
		    cmdData.power = !data.isPowerOn();
		    doSendCommand(cmdData);
		}
	    }
		break;
	    case IDX_AIRCHECK: {
		if (data != null) {
		    cmdData.aircheck = !data.isAircheckOn();
		    doSendCommand(cmdData);
		}
	    }
		break;
	    // The fan speed and timer pickers open whether or not data has arrived, because their
	    // command does not depend on the current state.
	    case IDX_FANSPEED: {
		new AlertDialog.Builder(getActivity()).setTitle("请选择风速")
			.setItems(fanStrArray,
				new DialogInterface.OnClickListener() {

				    @Override
				    public void onClick(DialogInterface dialog,
					    int which) {
					cmdData.fanSpeed = which + 1;
					doSendCommand(cmdData);
				    }
				})
			.show();
	    }
		break;
	    case IDX_ANION: {
		if (data != null) {
		    cmdData.anion = !data.isAnionOn();
		    doSendCommand(cmdData);
		}
	    }
		break;
	    case IDX_TIMER: {
		new AlertDialog.Builder(getActivity()).setTitle("请选择定时")
			.setItems(timerStrArray,
				new DialogInterface.OnClickListener() {

				    @Override
				    public void onClick(DialogInterface dialog,
					    int which) {
					// The second entry (which = 1) sends 60.
					cmdData.timer = which * 60;// 设置的值是按小时，这里需要做转换
					doSendCommand(cmdData);
				    }
				})
			.show();
	    }
		break;
	    case IDX_SLEEP: {
		// Tapping the active mode returns to MANUAL; otherwise, or with no state reported yet, the
		// tapped mode is selected.
		if (data != null && data.mode == McuDataZX.Mode.SLEEP) {
		    cmdData.mode = McuDataZX.Mode.MANUAL;
		} else {
		    cmdData.mode = McuDataZX.Mode.SLEEP;
		}
		doSendCommand(cmdData);
	    }
		break;
	    case IDX_AUTO: {
		// Tapping auto while auto is active returns the device to MANUAL; otherwise auto is
		// selected.
		if (data != null && data.mode == McuDataZX.Mode.AUTO) {
		    cmdData.mode = McuDataZX.Mode.MANUAL;
		} else {
		    cmdData.mode = McuDataZX.Mode.AUTO;
		}
		doSendCommand(cmdData);
	    }
		break;
	}
    }

    @Override
    public DevVo<McuDataZX> getDevInfo() {
	return mDevVo;
    }
}
