/*
 * Lists the server's activities and opens a tapped one in AdWebViewActivity with its id, content
 * and game name. loadData runs from the base class's lazy-load gate. The adapter and the click
 * listener are both set inside the callback, so they share one list.
 */
package com.dradevel.sdk.milusdk.ui.activity.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.dradevel.sdk.milusdk.bean.GiftBagListInfo;
import com.dradevel.sdk.milusdk.ui.activity.AdWebViewActivity;
import com.dradevel.sdk.milusdk.ui.activity.interfaces.GiftBagListCallBack;
import com.dradevel.sdk.milusdk.util.DataRequestUtil;

import java.util.List;

/**
 * 活动: the platform's activities; a tap opens the activity's page. Activities have nothing to
 * claim.
 */
public class ActivityFragment extends LazyLoadFragment {

    @Override
    protected void loadData() {
        DataRequestUtil.getInstance(getActivity()).getActivityList(new GiftBagListCallBack() {
            @Override
            public void getCallBack(GiftBagListInfo info) {
                final List<GiftBagListInfo.giftbaglist> list = info.getList();
                listView.setAdapter(nameAdapter(list));
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // position indexes the same list the rows were built from, so row n opens
                        // item n. The item's game must not be null, because its name is read.
                        GiftBagListInfo.giftbaglist item = list.get(position);
                        AdWebViewActivity.startAction(getActivity(), item.getId(), item.getContent(), item.getGame().getName(), true);
                    }
                });
            }
        });
    }
}
