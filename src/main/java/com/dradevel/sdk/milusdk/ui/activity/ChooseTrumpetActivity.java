/*
 * Lists the logged-in member's sub-accounts and ends the login when one is tapped. It gets the
 * token from the saved LoginInfo, so LoginViewActivity must store that before it starts this
 * screen. The static loginlistener must be set before the activity starts, because it gets the
 * success and also the failure of loading the list.
 */
package com.dradevel.sdk.milusdk.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dradevel.sdk.milusdk.adapter.getXhListAdapter;
import com.dradevel.sdk.milusdk.bean.getXhList;
import com.dradevel.sdk.milusdk.interfaces.OnLoginListener;
import com.dradevel.sdk.milusdk.net.DataUtil;
import com.dradevel.sdk.milusdk.ui.activity.interfaces.XhListCallBack;
import com.dradevel.sdk.milusdk.util.DataRequestUtil;

import de.greenrobot.event.EventBus;

/**
 * The last step of a login: the player picks a sub-account (小号) to enter the game with.
 */
public class ChooseTrumpetActivity extends Activity {
    /**
     * Static and shared by the process; it is never cleared here, so it keeps the last listener
     * set.
     */
    public static OnLoginListener loginlistener;
    private getXhListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择小号");
        ListView listView = new ListView(this);
        adapter = new getXhListAdapter(this);
        listView.setAdapter(adapter);
        setContentView(listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                getXhList.xhlist xhlist = (getXhList.xhlist) adapter.getItem(position);
                // Reports the row's id and the saved token; the listener is called before the
                // event below is posted.
                loginlistener.loginSuccess(xhlist.getId(), DataUtil.getLoginInfo(ChooseTrumpetActivity.this).getToken());
                // MaiySDKManager then runs the offline checks.
                EventBus.getDefault().post("xintiao");
                // Closes after the first pick, so one login reports exactly one loginSuccess.
                finish();
            }
        });
        DataRequestUtil.getInstance(this).getXhList(new XhListCallBack() {
            @Override
            public void getCallBack(getXhList xhList) {
                if (xhList != null) {
                    // The rows are added only when the request answers; until then the list is
                    // empty.
                    adapter.addData(xhList.getList(), true);
                } else {
                    // A failed request gives loginError and closes the screen, so the game is
                    // never left waiting without a callback.
                    loginlistener.loginError("获取小号失败");
                    finish();
                }
            }
        });
    }
}
