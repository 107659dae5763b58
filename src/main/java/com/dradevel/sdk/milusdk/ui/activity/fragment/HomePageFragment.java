/*
 * Shows the saved user name as "账号：name" in a padded TextView, which replaces the base class's
 * list.
 */
package com.dradevel.sdk.milusdk.ui.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradevel.sdk.milusdk.net.SPUtils;

/**
 * 首页: the logged-in account.
 */
public class HomePageFragment extends LazyLoadFragment {
    private TextView tv_account;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        tv_account = new TextView(getActivity());
        tv_account.setPadding(32, 32, 32, 32);
        return tv_account;
    }

    @Override
    protected void loadData() {
        // The name is read at load time, so it is whatever the last login saved under that key.
        tv_account.setText("账号：" + SPUtils.getSharedStringData(getActivity(), "sp_key_string_username"));
    }
}
