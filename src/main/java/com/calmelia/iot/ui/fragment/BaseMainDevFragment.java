package com.calmelia.iot.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.calmelia.iot.app.base.BaseFragment;
import com.calmelia.iot.model.DevVo;
import com.calmelia.iot.ui.activity.BaseWindowActivity;
import com.calmelia.iotsdk.api.HttpAgent;
import com.calmelia.iotsdk.entity.jo.DevJo;
import com.calmelia.iotsdk.http.HttpResp;
import com.calmelia.iotsdk.util.DialogUtils;

/**
 * A page of one device (status page or control panel). The device comes in the argument
 * "djiot.dev.param"; once the views are bound, and whenever the device changes, the page shows it
 * through handleDevAdd (no device), handleDevOnline or handleDevOffline.
 */
public abstract class BaseMainDevFragment<T> extends BaseFragment {

    protected DevVo<T> mDevVo;

    protected abstract int getLayoutId();

    protected abstract void handleDevAdd();

    protected abstract void handleDevOnline();

    protected abstract void handleDevOffline();

    public abstract DevVo<T> getDevInfo();

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mDevVo = (DevVo<T>) getArguments().getSerializable("djiot.dev.param");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateDevView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * The activity has newer data or weather for this device.
     */
    public void updateDevice(DevVo<T> devVo) {
        mDevVo = devVo;
        updateDevView();
    }

    protected void updateDevView() {
        if (getView() == null) {
            return;
        }
        if (mDevVo == null) {
            handleDevAdd();
        } else if (mDevVo.isOnline) {
            handleDevOnline();
        } else {
            handleDevOffline();
        }
    }

    /**
     * Sends the command (only its changed field set) to the purifier. Its reply is the device's new
     * state: in the main screen every view of the device shows it, elsewhere this page.
     */
    @SuppressWarnings("unchecked")
    protected void doSendCommand(T cmd) {
        HttpAgent.sendDevCommand(mDevVo.id, cmd, new HttpResp.HttpRespListener() {
            @Override
            public void onGotResp(HttpResp resp) {
                if (resp != null && resp.success) {
                    DevVo<T> reply = new DevVo<T>((DevJo) resp.extras.get("resp_dev_info"));
                    mDevVo.data = reply.data;
                    mDevVo.isOnline = reply.isOnline;
                    if (getActivity() instanceof BaseWindowActivity) {
                        ((BaseWindowActivity<T>) getActivity()).updateDeviceData(mDevVo);
                    } else {
                        updateDevView();
                    }
                } else if (getActivity() != null) {
                    DialogUtils.showDialog(getActivity(),
                            resp != null && resp.errMsg != null ? resp.errMsg : "控制失败");
                }
            }
        });
    }
}
