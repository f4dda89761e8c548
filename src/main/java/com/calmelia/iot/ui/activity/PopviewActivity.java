/*
 * Shows a full-screen list of the user's bound devices, where each row pairs outdoor readings
 * (city, temperature, humidity, PM2.5 level) with the device's indoor readings and status. The
 * device list comes from the intent extra when one is given and non-empty. Otherwise onStart
 * fetches it through HttpAgent.getDevBindList and converts each DevJo into a DevVo, after which
 * updateView attaches a fresh PopListAdapter. Row sizes are computed once from the screen width in
 * initLp and shared with the adapter through the lpBg, lpBiao and lpStatus fields, so initLp must
 * run before any row is inflated. The close button and the back key finish the activity, and the
 * share button opens ShareUtils' share screen.
 */
package com.calmelia.iot.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.calmelia.iot.R;
import com.calmelia.iot.app.base.BaseActivity;
import com.calmelia.iot.model.DevVo;
import com.calmelia.iot.model.McuDataZX;
import com.calmelia.iot.model.WeatherPmVo;
import com.calmelia.iot.util.Constants;
import com.calmelia.iot.util.PublicUtil;
import com.calmelia.iot.util.ShareUtils;
import com.calmelia.iotsdk.api.HttpAgent;
import com.calmelia.iotsdk.entity.jo.DevJo;
import com.calmelia.iotsdk.http.HttpResp;
import com.calmelia.iotsdk.util.DialogUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PopviewActivity extends BaseActivity {

    /**
     * Key for a Serializable ArrayList<DevVo>; when a caller passes a non-empty list here,
     * updateData shows it without a network request.
     */
    public static final String EXTRA_DEVICES = "extra.poplist.devices";

    private ListView popList = null;
    /**
     * Shared by updateData, updateView, showDialogSelect and the adapter, which keeps a reference
     * to this same list object; it stays null until onCreate reads the extra or updateData creates
     * an empty list.
     */
    private ArrayList<DevVo> mDevVoList = null;
    private ListAdapter popAdapter;

    private ImageButton closeBtn, shareBtn;

    private LinearLayout listNocontent = null;

    private LayoutInflater myInflater;

    private SimpleDateFormat formatter;
    /**
     * Pixel sizes, set once in initLp from the display width.
     */
    private int screenWidth = 0, rowHeight = 0;
    /**
     * Built once and applied to every inflated row, so rows scale with the display width.
     */
    private RelativeLayout.LayoutParams lpBg, lpBiao;
    private LinearLayout.LayoutParams lpStatus;

    private SharedPreferences mysp;

    public View mainLoadFail;

    /**
     * One listener serves both buttons and dispatches on the view id; other ids are ignored.
     */
    View.OnClickListener onclicklistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.sharebtn:
                    ShareUtils.showShare(PopviewActivity.this);
                    break;
                case R.id.closebtn:
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_popview_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialised here and stopped in onDestroy, so the two calls stay paired over the
        // activity's life.
        ShareSDK.initSDK(this);

        // initView must come first because initListener uses closeBtn and shareBtn, and initLp
        // must finish before the adapter's getView applies lpBg, lpBiao and lpStatus.
        initView();
        initLp();
        initListener();

        // Read after the views are ready; onStart then checks mDevVoList to decide whether a fetch
        // is needed.
        if (getIntent().getExtras() != null) {
            mDevVoList = (ArrayList<DevVo>) getIntent().getExtras().getSerializable(EXTRA_DEVICES);
        }
    }

    @Override
    protected void initView() {
        popList = (ListView) findViewById(R.id.pop_list);
        closeBtn = (ImageButton) findViewById(R.id.closebtn);
        shareBtn = (ImageButton) findViewById(R.id.sharebtn);
        listNocontent = (LinearLayout) findViewById(R.id.listnocontent);
        // Passed to PopListAdapter in updateView.
        myInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private void initLp() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        // Integer arithmetic truncates: on a 1080 px wide screen the row is 1080*55/144 = 412 px
        // (412.5 truncated).
        rowHeight = screenWidth * 55 / 144;
        lpBg = new RelativeLayout.LayoutParams(screenWidth, rowHeight);
        // On 1080 px the icon is 1080*5/72 = 75 px wide and 1080*11/144 = 82 px high (82.5
        // truncated).
        lpBiao = new RelativeLayout.LayoutParams(screenWidth * 5 / 72, screenWidth * 11 / 144);
        // Margins scale with the row; for 1080 px the top margin is 412*28/55 = 209 px and the
        // right margin is 1080*5/144 = 37 px.
        lpBiao.topMargin = rowHeight * 28 / 55;
        lpBiao.rightMargin = screenWidth * 5 / 144;
        lpBiao.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // On 1080 px the status image is 1080*13/72 = 195 px by 82 px.
        lpStatus = new LinearLayout.LayoutParams(screenWidth * 13 / 72, screenWidth * 11 / 144);
    }

    public void initListener() {
        closeBtn.setOnClickListener(onclicklistener);
        shareBtn.setOnClickListener(onclicklistener);
    }

    /**
     * 自定义数据列表适配器
     */
    public class PopListAdapter extends BaseAdapter {
        private LayoutInflater myInflater;
        private List<DevVo> list;

        /**
         * Holds the given list, not a copy, so getCount reflects its current size each time it is
         * called.
         */
        public PopListAdapter(List<DevVo> list, LayoutInflater mInflater) {
            this.list = list;
            this.myInflater = mInflater;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A non-null convertView is a recycled row that already carries its ViewHolder in the
            // tag.
            View row = convertView;

            // Unchecked cast; updateData fills the list with DevVo<McuDataZX> objects.
            final DevVo<McuDataZX> device = (DevVo<McuDataZX>) list.get(position);

            ViewHolder viewHolder;
            // Views are looked up and sized only when a row is first inflated; recycled rows keep
            // their layout params.
            if (row == null) {
                row = myInflater.inflate(R.layout.item_pop_devlist, parent, false);

                viewHolder = new ViewHolder();

                viewHolder.popitemLv = (RelativeLayout) row.findViewById(R.id.popitemlv);
                viewHolder.device_time = (TextView) row.findViewById(R.id.device_time);
                viewHolder.device_address_state = (ImageView) row.findViewById(R.id.device_address_state);
                viewHolder.device_address = (TextView) row.findViewById(R.id.device_address);
                viewHolder.device_address_tem = (TextView) row.findViewById(R.id.device_address_tem);
                viewHolder.device_address_hum = (TextView) row.findViewById(R.id.device_address_hum);
                viewHolder.device_address_pm = (TextView) row.findViewById(R.id.device_address_pm);
                viewHolder.device_home_state = (ImageView) row.findViewById(R.id.device_home_state);
                viewHolder.device_home_btn = (ImageView) row.findViewById(R.id.device_home_btn);
                viewHolder.device_home = (TextView) row.findViewById(R.id.device_home);
                viewHolder.device_home_tem = (TextView) row.findViewById(R.id.device_home_tem);
                viewHolder.device_home_hum = (TextView) row.findViewById(R.id.device_home_hum);
                viewHolder.device_home_pm = (TextView) row.findViewById(R.id.device_home_pm);
                viewHolder.havedataLv = (LinearLayout) row.findViewById(R.id.havedatalv);
                viewHolder.nodataLv = (LinearLayout) row.findViewById(R.id.nodatalv);
                viewHolder.nodataTv = (TextView) row.findViewById(R.id.nodatatv);

                viewHolder.device_home_btn.setLayoutParams(lpBiao);
                viewHolder.popitemLv.setLayoutParams(lpBg);
                viewHolder.device_home_state.setLayoutParams(lpStatus);
                viewHolder.device_address_state.setLayoutParams(lpStatus);

                // Stored so the else branch can reuse the lookups instead of searching the view
                // tree again.
                row.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) row.getTag();
            }

            // The timestamp is the current system time when the row is bound, shown as
            // year/month/day and 24-hour hour:minute.
            formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            // 获取当前系统时间
            Date curDate = new Date(System.currentTimeMillis());

            String dateStr = formatter.format(curDate);

            viewHolder.device_time.setText(dateStr);

            // ----户外部分---------------------------------------------------------

            String city = "";
            // The city stays empty when the device has no location or the location has no city.
            if (device.locPo != null) {
                if (device.locPo.city != null) {
                    city = device.locPo.city;
                }
            }

            viewHolder.device_address_state = (ImageView) row.findViewById(R.id.device_address_state);
            viewHolder.device_address.setText(city);

            // Missing weather is replaced by a default WeatherPmVo stored on the device itself, so
            // later binds of this row reuse that object.
            if (device.weatherVo == null) {
                device.weatherVo = new WeatherPmVo();
            }

            // Temperature is shown as it is, negatives included, while negative humidity or PM2.5
            // values are shown as "0".
            String outdoorTemp = String.valueOf(device.weatherVo.temperature);
            String outdoorHum = (device.weatherVo.humidity >= 0) ? String
                    .valueOf(device.weatherVo.humidity) : "0";
            String outdoorPm = (device.weatherVo.pm25 >= 0) ? String
                    .valueOf(device.weatherVo.pm25) : "0";
            // Levels outside 0..5 fall back to 0, so both -1 and 7 select POP_AIRQ[0]; this keeps
            // the array index within the six levels the check allows.
            int outdoorPm25Lv = (device.weatherVo.pm25lv >= 0 && device.weatherVo.pm25lv <= 5)
                    ? device.weatherVo.pm25lv : 0;

            viewHolder.device_address_tem.setText(outdoorTemp);
            viewHolder.device_address_hum.setText(outdoorHum);
            viewHolder.device_address_pm.setText(outdoorPm);
            viewHolder.device_address_state.setBackgroundResource(Constants.POP_AIRQ[outdoorPm25Lv]);

            // -----室内部分---------------------

            if (device.data == null) {
                device.data = new McuDataZX();
            }

            // Used only for calcPm25Level, which maps the indoor PM2.5 value to the index into
            // POP_AIRQ.
            WeatherPmVo pmVo = new WeatherPmVo();
            // The temperature object is checked for null before getTemperature is called, and
            // Math.rint rounds half to even, so 22.5 shows 22 and 23.5 shows 24.
            String homeTemp = (device.data.temperature != null) ? String
                    .valueOf((int) Math.rint(device.data.getTemperature())) : "0";
            String homeHum = (device.data.getHumidity() >= 0) ? String
                    .valueOf((int) Math.rint(device.data.getHumidity())) : "0";
            String homePm = (device.data.getPm25() >= 0) ? String.valueOf(device.data.getPm25()) : "0";
            int homePm25Lv = pmVo.calcPm25Level(device.data.getPm25());
            // The icon in device_home_btn shows when this value is at most 48: 48 shows it, 49
            // hides it.
            int filterRemainTime = device.data.getFilterRemainTime();

            viewHolder.device_home_state = (ImageView) row.findViewById(R.id.device_home_state);
            viewHolder.device_home_btn = (ImageView) row.findViewById(R.id.device_home_btn);
            viewHolder.device_home.setText(device.name);
            viewHolder.device_home_tem.setText(homeTemp);
            viewHolder.device_home_hum.setText(homeHum);
            viewHolder.device_home_pm.setText(homePm);
            viewHolder.device_home_state.setBackgroundResource(Constants.POP_AIRQ[homePm25Lv]);
            if (filterRemainTime <= 48) {
                viewHolder.device_home_btn.setVisibility(View.VISIBLE);
            } else {
                viewHolder.device_home_btn.setVisibility(View.INVISIBLE);
            }

            // Three row states: online and powered on shows the readings, online but powered off
            // shows device_notopen, and offline shows device_notconnent. device.data is never null
            // here because of the default set above.
            if (device.isOnline) {
                if (device.data != null && device.data.isPowerOn()) {
                    viewHolder.device_home_state.setVisibility(View.VISIBLE);
                    viewHolder.havedataLv.setVisibility(View.VISIBLE);
                    viewHolder.nodataLv.setVisibility(View.GONE);
                } else {
                    viewHolder.device_home_state.setVisibility(View.GONE);
                    viewHolder.havedataLv.setVisibility(View.GONE);
                    viewHolder.nodataLv.setVisibility(View.VISIBLE);
                    viewHolder.nodataTv.setText(R.string.device_notopen);
                }
            } else {
                viewHolder.device_home_state.setVisibility(View.GONE);
                viewHolder.havedataLv.setVisibility(View.GONE);
                viewHolder.nodataLv.setVisibility(View.VISIBLE);
                viewHolder.nodataTv.setText(R.string.device_notconnent);
            }

            return row;
        }
    }

    @Override
    protected void onStart() {
        // onStart runs each time the activity becomes visible, so the list is refreshed or
        // redisplayed on every return.
        super.onStart();

        updateData();
    }

    private void updateData() {
        // A non-empty list is only redisplayed. After one successful fetch that returns rows,
        // later onStart calls skip the request as well.
        if (mDevVoList == null || mDevVoList.isEmpty()) {
            mDevVoList = new ArrayList<DevVo>();
        } else {
            updateView();
            return;
        }

        // Passes the loading string resource id along with the request; the listener handles both
        // success and failure.
        HttpAgent.getDevBindList(
                this, R.string.loading_text, new HttpResp.HttpRespListener() {
                    @Override
                    public void onGotResp(HttpResp resp) {
                        if (resp != null && resp.success) {
                            // The reply's extras hold the DevJo array under "resp_dev_info"; null
                            // entries are skipped when converting.
                            DevJo[] devJos = (DevJo[]) resp.extras.get("resp_dev_info");
                            // Each reply replaces the rows, so replies to two starts add no duplicates.
                            mDevVoList.clear();
                            if (devJos != null) {
                                for (int i = 0; i < devJos.length; i++) {
                                    if (devJos[i] != null) {
                                        mDevVoList.add(new DevVo<McuDataZX>(devJos[i]));
                                    }
                                }
                            }
                            // Shows either the list or the no-content panel, depending on how many
                            // devices arrived.
                            updateView();
                        } else {
                            // On failure, a reply with an error message first calls dismissDialog.
                            // A null reply, or one without a message, gets a generic failure
                            // dialog instead.
                            if (resp != null && resp.errMsg != null) {
                                dismissDialog();

                                // The response code is compared as a string; "404" shows the
                                // no-content panel instead of an error dialog.
                                if (resp.respCode != null && resp.respCode.equals("404")) {
                                    popList.setVisibility(View.GONE);
                                    listNocontent.setVisibility(View.VISIBLE);
                                } else {
                                    DialogUtils.showDialog(PopviewActivity.this, resp.errMsg);
                                }
                            } else {
                                DialogUtils.showDialog(PopviewActivity.this, "获取失败");
                            }
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Stopped before super.onDestroy, to match initSDK in onCreate.
        ShareSDK.stopSDK(this);
        super.onDestroy();
    }

    private void updateView() {
        // Builds a new adapter on each call from the current contents of mDevVoList.
        if (mDevVoList.size() > 0) {
            popAdapter = new PopListAdapter(mDevVoList, myInflater);
            popList.setAdapter(popAdapter);

            popList.setVisibility(View.VISIBLE);
            listNocontent.setVisibility(View.GONE);
        } else {
            popList.setVisibility(View.GONE);
            listNocontent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Lists device names in list order. Whichever item is picked, the same ShareUtils.showShare
     * runs, because the index is not used, and PublicUtil.isFastDoubleClick filters rapid repeat
     * taps.
     */
    private void showDialogSelect() {

        if (mDevVoList.size() > 0) {
            typeSelect = new String[mDevVoList.size()];
            for (int i = 0; i < mDevVoList.size(); i++) {
                typeSelect[i] = mDevVoList.get(i).name;
            }

            new AlertDialog.Builder(this)
                    .setTitle("请选择想要分享的设备")
                    .setItems(
                            typeSelect, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    if (!PublicUtil.isFastDoubleClick()) {
                                        ShareUtils.showShare(PopviewActivity.this);
                                    }
                                }
                            }).show().setCanceledOnTouchOutside(true);
        }

    }

    /**
     * Filled by showDialogSelect with one name per device, in the order of mDevVoList.
     */
    public String[] typeSelect = null;

    /**
     * 设备列表项视图缓存
     */
    class ViewHolder {
        /**
         * The device_address fields hold the outdoor half of a row and the device_home fields the
         * indoor half.
         */
        RelativeLayout popitemLv;

        TextView device_time;
        ImageView device_address_state;
        TextView device_address;
        TextView device_address_tem;
        TextView device_address_hum;
        TextView device_address_pm;

        ImageView device_home_state;
        ImageView device_home_btn;
        TextView device_home;
        TextView device_home_tem;
        TextView device_home_hum;
        TextView device_home_pm;

        /**
         * getView always makes exactly one of havedataLv and nodataLv visible; nodataTv gives the
         * reason when there is no data.
         */
        LinearLayout havedataLv;
        LinearLayout nodataLv;
        TextView nodataTv;

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event finishes the activity; repeated events from a held key go
        // to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);

    }
}
