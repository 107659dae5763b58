/*
 * Calls the SDK's manager the way a game would. It checks effects that happen during a call
 * (toasts, codes given before login, services started or stopped) and answers that arrive later
 * from the server. heard collects those answers in order, mixing Integer codes, lists and strings,
 * so each assertion reads it by the order of the calls.
 */
package com.renribex.shyycs3.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dradevel.sdk.milusdk.Manager.MaiyAppService;
import com.dradevel.sdk.milusdk.Manager.MaiySDKManager;
import com.dradevel.sdk.milusdk.bean.ObjectBean;
import com.dradevel.sdk.milusdk.interfaces.OnLoginListener;
import com.dradevel.sdk.milusdk.interfaces.OnReportedDataListener;
import com.dradevel.sdk.milusdk.interfaces.OnUserInfoListener;
import com.dradevel.sdk.milusdk.interfaces.PayStatusErrorMsg;
import com.dradevel.sdk.milusdk.interfaces.PayStatusListener;
import com.dradevel.sdk.milusdk.interfaces.ReportedDataCallback;
import com.dradevel.sdk.milusdk.interfaces.UserInfoErrorMsg;
import com.dradevel.sdk.milusdk.net.DataUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;

/** J2 init, J5 user info, J6 pay status, J7 role report, J12 log out: as a game calls the SDK. */
public class SessionTest extends SdkTestCase {
    private final List<Object> heard = new ArrayList<>();

    /**
     * Waits for an exact count, so answers from earlier calls are included in it.
     */
    private void waitForHeard(final int count) throws Exception {
        waitFor(count + " answers", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return heard.size() == count;
            }
        });
    }

    @Test
    public void initStartsServiceOpensDatabaseAndSavesGeneralInfo() throws Exception {
        start();
        // The first started service is skipped, and the test expects the SDK's service to be the
        // second.
        shadowOf(app).getNextStartedService();
        assertEquals(MaiyAppService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The base class reset the default bus, so this registration comes from this test's init.
        assertTrue(EventBus.getDefault().isRegistered(MaiySDKManager.getInstance(app)));
        assertTrue(app.getDatabasePath("milusdk.db").exists());
        // The general info arrives asynchronously; 800012345 is the serviceQq value the server
        // sends.
        waitFor("general info", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return app.getSharedPreferences("milusdk", 0).getString("sp_key_general_info", "").contains("800012345");
            }
        });
    }

    @Test
    public void userInfoNeedsLoginThenListsTheAccountsFields() throws Exception {
        start();
        OnUserInfoListener listener = new OnUserInfoListener() {
            @Override
            public void getUserinfoSuccess(List<ObjectBean> list) {
                heard.add(list);
            }

            @Override
            public void getUserInfoError(UserInfoErrorMsg msg) {
                heard.add(msg.getCode());
            }
        };
        MaiySDKManager.getInstance(app).getUserinfo(app, listener);
        // Before login the error arrives during the call itself, so no wait is needed.
        assertEquals(1001, heard.get(0));
        login("test");
        MaiySDKManager.getInstance(app).getUserinfo(app, listener);
        // Two, counting the code already heard.
        waitForHeard(2);
        List<?> fields = (List<?>) heard.get(1);
        assertEquals("username", ((ObjectBean) fields.get(0)).getKey());
        assertEquals("test", ((ObjectBean) fields.get(0)).getValue());
        // The server builds user/info in the order username, phone, isVip, so isVip is at index 2.
        // It is false because this fresh server holds no roles for test.
        assertEquals("isVip", ((ObjectBean) fields.get(2)).getKey());
        assertEquals(Boolean.FALSE, ((ObjectBean) fields.get(2)).getValue());
    }

    @Test
    public void payStatusNeedsLoginAndAKnownOrder() throws Exception {
        start();
        PayStatusListener listener = new PayStatusListener() {
            @Override
            public void getPayStatusSuccess(String payStstus) {
                heard.add(payStstus);
            }

            @Override
            public void getPayStatusError(PayStatusErrorMsg msg) {
                heard.add(msg.getCode());
            }
        };
        // This call comes before login. The two calls below have a session: one uses an empty
        // order number and one an order this server never created.
        MaiySDKManager.getInstance(app).getPayStatus(app, "order-1", listener);
        login("test");
        MaiySDKManager.getInstance(app).getPayStatus(app, "", listener);
        MaiySDKManager.getInstance(app).getPayStatus(app, "order-1", listener);
        waitForHeard(3);
        assertEquals(1001, heard.get(0));
        assertEquals(1004, heard.get(1));
        assertEquals(1003, heard.get(2));
        // The toast shows the msg the server returns for an order it does not hold.
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void roleReportIsKeptByTheServer() throws Exception {
        start();
        // Sent before login: the test checks only the toast, and r0 is absent from the server's
        // roles below.
        MaiySDKManager.getInstance(app).setRoleDate("r0", "游侠", "s1", "一区", "0");
        assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
        login("test");
        MaiySDKManager.getInstance(app).setRoleDate("r1", "战士", "s1", "一区", "100");
        // Only setRoleDates takes a listener, so one answer is awaited. The server's roles map
        // keeps insertion order, so [r1, r2] expects r1's report to be stored first.
        MaiySDKManager.getInstance(app).setRoleDates("r2", "法师", "s1", "一区", "50", new OnReportedDataListener() {
            @Override
            public void reporteSuccess(ReportedDataCallback callback) {
                heard.add(callback.getMsg());
            }
        });
        waitForHeard(1);
        // The server builds this message around the role name it was sent.
        assertEquals("角色法师上报成功", heard.get(0));
        assertEquals("[r1, r2]", server.accounts.get("test").roles.keySet().toString());
    }

    @Test
    public void recycleAndCencelLogOutAndStopTheService() throws Exception {
        start();
        login("test");
        MaiySDKManager.getInstance(app).recycle();
        assertFalse(DataUtil.isLogin(app));
        assertEquals(MaiyAppService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // The server records each report as account:isBt, with an empty account when no token
        // came, so this waits for a report without a token and with isBt 0.
        waitFor("log out report", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.behaviours.contains(":0");
            }
        });
        // Reopens the login screen that login() below expects as the next activity.
        MaiySDKManager.getInstance(app).showLogin(app, new OnLoginListener() {
            @Override
            public void loginSuccess(String xhId, String token) {
            }

            @Override
            public void loginError(String msg) {
            }
        });
        login("test");
        MaiySDKManager.getInstance(app).cencel();
        assertFalse(DataUtil.isLogin(app));
        assertEquals(MaiyAppService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // The list still holds only the report from recycle, so neither the second login nor
        // cencel added one.
        assertEquals(1, server.behaviours.size());
    }
}
