package com.calmelia.iot.app.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.calmelia.iotsdk.util.DialogUtils;

/**
 * Sets the layout that getLayoutResId names; each activity calls initView() itself once its
 * content is there.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected abstract int getLayoutResId();

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
    }

    /** Dismisses the loading dialog of a cloud call. */
    public void dismissDialog() {
        DialogUtils.dismissLoading();
    }
}
