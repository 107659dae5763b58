/*
 * Shows one text row per AreaCodeBean, displaying only its key. addData replaces the backing list
 * with the caller's reference, and getView recycles rows through a tagged ViewHolder.
 */
package com.dradevel.sdk.milusdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradevel.sdk.milusdk.bean.AreaCodeBean;
import com.dradevel.sdk.milusdk.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectAreaCodeLetterNavigationAdapter extends BaseAdapter {

    /**
     * Holds the caller's list after addData, so clearData empties that list for its owner too.
     */
    public List<AreaCodeBean> mList = new ArrayList<>();

    Context mContext;

    public SelectAreaCodeLetterNavigationAdapter(Context context) {
        super(context);
        this.mContext = context;
    }


    public void addData(List<AreaCodeBean> mList) {
        this.mList = mList;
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
            convertView = View.inflate(mContext, ResourceUtil.getLayoutId(mContext, "item_select_area_code_letter_navigation"), null);
            holder.initView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Only the group key is read here; the group's area-code entries are ignored by this
        // adapter.
        AreaCodeBean key = mList.get(position);

        holder.tv_key.setText(key.getKey());

        return convertView;
    }

    class ViewHolder {

        private TextView tv_key;

        void initView(View view) {
            tv_key = (TextView) view.findViewById(ResourceUtil.getId(mContext, "tv_key"));
        }
    }
}
