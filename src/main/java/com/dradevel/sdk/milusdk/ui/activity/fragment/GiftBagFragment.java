/*
 * Shows the gift bags in an AllGiftBagAdapter and reloads them whenever the "AllGiftBagAdapter"
 * string is posted on the default EventBus. The fragment registers in onCreate and unregisters in
 * onDestroy, so it hears events for its whole life, even while it has no view.
 */
package com.dradevel.sdk.milusdk.ui.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradevel.sdk.milusdk.adapter.AllGiftBagAdapter;
import com.dradevel.sdk.milusdk.bean.GiftBagListInfo;
import com.dradevel.sdk.milusdk.ui.activity.interfaces.GiftBagListCallBack;
import com.dradevel.sdk.milusdk.util.DataRequestUtil;

import de.greenrobot.event.EventBus;

/**
 * 礼包: the gift bags; the list reloads after a key is copied ("AllGiftBagAdapter").
 */
public class GiftBagFragment extends LazyLoadFragment {
    private AllGiftBagAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The adapter is made together with the view, before the lazy load, so the load's callback
        // has an adapter to fill.
        adapter = new AllGiftBagAdapter(getActivity());
        listView.setAdapter(adapter);
        return view;
    }

    @Override
    protected void loadData() {
        DataRequestUtil.getInstance(getActivity()).getGiftBagList(new GiftBagListCallBack() {
            @Override
            public void getCallBack(GiftBagListInfo info) {
                // Clearing first makes a reload replace the rows instead of appending to them.
                adapter.clearData();
                adapter.addData(info.getList(), false);
            }
        });
    }

    /**
     * EventBus delivers every String event here on the main thread, and any other string is
     * ignored. This reload skips the base class's once-only gate.
     */
    public void onEventMainThread(String event) {
        if ("AllGiftBagAdapter".equals(event)) {
            loadData();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
