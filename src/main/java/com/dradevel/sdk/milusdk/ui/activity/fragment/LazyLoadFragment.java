/*
 * Base class for the user-center pages. It builds a plain ListView by default and calls the
 * subclass's loadData once, when three public flags all hold. onViewCreated and onHiddenChanged
 * both re-check the gate, so the load happens on whichever of them comes last.
 */
package com.dradevel.sdk.milusdk.ui.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dradevel.sdk.milusdk.bean.GiftBagListInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A user-center page that loads its data once: when its view exists, it is shown, and it has not
 * loaded yet.
 */
public abstract class LazyLoadFragment extends Fragment {
    /**
     * All three flags start false. loadData runs only while all three are true, and a load clears
     * isFirstLoad, so it does not repeat until the flag is set again.
     */
    public boolean isFirstLoad;
    public boolean isPrepared;
    public boolean isVisible;
    protected ListView listView;

    /** A list page unless the page makes its own view. */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(getActivity());
        return listView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lazyLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding marks the page invisible so it will not load while hidden. Showing it re-checks
        // the gate.
        isVisible = !hidden;
        lazyLoad();
    }

    private void lazyLoad() {
        if (isFirstLoad && isPrepared && isVisible) {
            isFirstLoad = false;
            loadData();
        }
    }

    protected abstract void loadData();

    /** One "name：content" row per item. */
    protected ArrayAdapter<String> nameAdapter(List<GiftBagListInfo.giftbaglist> list) {
        List<String> rows = new ArrayList<>();
        for (GiftBagListInfo.giftbaglist item : list) {
            rows.add(item.getName() + "：" + item.getContent());
        }
        return new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows);
    }
}
