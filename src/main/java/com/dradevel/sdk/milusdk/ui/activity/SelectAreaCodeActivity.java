/*
 * Loads the dial-code groups from the asset area_code.json. It shows them in a RecyclerView next
 * to a narrow list of group letters. Tapping a letter scrolls its group to the top. Tapping a
 * country returns its phone code to the caller as the extra "code" and closes the screen.
 */
package com.dradevel.sdk.milusdk.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dradevel.sdk.milusdk.adapter.SelectAreaCodeKeyAdapter;
import com.dradevel.sdk.milusdk.adapter.SelectAreaCodeLetterNavigationAdapter;
import com.dradevel.sdk.milusdk.bean.AreaCodeBean;
import com.dradevel.sdk.milusdk.ui.activity.interfaces.OnCallBackListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

/**
 * Picks a dial code: the countries by letter group (assets/area_code.json), and a letter list that
 * scrolls to its group. The picked code is returned as the extra "code".
 */
public class SelectAreaCodeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择区号");
        final List<AreaCodeBean> list;
        try {
            list = new Gson().fromJson(new InputStreamReader(getAssets().open("area_code.json"), "UTF-8"), new TypeToken<List<AreaCodeBean>>() {
            }.getType());
        } catch (IOException e) {
            // A missing or unreadable asset stops the activity with an unchecked exception instead
            // of showing an empty list.
            throw new IllegalStateException(e);
        }
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new SelectAreaCodeKeyAdapter(this, list, new OnCallBackListener() {
            @Override
            public void callBack(String s) {
                // The adapter reports a pick as "group-row": "2-5" means group index 2, country
                // index 5 of that group.
                String[] groupRow = s.split("-");
                // Both indexes are looked up in the same list that the adapter shows, so they must
                // refer to it.
                AreaCodeBean.DataBean country = list.get(Integer.parseInt(groupRow[0])).getData().get(Integer.parseInt(groupRow[1]));
                setResult(RESULT_OK, new Intent().putExtra("code", country.getPhoneCode()));
                finish();
            }
        }));
        SelectAreaCodeLetterNavigationAdapter letterAdapter = new SelectAreaCodeLetterNavigationAdapter(this);
        letterAdapter.addData(list);
        ListView letters = new ListView(this);
        letters.setAdapter(letterAdapter);
        letters.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Letter row n scrolls to adapter position n, which relies on each group being one
                // item of the key adapter; offset 0 puts that group at the top.
                layoutManager.scrollToPositionWithOffset(position, 0);
            }
        });
        LinearLayout layout = new LinearLayout(this);
        // Width 0 with weight 1 makes the country list take all the width that the letter column
        // leaves.
        layout.addView(recyclerView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        layout.addView(letters, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(layout);
    }
}
