/*
 * Loads the account's vouchers, when the fragment first becomes visible, into the list it
 * inherits. Vouchers use the same GiftBagListInfo form as gift bags, and they are shown through
 * nameAdapter.
 */
package com.dradevel.sdk.milusdk.ui.activity;

import com.dradevel.sdk.milusdk.bean.GiftBagListInfo;
import com.dradevel.sdk.milusdk.ui.activity.fragment.LazyLoadFragment;
import com.dradevel.sdk.milusdk.ui.activity.interfaces.GiftBagListCallBack;
import com.dradevel.sdk.milusdk.util.DataRequestUtil;

/**
 * 代金券: the account's vouchers.
 */
public class VoucherFragment extends LazyLoadFragment {

    @Override
    protected void loadData() {
        DataRequestUtil.getInstance(getActivity()).getVoucherList(new GiftBagListCallBack() {
            @Override
            public void getCallBack(GiftBagListInfo info) {
                // The adapter is set only when the answer arrives, so the list stays empty until
                // then.
                listView.setAdapter(nameAdapter(info.getList()));
            }
        });
    }
}
