/*
 * Checks the login paths as a game sees them: form validation, a wrong password, the sub-account
 * choice and the listener call, a phone login with a picked dial code, and an account with an
 * offline reminder whose heartbeat must stop after recycle.
 */
package com.renribex.shyycs3.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dradevel.sdk.milusdk.Manager.MaiySDKManager;
import com.dradevel.sdk.milusdk.interfaces.OnLoginListener;
import com.dradevel.sdk.milusdk.net.SPUtils;
import com.dradevel.sdk.milusdk.ui.activity.ChooseTrumpetActivity;
import com.dradevel.sdk.milusdk.ui.activity.LoginViewActivity;
import com.dradevel.sdk.milusdk.ui.activity.SelectAreaCodeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** J3 log in, J4 dial-code picker, J11 offline checks and heartbeat. */
public class LoginTest extends SdkTestCase {

    @Test
    public void loginScreenThenSubAccountTellsTheGame() throws Exception {
        // The SDK is set up on a plain Robolectric Activity instead of MainActivity, so this test
        // can supply its own listener.
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        MaiySDKManager.init(game);
        final List<String> heard = new ArrayList<>();
        MaiySDKManager.getInstance(game).showLogin(game, new OnLoginListener() {
            @Override
            public void loginSuccess(String xhId, String token) {
                heard.add(xhId + "/" + token);
            }

            @Override
            public void loginError(String msg) {
                heard.add(msg);
            }
        });
        LoginViewActivity login = next(LoginViewActivity.class);
        submitLogin(login, "test", "");
        // An empty password is refused locally, so the toast is present at once, with no wait.
        assertEquals("请输入账号和密码", ShadowToast.getTextOfLatestToast());
        submitLogin(login, "test", "wrong");
        // The wrong-password toast comes from the server's answer, so the test waits for it.
        waitFor("wrong password", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "账号或密码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        submitLogin(login, "test", "123456");
        ChooseTrumpetActivity choose = next(ChooseTrumpetActivity.class);
        pickFirstSubAccount(choose);
        ListView subAccounts = (ListView) shadowOf(choose).getContentView();
        // Row 0's enter label must be orange.
        TextView enter = subAccounts.getAdapter().getView(0, null, subAccounts).findViewById(R.id.tv_yxOrbj);
        assertEquals(app.getResources().getColor(R.color.orange), enter.getCurrentTextColor());
        // The listener must have heard exactly one success, "xhId/token", and no error.
        assertEquals("[test-1/token-test]", heard.toString());
        assertTrue(choose.isFinishing());
        // The login name is saved under sp_key_string_username, which HomePageFragment shows.
        assertEquals("test", SPUtils.getSharedStringData(app, "sp_key_string_username"));
    }

    @Test
    public void pickedDialCodeLogsInByPhone() throws Exception {
        start();
        LoginViewActivity login = next(LoginViewActivity.class);
        ViewGroup form = (ViewGroup) shadowOf(login).getContentView();
        // The form's first child is the dial-code button; its text later shows the picked code.
        form.getChildAt(0).performClick();
        SelectAreaCodeActivity picker = next(SelectAreaCodeActivity.class);
        ViewGroup layout = (ViewGroup) shadowOf(picker).getContentView();
        // The picker's layout holds the group RecyclerView first and the index ListView second.
        // Clicking index 6, then measuring and laying out at 480 by 800, lets Robolectric create
        // the holder for adapter position 6.
        RecyclerView groups = (RecyclerView) layout.getChildAt(0);
        ((ListView) layout.getChildAt(1)).performItemClick(null, 6, 6);
        groups.measure(0, 0);
        groups.layout(0, 0, 480, 800);
        RecyclerView.ViewHolder zGroup = groups.findViewHolderForAdapterPosition(6);
        assertNotNull(zGroup);
        ListView countries = zGroup.itemView.findViewById(R.id.list_view);
        countries.getAdapter().getView(0, null, countries).findViewById(R.id.ll_item).performClick();
        assertTrue(picker.isFinishing());
        // Robolectric does not hand the picker's result back on its own, so receiveResult passes
        // the result code and intent to the login activity directly.
        shadowOf(login).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("+86", ((TextView) form.getChildAt(0)).getText().toString());
        // The phone-number login must end in the same "test" account.
        submitLogin(login, "13800000000", "123456");
        next(ChooseTrumpetActivity.class);
        assertEquals("test", SPUtils.getSharedStringData(app, "sp_key_string_username"));
    }

    @Test
    public void remindedAccountSeesOfflineDialogAndHeartbeatReports() throws Exception {
        start();
        login("remind");
        // The reminder appears right after login and shows the account's offlineTips text.
        final Dialog reminder = ShadowDialog.getLatestDialog();
        assertEquals(server.accounts.get("remind").offlineTips, ((TextView) reminder.findViewById(R.id.tv_titles)).getText().toString());
        reminder.findViewById(R.id.btnConfirm).performClick();
        assertFalse(reminder.isShowing());
        // The heartbeat brings up a second reminder, so the wait needs both the "remind:1" report
        // and a new dialog that is showing.
        waitFor("heartbeat reminder", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.behaviours.contains("remind:1") && ShadowDialog.getLatestDialog() != reminder
                        && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        // Idling, recycling and then sleeping gives the timer the chance to fire if it were still
        // running. The final check therefore proves that recycle stopped the heartbeat.
        shadowOf(Looper.getMainLooper()).idle();
        MaiySDKManager.getInstance(app).recycle();
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);
        assertFalse("heartbeat after log out", server.behaviours.contains(":1"));
    }
}
