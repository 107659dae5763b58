/*
 * Shows the customer-service QQ, phone and hours from the general info saved under
 * "sp_key_general_info", as three lines in a padded TextView.
 */
package com.dradevel.sdk.milusdk.ui.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradevel.sdk.milusdk.bean.GetGameInfo;
import com.dradevel.sdk.milusdk.net.SPUtils;

/**
 * 客服: the customer-service contacts of the general info that init saved.
 */
public class ServiceFragment extends LazyLoadFragment {
    private TextView tv_service;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        tv_service = new TextView(getActivity());
        tv_service.setPadding(32, 32, 32, 32);
        return tv_service;
    }

    @Override
    protected void loadData() {
        // The object is read from preferences, not requested from the server. If getGeneral has
        // not saved it yet, the null check leaves the page blank.
        GetGameInfo general = SPUtils.getSharedObjectData(getActivity(), "sp_key_general_info", GetGameInfo.class);
        if (general != null) {
            tv_service.setText("客服QQ：" + general.getServiceQq() + "\n客服电话：" + general.getServicePhone() + "\n服务时间：" + general.getServiceTime());
        }
    }
}
