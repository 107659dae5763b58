/*
 * Runs a five-tab screen: five clickable tab views and a FrameLayout container that shows one
 * fragment per tab, with every layout, view, image and colour resolved by name through
 * ResourceUtil. In initView, tab 0's fragment is selected first, then the tab views are looked up
 * and wired, and then tab 0 is painted as highlighted. Each click repaints the strip through
 * setCurrentTabChecked and then calls setTabSelection. setTabSelection hides every fragment
 * created so far, then adds the chosen one on its first visit or shows it again. Fragments are
 * built lazily, kept in fields and reused for the life of the activity instance.
 */
package com.dradevel.sdk.milusdk.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradevel.sdk.milusdk.net.BasesActivity;
import com.dradevel.sdk.milusdk.ui.activity.fragment.ActivityFragment;
import com.dradevel.sdk.milusdk.ui.activity.fragment.GiftBagFragment;
import com.dradevel.sdk.milusdk.ui.activity.fragment.HomePageFragment;
import com.dradevel.sdk.milusdk.ui.activity.fragment.ServiceFragment;
import com.dradevel.sdk.milusdk.util.ResourceUtil;

public class MyCenter extends BasesActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * The tab views by position: first_* is tab index 0, two_* is 1, and so on up to five_* at 4.
     * The same order is used by setTabSelection, onClick and setCurrentTabChecked.
     */
    private LinearLayout first_radio_btn,two_radio_btn,three_radio_btn,four_radio_btn,five_radio_btn;
    private ImageView first_radio_img,two_radio_img,three_radio_img,four_radio_img,five_radio_img,imageView;
    private TextView first_radio_text,two_radio_text,three_radio_text,four_radio_text,five_radio_text;
   /**
    * Looked up in initView. setTabSelection resolves the "fl" id again itself rather than reading
    * this field.
    */
   private FrameLayout fl;

    /**
     * Each fragment field stays null until its tab is first selected. Both setTabSelection and
     * hideFragments treat null as "not yet added to the container".
     */
    HomePageFragment homePageFragment;
    ActivityFragment activityFragment;
    GiftBagFragment giftBagFragment;
    VoucherFragment voucherFragment;
    ServiceFragment serviceFragment;


    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as an application context, start
     * the screen. FLAG_ACTIVITY_CLEAR_TOP makes an existing instance in the task come forward,
     * with activities above it finished, instead of stacking another copy on top.
     */
    public static  void startAction(Context context) {
        Intent intent = new Intent(context, MyCenter.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void createContentView(Bundle savedInstanceState) {
        // The layout is found by its resource name at runtime through ResourceUtil, not through a
        // generated R constant.
        setContentView(ResourceUtil.getLayoutId(this,"activity_mycenter"));
    }

    @Override
    public void initView() {
        fl= (FrameLayout) findViewById(ResourceUtil.getId(mContext,"fl"));
//      默认选中第一个fragment
        setTabSelection(0);
        // inview must run before setCurrentTabChecked, because that method dereferences the tab
        // views, which stay null until inview assigns them. setTabSelection touches no tab views,
        // so it can run first.
        inview();
        setCurrentTabChecked(true,false,false,false,false);
    }

    /**
     * 根据传入的index 参数来设置选中的tab页
     */
    public void setTabSelection(int index) {
        // Every call builds and commits one transaction. Hiding the old fragments and adding or
        // showing the new one happen together, so no frame shows two fragments at once.
        FragmentManager fm = getSupportFragmentManager();
        // 开启一个Fragment事物
        FragmentTransaction transaction = fm.beginTransaction();
        //首先隐藏所有的fragment
        hideFragments(transaction);
        // Any index outside 0 to 4 reaches default. All existing fragments are still hidden and
        // the transaction is still committed, which leaves the container empty.
        switch (index) {
            case 0:
                // On the first visit, the three flags are set to true before the new fragment is
                // added to the container. On later visits, the same instance is only shown again.
                if (homePageFragment == null) {
                    homePageFragment=new HomePageFragment();
                    homePageFragment.isFirstLoad=true;
                    homePageFragment.isPrepared=true;
                    homePageFragment.isVisible=true;
                    // The fragment is added, not replaced, so hidden fragments stay attached and
                    // keep their views between tab switches.
                    transaction.add(ResourceUtil.getId(mContext,"fl"), homePageFragment);
                } else {
                    transaction.show(homePageFragment);
                }
                break;
            case 1:
                if (activityFragment == null) {
                    activityFragment=new ActivityFragment();
                    activityFragment.isFirstLoad=true;
                    activityFragment.isPrepared=true;
                    activityFragment.isVisible=true;
                    transaction.add(ResourceUtil.getId(mContext,"fl"), activityFragment);
                } else {
                    transaction.show(activityFragment);
                }
                break;
            case 2:
                if (giftBagFragment == null) {
                    giftBagFragment=new GiftBagFragment();
                    giftBagFragment.isFirstLoad=true;
                    giftBagFragment.isPrepared=true;
                    giftBagFragment.isVisible=true;
                    transaction.add(ResourceUtil.getId(mContext,"fl"), giftBagFragment);
                } else {
                    transaction.show(giftBagFragment);
                }
                break;
            case 3:
                if (voucherFragment == null) {
                    voucherFragment=new VoucherFragment();
                    voucherFragment.isFirstLoad=true;
                    voucherFragment.isPrepared=true;
                    voucherFragment.isVisible=true;
                    transaction.add(ResourceUtil.getId(mContext,"fl"), voucherFragment);
                } else {
                    transaction.show(voucherFragment);
                }
                break;
            case 4:
                if (serviceFragment == null) {
                    serviceFragment=new ServiceFragment();
                    serviceFragment.isFirstLoad=true;
                    serviceFragment.isPrepared=true;
                    serviceFragment.isVisible=true;
                    transaction.add(ResourceUtil.getId(mContext,"fl"), serviceFragment);
                } else {
                    transaction.show(serviceFragment);
                }
                break;

            default:
                break;
        }
        // commit is asynchronous and the change is applied later on the main thread. Calls come
        // from initView and from clicks, both made while the activity is active; a commit after
        // state is saved would throw IllegalStateException.
        transaction.commit();
    }



    /**
     * 隐藏所有Fragment
     *
     */
    private void hideFragments(FragmentTransaction transaction) {
        // The fragment about to be shown is hidden here as well. The show in the same transaction
        // undoes that: for example, tapping tab 2 while it is already open hides giftBagFragment
        // and then shows it again, so it stays visible.
        if (homePageFragment != null) {
            transaction.hide(homePageFragment);
        }
        if (activityFragment != null) {
            transaction.hide(activityFragment);
        }
        if (giftBagFragment != null) {
            transaction.hide(giftBagFragment);
        }
        if (voucherFragment != null) {
            transaction.hide(voucherFragment);
        }
        if (serviceFragment != null) {
            transaction.hide(serviceFragment);
        }

    }

    /**
     * Relies on setContentView having run in createContentView. If a named id is missing from the
     * layout, findViewById returns null and the setOnClickListener calls below throw.
     */
    private void inview() {
        first_radio_btn= (LinearLayout) findViewById(ResourceUtil.getId(mContext,"first_radio_btn"));
        two_radio_btn= (LinearLayout) findViewById(ResourceUtil.getId(mContext,"two_radio_btn"));
        three_radio_btn= (LinearLayout) findViewById(ResourceUtil.getId(mContext,"three_radio_btn"));
        four_radio_btn= (LinearLayout) findViewById(ResourceUtil.getId(mContext,"four_radio_btn"));
        five_radio_btn= (LinearLayout) findViewById(ResourceUtil.getId(mContext,"five_radio_btn"));

        first_radio_img= (ImageView) findViewById(ResourceUtil.getId(mContext,"first_radio_img"));
        two_radio_img= (ImageView) findViewById(ResourceUtil.getId(mContext,"two_radio_img"));
        three_radio_img= (ImageView) findViewById(ResourceUtil.getId(mContext,"three_radio_img"));
        four_radio_img= (ImageView) findViewById(ResourceUtil.getId(mContext,"four_radio_img"));
        five_radio_img= (ImageView) findViewById(ResourceUtil.getId(mContext,"five_radio_img"));

        first_radio_text= (TextView) findViewById(ResourceUtil.getId(mContext,"first_radio_text"));
        two_radio_text= (TextView) findViewById(ResourceUtil.getId(mContext,"two_radio_text"));
        three_radio_text= (TextView) findViewById(ResourceUtil.getId(mContext,"three_radio_text"));
        four_radio_text= (TextView) findViewById(ResourceUtil.getId(mContext,"four_radio_text"));
        five_radio_text= (TextView) findViewById(ResourceUtil.getId(mContext,"five_radio_text"));
        // All five tabs share this activity as their listener, and onClick tells them apart by
        // view id.
        first_radio_btn.setOnClickListener(this);
        two_radio_btn.setOnClickListener(this);
        three_radio_btn.setOnClickListener(this);
        four_radio_btn.setOnClickListener(this);
        five_radio_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each branch paints the strip first and then switches the fragment, and the true flag
        // always sits at the same position as the index. For example, tapping four_radio_btn
        // passes (false,false,false,true,false) and index 3, which shows voucherFragment.
        if(v.getId()==first_radio_btn.getId()){//首页
            setCurrentTabChecked(true,false,false,false,false);
            setTabSelection(0);
        }else if(v.getId()==two_radio_btn.getId()){//活动
            setCurrentTabChecked(false,true,false,false,false);
            setTabSelection(1);
        }else if(v.getId()==three_radio_btn.getId()){//礼包
            setCurrentTabChecked(false,false,true,false,false);
            setTabSelection(2);
        }else if(v.getId()==four_radio_btn.getId()){//代金卷
            setCurrentTabChecked(false,false,false,true,false);
            setTabSelection(3);
        }else if(v.getId()==five_radio_btn.getId()){//客服
            setCurrentTabChecked(false,false,false,false,true);
            setTabSelection(4);
        }
    }

    /**
     * Left empty: only onPageSelected reacts to page changes.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only the tab strip is repainted here; no fragment is switched. Every position other than
        // 0 to 3, including negative values or 5 and above, highlights the service tab.
        if (position==0){
            setCurrentTabChecked(true,false,false,false,false);
        }else if (position==1){
            setCurrentTabChecked(false,true,false,false,false);
        }else if (position==2){
            setCurrentTabChecked(false,false,true,false,false);
        }else if (position==3){
            setCurrentTabChecked(false,false,false,true,false);
        }else {
            setCurrentTabChecked(false,false,false,false,true);
        }
    }

    /**
     * Left empty, like onPageScrolled.
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Pass exactly one true flag. Each true block repaints all five tabs, so with several flags
     * set the last one wins (serviceChecked over voucherChecked, and so on). With all flags false,
     * the tab strip is left as it was.
     */
    private void setCurrentTabChecked(boolean homeChecked,boolean activityChecked,boolean giftBagChecked,boolean voucherChecked,boolean serviceChecked) {
        // Inside each block, the chosen tab gets its highlighted icon and the "oranges" text
        // colour, and the other four get their normal icon and "grayishc". All ten resources are
        // resolved by name again on every call.
        if(homeChecked){
            first_radio_img.setImageResource(ResourceUtil.getMipmapId(mContext,"shouye1"));
            two_radio_img.setImageResource(ResourceUtil.getMipmapId(mContext,"huodong2"));
            three_radio_img.setImageResource(ResourceUtil.getMipmapId(mContext,"libao2"));
            four_radio_img.setImageResource(ResourceUtil.getMipmapId(mContext,"daijj_hui_icon"));
            five_radio_img.setImageResource(ResourceUtil.getMipmapId(mContext,"kefu_hui_icon"));

            first_radio_text.setTextColor(getResources().getColor(ResourceUtil.getColorId(mContext,"oranges")));
            two_radio_text.setTextColor(getResources().getColor(ResourceUtil.getColorId(mContext,"grayishc")));
            three_radio_text.setTextColor(getResources().getColor(ResourceUtil.getColorId(mContext,"grayishc")));
            four_radio_text.setTextColor(getResources().getColor(ResourceUtil.getColorId(mContext,"grayishc")));
            five_radio_text.setTextColor(getResources().getColor(ResourceUtil.getColorId(mContext,"grayishc")));


        }
        // For the activity tab, its icon becomes huodong1 and the home icon drops back to shouye2.
        // Its text turns "oranges" while the rest stay "grayishc".
        if(activityChecked){
            first_radio_img.setImageResource(ResourceUtil.getMipmapId(mContext,"shouye2"));
            two_radio_img.setImageResource(ResourceUtil.getMipmapId(mContext,"huodong1"));
            three_radio_img.setImageResource(ResourceUtil.getMipmapId(mContext,"libao2"));
            four_radio_img.setImageResource(ResourceUtil.getMipmapId(mContext,"daijj_hui_icon"));
            five_radio_img.setImageResource(ResourceUtil.getMipmapId(mContext,"kefu_hui_icon"));
            first_radio_text.setTextColor(getResources().getColor(ResourceUtil.getColorId(mContext,"grayishc")));
            two_radio_text.setTextColor(getResources().getColor(ResourceUtil.getColorId(mContext,"oranges")));
            three_radio_text.setTextColor(getResources().getColor(ResourceUtil.getColorId(mContext,"grayishc")));
            four_radio_text.setTextColor(getResources().getColor(ResourceUtil.getColorId(mContext,"grayishc")));
            five_radio_text.setTextColor(getResources().getColor(ResourceUtil.getColorId(mContext,"grayishc")));

        }
        // For the gift-bag tab, only the third icon changes to libao1 and only the third text
        // turns "oranges".
        if(giftBagChecked){
            first_radio_img.setImageResource(ResourceUtil.getMipmapId(mContext,"shouye2"));
            two_radio_img.setImageResource(ResourceUtil.getMipmapId(mContext,"huodong2"));
            three_radio_img.setImageResource(ResourceUtil.getMipmapId(mContext,"libao1"));
            four_radio_img.setImageResource(ResourceUtil.getMipmapId(mContext,"daijj_hui_icon"));
            five_radio_img.setImageResource(ResourceUtil.getMipmapId(mContext,"kefu_hui_icon"));

            first_radio_text.setTextColor(getResources().getColor(ResourceUtil.getColorId(mContext,"grayishc")));
            two_radio_text.setTextColor(getResources().getColor(ResourceUtil.getColorId(mContext,"grayishc")));
            three_radio_text.setTextColor(getResources().getColor(ResourceUtil.getColorId(mContext,"oranges")));
            four_radio_text.setTextColor(getResources().getColor(ResourceUtil.getColorId(mContext,"grayishc")));
            five_radio_text.setTextColor(getResources().getColor(ResourceUtil.getColorId(mContext,"grayishc")));
        }
        // For the voucher tab, the fourth icon takes the daijj_haung_icon drawable instead of
        // daijj_hui_icon, and only the fourth text turns "oranges".
        if(voucherChecked){
            first_radio_img.setImageResource(ResourceUtil.getMipmapId(mContext,"shouye2"));
            two_radio_img.setImageResource(ResourceUtil.getMipmapId(mContext,"huodong2"));
            three_radio_img.setImageResource(ResourceUtil.getMipmapId(mContext,"libao2"));
            four_radio_img.setImageResource(ResourceUtil.getMipmapId(mContext,"daijj_haung_icon"));
            five_radio_img.setImageResource(ResourceUtil.getMipmapId(mContext,"kefu_hui_icon"));
            first_radio_text.setTextColor(getResources().getColor(ResourceUtil.getColorId(mContext,"grayishc")));
            two_radio_text.setTextColor(getResources().getColor(ResourceUtil.getColorId(mContext,"grayishc")));
            three_radio_text.setTextColor(getResources().getColor(ResourceUtil.getColorId(mContext,"grayishc")));
            four_radio_text.setTextColor(getResources().getColor(ResourceUtil.getColorId(mContext,"oranges")));
            five_radio_text.setTextColor(getResources().getColor(ResourceUtil.getColorId(mContext,"grayishc")));
        }
        // This block is the last one checked, so it wins whenever serviceChecked is true together
        // with another flag. The fifth icon swaps kefu_hui_icon for kefu_huang_icon.
        if(serviceChecked){
            first_radio_img.setImageResource(ResourceUtil.getMipmapId(mContext,"shouye2"));
            two_radio_img.setImageResource(ResourceUtil.getMipmapId(mContext,"huodong2"));
            three_radio_img.setImageResource(ResourceUtil.getMipmapId(mContext,"libao2"));
            four_radio_img.setImageResource(ResourceUtil.getMipmapId(mContext,"daijj_hui_icon"));
            five_radio_img.setImageResource(ResourceUtil.getMipmapId(mContext,"kefu_huang_icon"));
            first_radio_text.setTextColor(getResources().getColor(ResourceUtil.getColorId(mContext,"grayishc")));
            two_radio_text.setTextColor(getResources().getColor(ResourceUtil.getColorId(mContext,"grayishc")));
            three_radio_text.setTextColor(getResources().getColor(ResourceUtil.getColorId(mContext,"grayishc")));
            four_radio_text.setTextColor(getResources().getColor(ResourceUtil.getColorId(mContext,"grayishc")));
            five_radio_text.setTextColor(getResources().getColor(ResourceUtil.getColorId(mContext,"oranges")));
        }
    }

    @Override
    protected void onDestroy() {
        // Only delegates to the superclass. The fragment fields go away together with this
        // activity instance.
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        // Only delegates to the superclass; nothing tab-related is saved or released when the
        // activity stops.
        super.onStop();
    }

}
