/*
 * Lists the area codes of one group, each row showing a country name and its phone code prefixed
 * with "+". The divider is hidden on the last row. A row tap reports its position to the listener
 * handed to addData. SelectAreaCodeKeyAdapter creates one of these per group for its nested list.
 */
package com.dradevel.sdk.milusdk.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradevel.sdk.milusdk.bean.AreaCodeBean;
import com.dradevel.sdk.milusdk.ui.activity.interfaces.OnCallBackIntListener;
import com.dradevel.sdk.milusdk.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectAreaCodeAdapter extends BaseAdapter {

    /**
     * addData stores the caller's list reference rather than a copy, so clearData empties that
     * same list for its owner too.
     */
    public List<AreaCodeBean.DataBean> mList = new ArrayList<>();

    /**
     * Must be set through addData before any row is tapped, since the click handler calls it
     * without a null check.
     */
    OnCallBackIntListener onCallBackIntListener;
    Context mContext;

    public SelectAreaCodeAdapter(Context context) {
        super(context);
        this.mContext = context;
    }


    public void addData(List<AreaCodeBean.DataBean> mList, OnCallBackIntListener onCallBackIntListener) {
        this.mList = mList;
        this.onCallBackIntListener = onCallBackIntListener;
        notifyDataSetChanged();
    }

    public void clearData() {
        mList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, ResourceUtil.getLayoutId(mContext, "item_select_area_code"), null);
            holder.initView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AreaCodeBean.DataBean dataBean = mList.get(position);

        Log.e("asdasdasdas", dataBean.getCountryName());

        holder.tv_country.setText(dataBean.getCountryName());
        // A phone code of 86, for example, is displayed as "+86".
        holder.tv_code.setText("+" + dataBean.getPhoneCode());

        // Only the final row hides its divider; with three items, position 2 is GONE and positions
        // 0 and 1 are VISIBLE.
        if (position == mList.size() - 1) {
            holder.v_line.setVisibility(View.GONE);
        } else {
            holder.v_line.setVisibility(View.VISIBLE);
        }

        // The listener is reassigned on every bind, so a recycled row reports the position it
        // currently shows, not the one it was created for.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCallBackIntListener.getCallBack(position);
            }
        });


        return convertView;
    }

    class ViewHolder {
        private View v_line;
        private TextView tv_country;
        private TextView tv_code;
        private LinearLayout ll_item;

        void initView(View view) {
            v_line = view.findViewById(ResourceUtil.getId(mContext, "v_line"));
            tv_country = (TextView) view.findViewById(ResourceUtil.getId(mContext, "tv_country"));
            tv_code = (TextView) view.findViewById(ResourceUtil.getId(mContext, "tv_code"));
            ll_item = (LinearLayout) view.findViewById(ResourceUtil.getId(mContext, "ll_item"));

        }
    }

}
