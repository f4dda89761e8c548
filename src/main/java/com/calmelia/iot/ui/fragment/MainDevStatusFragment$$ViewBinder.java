/*
 * Wires the fragment's view fields to its inflated layout and releases them again. For each field,
 * bind runs the same two steps: the finder looks up the view with that id in source, then casts it
 * to the field's declared type and stores it on target. unbind sets the same fields back to null.
 * bind has to run after the layout exists and before the fragment touches any of these fields, and
 * unbind after the fragment stops using them.
 */
package com.calmelia.iot.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calmelia.iot.R;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

/**
 * The binder assigns target.x directly from another class in the same package, so the fragment's
 * bound fields cannot be private. Adding a bound field to the fragment needs a matching
 * lookup-and-cast pair in bind and a null assignment in unbind.
 */
public class MainDevStatusFragment$$ViewBinder<T extends com.calmelia.iot.ui.fragment.MainDevStatusFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each id appears only in the failure message, so it names
   * the field whose view could not be found or cast.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each found view is used by the cast on the
    // next line before the following lookup overwrites it.
    View view;
    // findRequiredView throws instead of returning null when source has no view with this id. A
    // layout missing any of these ids therefore fails at bind time rather than later through a
    // null field.
    view = finder.findRequiredView(source, R.id.rl_dev_status, "field 'rlDevStatus'");
    // castView checks the found view against the generic type. If the layout uses a different
    // widget class for this id, it fails with an error that names rlDevStatus.
    target.rlDevStatus = finder.<PercentRelativeLayout>castView(view, R.id.rl_dev_status, "field 'rlDevStatus'");
    view = finder.findRequiredView(source, R.id.rl_status_indoor, "field 'rlStatusIndoor'");
    target.rlStatusIndoor = finder.<PercentRelativeLayout>castView(view, R.id.rl_status_indoor, "field 'rlStatusIndoor'");
    view = finder.findRequiredView(source, R.id.rl_status_outdoor, "field 'rlStatusOutdoor'");
    target.rlStatusOutdoor = finder.<PercentRelativeLayout>castView(view, R.id.rl_status_outdoor, "field 'rlStatusOutdoor'");
    view = finder.findRequiredView(source, R.id.tv_error, "field 'tvError'");
    target.tvError = finder.<TextView>castView(view, R.id.tv_error, "field 'tvError'");
    view = finder.findRequiredView(source, R.id.tv_error_sub, "field 'tvErrorSub'");
    target.tvErrorSub = finder.<TextView>castView(view, R.id.tv_error_sub, "field 'tvErrorSub'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = finder.<TextView>castView(view, R.id.tv_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.tv_dev_time, "field 'tvDevTime'");
    target.tvDevTime = finder.<TextView>castView(view, R.id.tv_dev_time, "field 'tvDevTime'");
    view = finder.findRequiredView(source, R.id.tv_dev_name, "field 'tvDevName'");
    target.tvDevName = finder.<TextView>castView(view, R.id.tv_dev_name, "field 'tvDevName'");
    view = finder.findRequiredView(source, R.id.tv_fanspeed, "field 'tvFanspeed'");
    target.tvFanspeed = finder.<TextView>castView(view, R.id.tv_fanspeed, "field 'tvFanspeed'");
    view = finder.findRequiredView(source, R.id.tv_timer, "field 'tvTimer'");
    target.tvTimer = finder.<TextView>castView(view, R.id.tv_timer, "field 'tvTimer'");
    view = finder.findRequiredView(source, R.id.iv_mode_sleep, "field 'ivModeSleep'");
    target.ivModeSleep = finder.<ImageView>castView(view, R.id.iv_mode_sleep, "field 'ivModeSleep'");
    view = finder.findRequiredView(source, R.id.iv_mode_auto, "field 'ivModeAuto'");
    target.ivModeAuto = finder.<ImageView>castView(view, R.id.iv_mode_auto, "field 'ivModeAuto'");
    view = finder.findRequiredView(source, R.id.iv_air_check, "field 'ivAirCheck'");
    target.ivAirCheck = finder.<ImageView>castView(view, R.id.iv_air_check, "field 'ivAirCheck'");
    view = finder.findRequiredView(source, R.id.iv_anion, "field 'ivAnion'");
    target.ivAnion = finder.<ImageView>castView(view, R.id.iv_anion, "field 'ivAnion'");
    // The ll_ row containers and the tv_ text fields below are bound separately. The fragment
    // toggles visibility on some containers and writes readings into the text fields.
    view = finder.findRequiredView(source, R.id.ll_outdoor_pm25, "field 'llOutdoorPm25'");
    target.llOutdoorPm25 = finder.<PercentLinearLayout>castView(view, R.id.ll_outdoor_pm25, "field 'llOutdoorPm25'");
    view = finder.findRequiredView(source, R.id.ll_outdoor_temperature, "field 'llOutdoorTemperature'");
    target.llOutdoorTemperature = finder.<PercentLinearLayout>castView(view, R.id.ll_outdoor_temperature, "field 'llOutdoorTemperature'");
    view = finder.findRequiredView(source, R.id.ll_outdoor_humidity, "field 'llOutdoorHumidity'");
    target.llOutdoorHumidity = finder.<PercentLinearLayout>castView(view, R.id.ll_outdoor_humidity, "field 'llOutdoorHumidity'");
    view = finder.findRequiredView(source, R.id.tv_outdoor_pm25, "field 'tvOutdoorPm25'");
    target.tvOutdoorPm25 = finder.<TextView>castView(view, R.id.tv_outdoor_pm25, "field 'tvOutdoorPm25'");
    view = finder.findRequiredView(source, R.id.tv_outdoor_temperature, "field 'tvOutdoorTemperature'");
    target.tvOutdoorTemperature = finder.<TextView>castView(view, R.id.tv_outdoor_temperature, "field 'tvOutdoorTemperature'");
    view = finder.findRequiredView(source, R.id.tv_outdoor_humidity, "field 'tvOutdoorHumidity'");
    target.tvOutdoorHumidity = finder.<TextView>castView(view, R.id.tv_outdoor_humidity, "field 'tvOutdoorHumidity'");
    view = finder.findRequiredView(source, R.id.ll_indoor_pm25, "field 'llIndoorPm25'");
    target.llIndoorPm25 = finder.<PercentLinearLayout>castView(view, R.id.ll_indoor_pm25, "field 'llIndoorPm25'");
    view = finder.findRequiredView(source, R.id.ll_indoor_temperature, "field 'llIndoorTemperature'");
    target.llIndoorTemperature = finder.<PercentLinearLayout>castView(view, R.id.ll_indoor_temperature, "field 'llIndoorTemperature'");
    view = finder.findRequiredView(source, R.id.ll_indoor_humidity, "field 'llIndoorHumidity'");
    target.llIndoorHumidity = finder.<PercentLinearLayout>castView(view, R.id.ll_indoor_humidity, "field 'llIndoorHumidity'");
    view = finder.findRequiredView(source, R.id.tv_indoor_temperature, "field 'tvIndoorTemperature'");
    target.tvIndoorTemperature = finder.<TextView>castView(view, R.id.tv_indoor_temperature, "field 'tvIndoorTemperature'");
    view = finder.findRequiredView(source, R.id.tv_indoor_humidity, "field 'tvIndoorHumidity'");
    target.tvIndoorHumidity = finder.<TextView>castView(view, R.id.tv_indoor_humidity, "field 'tvIndoorHumidity'");
    view = finder.findRequiredView(source, R.id.tv_indoor_pm25, "field 'tvIndoorPm25'");
    target.tvIndoorPm25 = finder.<TextView>castView(view, R.id.tv_indoor_pm25, "field 'tvIndoorPm25'");
  }

  /**
   * Clears every field that bind set, so the fragment keeps no references to views of a discarded
   * layout. Until the next bind, any access to these fields sees null.
   */
  @Override public void unbind(T target) {
    target.rlDevStatus = null;
    target.rlStatusIndoor = null;
    target.rlStatusOutdoor = null;
    target.tvError = null;
    target.tvErrorSub = null;
    target.tvCity = null;
    target.tvDevTime = null;
    target.tvDevName = null;
    target.tvFanspeed = null;
    target.tvTimer = null;
    target.ivModeSleep = null;
    target.ivModeAuto = null;
    target.ivAirCheck = null;
    target.ivAnion = null;
    target.llOutdoorPm25 = null;
    target.llOutdoorTemperature = null;
    target.llOutdoorHumidity = null;
    target.tvOutdoorPm25 = null;
    target.tvOutdoorTemperature = null;
    target.tvOutdoorHumidity = null;
    target.llIndoorPm25 = null;
    target.llIndoorTemperature = null;
    target.llIndoorHumidity = null;
    target.tvIndoorTemperature = null;
    target.tvIndoorHumidity = null;
    target.tvIndoorPm25 = null;
  }
}
