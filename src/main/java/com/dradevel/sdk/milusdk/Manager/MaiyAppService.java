/*
 * Keeps the game's login and report listeners in static fields, so any SDK class in the process
 * can reach them. It is a started service only: startService runs it, and onBind returns null, so
 * nothing can bind to it.
 */
package com.dradevel.sdk.milusdk.Manager;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.dradevel.sdk.milusdk.interfaces.OnLoginListener;
import com.dradevel.sdk.milusdk.interfaces.OnReportedDataListener;

/**
 * Runs while the SDK is in use (init starts it, log out stops it) and holds the game's listeners.
 */
public class MaiyAppService extends Service {
    /**
     * Static, so a value set here is shared by the whole process and lasts as long as the process,
     * not the service.
     */
    public static OnLoginListener loginlistener;
    public static OnReportedDataListener reportedDataListener;

    public static void startService(Context context) {
        context.startService(new Intent(context, MaiyAppService.class));
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding; the service can only be started.
        return null;
    }
}
