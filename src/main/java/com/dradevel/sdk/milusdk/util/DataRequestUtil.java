/*
 * Wraps each server call: it builds the parameters with the saved token, posts them through Api,
 * parses the answer with one shared Gson and hands the result to a typed callback. Instances come
 * from getInstance, which keeps one object and rebinds its context on every call. getGeneral also
 * saves its answer for ServiceFragment to read later. Member info and pay status share one private
 * helper, and the three list endpoints share another; each pair differs only in path and
 * parameters.
 */
package com.dradevel.sdk.milusdk.util;

import android.content.Context;

import com.dradevel.sdk.milusdk.bean.GetGameInfo;
import com.dradevel.sdk.milusdk.bean.GiftBagListInfo;
import com.dradevel.sdk.milusdk.bean.LoginInfo;
import com.dradevel.sdk.milusdk.bean.MemberInfo;
import com.dradevel.sdk.milusdk.bean.ReportBean;
import com.dradevel.sdk.milusdk.bean.getXhList;
import com.dradevel.sdk.milusdk.net.Api;
import com.dradevel.sdk.milusdk.net.DataUtil;
import com.dradevel.sdk.milusdk.net.SPUtils;
import com.dradevel.sdk.milusdk.ui.activity.interfaces.ActivitysCallBack;
import com.dradevel.sdk.milusdk.ui.activity.interfaces.GeneralCallBack;
import com.dradevel.sdk.milusdk.ui.activity.interfaces.GiftBagListCallBack;
import com.dradevel.sdk.milusdk.ui.activity.interfaces.LoginfoCallBack;
import com.dradevel.sdk.milusdk.ui.activity.interfaces.MemberInfoCallBack;
import com.dradevel.sdk.milusdk.ui.activity.interfaces.ReportBehaviorCallBack;
import com.dradevel.sdk.milusdk.ui.activity.interfaces.ReportCallBack;
import com.dradevel.sdk.milusdk.ui.activity.interfaces.UserInfoCallBack;
import com.dradevel.sdk.milusdk.ui.activity.interfaces.XhListCallBack;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The server's requests. Every request sends the saved login token. A failed request has its
 * message toasted by Api; callers that handle null are then called back with null, the others
 * are not called back.
 */
public class DataRequestUtil {
    /**
     * One instance is shared for the process, and each getInstance call replaces mContext.
     * getReceiveGift is the only request that posts with a caller's context instead.
     */
    private static DataRequestUtil instance;
    private Context mContext;
    private final Gson gson = new Gson();

    public static DataRequestUtil getInstance(Context context) {
        if (instance == null) {
            instance = new DataRequestUtil();
        }
        // The application context is stored instead of the caller's, so the singleton keeps no
        // activity alive. The caller must pass a non-null context.
        instance.mContext = context.getApplicationContext();
        return instance;
    }

    /**
     * namesAndValues alternates names and values and must have an even length; an odd length reads
     * past the array and throws. The token goes in first, and LinkedHashMap keeps that order:
     * params("orderNo", "A1") gives {token=..., orderNo=A1}. A repeated name keeps its last value,
     * so passing "token" would replace the saved one. With no saved login, the token sent is the
     * empty string.
     */
    private Map<String, String> params(String... namesAndValues) {
        Map<String, String> params = new LinkedHashMap<>();
        LoginInfo loginInfo = DataUtil.getLoginInfo(mContext);
        params.put("token", loginInfo == null ? "" : loginInfo.getToken());
        for (int i = 0; i < namesAndValues.length; i += 2) {
            params.put(namesAndValues[i], namesAndValues[i + 1]);
        }
        return params;
    }

    /** Saves the general info for the user center's service page. */
    public void getGeneral(final GeneralCallBack callBack) {
        Api.post(mContext, "general", params(), new Api.ResponseCallBack() {
            @Override
            public void onResponse(JsonElement data) {
                // Only a non-null answer is saved and passed on. A failed request therefore leaves
                // the earlier saved info in place and never calls back.
                if (data != null) {
                    GetGameInfo general = gson.fromJson(data, GetGameInfo.class);
                    SPUtils.setSharedObjectData(mContext, "sp_key_general_info", general);
                    callBack.getCallBack(general);
                }
            }
        });
    }

    /** areaCode is the dial code of a phone number, "" for an account name. */
    public void login(String areaCode, String username, String password, final LoginfoCallBack callBack) {
        // The token is sent as well, and it is empty before the first login.
        Api.post(mContext, "login", params("areaCode", areaCode, "username", username, "password", password), new Api.ResponseCallBack() {
            @Override
            public void onResponse(JsonElement data) {
                if (data != null) {
                    callBack.getCallBack(gson.fromJson(data, LoginInfo.class));
                }
            }
        });
    }

    public void getMemberInfo(MemberInfoCallBack callBack) {
        getMemberInfo("member/info", params(), callBack);
    }

    public void getPayStatus(String orderNo, MemberInfoCallBack callBack) {
        getMemberInfo("pay/status", params("orderNo", orderNo), callBack);
    }

    /**
     * There is no null check here. Gson returns null for a null JsonElement, so after a failure
     * both public callers receive null and must handle it.
     */
    private void getMemberInfo(String path, Map<String, String> params, final MemberInfoCallBack callBack) {
        Api.post(mContext, path, params, new Api.ResponseCallBack() {
            @Override
            public void onResponse(JsonElement data) {
                callBack.getCallBack(gson.fromJson(data, MemberInfo.class));
            }
        });
    }

    /** Calls back with the answer as parsed JSON (a map), or null. */
    public void getUserInfo(final UserInfoCallBack callBack) {
        Api.post(mContext, "user/info", params(), new Api.ResponseCallBack() {
            @Override
            public void onResponse(JsonElement data) {
                // Parsing into Object gives Gson's generic form: a JSON object becomes a map, an
                // array becomes a list, and a number becomes a Double.
                callBack.getCallBack(gson.fromJson(data, Object.class));
            }
        });
    }

    public void getReport(String roleid, String rolename, String serverid, String servername, String balance, final ReportCallBack callBack) {
        Api.post(mContext, "role/report", params("roleid", roleid, "rolename", rolename, "serverid", serverid, "servername", servername, "balance", balance), new Api.ResponseCallBack() {
            @Override
            public void onResponse(JsonElement data) {
                if (data != null) {
                    // The answer must be a JSON primitive, because getAsString throws on an object
                    // or an array.
                    callBack.getCallBack(data.getAsString());
                }
            }
        });
    }

    /** isBt "1" is a heartbeat, "0" a log out. */
    public void getReportBehavior(String isBt, final ReportBehaviorCallBack callBack) {
        Api.post(mContext, "report/behavior", params("isBt", isBt), new Api.ResponseCallBack() {
            @Override
            public void onResponse(JsonElement data) {
                if (data != null) {
                    callBack.getCallBack(gson.fromJson(data, ReportBean.class));
                }
            }
        });
    }

    /** Claims a gift bag; the answer's giftKey is the key. */
    public void getReceiveGift(Context context, String id, final ActivitysCallBack callBack) {
        // Posts with the given context instead of the stored application context. A failed claim
        // calls back with null, since Gson parses the null answer to null.
        Api.post(context, "gift/receive", params("id", id), new Api.ResponseCallBack() {
            @Override
            public void onResponse(JsonElement data) {
                callBack.getCallBack(gson.fromJson(data, MemberInfo.class));
            }
        });
    }

    /** The member's sub-accounts, or null. */
    public void getXhList(final XhListCallBack callBack) {
        Api.post(mContext, "xh/list", params(), new Api.ResponseCallBack() {
            @Override
            public void onResponse(JsonElement data) {
                // This is called back even after a failure, with null from Gson.
                callBack.getCallBack(gson.fromJson(data, getXhList.class));
            }
        });
    }

    public void getGiftBagList(GiftBagListCallBack callBack) {
        getList("gift/list", callBack);
    }

    public void getActivityList(GiftBagListCallBack callBack) {
        getList("activity/list", callBack);
    }

    public void getVoucherList(GiftBagListCallBack callBack) {
        getList("voucher/list", callBack);
    }

    /**
     * Shared by the gift, activity and voucher lists, which differ only in path. All three parse
     * into GiftBagListInfo and skip the callback on failure.
     */
    private void getList(String path, final GiftBagListCallBack callBack) {
        Api.post(mContext, path, params(), new Api.ResponseCallBack() {
            @Override
            public void onResponse(JsonElement data) {
                if (data != null) {
                    callBack.getCallBack(gson.fromJson(data, GiftBagListInfo.class));
                }
            }
        });
    }
}
