/*
 * Base class for list adapters: it keeps the context, a LayoutInflater made from it, and a mutable
 * list of rows that subclasses read in their getView and getCount.
 */
package com.dradevel.sdk.milusdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the SDK's list adapters, with its own row list.
 */
public abstract class BaseAdapter extends android.widget.BaseAdapter {
    protected Context mContext;
    protected LayoutInflater layoutInflater;
    /**
     * Rows are untyped Objects, so subclasses cast each row to their own bean.
     */
    protected List<Object> dataList = new ArrayList<>();

    public BaseAdapter(Context context) {
        this.mContext = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Gives no change notice and throws IndexOutOfBoundsException for a bad position, so callers
     * check the index and call notifyDataSetChanged afterwards.
     */
    public void removeItem(int position) {
        dataList.remove(position);
    }

    /**
     * Also gives no change notice; the caller refreshes the list.
     */
    public void clearData() {
        dataList.clear();
    }
}
