/*
 * Base class for the SDK tests. Before each test it clears the SDK manager's static singleton,
 * cancelling its timer task first, and EventBus's default bus, then starts a StandInServer; after
 * each test it stops that server. Its helpers poll by idling the main looper, take started
 * activities from Robolectric's queue, and drive the login and sub-account screens. A test calls
 * start() and then login() before any SDK call that needs a session.
 */
package com.renribex.shyycs3.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dradevel.sdk.milusdk.Manager.MaiySDKManager;
import com.dradevel.sdk.milusdk.ui.activity.ChooseTrumpetActivity;
import com.dradevel.sdk.milusdk.ui.activity.LoginViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.TimerTask;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;
import standin.StandInServer;

/**
 * Starts the server stand-in at the port of the app's api_base_url, and clears the SDK's statics
 * that one test would otherwise hand to the next (its instance, its heartbeat, the EventBus).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestCase {
    protected Application app;
    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Field instance = MaiySDKManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Without this the next test would reuse the manager built for the previous one, with all
        // its state.
        if (instance.get(null) != null) {
            Field task = MaiySDKManager.class.getDeclaredField("task");
            task.setAccessible(true);
            TimerTask heartbeat = (TimerTask) task.get(instance.get(null));
            // A TimerTask keeps running on its Timer until it is cancelled, so dropping the
            // instance alone would leave it firing.
            if (heartbeat != null) {
                heartbeat.cancel();
            }
            instance.set(null, null);
        }
        // EventBus.getDefault() builds a new bus when this field is null, so subscribers from
        // earlier tests are dropped.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // Only the port of api_base_url is used; the server binds 127.0.0.1.
        server = new StandInServer(Uri.parse(app.getString(R.string.api_base_url)).getPort());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected void waitFor(String what, Callable<Boolean> condition) throws Exception {
        // Up to 500 rounds of idle, check and a 20 ms sleep, which is about 10 s of sleeping
        // before the test fails.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    /** Sets up the next activity started, which must be of this type. */
    protected <T extends Activity> T next(Class<T> type) throws Exception {
        final Intent[] started = new Intent[1];
        waitFor(type.getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each call removes the intent it returns, so an earlier start that nobody
                // consumed comes out first and fails the class check below.
                started[0] = shadowOf(app).getNextStartedActivity();
                return started[0] != null;
            }
        });
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        // setup() runs the lifecycle up to resumed, so the screen's views exist when the caller
        // reads them.
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /**
     * Relies on the form's child order: child 1 is the account field, 2 the password field and 3
     * the submit button.
     */
    protected void submitLogin(LoginViewActivity login, String account, String password) {
        ViewGroup form = (ViewGroup) shadowOf(login).getContentView();
        ((TextView) form.getChildAt(1)).setText(account);
        ((TextView) form.getChildAt(2)).setText(password);
        form.getChildAt(3).performClick();
    }

    /** Starts the app; its login screen is the next activity. */
    protected MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Logs in on the login screen that was opened and picks the first sub-account. */
    protected void login(String account) throws Exception {
        // Both accounts on the server use this password.
        submitLogin(next(LoginViewActivity.class), account, "123456");
        pickFirstSubAccount(next(ChooseTrumpetActivity.class));
    }

    protected void pickFirstSubAccount(ChooseTrumpetActivity choose) throws Exception {
        final ListView list = (ListView) shadowOf(choose).getContentView();
        waitFor("sub-accounts", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Two rows, as the server's xh/list returns; clicking before the list fills would
                // hit nothing.
                return list.getAdapter().getCount() == 2;
            }
        });
        list.performItemClick(null, 0, 0);
    }
}
