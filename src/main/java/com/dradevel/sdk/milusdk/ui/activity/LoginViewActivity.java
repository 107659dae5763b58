/*
 * Collects an account name or phone number with a password and signs in through
 * DataRequestUtil.login. Tapping the dial-code label opens SelectAreaCodeActivity for a result,
 * and its code is kept in areaCode. After a login, the session and username are saved first. The
 * member info is then fetched and saved, and only then does ChooseTrumpetActivity open.
 */
package com.dradevel.sdk.milusdk.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradevel.sdk.milusdk.bean.LoginInfo;
import com.dradevel.sdk.milusdk.bean.MemberInfo;
import com.dradevel.sdk.milusdk.net.SPUtils;
import com.dradevel.sdk.milusdk.ui.activity.interfaces.LoginfoCallBack;
import com.dradevel.sdk.milusdk.ui.activity.interfaces.MemberInfoCallBack;
import com.dradevel.sdk.milusdk.util.DataRequestUtil;

/**
 * Log in with an account name, or with a phone number after picking its dial code.
 */
public class LoginViewActivity extends Activity {
    private TextView tv_areaCode;
    private EditText et_account;
    private EditText et_password;
    /** "" until a dial code is picked. */
    private String areaCode = "";

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application, start this
     * screen.
     */
    public static void startAction(Context context) {
        Intent intent = new Intent(context, LoginViewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("登录");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(32, 32, 32, 32);
        tv_areaCode = new TextView(this);
        tv_areaCode.setText("区号");
        tv_areaCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 is the only request this activity makes.
                startActivityForResult(new Intent(LoginViewActivity.this, SelectAreaCodeActivity.class), 1);
            }
        });
        et_account = new EditText(this);
        et_account.setHint("账号/手机号");
        et_password = new EditText(this);
        et_password.setHint("密码");
        // Marks the field as a password so the typed characters are masked.
        et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        Button btn_login = new Button(this);
        btn_login.setText("登录");
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        layout.addView(tv_areaCode);
        layout.addView(et_account);
        layout.addView(et_password);
        layout.addView(btn_login);
        setContentView(layout);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, which works because only request 1 exists; a cancelled
        // pick keeps the earlier code.
        if (resultCode == RESULT_OK) {
            areaCode = data.getStringExtra("code");
            // A returned "86" is shown as "+86" and sent as "86".
            tv_areaCode.setText("+" + areaCode);
        }
    }

    /**
     * Saves the login and the member info under the keys MaiySDKManager.queryData uses, then
     * opens the sub-account choice.
     */
    private void login() {
        // Both fields are trimmed, so an entry of spaces only counts as empty and is refused.
        String account = et_account.getText().toString().trim();
        String password = et_password.getText().toString().trim();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            Toast.makeText(this, "请输入账号和密码", Toast.LENGTH_SHORT).show();
            return;
        }
        // With no dial code picked, areaCode is still the empty string when it is sent.
        DataRequestUtil.getInstance(this).login(areaCode, account, password, new LoginfoCallBack() {
            @Override
            public void getCallBack(LoginInfo logininfo) {
                // The login is saved before the member request, so the token is already in
                // preferences when ChooseTrumpetActivity reads it.
                SPUtils.setSharedObjectData(LoginViewActivity.this, "sp_key_login_info", logininfo);
                SPUtils.setSharedStringData(LoginViewActivity.this, "sp_key_string_username", logininfo.getUsername());
                DataRequestUtil.getInstance(LoginViewActivity.this).getMemberInfo(new MemberInfoCallBack() {
                    @Override
                    public void getCallBack(MemberInfo memberinfo) {
                        // When the member info cannot be loaded, the screen stays open and the
                        // player can try again.
                        if (null != memberinfo) {
                            SPUtils.setSharedObjectData(LoginViewActivity.this, "sp_key_member_info", memberinfo);
                            startActivity(new Intent(LoginViewActivity.this, ChooseTrumpetActivity.class));
                            // Finishing here means the back key from the sub-account list does not
                            // return to the login form.
                            finish();
                        }
                    }
                });
            }
        });
    }
}
