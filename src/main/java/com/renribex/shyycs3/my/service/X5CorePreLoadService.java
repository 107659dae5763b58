/*
 * Preloads the X5 web core in a background IntentService. On Android O and later, onCreate creates
 * a notification channel with no importance and puts the service in the foreground with
 * notification id 2. onHandleIntent applies the TBS settings and starts X5 environment setup on
 * the worker thread, and onDestroy leaves the foreground state or stops the service.
 */
package com.renribex.shyycs3.my.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.renribex.shyycs3.my.R;
import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;

public class X5CorePreLoadService extends IntentService {
    private final static String TAG = X5CorePreLoadService.class.getSimpleName();
    /**
     * Both callbacks are empty, so the service does not act on whether the core or view finished
     * loading.
     */
    QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
        @Override
        public void onCoreInitFinished() {

        }

        @Override
        public void onViewInitFinished(boolean b) {

        }
    };

    public X5CorePreLoadService() {
        super(TAG);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // A notification needs its channel to exist first on O and later, and a service started in
        // the foreground must call startForeground soon after starting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ONE_ID = getPackageName() + ".service";
            String CHANNEL_ONE_NAME = "X5CorePreLoadService";
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                    CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_NONE);

            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(notificationChannel);
            Notification notification = new NotificationCompat.Builder(this, CHANNEL_ONE_ID)
                    .setOngoing(true)
                    .setSmallIcon(R.mipmap.icon)
                    .setContentTitle("启动X5")
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setCategory(NotificationCompat.CATEGORY_SERVICE).build();
            startForeground(2, notification);
        }
    }

    //初始化X5
    private void initX5Web(Context ctx) {
        // preInit runs only if the core is not already set up; the settings map is then applied
        // before initX5Environment reads it.
        if (!QbSdk.isTbsCoreInited()) {
            QbSdk.preInit(ctx, null);
        }

        HashMap<String, Object> map = new HashMap<>();
        //开启了speedy
        map.put("use_speedy_classloader", true);
        //不启用dexloader service
        map.put("use_dexloader_service", false);
        QbSdk.initTbsSettings(map);

        //x5内核初始化接口
        QbSdk.initX5Environment(ctx, cb);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Runs on the IntentService worker thread, keeping core setup off the main thread; the
        // service stops itself after all queued intents are handled.
        initX5Web(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true);
        } else {
            stopSelf();
        }
    }
}
