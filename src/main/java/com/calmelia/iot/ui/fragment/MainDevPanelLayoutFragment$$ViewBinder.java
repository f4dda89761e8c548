/*
 * Binds the layout fragment's controls once its view exists. The parent binder runs first; then
 * each control is looked up by id, cast and stored in the fragment's field, and each button gets a
 * click listener that calls the fragment's matching handler. unbind undoes this by clearing every
 * field that bind set, after the parent clears its own. The fragment may only touch these fields
 * between bind and unbind.
 */
package com.calmelia.iot.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calmelia.iot.R;

/**
 * The bound type lets bind reach the package-private fields and handler methods of
 * MainDevPanelLayoutFragment or a subclass.
 */
public class MainDevPanelLayoutFragment$$ViewBinder<T extends MainDevPanelLayoutFragment> extends BaseMainPanelLayoutFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so its bindings are in place before this class adds its own.
    super.bind(finder, target, source);

    // One local is reused for every lookup; a button's view is only needed long enough to attach
    // its listener.
    View view;
    // A required lookup fails with an error that quotes this description when the layout has no
    // view with this id.
    view = finder.findRequiredView(source, R.id.btn_power, "field 'btnPower' and method 'onPowerClick'");
    // The cast is checked against the field's declared type, so a layout that uses another widget
    // kind for this id fails here rather than later.
    target.btnPower = finder.castView(view, R.id.btn_power, "field 'btnPower'");
    // The debouncing listener ignores a tap that arrives before the previous click has been
    // handled, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPowerClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_air_check, "field 'btnAirCheck' and method 'onAirCheckClick'");
    target.btnAirCheck = finder.castView(view, R.id.btn_air_check, "field 'btnAirCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAirCheckClick();
      }
    });
    // Label views get no listener; only their field is set.
    view = finder.findRequiredView(source, R.id.tv_air_check, "field 'tvAirCheck'");
    target.tvAirCheck = finder.castView(view, R.id.tv_air_check, "field 'tvAirCheck'");
    view = finder.findRequiredView(source, R.id.btn_fanspeed, "field 'btnFanspeed' and method 'onFanspeedClick'");
    target.btnFanspeed = finder.castView(view, R.id.btn_fanspeed, "field 'btnFanspeed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFanspeedClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fanspeed, "field 'tvFanspeed'");
    target.tvFanspeed = finder.castView(view, R.id.tv_fanspeed, "field 'tvFanspeed'");
    view = finder.findRequiredView(source, R.id.btn_anion, "field 'btnAnion' and method 'onAnionClick'");
    target.btnAnion = finder.castView(view, R.id.btn_anion, "field 'btnAnion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAnionClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_anion, "field 'tvAnion'");
    target.tvAnion = finder.castView(view, R.id.tv_anion, "field 'tvAnion'");
    view = finder.findRequiredView(source, R.id.btn_timer, "field 'btnTimer' and method 'onTimerClick'");
    target.btnTimer = finder.castView(view, R.id.btn_timer, "field 'btnTimer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTimerClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_timer, "field 'tvTimer'");
    target.tvTimer = finder.castView(view, R.id.tv_timer, "field 'tvTimer'");
    view = finder.findRequiredView(source, R.id.btn_mode_sleep, "field 'btnModeSleep' and method 'onModeSleepClick'");
    target.btnModeSleep = finder.castView(view, R.id.btn_mode_sleep, "field 'btnModeSleep'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onModeSleepClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mode_sleep, "field 'tvModeSleep'");
    target.tvModeSleep = finder.castView(view, R.id.tv_mode_sleep, "field 'tvModeSleep'");
    view = finder.findRequiredView(source, R.id.btn_mode_auto, "field 'btnModeAuto' and method 'onModeAutoClick'");
    target.btnModeAuto = finder.castView(view, R.id.btn_mode_auto, "field 'btnModeAuto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onModeAutoClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mode_auto, "field 'tvModeAuto'");
    target.tvModeAuto = finder.castView(view, R.id.tv_mode_auto, "field 'tvModeAuto'");
  }

  @Override public void unbind(T target) {
    // The parent clears its own fields first; this class then nulls the thirteen it set.
    super.unbind(target);

    // After this, a handler or update that runs late sees null fields instead of views from a
    // destroyed layout.
    target.btnPower = null;
    target.btnAirCheck = null;
    target.tvAirCheck = null;
    target.btnFanspeed = null;
    target.tvFanspeed = null;
    target.btnAnion = null;
    target.tvAnion = null;
    target.btnTimer = null;
    target.tvTimer = null;
    target.btnModeSleep = null;
    target.tvModeSleep = null;
    target.btnModeAuto = null;
    target.tvModeAuto = null;
  }
}
