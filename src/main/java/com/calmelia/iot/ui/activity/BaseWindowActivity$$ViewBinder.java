/*
 * Fills BaseWindowActivity's four view fields from the inflated layout and routes taps on the main
 * control button to onMainControlClick; unbind clears the fields again.
 */
package com.calmelia.iot.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calmelia.iot.R;

import me.relex.circleindicator.CircleIndicator;

public class BaseWindowActivity$$ViewBinder<T extends BaseWindowActivity> implements ButterKnife.ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent, so every layout this activity inflates must
        // contain all four ids. The quoted text only feeds that error message.
        view = finder.findRequiredView(source, R.id.vp_dev_status, "field 'vpDevStatus'");
        target.vpDevStatus = finder.<ViewPager>castView(view, R.id.vp_dev_status, "field 'vpDevStatus'");
        view = finder.findRequiredView(source, R.id.vp_dev_panel, "field 'vpDevPanel'");
        target.vpDevPanel = finder.<ViewPager>castView(view, R.id.vp_dev_panel, "field 'vpDevPanel'");
        view = finder.findRequiredView(source, R.id.btn_main_control, "field 'btnMainControl' and method 'onMainControlClick'");
        target.btnMainControl = finder.<ImageView>castView(view, R.id.btn_main_control, "field 'btnMainControl'");
        // The debouncing listener ignores further clicks until the main looper has run once after
        // the first, so a rapid double tap switches pagers only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onMainControlClick();
            }
        });
        view = finder.findRequiredView(source, R.id.ci_pager_indicator, "field 'ciPagerIndicator'");
        target.ciPagerIndicator = finder.<CircleIndicator>castView(view, R.id.ci_pager_indicator, "field 'ciPagerIndicator'");
    }

    /**
     * Nulls every field that bind set, so the activity keeps no references to views after
     * unbinding.
     */
    @Override public void unbind(T target) {
        target.vpDevStatus = null;
        target.vpDevPanel = null;
        target.btnMainControl = null;
        target.ciPagerIndicator = null;
    }
}
