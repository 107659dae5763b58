/*
 * Pays one order twice through showPay and the page its pay activity loads. Before server.markPaid
 * the listener hears a failure, and after it a success. The test and payOnThePage share heard,
 * whose size counts the answers so far.
 */
package com.renribex.shyycs3.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.dradevel.sdk.milusdk.Manager.MaiySDKManager;
import com.dradevel.sdk.milusdk.interfaces.OnPaymentListener;
import com.dradevel.sdk.milusdk.ui.activity.PayWebActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** J8 pay: the stand-in's pay page, whose result follows the order's state on the stand-in. */
public class PayTest extends SdkTestCase {
    /**
     * Callback results in arrival order: a success as "paid " plus the order number, and a failure
     * as the bare message.
     */
    private final List<String> heard = new ArrayList<>();

    @Test
    public void payResultIsFailureUntilTheOrderIsMarkedPaid() throws Exception {
        MainActivity main = start();
        login("test");
        OnPaymentListener listener = new OnPaymentListener() {
            @Override
            public void paymentSuccess(String orderNo) {
                heard.add("paid " + orderNo);
            }

            @Override
            public void paymentError(String msg) {
                heard.add(msg);
            }
        };
        MaiySDKManager sdk = MaiySDKManager.getInstance(main);
        sdk.showPay(main, "r1", "", "s1", "p1", "月卡", "order-1", listener);
        // An empty amount only gives this toast, so the next() in payOnThePage expects the
        // activity started by the following call.
        assertEquals("请输入金额,金额为数字", ShadowToast.getTextOfLatestToast());
        sdk.showPay(main, "r1", "6", "s1", "p1", "月卡", "order-1", listener);
        payOnThePage(1);
        assertEquals("支付未完成", heard.get(0));
        // markPaid only replaces an order that already exists, and the order was created when the
        // first page loaded.
        server.markPaid("order-1");
        sdk.showPay(main, "r1", "6", "s1", "p1", "月卡", "order-1", listener);
        // Two, because heard still holds the first failure.
        payOnThePage(2);
        assertEquals("paid order-1", heard.get(1));
    }

    /** Loads the page PayWebActivity asks for and follows its result link in the WebView. */
    private void payOnThePage(final int answers) throws Exception {
        PayWebActivity pay = next(PayWebActivity.class);
        WebView web = (WebView) shadowOf(pay).getContentView();
        String url = shadowOf(web).getLastLoadedUrl();
        // token-test is the server's token for account test, while money and attach come from
        // showPay's amount and order arguments.
        assertTrue(url, url.contains("token=token-test") && url.contains("money=6") && url.contains("attach=order-1"));
        // Robolectric's WebView only records the URL, so the page is fetched here directly.
        String page = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(page, page.contains("月卡：6元"));
        Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(page);
        assertTrue(link.find());
        // Plays a tap on the link: true means the activity's client handles the result URL itself
        // instead of loading it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1)));
        waitFor("payment result", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return heard.size() == answers;
            }
        });
        assertTrue(pay.isFinishing());
    }
}
