/*
 * Shows a gift bag or activity from its Intent extras, with the game name as the title and the
 * content as text. A label under the text shows the claim state. When the item is not yet
 * received, tapping the label claims it through DataRequestUtil.getReceiveGift. A successful claim
 * locks the label, shows the gift code and posts "AllGiftBagAdapter" on EventBus.
 */
package com.dradevel.sdk.milusdk.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradevel.sdk.milusdk.bean.MemberInfo;
import com.dradevel.sdk.milusdk.ui.activity.interfaces.ActivitysCallBack;
import com.dradevel.sdk.milusdk.util.DataRequestUtil;

import de.greenrobot.event.EventBus;

/**
 * The detail page of a gift bag or an activity: game name, content, and a claim button while the
 * item is not received.
 */
public class AdWebViewActivity extends Activity {

    /**
     * Unlike LoginViewActivity.startAction, this adds no FLAG_ACTIVITY_NEW_TASK, so the context
     * passed in should be an Activity.
     */
    public static void startAction(Context context, String id, String content, String gameName, boolean isReceived) {
        Intent intent = new Intent(context, AdWebViewActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("content", content);
        intent.putExtra("gameName", gameName);
        intent.putExtra("isReceived", isReceived);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        setTitle(intent.getStringExtra("gameName"));
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // These paddings are raw pixels, not dp, so they look smaller on dense screens.
        layout.setPadding(32, 32, 32, 32);
        TextView tv_content = new TextView(this);
        tv_content.setText(intent.getStringExtra("content"));
        layout.addView(tv_content);
        final TextView tv_type = new TextView(this);
        tv_type.setPadding(0, 32, 0, 0);
        layout.addView(tv_type);
        setContentView(layout);
        if (intent.getBooleanExtra("isReceived", false)) {
            tv_type.setText("已领取");
            // An item that is already received gets no click handler, so it can never be claimed
            // again from here.
            return;
        }
        tv_type.setText("领取");
        tv_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id sent is the one from startAction, that is,
                // GiftBagListInfo.giftbaglist.getId.
                DataRequestUtil.getInstance(AdWebViewActivity.this).getReceiveGift(AdWebViewActivity.this, intent.getStringExtra("id"), new ActivitysCallBack() {
                    @Override
                    public void getCallBack(MemberInfo info) {
                        // A null answer leaves the label clickable, so the player can tap again to
                        // retry.
                        if (info != null) {
                            tv_type.setText("已领取");
                            // Removing the handler stops a second claim while this page stays
                            // open.
                            tv_type.setOnClickListener(null);
                            Toast.makeText(AdWebViewActivity.this, "礼包码：" + info.getGiftKey(), Toast.LENGTH_LONG).show();
                            // The plain String "AllGiftBagAdapter" is the event; subscribers that
                            // listen for a String with this value refresh their gift lists.
                            EventBus.getDefault().post("AllGiftBagAdapter");
                        }
                    }
                });
            }
        });
    }
}
