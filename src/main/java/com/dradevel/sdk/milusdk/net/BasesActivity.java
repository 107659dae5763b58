package com.dradevel.sdk.milusdk.net;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * A FragmentActivity base that stores itself as mContext and then calls createContentView and
 * initView, in that order, from onCreate.
 */
public abstract class BasesActivity extends FragmentActivity {
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext is set before both hooks, so subclasses can use it inside them.
        mContext = this;
        createContentView(savedInstanceState);
        // Runs after createContentView, so the content view already exists when initView looks up
        // its views.
        initView();
    }

    protected abstract void createContentView(Bundle savedInstanceState);

    public abstract void initView();
}
