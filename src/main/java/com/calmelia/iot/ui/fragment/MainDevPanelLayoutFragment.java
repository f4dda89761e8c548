/*
 * Shows one device's state as image buttons with text labels and turns taps into commands for that
 * device. The generated binder fills the view fields, and initRes loads the picker labels. The
 * online and offline hooks enable or disable the controls; when the device comes online they also
 * redraw from the data held in mDevVo. Each tap builds a fresh McuDataZX that carries only the
 * setting being changed and passes it to doSendCommand. The tap handlers never touch the views;
 * these change only when updatePanelItems runs again.
 */
package com.calmelia.iot.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.calmelia.iot.R;
import com.calmelia.iot.model.DevVo;
import com.calmelia.iot.model.McuDataZX;

public class MainDevPanelLayoutFragment extends
	BaseMainPanelLayoutFragment<McuDataZX> {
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
    public static MainDevPanelLayoutFragment newInstance(DevVo devVo) {
	MainDevPanelLayoutFragment fragment = new MainDevPanelLayoutFragment();
	Bundle args = new Bundle();
	args.putSerializable("djiot.dev.param", devVo);
	fragment.setArguments(args);
	return fragment;
    }

    @Override
    protected int getLayoutId() {
	return R.layout.frag_main_dev_panel_layout;
    }

    @Override
    protected void initRes() {
	fanStrArray = getResources().getStringArray(R.array.cmd_fanspeed);
	modeStrArray = getResources().getStringArray(R.array.cmd_mode);
	timerStrArray = getResources().getStringArray(R.array.cmd_timer);
    }

    @Override
    protected void handleDevAdd() {
    }

    @Override
    protected void handleDevOnline() {
	// Enables the container and every control, then redraws from mDevVo's current data.
	cplDevPanel.setEnabled(true);
	setEnableAllItems(true);
	updatePanelItems(mDevVo);
    }

    @Override
    protected void handleDevOffline() {
	// Going offline only disables the controls; they keep the selection and text they last showed.
	cplDevPanel.setEnabled(false);
	setEnableAllItems(false);
    }

    @Override
    protected void updatePanelItems(DevVo<McuDataZX> devVo) {
	// With no data reported yet, nothing on the panel changes.
	McuDataZX data = devVo.data;
	if (data != null) {
	    // Power, air check and anion selection follow the data whether the device is on or off.
	    btnPower.setSelected(data.isPowerOn());
	    btnAirCheck.setSelected(data.isAircheckOn());
	    btnAnion.setSelected(data.isAnionOn());
	    if (data.isPowerOn()) {
		setEnableAllItems(true);
		// A null mode or MANUAL clears both mode buttons, so at most one of auto and sleep is ever
		// selected.
		if (data.getMode() != null) {
		    switch (data.getMode()) {
			case AUTO:
			    btnModeAuto.setSelected(true);
			    btnModeSleep.setSelected(false);
			    break;
			case MANUAL:
			    btnModeAuto.setSelected(false);
			    btnModeSleep.setSelected(false);
			    break;
			case SLEEP:
			    btnModeAuto.setSelected(false);
			    btnModeSleep.setSelected(true);
			    break;
			default:
			    break;
		    }
		} else {
		    btnModeAuto.setSelected(false);
		    btnModeSleep.setSelected(false);
		}
		// Speeds 1 to 4 get the low, medium, high and extra-high labels; any other positive value
		// gets the plain label. For example, speed 2 shows "风速 中档". Zero or a negative speed
		// leaves the button and label as they were.
		if (data.getFanSpeed() > 0) {
		    btnFanspeed.setSelected(true);
		    switch (data.getFanSpeed()) {
			case 1:
			    tvFanspeed.setText("风速 低档");
			    break;
			case 2:
			    tvFanspeed.setText("风速 中档");
			    break;
			case 3:
			    tvFanspeed.setText("风速 高档");
			    break;
			case 4:
			    tvFanspeed.setText("风速 超高档");
			    break;
			default:
			    tvFanspeed.setText("风速");
			    break;
		    }
		}
	    } else {
		// With power off, everything is disabled and then power and timer are re-enabled, so the
		// device can still be switched on or given a timer.
		setEnableAllItems(false);
		btnPower.setEnabled(true);
		btnTimer.setEnabled(true);
	    }
	    // The timer is in minutes and is split into hours and minutes. The suffix is "关" while the
	    // device is on and "开" while it is off, so 90 with power on shows "定时1:30关". A negative
	    // timer leaves the button and label unchanged.
	    if (data.getTimer() > 0) {
		btnTimer.setSelected(true);

		tvTimer.setText(String.format("定时%d:%02d%s",
			data.getTimer() / 60, data.getTimer() % 60,
			data.isPowerOn() ? "关" : "开"));
	    } else if (data.getTimer() == 0) {
		btnTimer.setSelected(false);
		tvTimer.setText("定时");
	    }
	}
    }

    /**
     * Changes only the enabled state of the image buttons; selection and the text views are left
     * alone.
     */
    private void setEnableAllItems(boolean enable) {
	btnPower.setEnabled(enable);
	btnAirCheck.setEnabled(enable);
	btnFanspeed.setEnabled(enable);
	btnAnion.setEnabled(enable);
	btnTimer.setEnabled(enable);
	btnAnion.setEnabled(enable);
	btnModeSleep.setEnabled(enable);
	btnModeAuto.setEnabled(enable);
    }

    @OnClick(R.id.btn_power)
    void onPowerClick() {
	// The new power value is the inverse of the last reported state, so nothing is sent until the
	// device has reported data.
	McuDataZX data = mDevVo.data;
	McuDataZX cmdData = new McuDataZX();
	if (data != null) {
	    cmdData.power = !data.isPowerOn();
	    doSendCommand(cmdData);
	}
    }

    @OnClick(R.id.btn_air_check)
    void onAirCheckClick() {
	McuDataZX data = mDevVo.data;
	McuDataZX cmdData = new McuDataZX();
	if (data != null) {
	    cmdData.aircheck = !data.isAircheckOn();
	    doSendCommand(cmdData);
	}
    }

    @OnClick(R.id.btn_anion)
    void onAnionClick() {
	McuDataZX data = mDevVo.data;
	McuDataZX cmdData = new McuDataZX();
	if (data != null) {
	    cmdData.anion = !data.isAnionOn();
	    doSendCommand(cmdData);
	}
    }

    /**
     * Sleep is always sent, even when sleep is already active or no data has arrived; it never
     * toggles back to manual.
     */
    @OnClick(R.id.btn_mode_sleep)
    void onModeSleepClick() {
	McuDataZX cmdData = new McuDataZX();
	cmdData.mode = McuDataZX.Mode.SLEEP;
	doSendCommand(cmdData);
    }

    @OnClick(R.id.btn_mode_auto)
    void onModeAutoClick() {
	McuDataZX cmdData = new McuDataZX();
	cmdData.mode = McuDataZX.Mode.AUTO;
	doSendCommand(cmdData);
    }

    @OnClick(R.id.btn_timer)
    void onTimerClick() {
	// The command is created before the dialog and captured by the listener; dismissing the dialog
	// without a choice sends nothing.
	final McuDataZX cmdData = new McuDataZX();
	new AlertDialog.Builder(getActivity()).setTitle("请选择定时")
		.setItems(timerStrArray, new DialogInterface.OnClickListener() {

		    @Override
		    public void onClick(DialogInterface dialog, int which) {
			// Choosing the third entry (which = 2) sends 120.
			cmdData.timer = which * 60;// 设置的值是按小时，这里需要做转换
			doSendCommand(cmdData);
		    }
		}).show();
    }

    @OnClick(R.id.btn_fanspeed)
    void onFanspeedClick() {
	final McuDataZX cmdData = new McuDataZX();

	new AlertDialog.Builder(getActivity()).setTitle("请选择风速")
		.setItems(fanStrArray, new DialogInterface.OnClickListener() {

		    @Override
		    public void onClick(DialogInterface dialog, int which) {
			// Adding one makes the first entry speed 1, matching the speed labels in
			// updatePanelItems; for example, the third entry sends 3.
			cmdData.fanSpeed = which + 1;
			doSendCommand(cmdData);
		    }
		}).show();
    }

    /**
     * These fields are package-private so the generated binder can assign them; they are null
     * before bind and after unbind.
     */
    @Bind(R.id.btn_power)
    ImageView btnPower;

    @Bind(R.id.btn_air_check)
    ImageView btnAirCheck;
    @Bind(R.id.tv_air_check)
    TextView tvAirCheck;

    @Bind(R.id.btn_fanspeed)
    ImageView btnFanspeed;
    @Bind(R.id.tv_fanspeed)
    TextView tvFanspeed;

    @Bind(R.id.btn_anion)
    ImageView btnAnion;
    @Bind(R.id.tv_anion)
    TextView tvAnion;

    @Bind(R.id.btn_timer)
    ImageView btnTimer;
    @Bind(R.id.tv_timer)
    TextView tvTimer;

    @Bind(R.id.btn_mode_sleep)
    ImageView btnModeSleep;
    @Bind(R.id.tv_mode_sleep)
    TextView tvModeSleep;

    @Bind(R.id.btn_mode_auto)
    ImageView btnModeAuto;
    @Bind(R.id.tv_mode_auto)
    TextView tvModeAuto;

    @Override
    public DevVo<McuDataZX> getDevInfo() {
	return mDevVo;
    }
}
