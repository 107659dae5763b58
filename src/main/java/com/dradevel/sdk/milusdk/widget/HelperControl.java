/*
 * Builds an orange round "助手" button, adds it hidden over the activity's content and shows it on
 * request; a tap opens MyCenter. showWindow must run before showFloat, which only sets the ball's
 * visibility.
 */
package com.dradevel.sdk.milusdk.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dradevel.sdk.milusdk.net.DisplayUtil;
import com.dradevel.sdk.milusdk.ui.activity.MyCenter;
import com.dradevel.sdk.milusdk.util.ResourceUtil;

/**
 * The floating ball over the game; a tap opens the user center.
 */
public class HelperControl {
    /**
     * One shared instance. ball holds the view from the latest showWindow call.
     */
    private static HelperControl instance;
    private TextView ball;

    public static HelperControl getInstance() {
        if (instance == null) {
            instance = new HelperControl();
        }
        return instance;
    }

    /** Adds the ball, hidden, to the activity's window. */
    public void showWindow(final Activity activity) {
        ball = new TextView(activity);
        ball.setText("助手");
        ball.setGravity(Gravity.CENTER);
        ball.setTextColor(Color.WHITE);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        // The colour is looked up by the name "orange" in the app's resources. If no such colour
        // is packaged, the id is 0 and getColor throws.
        background.setColor(activity.getResources().getColor(ResourceUtil.getColorId(activity, "orange")));
        ball.setBackground(background);
        ball.setVisibility(View.GONE);
        ball.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyCenter.startAction(activity);
            }
        });
        int size = DisplayUtil.dip2px(activity, 48);
        // addContentView appends the ball after the existing content, so it draws on top. It is 48
        // dp square, on the left edge and centred vertically.
        activity.addContentView(ball, new FrameLayout.LayoutParams(size, size, Gravity.LEFT | Gravity.CENTER_VERTICAL));
    }

    public void showFloat(Activity activity) {
        ball.setVisibility(View.VISIBLE);
    }
}
