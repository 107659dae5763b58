/*
 * Drives the user center end to end: log in, tap the floating ball, walk each tab and check its
 * rows, the selected colours and a detail page, then run the gift claim flow with its clipboard
 * copy and reload. Pages are found by their position among the fragments added so far. Every
 * asynchronous load is awaited with waitFor.
 */
package com.renribex.shyycs3.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dradevel.sdk.milusdk.ui.activity.AdWebViewActivity;
import com.dradevel.sdk.milusdk.ui.activity.MyCenter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/** J9 floating ball and user center, J10 gift bags. */
public class CenterTest extends SdkTestCase {

    private MyCenter openCenterFromTheBall() throws Exception {
        MainActivity main = start();
        login("test");
        ViewGroup content = main.findViewById(android.R.id.content);
        // The ball is the content's last child, because showWindow appends it with addContentView
        // after the game's own views.
        TextView ball = (TextView) content.getChildAt(content.getChildCount() - 1);
        assertEquals("助手", ball.getText().toString());
        assertEquals(View.VISIBLE, ball.getVisibility());
        ball.performClick();
        return next(MyCenter.class);
    }

    /** Selects the tab and waits until the page it adds (the index-th) has rows. */
    private ListView openListTab(MyCenter center, int tabId, final int index) throws Exception {
        // index counts the order in which pages were added, not the tab's position. In the first
        // test the activity tab is index 1 and gifts are 2. In the second test gifts are 1,
        // because no other list tab was opened before them.
        center.findViewById(tabId).performClick();
        final MyCenter page = center;
        waitFor("tab " + index, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both conditions are needed: the fragment is added on click, but its rows arrive
                // later from the server.
                return page.getSupportFragmentManager().getFragments().size() > index
                        && ((ListView) page.getSupportFragmentManager().getFragments().get(index).getView()).getCount() > 0;
            }
        });
        // The page's root view is the ListView itself, as LazyLoadFragment makes it.
        return (ListView) center.getSupportFragmentManager().getFragments().get(index).getView();
    }

    private String row(ListView list, int position) {
        // toString gives the row text only for ArrayAdapter lists, such as activities and
        // vouchers.
        return list.getAdapter().getItem(position).toString();
    }

    @Test
    public void ballOpensUserCenterWhoseTabsShowTheirData() throws Exception {
        MyCenter center = openCenterFromTheBall();
        // Page 0 is the home page, a TextView, and it is read without waiting.
        assertEquals("账号：test", ((TextView) center.getSupportFragmentManager().getFragments().get(0).getView()).getText().toString());
        ListView activities = openListTab(center, R.id.two_radio_btn, 1);
        assertEquals("开服活动：充值满100元送礼包", row(activities, 0));
        // The chosen tab's label must turn to oranges, and the home label to grayishc.
        assertEquals(center.getResources().getColor(R.color.oranges), ((TextView) center.findViewById(R.id.two_radio_text)).getCurrentTextColor());
        assertEquals(center.getResources().getColor(R.color.grayishc), ((TextView) center.findViewById(R.id.first_radio_text)).getCurrentTextColor());
        activities.performItemClick(null, 0, 0);
        // Tapping row 0 must pass the item's content to the web page activity as the "content"
        // extra.
        assertEquals("充值满100元送礼包", next(AdWebViewActivity.class).getIntent().getStringExtra("content"));
        assertEquals(2, openListTab(center, R.id.three_radio_btn, 2).getCount());
        assertEquals("新手代金券：满10元减2元", row(openListTab(center, R.id.four_radio_btn, 3), 0));
        center.findViewById(R.id.five_radio_btn).performClick();
        final MyCenter page = center;
        waitFor("service tab", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The service page is the fifth added fragment, a TextView filled from the saved
                // general info.
                return page.getSupportFragmentManager().getFragments().size() > 4 && ((TextView) page.getSupportFragmentManager()
                        .getFragments().get(4).getView()).getText().toString().contains("客服QQ：800012345");
            }
        });
    }

    @Test
    public void claimedGiftKeyIsCopiedAndTheListShowsItClaimed() throws Exception {
        MyCenter center = openCenterFromTheBall();
        final ListView gifts = openListTab(center, R.id.three_radio_btn, 1);
        final ListAdapter adapter = gifts.getAdapter();
        // getView is called directly on the adapter, so the row needs no layout pass.
        TextView claim = adapter.getView(0, null, gifts).findViewById(R.id.tv_type);
        assertEquals("领取", claim.getText().toString());
        claim.performClick();
        waitFor("key dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog title puts "礼包码：" in front of the claimed key.
        assertEquals("礼包码：G1-TEST-0", ((TextView) dialog.findViewById(R.id.tv_titles)).getText().toString());
        // Pressing btnCancel must put the key on the clipboard, as the next check confirms.
        dialog.findViewById(R.id.btnCancel).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("G1-TEST-0", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The row changes only after the event reloads the list from the server, so the test waits
        // for it.
        waitFor("reloaded list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "已领取".equals(((TextView) adapter.getView(0, null, gifts).findViewById(R.id.tv_type)).getText().toString());
            }
        });
        // These are recycling checks. Row 0 drawn into row 1's view must lose the claim listener.
        // Row 1 drawn into that view must clear the time text. Together they show that no state
        // leaks between rows.
        View claimedFromUnclaimed = adapter.getView(0, adapter.getView(1, null, gifts), gifts);
        assertFalse(claimedFromUnclaimed.findViewById(R.id.tv_type).hasOnClickListeners());
        View undatedFromDated = adapter.getView(1, claimedFromUnclaimed, gifts);
        assertEquals("", ((TextView) undatedFromDated.findViewById(R.id.tv_libaoTime)).getText().toString());
        // Tapping a claimed row must open its detail with isReceived true and the game name as the
        // title.
        adapter.getView(0, null, gifts).findViewById(R.id.ll_libao).performClick();
        AdWebViewActivity detail = next(AdWebViewActivity.class);
        assertTrue(detail.getIntent().getBooleanExtra("isReceived", false));
        assertEquals("神域传说", detail.getTitle().toString());
    }
}
