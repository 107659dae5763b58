/*
 * Acts as the one entry point a game calls for login, user info, payment, payment status, role
 * reporting, the floating window and logout. init builds the instance and, on its first call, the
 * local account database, Api and the static activity and context fields that the other methods
 * read, so init must run first. Most calls check login through DataUtil, then call DataRequestUtil
 * and forward its callback result or a numbered error to the caller's listener. An EventBus string
 * event "xintiao" reads stored member info and can show an offline dialog or start a repeating
 * heartbeat, which recycle and cencel stop.
 */
package com.dradevel.sdk.milusdk.Manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dradevel.sdk.milusdk.DataBase.DBHelper;
import com.dradevel.sdk.milusdk.bean.GetGameInfo;
import com.dradevel.sdk.milusdk.bean.LoginInfo;
import com.dradevel.sdk.milusdk.bean.MemberInfo;
import com.dradevel.sdk.milusdk.bean.ObjectBean;
import com.dradevel.sdk.milusdk.bean.ReportBean;
import com.dradevel.sdk.milusdk.bean.UserNameListInfo;
import com.dradevel.sdk.milusdk.interfaces.OnLoginListener;
import com.dradevel.sdk.milusdk.interfaces.OnPaymentListener;
import com.dradevel.sdk.milusdk.interfaces.OnReportedDataListener;
import com.dradevel.sdk.milusdk.interfaces.OnUserInfoListener;
import com.dradevel.sdk.milusdk.interfaces.PayStatusErrorMsg;
import com.dradevel.sdk.milusdk.interfaces.PayStatusListener;
import com.dradevel.sdk.milusdk.interfaces.ReportedDataCallback;
import com.dradevel.sdk.milusdk.interfaces.UserInfoErrorMsg;
import com.dradevel.sdk.milusdk.net.Api;
import com.dradevel.sdk.milusdk.net.DataUtil;
import com.dradevel.sdk.milusdk.net.DisplayUtil;
import com.dradevel.sdk.milusdk.net.SPUtils;
import com.dradevel.sdk.milusdk.ui.activity.ChooseTrumpetActivity;
import com.dradevel.sdk.milusdk.ui.activity.LoginViewActivity;
import com.dradevel.sdk.milusdk.ui.activity.PayWebActivity;
import com.dradevel.sdk.milusdk.ui.activity.interfaces.GeneralCallBack;
import com.dradevel.sdk.milusdk.ui.activity.interfaces.LoginfoCallBack;
import com.dradevel.sdk.milusdk.ui.activity.interfaces.MemberInfoCallBack;
import com.dradevel.sdk.milusdk.ui.activity.interfaces.ReportBehaviorCallBack;
import com.dradevel.sdk.milusdk.ui.activity.interfaces.ReportCallBack;
import com.dradevel.sdk.milusdk.ui.activity.interfaces.UserInfoCallBack;
import com.dradevel.sdk.milusdk.util.Constants;
import com.dradevel.sdk.milusdk.util.DataRequestUtil;
import com.dradevel.sdk.milusdk.util.ResourceUtil;
import com.dradevel.sdk.milusdk.widget.HelperControl;
import com.dradevel.sdk.milusdk.widget.SpUtil;
import com.ssy185.sdk.gamehelper.GameHelper;
import com.ssy185.sdk.gamehelper.InitCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MaiySDKManager {
	/**
	 * Holds the context passed to the first init; toasts, login checks, activity starts and
	 * service stops all use it.
	 */
	private static Context acontext;
	private static MaiySDKManager instance;
	/**
	 * Created once in the first init; queryData reads the t_person table through mDatabase.
	 */
	private static DBHelper mHelper;
	private static SQLiteDatabase mDatabase;
	/**
	 * Rebuilt on each queryData call, holding the t_person rows ordered by number.
	 */
	private List<UserNameListInfo> mDatas;
	private UserNameListInfo userNameListInfo;
	private UserInfoErrorMsg userInfoErrorMsg;
	/**
	 * A non-null task means the heartbeat timer is running; recycle and cencel cancel the timer
	 * and reset this to null.
	 */
	private TimerTask task;
	private Timer timer;
	/**
	 * Starting MaiyAppService and registering with EventBus here makes onEventMainThread receive
	 * events; a registration exception is swallowed so init still finishes.
	 */
	private MaiySDKManager(Context context) {
		acontext = context;
		MaiyAppService.startService(context);
		try {
			EventBus.getDefault().register(this);
		} catch (Exception e) {
		}

	}
	
	/**
	 * Only the first call creates the instance, database, Api setup and the static activity. Every
	 * call refreshes shared preferences and requests general game info.
	 */
	public static void init(Activity context){
		if (instance == null) {
			instance = new MaiySDKManager(context);
			mHelper=new DBHelper(context);
			mDatabase=mHelper.getWritableDatabase();
			Api.init(context);
			activity = context;
		}
		SpUtil.initSharedPreferences(context);
		// The general info callback is empty, so the result is not read here.
		DataRequestUtil.getInstance(context).getGeneral(new GeneralCallBack() {
			@Override
			public void getCallBack(GetGameInfo general) {
			}
		});
		// A result of 0 means the layout is not packaged; showOfflineDialog inflates it by this
		// name.
		if(ResourceUtil.getLayoutId(activity, "dialog_offline") == 0){
			Toast.makeText(acontext, "缺少“dialog_offline.xml”文件", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Casts acontext to Activity, which holds because init stores the Activity it receives;
	 * exceptions from GameHelper are printed rather than thrown.
	 */
	public void SpeedGame(){
		Log.e("asdasd", "走？");
		try {
			GameHelper.getInstance().init((Activity)acontext, true, "0", new InitCallback() {
				@Override
				public void onSuccess() {
					Log.e("asdasd", "加载成功");
				}
				
				@Override
				public void onFailed() {
					Log.e("asdasd", "加载失败");
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the instance built by init, or null if init has not run; the context argument does
	 * not affect the result.
	 */
	public static MaiySDKManager getInstance(Context context) {
		return instance;
	}
	/**
	 * Set once by the first init; it hosts the offline dialog and runs heartbeat work on its UI
	 * thread.
	 */
	static Activity activity;
	/**
	 * Counts heartbeat ticks across all timers and is used only in a log line.
	 */
	static int count;
	
	/**
	 * The dialog cannot be cancelled, so the user must press confirm. With isOffline "0", confirm
	 * finishes every activity in the task and ends the process; with any other value, it only
	 * closes the dialog.
	 */
	private void showOfflineDialog(String offlineTips,final String isOffline) {
		final AlertDialog customDialog = new AlertDialog.Builder(activity, ResourceUtil.getStyleId(activity,"Dialog")).create();
		// The dialog is shown before its window content is set, so the custom layout replaces the
		// default AlertDialog content that show installs.
		customDialog.show();
		View view = View.inflate(activity, ResourceUtil.getLayoutId(activity, "dialog_offline"), null);
		customDialog.getWindow().setContentView(view);
		customDialog.setCancelable(false);
		// Width is 310 dp converted to pixels, e.g. 930 px at density 3; height wraps the content.
		customDialog.getWindow().setLayout(DisplayUtil.dip2px(activity, 310), ViewGroup.LayoutParams.WRAP_CONTENT);
		TextView tv_titles = (TextView) view.findViewById(ResourceUtil.getId(activity, "tv_titles"));
		TextView btnConfirm = (TextView) view.findViewById(ResourceUtil.getId(activity, "btnConfirm"));
		tv_titles.setText(offlineTips);
		btnConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(isOffline.equals("0")){
					activity.finishAffinity();
					System.exit(0);
				}else{
					customDialog.cancel();
				}
			}
		});
	}
	
	/**
	 * The timer is created at most once until recycle or cencel cancels it, so a later
	 * uploadActiveTime does not reschedule it. The first run is after 100 ms, then every
	 * uploadActiveTime seconds, e.g. 60 gives 60000 ms.
	 */
	private void startHeartbeat(final String isBt) {
		if(task == null){
			task = new TimerTask() {
				@Override
				public void run() {
					// Runs on the Timer's own thread, so the request and any dialog are moved to
					// the UI thread below.
					count++;
					Log.e("MainActivity", count + "");
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							getReportBehavior(isBt);
						}
					});
				}
			};
			timer = new Timer();
			timer.schedule(task, 100, Constants.uploadActiveTime*1000);
		}
	}
	
	/**
	 * EventBus delivers String events here on the main thread, and only "xintiao" is handled.
	 * Immediate offline takes priority: when getIsOfflineNow is 1, only the forced dialog appears;
	 * otherwise the reminder dialog and the heartbeat are decided separately.
	 */
	public void onEventMainThread(String event) {
		if("xintiao".equals(event)){
			if(DataUtil.getMemberInfo(activity).getIsOfflineNow() == 1){
				Log.e("asasdasda", "立即下线");
				showOfflineDialog(DataUtil.getMemberInfo(activity).getOfflineTips(), "0");
			}else{
				Log.e("asasdasda", "不立即下线");
				if(DataUtil.getMemberInfo(activity).getIsRemindOffline() == 1){
					Log.e("asasdasda", "提醒下线====" + DataUtil.getMemberInfo(activity).getOfflineTips());
					showOfflineDialog(DataUtil.getMemberInfo(activity).getOfflineTips(), "1");
				}else{
					Log.e("asasdasda", "不提醒下线");
				}
				if(DataUtil.getMemberInfo(activity).getIsStartHb() == 1){
					// The interval must be stored before startHeartbeat() because schedule reads it
					// only once.
					Constants.uploadActiveTime = DataUtil.getMemberInfo(activity).getUploadActiveTime();
					startHeartbeat("1");
					Log.e("asasdasda", "开启心跳检测");
				}else{
					Log.e("asasdasda", "不开启心跳检测");
				}
			}
		}
	}
	/**
	 * Reports behaviour with isBt, which is "1" from the heartbeat, and acts only on status "0".
	 * getIsOfflineNow is compared as the string "1", while getIsRemindOffline is compared as the
	 * int 1. Exceptions in the callback are caught and printed, so the heartbeat keeps running.
	 */
	private void getReportBehavior(final String isBt) {
		DataRequestUtil.getInstance(activity).getReportBehavior(isBt, new ReportBehaviorCallBack() {
			
			@Override
			public void getCallBack(ReportBean reportinfo) {
				Log.e("asasdasda", "会提醒下线吗？"+reportinfo.getIsRemindOffline());
				try {
					if("0".equals(reportinfo.getStatus())){
						if("1".equals(reportinfo.getIsOfflineNow())){
							Log.e("asasdasda", "1111立即下线");
							showOfflineDialog(reportinfo.getOfflineTips(), "0");
						}else{
							if(1 == reportinfo.getIsRemindOffline()){
								Log.e("asasdasda", "1111提醒下线"+reportinfo.getIsRemindOffline());
								showOfflineDialog(reportinfo.getOfflineTips(), "1");
							}else{
								Log.e("asasdasda", "1111不提醒下线");
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		});
	}

	/**
	 * Both listener fields are static, so each call replaces the listener from the previous call;
	 * the login screen is opened with acontext, not the context argument.
	 */
	public void showLogin(Context context,
			OnLoginListener loginlistener) {
		MaiyAppService.loginlistener = loginlistener;
		ChooseTrumpetActivity.loginlistener=loginlistener;
		
		try {
			LoginViewActivity.startAction(acontext);
		} catch (Exception e) {
			Log.e("plm", "showLogin: "+e);
		}
	}

	/**
	 * Without a login, the listener gets error 1001 at once. Otherwise userinfo.toString() has its
	 * braces removed and is split on commas into key=value pairs, and keys containing "is" get
	 * Boolean values: "{id=5, isVip=true}" gives id "5" and isVip true.
	 */
	public void getUserinfo(Context context,final OnUserInfoListener onuserinfolistener){
		if (!DataUtil.isLogin(acontext)) {
			userInfoErrorMsg = new UserInfoErrorMsg(1001,"请先登录");
			onuserinfolistener.getUserInfoError(userInfoErrorMsg);
			return ;
		}
		DataRequestUtil.getInstance(context).getUserInfo(new UserInfoCallBack() {
			@Override
			public void getCallBack(Object userinfo) {
				try {
					// A segment with no "=" throws an index exception, and the catch below reports
					// it as error 1003.
					String[] split = userinfo.toString().trim().replace("{", "").replace("}", "").split(",");
					List<ObjectBean> list = new ArrayList<>();
					for (String s : split) {
						ObjectBean objectBean = new ObjectBean();
						String key = s.split("=")[0];
						objectBean.setKey(key.trim());
						if(key.contains("is")){
							// parseBoolean gives true only for "true" in any case, so any other
							// value becomes false.
							objectBean.setValue(Boolean.parseBoolean(s.split("=")[1]));
						}else{
							objectBean.setValue(s.split("=")[1]);
						}
						list.add(objectBean);
					}
					if (onuserinfolistener == null) {
						Log.e("asdasdcasa", "OnUserInfoListener不能为空");
						return;
					}
					onuserinfolistener.getUserinfoSuccess(list);
					Log.e("asdasdcasa", "getCallBack: "+list.size() );
				} catch (Exception e) {
                    e.printStackTrace();
					userInfoErrorMsg = new UserInfoErrorMsg(1003,"数据错误，请联系客服反馈");
					onuserinfolistener.getUserInfoError(userInfoErrorMsg);
				}
			}
		});
	}

	/**
	 * Checks run in order: a null listener only logs, no login gives 1001, an empty order number
	 * gives 1004, a null response gives 1003 and an exception in the callback gives 1002.
	 */
	public void getPayStatus(Context context, final String orderNo, final PayStatusListener payStatusListener) {
		if (payStatusListener==null) {
			Log.e("milusdk", "payStatusListener不能为空");
			return ;
		}
		if (!DataUtil.isLogin(acontext)) {
			payStatusListener.getPayStatusError(new PayStatusErrorMsg(1001,"请先登录"));
			return ;
		}
		if (TextUtils.isEmpty(orderNo)) {
			payStatusListener.getPayStatusError(new PayStatusErrorMsg(1004,"cp订单号不能为空"));
			return ;
		}
		DataRequestUtil.getInstance(context).getPayStatus(orderNo, new MemberInfoCallBack() {
			@Override
			public void getCallBack(MemberInfo memberinfo) {
                try {
                    if (memberinfo != null) {
                        payStatusListener.getPayStatusSuccess(memberinfo.getPayStstus());
                    } else {
                        payStatusListener.getPayStatusError(new PayStatusErrorMsg(1003, "数据返回有误，请联系客服反馈"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    payStatusListener.getPayStatusError(new PayStatusErrorMsg(1002, "数据返回错误，请联系客服反馈"));
                }
			}
		});
	}
	/**
	 * 查询数据库
	 */
	private void queryData() {
		Cursor cursor = mDatabase.rawQuery("select * from t_person order by number asc", null);
		int indexUser = cursor.getColumnIndex("username");
		int indexPass = cursor.getColumnIndex("password");
		int indexNumb = cursor.getColumnIndex("number");
		mDatas = new ArrayList<UserNameListInfo>();
		while (cursor.moveToNext()) {
			userNameListInfo = new UserNameListInfo();
			String userName = cursor.getString(indexUser);
			String passWord = cursor.getString(indexPass);
			String number = cursor.getString(indexNumb);
			userNameListInfo.setUserName(userName);
			userNameListInfo.setPassWord(passWord);
			userNameListInfo.setNumber(number);
			mDatas.add(userNameListInfo);
		}
		if (!mDatas.isEmpty() && !TextUtils.isEmpty(mDatas.get(0).getUserName()) && !TextUtils.isEmpty(mDatas.get(0).getPassWord())) {
			DataRequestUtil.getInstance(acontext).login("",mDatas.get(0).getUserName(),mDatas.get(0).getPassWord(), new LoginfoCallBack() {

				@Override
				public void getCallBack(LoginInfo logininfo) {
					SPUtils.setSharedObjectData(acontext, "sp_key_login_info",logininfo);
					SPUtils.setSharedStringData(acontext, "sp_key_string_username",logininfo.getUsername());

					DataRequestUtil.getInstance(acontext).getMemberInfo(new MemberInfoCallBack() {

						@Override
						public void getCallBack(MemberInfo memberinfo) {
							if(null != memberinfo){
								SPUtils.setSharedObjectData(acontext, "sp_key_member_info",memberinfo);
								Intent mIntent = new Intent();    
								mIntent.setClass(acontext, ChooseTrumpetActivity.class);
								mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
								acontext.startActivity(mIntent);
							}
						}
					});
				}
			});
		} else {
			LoginViewActivity.startAction(acontext);
		}

	}
	/**
	 * 角色数据上报
	 */
	public void setRoleDate(String roleid, String rolename,String serverid,String servername, String balance) {
		if (!DataUtil.isLogin(acontext)) {
			Toast.makeText(acontext, "请先登录！", Toast.LENGTH_SHORT).show();
			return;
		}
		DataRequestUtil.getInstance(acontext).getReport(roleid, rolename, serverid, servername, balance, new ReportCallBack() {
			@Override
			public void getCallBack(String success) {
				Log.d("milusdk", "setRoleDate message: "+success);
			}
		});
	}

	/**
	 * The listener may be null; it is stored on MaiyAppService only after the report returns, then
	 * given the reply text.
	 */
	public void setRoleDates(String roleid, String rolename,String serverid,String servername, String balance,final OnReportedDataListener onReportedDataListener) {
		if (!DataUtil.isLogin(acontext)) {
			Toast.makeText(acontext, "请先登录！", Toast.LENGTH_SHORT).show();
			return;
		}
		DataRequestUtil.getInstance(acontext).getReport(roleid, rolename, serverid, servername, balance, new ReportCallBack() {
			@Override
			public void getCallBack(String success) {
				MaiyAppService.reportedDataListener=onReportedDataListener;
				if (onReportedDataListener != null) {
					onReportedDataListener.reporteSuccess(new ReportedDataCallback(success));
				}
			}
		});
	}

	/**
	 * Money is checked only for null or empty, not parsed as a number here. productid is sent
	 * under the key "productname" and productname under "productdesc".
	 */
	public void showPay(Context context, String roleid, String money,
						String serverid,String productid,String productname,
						String callbackinfo,
						OnPaymentListener paymentListener) {
		if (!DataUtil.isLogin(acontext)) {
			Toast.makeText(acontext, "请先登录！", Toast.LENGTH_SHORT).show();
			return;
		}
		if (money==null||"".equals(money)) {
			Toast.makeText(acontext, "请输入金额,金额为数字", Toast.LENGTH_SHORT).show();
			return ;
		}
		
		Intent intent = new Intent(context,PayWebActivity.class);
		intent.putExtra("isPay", true);
		intent.putExtra("roleid", roleid);
		intent.putExtra("money", money);
		intent.putExtra("serverid", serverid);
		intent.putExtra("productname", productid);
		intent.putExtra("productdesc", productname);
		intent.putExtra("attach", callbackinfo);
		// NEW_TASK lets the activity start from a context that is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The static listener is set before startActivity so it is in place when PayWebActivity
		// starts.
		PayWebActivity.paymentListener=paymentListener;
		context.startActivity(intent);
	}

	/**
	 * 展示浮动框
	 */
	public void showFloatView(Activity ctx) {
		HelperControl.getInstance().showWindow(ctx);
		HelperControl.getInstance().showFloat(ctx);
	}

	/**
	 * 退出登录
	 */
	public void recycle() {
		if (task != null) {
			// A cancelled Timer cannot schedule again, so task is reset to null so that
			// startHeartbeat builds a new Timer next time.
			timer.cancel();
			task = null;
		}
		DataUtil.clearData(acontext);
		Intent intent = new Intent(acontext, MaiyAppService.class);
		acontext.stopService(intent);
		DataRequestUtil.getInstance(acontext).getReportBehavior("0", new ReportBehaviorCallBack() {
			@Override
			public void getCallBack(ReportBean reportinfo) {
			}
		});
	}

	/**
	 * Separate from acontext: it is set only by setApplication, and GetAcontext returns it, so it
	 * is null until then.
	 */
	Context applicationContext;
	public void setApplication(Context context) {
		applicationContext = context;
	}
	
	public Context GetAcontext() {
		return applicationContext;
	}

	public void cencel() {
		if (task != null) {
			timer.cancel();
			task = null;
		}
		DataUtil.clearData(acontext);
		Intent intent = new Intent(acontext, MaiyAppService.class);
		acontext.stopService(intent);
	}
}
