/*
 * Wires the views of the main screen layout into the matching fields of a MainActivity and clears
 * them again. bind first lets the parent binder attach the fields it owns, then looks up each view
 * by resource id, casts it to the field's type and stores it on the target. The pop-list button
 * also gets a click listener that calls the target's goPopList. unbind runs the parent's unbind
 * and then nulls every field that bind set here, so bind must run before the activity reads any of
 * these fields.
 */
package com.calmelia.iot.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calmelia.iot.R;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class MainActivity$$ViewBinder<T extends MainActivity> extends BaseWindowActivity$$ViewBinder<T> {

    /**
     * The parent's bind runs before any field here is set, so fields declared on
     * BaseWindowActivity are already in place by the time this class fills its own; one local view
     * variable is reused for every lookup.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // A required lookup fails at bind time if the layout has no view with this id, and the
        // quoted description names the field in that error message; the cast then turns the view
        // into the field's declared type.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.main_title, "field 'mainTitle'");
        target.mainTitle = finder.castView(view, R.id.main_title, "field 'mainTitle'");
        view = finder.findRequiredView(source, R.id.rl_window, "field 'rlWindow'");
        target.rlWindow = finder.castView(view, R.id.rl_window, "field 'rlWindow'");
        view = finder.findRequiredView(source, R.id.iv_air_outdoor_txt, "field 'ivAirOutdoorTxt'");
        target.ivAirOutdoorTxt = finder.castView(view, R.id.iv_air_outdoor_txt, "field 'ivAirOutdoorTxt'");
        view = finder.findRequiredView(source, R.id.iv_air_outdoor_icon, "field 'ivAirOutdoorIcon'");
        target.ivAirOutdoorIcon = finder.castView(view, R.id.iv_air_outdoor_icon, "field 'ivAirOutdoorIcon'");
        view = finder.findRequiredView(source, R.id.rl_air_outdoor, "field 'rlAirOutdoor'");
        target.rlAirOutdoor = finder.castView(view, R.id.rl_air_outdoor, "field 'rlAirOutdoor'");
        view = finder.findRequiredView(source, R.id.iv_air_indoor_txt, "field 'ivAirIndoorTxt'");
        target.ivAirIndoorTxt = finder.castView(view, R.id.iv_air_indoor_txt, "field 'ivAirIndoorTxt'");
        view = finder.findRequiredView(source, R.id.iv_air_indoor_icon, "field 'ivAirIndoorIcon'");
        target.ivAirIndoorIcon = finder.castView(view, R.id.iv_air_indoor_icon, "field 'ivAirIndoorIcon'");
        view = finder.findRequiredView(source, R.id.rl_air_indoor, "field 'rlAirIndoor'");
        target.rlAirIndoor = finder.castView(view, R.id.rl_air_indoor, "field 'rlAirIndoor'");
        // This description names both the field and the click method, because a missing button
        // would break both of them.
        view = finder.findRequiredView(source, R.id.btn_show_pop_list, "field 'btnShowPopList' and method 'goPopList'");
        target.btnShowPopList = finder.castView(view, R.id.btn_show_pop_list, "field 'btnShowPopList'");
        // The debouncing listener drops a click that comes right after another one, so a fast
        // double tap calls goPopList only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.goPopList();
            }
        });
        view = finder.findRequiredView(source, R.id.rl_frag_no_dev, "field 'rlFragNoDev'");
        target.rlFragNoDev = finder.castView(view, R.id.rl_frag_no_dev, "field 'rlFragNoDev'");
        view = finder.findRequiredView(source, R.id.tv_filter_remain_percent, "field 'tvFilterRemainPercent'");
        target.tvFilterRemainPercent = finder.castView(view, R.id.tv_filter_remain_percent, "field 'tvFilterRemainPercent'");
        view = finder.findRequiredView(source, R.id.pb_filter_remain, "field 'pbFilterRemain'");
        target.pbFilterRemain = finder.castView(view, R.id.pb_filter_remain, "field 'pbFilterRemain'");
        view = finder.findRequiredView(source, R.id.rl_filter_remain, "field 'rlFilterRemain'");
        target.rlFilterRemain = finder.castView(view, R.id.rl_filter_remain, "field 'rlFilterRemain'");
        view = finder.findRequiredView(source, R.id.tv_filter_remain_hint, "field 'tvFilterRemainHint'");
        target.tvFilterRemainHint = finder.castView(view, R.id.tv_filter_remain_hint, "field 'tvFilterRemainHint'");
        view = finder.findRequiredView(source, R.id.iv_filter_alarm, "field 'ivFilterAlarm'");
        target.ivFilterAlarm = finder.castView(view, R.id.iv_filter_alarm, "field 'ivFilterAlarm'");
        view = finder.findRequiredView(source, R.id.tv_filter_alarm, "field 'tvFilterAlarm'");
        target.tvFilterAlarm = finder.castView(view, R.id.tv_filter_alarm, "field 'tvFilterAlarm'");
        view = finder.findRequiredView(source, R.id.tv_filter_notice_hint, "field 'tvFilterNoticeHint'");
        target.tvFilterNoticeHint = finder.castView(view, R.id.tv_filter_notice_hint, "field 'tvFilterNoticeHint'");
    }

    /**
     * Nulling the fields after the parent's unbind stops the activity from holding on to the views
     * once they are released; any later use of one of these fields without binding again will hit
     * null.
     */
    @Override public void unbind(T target) {
        super.unbind(target);
        target.toolbar = null;
        target.mainTitle = null;
        target.rlWindow = null;
        target.ivAirOutdoorTxt = null;
        target.ivAirOutdoorIcon = null;
        target.rlAirOutdoor = null;
        target.ivAirIndoorTxt = null;
        target.ivAirIndoorIcon = null;
        target.rlAirIndoor = null;
        target.btnShowPopList = null;
        target.rlFragNoDev = null;
        target.tvFilterRemainPercent = null;
        target.pbFilterRemain = null;
        target.rlFilterRemain = null;
        target.tvFilterRemainHint = null;
        target.ivFilterAlarm = null;
        target.tvFilterAlarm = null;
        target.tvFilterNoticeHint = null;
    }
}
