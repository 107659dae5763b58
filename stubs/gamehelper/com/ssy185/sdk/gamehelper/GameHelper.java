package com.ssy185.sdk.gamehelper;

import android.app.Activity;

/**
 * Stand-in for the speed helper SDK, which is not served: only the members the game SDK calls.
 * init succeeds for a live activity and fails otherwise.
 */
public class GameHelper {
    private static GameHelper instance;

    public static GameHelper getInstance() {
        if (instance == null) {
            instance = new GameHelper();
        }
        return instance;
    }

    public void init(Activity activity, boolean debug, String channel, InitCallback callback) {
        if (activity != null && !activity.isFinishing()) {
            callback.onSuccess();
        } else {
            callback.onFailed();
        }
    }
}
