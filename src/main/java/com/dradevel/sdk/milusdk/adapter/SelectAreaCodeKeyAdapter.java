/*
 * Renders grouped area codes in a RecyclerView. Each AreaCodeBean group gets a header showing its
 * key and an ExpandListView filled by its own SelectAreaCodeAdapter. A tap on a nested row is
 * reported to onCallBackListener as a "group-row" string. The list and listener are fixed at
 * construction and never replaced.
 */
package com.dradevel.sdk.milusdk.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradevel.sdk.milusdk.bean.AreaCodeBean;
import com.dradevel.sdk.milusdk.ui.activity.interfaces.OnCallBackIntListener;
import com.dradevel.sdk.milusdk.ui.activity.interfaces.OnCallBackListener;
import com.dradevel.sdk.milusdk.util.ResourceUtil;
import com.dradevel.sdk.milusdk.widget.ExpandListView;

import java.util.List;

public class SelectAreaCodeKeyAdapter extends RecyclerView.Adapter<SelectAreaCodeKeyAdapter.ViewHolder> {

    Context mContext;
    public List<AreaCodeBean> mList;
    OnCallBackListener onCallBackListener;


    public SelectAreaCodeKeyAdapter(Context context, List<AreaCodeBean> list, OnCallBackListener onCallBackListener) {
        this.mContext = context;
        this.mList = list;
        this.onCallBackListener = onCallBackListener;
    }

    @NonNull
    @Override
    public SelectAreaCodeKeyAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // Inflated with a null parent, so the item layout's root layout parameters are not applied
        // against the RecyclerView.
        View convertView = layoutInflater.inflate(ResourceUtil.getLayoutId(mContext, "item_select_area_code_key"), null);
        return new SelectAreaCodeKeyAdapter.ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectAreaCodeKeyAdapter.ViewHolder holder, final int position) {

        AreaCodeBean key = mList.get(position);

        holder.tv_key.setText(key.getKey());

        // A new inner adapter is built on every bind, so rebinding a recycled holder replaces both
        // the previous group's rows and its listener.
        SelectAreaCodeAdapter selectAreaCodeAdapter = new SelectAreaCodeAdapter(mContext);
        holder.list_view.setAdapter(selectAreaCodeAdapter);

        selectAreaCodeAdapter.addData(key.getData(), new OnCallBackIntListener() {
            @Override
            public void getCallBack(int row) {
                // Group 2, row 5 produces "2-5"; the receiver must split on "-" to find
                // mList.get(2).getData().get(5).
                onCallBackListener.callBack(position + "-" + row);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ExpandListView list_view;
        private TextView tv_key;

        ViewHolder(View view) {
            super(view);
            // Stores the holder in the view tag, in addition to RecyclerView's own holder
            // tracking.
            view.setTag(this);

            list_view = (ExpandListView) view.findViewById(ResourceUtil.getId(mContext, "list_view"));
            tv_key = (TextView) view.findViewById(ResourceUtil.getId(mContext, "tv_key"));
        }
    }

}
