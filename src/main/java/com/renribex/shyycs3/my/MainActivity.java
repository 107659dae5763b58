/*
 * Starts the X5 preload service, then sets up the SDK on this activity and opens its login. init
 * must run before getInstance and showLogin. The floating ball is shown only from the success
 * callback.
 */
package com.renribex.shyycs3.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.dradevel.sdk.milusdk.Manager.MaiySDKManager;
import com.dradevel.sdk.milusdk.interfaces.OnLoginListener;
import com.renribex.shyycs3.my.service.X5CorePreLoadService;

/**
 * The game's start: preloads X5, sets up the SDK and asks for a login; once logged in, the
 * floating ball shows.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startService(new Intent(this, X5CorePreLoadService.class));
        // init comes before getInstance, because the SDK's preferences must be set up before
        // anything reads them.
        MaiySDKManager.init(this);
        MaiySDKManager.getInstance(this).showLogin(this, new OnLoginListener() {
            @Override
            public void loginSuccess(String xhId, String token) {
                // MainActivity.this is needed here because this, inside the listener, refers to
                // the anonymous class.
                MaiySDKManager.getInstance(MainActivity.this).showFloatView(MainActivity.this);
            }

            @Override
            public void loginError(String msg) {
                Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
