/*
 * Lists entries by alias, with a side label whose text, colour and companion view all follow one
 * mode flag. addData appends entries and sets the flag. addDatas flips the flag alone, and every
 * row redraws because notifyDataSetChanged is called. When true, rows read "进入游戏" in orange with
 * `you` visible; when false, "修改" in darkgrey with `you` invisible.
 */
package com.dradevel.sdk.milusdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradevel.sdk.milusdk.bean.getXhList;
import com.dradevel.sdk.milusdk.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class getXhListAdapter extends BaseAdapter {

    /**
     * Applies to every row at once, not per item, and is overwritten by both addData and addDatas.
     */
    private boolean type;
    private Context context;

    public getXhListAdapter(Context mContext) {
        super(mContext);
        this.context = mContext;
    }

    private List<getXhList.xhlist> mDatas = new ArrayList<>();


    public void removeItem(int position) {
        super.removeItem(position);
        mDatas.remove(position);
        notifyDataSetChanged();
    }

    public void clearData() {
        super.clearData();

        mDatas.clear();

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    /**
     * Appends to the existing rows instead of replacing them, so repeated calls accumulate
     * entries.
     */
    public void addData(List<getXhList.xhlist> mDatas, boolean type) {

        this.type = type;

        this.mDatas.addAll(mDatas);

        notifyDataSetChanged();
    }
    /**
     * Switches the mode for all displayed rows without touching the data.
     */
    public void addDatas(boolean type) {

        this.type = type;

        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            // The superclass mContext is used here and the local context elsewhere; the
            // constructor passes the same object to both.
            convertView = layoutInflater.inflate(ResourceUtil.getLayoutId(mContext, "item_xhlist"), null);
            holder.initView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        if (mDatas != null || mDatas.size() > 0) {
            getXhList.xhlist xhlist = mDatas.get(position);
            holder.tv_xhName.setText(xhlist.getAlias());
            // Both branches set text, colour and visibility, so a recycled row never keeps the
            // other mode's look.
            if (type == true) {
                holder.tv_yxOrbj.setText("进入游戏");
                holder.tv_yxOrbj.setTextColor(context.getResources().getColor(ResourceUtil.getColorId(context, "orange")));
                holder.you.setVisibility(View.VISIBLE);
            } else {
                holder.tv_yxOrbj.setText("修改");
                holder.tv_yxOrbj.setTextColor(context.getResources().getColor(ResourceUtil.getColorId(context, "darkgrey")));
                // INVISIBLE rather than GONE keeps `you`'s space in the layout, so the label stays
                // aligned across modes.
                holder.you.setVisibility(View.INVISIBLE);
            }
        }
        return convertView;
    }

    class Holder {
        private TextView tv_xhName;
        private TextView tv_yxOrbj;
        private TextView you;

        void initView(View view) {
            tv_xhName = (TextView) view.findViewById(ResourceUtil.getId(context, "tv_xhName"));
            tv_yxOrbj = (TextView) view.findViewById(ResourceUtil.getId(context, "tv_yxOrbj"));
            you = (TextView) view.findViewById(ResourceUtil.getId(context, "you"));
        }
    }


}
