/*
 * Shows a list of gift bags. Each row has a game thumbnail, a validity range, the bag and game
 * names, and an action button whose label and click behaviour depend on two things: the
 * adapter-wide isReceived flag and the item's own received flag. addData appends rows and sets
 * that flag, and getView binds each row through a recycled Holder. A claim goes through
 * DataRequestUtil, while copy mode uses the stored key; both routes open the same key dialog in
 * wxts. Tapping the row body opens AdWebViewActivity with the item's details.
 */
package com.dradevel.sdk.milusdk.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradevel.sdk.milusdk.bean.GiftBagListInfo;
import com.dradevel.sdk.milusdk.bean.MemberInfo;
import com.dradevel.sdk.milusdk.net.DisplayUtil;
import com.dradevel.sdk.milusdk.net.StringUtil;
import com.dradevel.sdk.milusdk.ui.activity.AdWebViewActivity;
import com.dradevel.sdk.milusdk.ui.activity.interfaces.ActivitysCallBack;
import com.dradevel.sdk.milusdk.util.DataRequestUtil;
import com.dradevel.sdk.milusdk.util.ImageViewUtil;
import com.dradevel.sdk.milusdk.util.ResourceUtil;
import com.dradevel.sdk.milusdk.util.TimeUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有礼包
 */

public class AllGiftBagAdapter extends BaseAdapter {

    /**
     * Adapter-wide mode that the latest addData call applies to every row, including rows added by
     * earlier calls. False shows the claim or claimed state, and true shows copy.
     */
    private boolean isReceived;
    private  Context context;

    public AllGiftBagAdapter(Context mContext) {
        super(mContext);
        this.context = mContext;
    }
    /**
     * Backing rows for getCount, getItem and getView; removeItem and clearData also forward to the
     * superclass.
     */
    private List<GiftBagListInfo.giftbaglist> mDatas = new ArrayList<>();


    /**
     * The position must be valid for mDatas, or List.remove throws IndexOutOfBoundsException after
     * the superclass call has already run.
     */
    public void removeItem(int position) {
        super.removeItem(position);
        mDatas.remove(position);
        notifyDataSetChanged();
    }

    public void clearData() {
        super.clearData();

        mDatas.clear();

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    /**
     * Appends rather than replaces, so repeated calls accumulate rows, while isReceived is
     * overwritten each time.
     */
    public void addData(List<GiftBagListInfo.giftbaglist> list, boolean isReceived) {
        mDatas.addAll(list);
        this.isReceived = isReceived;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Inflates only when there is no recycled view; otherwise the Holder stored in the tag is
        // reused, which is why every branch below resets text and listeners.
        if (convertView == null) {
            holder = new Holder();
            convertView = layoutInflater.inflate(ResourceUtil.getLayoutId(context, "item_allgift_adapter"), null);
            holder.initView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        GiftBagListInfo.giftbaglist giftbaglist = mDatas.get(position);

        //游戏logo
        ImageViewUtil.GameImage(context, holder.image_game, giftbaglist.getGame().getImg().getThumb(), ResourceUtil.getMipmapId(context, "youxi"));

        // Start and end are strings of seconds, multiplied by 1000 into milliseconds; for example
        // "1600000000" becomes 1600000000000. Long.decode also reads a leading "0x" as hex and a
        // leading "0" as octal, and throws NumberFormatException on non-numeric text.
        if (!TextUtils.isEmpty(giftbaglist.getStartTime()) && !TextUtils.isEmpty(giftbaglist.getEndTime())) {
            holder.tv_libaoTime.setText("时效：" + TimeUtil.formatData(TimeUtil.dateFormatYMD, (Long.decode(giftbaglist.getStartTime()) * 1000)) + "  至  " + TimeUtil.formatData(TimeUtil.dateFormatYMD, (Long.decode(giftbaglist.getEndTime()) * 1000)));

        } else {
            // Clears the range so a recycled row does not keep the previous item's dates.
            holder.tv_libaoTime.setText("");
        }
        holder.tv_libaoCenter.setText(giftbaglist.getName());

        holder.tv_libaoName.setText(giftbaglist.getGame().getName());

        // Three states. When isReceived is false, an unclaimed item gets a claim button and a
        // claimed one gets a disabled label. When isReceived is true, every row gets a copy
        // button.
        if (isReceived == false) {
            if (giftbaglist.isReceived() == false) {
                holder.tv_type.setText("领取");
                holder.tv_type.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The key shown comes from the server response, not the stored item, and
                        // the dialog opens only when the callback's info is non-null.
                        DataRequestUtil.getInstance(context).getReceiveGift(context, giftbaglist.getId(), new ActivitysCallBack() {
                            @Override
                            public void getCallBack(MemberInfo info) {
                                if (info != null) {
                                    wxts(info.getGiftKey());
                                }

                            }
                        });
                    }
                });

            } else {
                holder.tv_type.setText("已领取");
                // The listener is cleared because a recycled view may still carry a claim listener
                // from another row.
                holder.tv_type.setOnClickListener(null);

            }
        } else {
            holder.tv_type.setText("复制");
            holder.tv_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    wxts(giftbaglist.getGiftKey());
                }
            });
        }

        // Row-body clicks are separate from the button and pass the item's own received flag.
        holder.ll_libao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdWebViewActivity.startAction(mContext, giftbaglist.getId(), giftbaglist.getContent(), giftbaglist.getGame().getName(), giftbaglist.isReceived());
            }
        });
        return convertView;
    }

    class Holder {
        private RelativeLayout rl_item;
        private LinearLayout ll_libao;
        private ImageView image_game;
        private TextView tv_type;
        private TextView tv_libaoName;
        private TextView tv_libaoCenter;
        private TextView tv_libaoTime;

        void initView(View view) {
            image_game = (ImageView) view.findViewById(ResourceUtil.getId(context, "image_game"));
            tv_type = (TextView) view.findViewById(ResourceUtil.getId(context, "tv_type"));
            rl_item = (RelativeLayout) view.findViewById(ResourceUtil.getId(context, "rl_item"));
            tv_libaoName = (TextView) view.findViewById(ResourceUtil.getId(context, "tv_libaoName"));
            tv_libaoCenter = (TextView) view.findViewById(ResourceUtil.getId(context, "tv_libaoCenter"));
            tv_libaoTime = (TextView) view.findViewById(ResourceUtil.getId(context, "tv_libaoTime"));
            ll_libao = (LinearLayout) view.findViewById(ResourceUtil.getId(context, "ll_libao"));
        }
    }



    /**
     * 提示框
     */
    private void wxts(String giftKey) {

        // The dialog is shown before its window content is replaced with the dialog_fzlbm layout.
        // It is not cancelable, so only the button closes it, and its window is fixed at 310 by
        // 110 dp converted to pixels.
        final AlertDialog dialog = new AlertDialog.Builder(context, ResourceUtil.getStyleId(context, "Dialog")).create();
        dialog.show();
        View view = View.inflate(context, ResourceUtil.getLayoutId(context, "dialog_fzlbm"), null);
        dialog.getWindow().setContentView(view);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();

        window.setLayout(DisplayUtil.dip2px(mContext, 310), DisplayUtil.dip2px(mContext, 110));
        TextView btnCancel = (TextView) view.findViewById(ResourceUtil.getId(context, "btnCancel"));
        TextView tv_titles = (TextView) view.findViewById(ResourceUtil.getId(context, "tv_titles"));
        tv_titles.setText("礼包码：" + giftKey);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the key, dismisses the dialog, then posts the plain string
                // "AllGiftBagAdapter" so that String subscribers on the default EventBus are
                // notified.
                StringUtil.copyContent(mContext, giftKey);
                dialog.dismiss();

                EventBus.getDefault().post("AllGiftBagAdapter");
            }
        });
    }

}
