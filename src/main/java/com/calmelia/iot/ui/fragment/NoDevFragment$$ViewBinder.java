/*
 * Connects a NoDevFragment to the views of its inflated layout and releases them again.
 * NoDevFragment calls ButterKnife.bind from onCreateView, which arrives here at bind, and
 * ButterKnife.unbind from onDestroyView, which arrives here at unbind. bind looks up each of the
 * 21 view fields by its resource id, casts the view to the field's declared type and stores it
 * straight into the target. unbind clears the same 21 fields to null. The ids, field names and
 * types here must stay in step with the @Bind fields declared in NoDevFragment.
 */
package com.calmelia.iot.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calmelia.iot.R;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

/**
 * The bound T extends NoDevFragment, so a subclass of the fragment is bound through this same
 * class. The fields it writes are package-private, which is why it sits in the fragment's package.
 */
public class NoDevFragment$$ViewBinder<T extends com.calmelia.iot.ui.fragment.NoDevFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; it only carries the raw View from
    // findRequiredView to castView.
    View view;
    // findRequiredView fails when the layout has no view with this id rather than returning null.
    // The quoted text names the field so the error points at it.
    view = finder.findRequiredView(source, R.id.tv_outdoor_pm25, "field 'tvOutdoorPm25'");
    // castView converts the found View to the field's type, TextView here. If the layout declares
    // a different widget under this id, the cast fails with the same field name in its message.
    target.tvOutdoorPm25 = finder.castView(view, R.id.tv_outdoor_pm25, "field 'tvOutdoorPm25'");
    view = finder.findRequiredView(source, R.id.ll_outdoor_pm25, "field 'llOutdoorPm25'");
    // The ll_ containers are cast to PercentLinearLayout, so their layout tags must use that
    // class.
    target.llOutdoorPm25 = finder.castView(view, R.id.ll_outdoor_pm25, "field 'llOutdoorPm25'");
    view = finder.findRequiredView(source, R.id.tv_outdoor_humidity, "field 'tvOutdoorHumidity'");
    target.tvOutdoorHumidity = finder.castView(view, R.id.tv_outdoor_humidity, "field 'tvOutdoorHumidity'");
    view = finder.findRequiredView(source, R.id.ll_outdoor_humidity, "field 'llOutdoorHumidity'");
    target.llOutdoorHumidity = finder.castView(view, R.id.ll_outdoor_humidity, "field 'llOutdoorHumidity'");
    view = finder.findRequiredView(source, R.id.tv_outdoor_temperature, "field 'tvOutdoorTemperature'");
    target.tvOutdoorTemperature = finder.castView(view, R.id.tv_outdoor_temperature, "field 'tvOutdoorTemperature'");
    view = finder.findRequiredView(source, R.id.ll_outdoor_temperature, "field 'llOutdoorTemperature'");
    target.llOutdoorTemperature = finder.castView(view, R.id.ll_outdoor_temperature, "field 'llOutdoorTemperature'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    // rlStatusOutdoor must be assigned before onCreateView goes on, because the fragment sets its
    // background alpha right after binding.
    view = finder.findRequiredView(source, R.id.rl_status_outdoor, "field 'rlStatusOutdoor'");
    target.rlStatusOutdoor = finder.castView(view, R.id.rl_status_outdoor, "field 'rlStatusOutdoor'");
    view = finder.findRequiredView(source, R.id.tv_works_mode, "field 'tvWorksMode'");
    target.tvWorksMode = finder.castView(view, R.id.tv_works_mode, "field 'tvWorksMode'");
    view = finder.findRequiredView(source, R.id.tv_error, "field 'tvError'");
    target.tvError = finder.castView(view, R.id.tv_error, "field 'tvError'");
    view = finder.findRequiredView(source, R.id.tv_fanspeed, "field 'tvFanspeed'");
    target.tvFanspeed = finder.castView(view, R.id.tv_fanspeed, "field 'tvFanspeed'");
    view = finder.findRequiredView(source, R.id.tv_timer, "field 'tvTimer'");
    target.tvTimer = finder.castView(view, R.id.tv_timer, "field 'tvTimer'");
    view = finder.findRequiredView(source, R.id.prl_stage, "field 'prlStage'");
    target.prlStage = finder.castView(view, R.id.prl_stage, "field 'prlStage'");
    view = finder.findRequiredView(source, R.id.tv_indoor_temperature, "field 'tvIndoorTemperature'");
    target.tvIndoorTemperature = finder.castView(view, R.id.tv_indoor_temperature, "field 'tvIndoorTemperature'");
    view = finder.findRequiredView(source, R.id.ll_indoor_temperature, "field 'llIndoorTemperature'");
    target.llIndoorTemperature = finder.castView(view, R.id.ll_indoor_temperature, "field 'llIndoorTemperature'");
    view = finder.findRequiredView(source, R.id.tv_indoor_humidity, "field 'tvIndoorHumidity'");
    target.tvIndoorHumidity = finder.castView(view, R.id.tv_indoor_humidity, "field 'tvIndoorHumidity'");
    view = finder.findRequiredView(source, R.id.ll_indoor_humidity, "field 'llIndoorHumidity'");
    target.llIndoorHumidity = finder.castView(view, R.id.ll_indoor_humidity, "field 'llIndoorHumidity'");
    // tvDevTime is also used at once by updateCurrentDate in onCreateView.
    view = finder.findRequiredView(source, R.id.tv_dev_time, "field 'tvDevTime'");
    target.tvDevTime = finder.castView(view, R.id.tv_dev_time, "field 'tvDevTime'");
    view = finder.findRequiredView(source, R.id.tv_dev_name, "field 'tvDevName'");
    target.tvDevName = finder.castView(view, R.id.tv_dev_name, "field 'tvDevName'");
    view = finder.findRequiredView(source, R.id.rl_status_indoor, "field 'rlStatusIndoor'");
    target.rlStatusIndoor = finder.castView(view, R.id.rl_status_indoor, "field 'rlStatusIndoor'");
    // Each lookup is independent, so rlDevStatus can come last here even though the fragment
    // declares it apart from the other fields.
    view = finder.findRequiredView(source, R.id.rl_dev_status, "field 'rlDevStatus'");
    target.rlDevStatus = finder.castView(view, R.id.rl_dev_status, "field 'rlDevStatus'");
  }

  @Override
  public void unbind(T target) {
    target.tvOutdoorPm25 = null;
    target.llOutdoorPm25 = null;
    target.tvOutdoorHumidity = null;
    target.llOutdoorHumidity = null;
    target.tvOutdoorTemperature = null;
    target.llOutdoorTemperature = null;
    target.tvCity = null;
    target.rlStatusOutdoor = null;
    target.tvWorksMode = null;
    target.tvError = null;
    target.tvFanspeed = null;
    target.tvTimer = null;
    target.prlStage = null;
    target.tvIndoorTemperature = null;
    target.llIndoorTemperature = null;
    target.tvIndoorHumidity = null;
    target.llIndoorHumidity = null;
    target.tvDevTime = null;
    target.tvDevName = null;
    target.rlStatusIndoor = null;
    target.rlDevStatus = null;
  }
}
