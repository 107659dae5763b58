/*
 * Opens the server's pay page in a WebView, passing the saved token and the order extras as query
 * parameters. When the page navigates to an address under "pay/result", the load is stopped, the
 * order's status is asked for by its attach value, and the static paymentListener gets the result.
 * The activity then closes, whatever the result.
 */
package com.dradevel.sdk.milusdk.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dradevel.sdk.milusdk.bean.MemberInfo;
import com.dradevel.sdk.milusdk.interfaces.OnPaymentListener;
import com.dradevel.sdk.milusdk.net.Api;
import com.dradevel.sdk.milusdk.net.DataUtil;
import com.dradevel.sdk.milusdk.ui.activity.interfaces.MemberInfoCallBack;
import com.dradevel.sdk.milusdk.util.DataRequestUtil;

/**
 * The server's pay page for one order. When the page goes to its result address, the order's
 * status on the server decides success (paid, "1") or failure.
 */
public class PayWebActivity extends Activity {
    /**
     * Static, so the game sets it before this activity starts; when it is null, the page still
     * closes but nothing is reported.
     */
    public static OnPaymentListener paymentListener;
    /**
     * The game's order number, used both to ask for the status and as the argument of
     * paymentSuccess.
     */
    private String attach;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        attach = intent.getStringExtra("attach");
        WebView webView = new WebView(this);
        setContentView(webView);
        // JavaScript is turned on because the pay page runs in the WebView like a browser page.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Matches by prefix, so any query that the server adds to the result address still
                // matches.
                if (url.startsWith(Api.baseUrl + "pay/result")) {
                    payResult();
                    // Returning true stops the WebView from loading the result address, so only
                    // the status request decides the outcome.
                    return true;
                }
                return false;
            }
        });
        Uri.Builder url = Uri.parse(Api.baseUrl + "pay/page").buildUpon()
                .appendQueryParameter("token", DataUtil.getLoginInfo(this).getToken());
        // The six extras are sent under the same names the Intent uses; the attach value is the
        // one that payResult later asks about.
        for (String key : new String[]{"roleid", "money", "serverid", "productname", "productdesc", "attach"}) {
            url.appendQueryParameter(key, intent.getStringExtra(key));
        }
        webView.loadUrl(url.toString());
    }

    private void payResult() {
        DataRequestUtil.getInstance(this).getPayStatus(attach, new MemberInfoCallBack() {
            @Override
            public void getCallBack(MemberInfo memberinfo) {
                if (paymentListener != null) {
                    // A failed status request gives null, and like any status other than "1" it
                    // counts as not paid.
                    if (memberinfo != null && "1".equals(memberinfo.getPayStstus())) {
                        paymentListener.paymentSuccess(attach);
                    } else {
                        paymentListener.paymentError("支付未完成");
                    }
                }
                // Closes whatever the outcome, so each pay page reports at most once.
                finish();
            }
        });
    }
}
