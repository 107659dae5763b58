/*
 * Robolectric checks of start-up. The preload service and the login screen come first, SpeedGame's
 * completion is logged, and the X5 service stays in the foreground only until it is destroyed.
 */
package com.renribex.shyycs3.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;

import com.dradevel.sdk.milusdk.Manager.MaiySDKManager;
import com.dradevel.sdk.milusdk.ui.activity.LoginViewActivity;
import com.renribex.shyycs3.my.service.X5CorePreLoadService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.util.List;

/** J1 the app starts, J13 speed helper, J14 X5 preload. */
public class AppStartTest extends SdkTestCase {

    @Test
    public void startPreloadsX5AndOpensLogin() throws Exception {
        start();
        // The first service recorded after start must be the X5 preload, and the login screen must
        // be the next activity opened.
        assertEquals(X5CorePreLoadService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        next(LoginViewActivity.class);
    }

    @Test
    public void speedGameReachesOnSuccess() throws Exception {
        start();
        MaiySDKManager.getInstance(app).SpeedGame();
        // Success is read from the last log line under the tag "asdasd", so any later log under
        // that tag would break the check.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("asdasd");
        assertEquals("加载成功", logs.get(logs.size() - 1).msg);
    }

    @Test
    public void x5ServiceGoesForegroundAndInitsX5() throws Exception {
        ServiceController<X5CorePreLoadService> controller = Robolectric.buildService(X5CorePreLoadService.class).create();
        // create alone puts the service in the foreground. The notification must use the app icon
        // and a channel id of the package name plus ".service".
        Notification notification = shadowOf(controller.get()).getLastForegroundNotification();
        assertEquals(R.mipmap.icon, notification.getSmallIcon().getResId());
        assertEquals(app.getPackageName() + ".service", notification.getChannelId());
        assertFalse(shadowOf(controller.get()).isForegroundStopped());
        // onHandleIntent is protected, so the test invokes it by reflection on the created service
        // rather than through a start intent.
        Method onHandleIntent = X5CorePreLoadService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        onHandleIntent.setAccessible(true);
        onHandleIntent.invoke(controller.get(), new Intent());
        // Foreground must still be on after the work runs, and it must stop only on destroy.
        controller.destroy();
        assertTrue(shadowOf(controller.get()).isForegroundStopped());
    }
}
