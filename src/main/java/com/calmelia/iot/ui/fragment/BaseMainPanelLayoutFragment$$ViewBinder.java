/*
 * Binds the panel fragment's cplDevPanel from its view and clears it on unbind. The id must exist
 * in the panel layout, or binding throws.
 */
package com.calmelia.iot.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.calmelia.iot.R;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class BaseMainPanelLayoutFragment$$ViewBinder<T extends BaseMainPanelLayoutFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cpl_dev_panel, "field 'cplDevPanel'");
    target.cplDevPanel = finder.<PercentRelativeLayout>castView(view, R.id.cpl_dev_panel, "field 'cplDevPanel'");
  }

  @Override public void unbind(T target) {
    target.cplDevPanel = null;
  }
}
