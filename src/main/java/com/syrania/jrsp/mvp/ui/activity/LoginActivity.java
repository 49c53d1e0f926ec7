/*
 * Runs a phone-based sign-in screen with three modes held in loginMode: SMS code login, password
 * login, and password reset. Reset mode is chosen when the launching Intent carries a "type"
 * extra. Clicks arrive in onViewClicked, which routes them to validation helpers; checkPhoneNumber
 * stores the accepted number in phoneNumber, and the presenter calls that follow read it. A
 * 60-second CountDownTimer greys the get-code view while it runs, and showLoading rebuilds it when
 * needed. On login success the user id and avatar are saved both globally and in preferences, an
 * EventBus event is posted, and the screen closes.
 */
package com.syrania.jrsp.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrania.jrsp.R;
import com.syrania.jrsp.app.GlobalConfiguration;
import com.syrania.jrsp.app.share.AppUtils;
import com.syrania.jrsp.app.share.KeyboardUtils;
import com.syrania.jrsp.app.share.PrefsHelper;
import com.syrania.jrsp.app.share.UrlBuilder;
import com.syrania.jrsp.component.DaggerLoginComponent;
import com.syrania.jrsp.di.LoginModule;
import com.syrania.jrsp.mvp.contract.LoginContract;
import com.syrania.jrsp.mvp.model.entity.LoginEntity;
import com.syrania.jrsp.mvp.model.entity.UserInfoLocal;
import com.syrania.jrsp.mvp.presenter.LoginPresenter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.simple.eventbus.EventBus;

/**
 * Implements the LoginView callbacks that LoginPresenter uses to update this screen.
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.LoginView {
    @BindView(R.id.iv_phone_icon)
    ImageView mIvPhoneIcon;
    @BindView(R.id.et_phone_number)
    EditText mEtPhoneNumber;
    @BindView(R.id.iv_clear_text)
    ImageView mIvClearText;
    @BindView(R.id.tv_get_message_code)
    TextView mTvGetMessageCode;
    @BindView(R.id.iv_password_icon)
    ImageView mIvPasswordIcon;
    @BindView(R.id.et_password_or_code)
    EditText mEtPasswordOrCode;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.btn_switch_login_mode)
    Button mBtnSwitchLoginMode;
    @BindView(R.id.rb_protocol)
    RadioButton mRbProtocol;
    @BindView(R.id.et_new_pwd)
    EditText mEtNewPwd;
    @BindView(R.id.rl_new_pwd)
    RelativeLayout mRlNewPwd;
    @BindView(R.id.tv_forget_pwd)
    TextView mTvForgetPwd;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    /**
     * Compared only against the literals "1", "2" and "3". initData may replace it with any string
     * from the Intent extra, and any value other than "1" or "2" takes the reset branch of
     * doLogin.
     */
    private String loginMode = "1";//1:验证码登录 2:账号密码登录 3:忘记密码
    /**
     * Set to null by doLogin after cancelling; showLoading recreates it before starting.
     */
    private CountDownTimer countDownTimer;
    /**
     * Written only when checkPhoneNumber succeeds; sendMessageCode and doLogin read it right after
     * that check passes.
     */
    private String phoneNumber;


    @Override
    public int initView(Bundle savedInstanceState) {
        // Layout resource that the base class inflates for this screen.
        return R.layout.activity_login;
    }


    /**
     * 禁止输入特殊字符*/
    public void initInputFilters() {
        // Rejects the whole inserted chunk when it contains any listed punctuation or a space,
        // including full-width forms. Returning "" drops the chunk and null keeps it as typed, so
        // pasting "ab#c" inserts nothing while "abc" is kept.
        InputFilter filter = new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                       int dstart, int dend) {
                String speChat = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？ ]";
                // The pattern is compiled again on every edit passed through the filter.
                Pattern pattern = Pattern.compile(speChat);
                Matcher matcher = pattern.matcher(source.toString());
                if (matcher.find()) {
                    return "";
                }
                return null;
            }
        };

        // setFilters replaces any filters already set on these two fields; the phone field is not
        // touched here.
        mEtPasswordOrCode.setFilters(new InputFilter[]{filter});
        mEtNewPwd.setFilters(new InputFilter[]{filter});
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        //设置状态栏透明
        View decorView = getWindow().getDecorView();
        // Lets content draw under the status bar with stable insets. The bar itself becomes
        // transparent on API 21 and above and translucent on API 19; other levels get neither
        // change.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(option);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT == 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        Intent intent = getIntent();
        // No Intent or no "type" extra means ordinary login: protocol text, mode switch and
        // forgot-password link are shown, and the new-password row and confirm button are hidden.
        if (intent == null || intent.getStringExtra("type") == null) {
            //登录
            mRbProtocol.setVisibility(View.VISIBLE);
            mBtnSwitchLoginMode.setVisibility(View.VISIBLE);
            mRlNewPwd.setVisibility(View.GONE);
            mTvForgetPwd.setVisibility(View.VISIBLE);
            mBtnLogin.setVisibility(View.VISIBLE);
            mBtnConfirm.setVisibility(View.GONE);
            String showHtml = "<font color='#777777'>点击登录,即表示已阅读并同意</font> <font color='#6476d6'>【今日视频用户协议】 </font>";
            Spanned text = Html.fromHtml(showHtml);
            mRbProtocol.setText(text);
            mBtnLogin.setText("登录");
        } else {
            if (intent.getStringExtra("type") != null) {
                //忘记密码
                loginMode = intent.getStringExtra("type");
                mRbProtocol.setVisibility(View.GONE);
                mBtnSwitchLoginMode.setVisibility(View.INVISIBLE);
                mBtnSwitchLoginMode.setEnabled(false);
                mRlNewPwd.setVisibility(View.VISIBLE);
                mTvForgetPwd.setVisibility(View.INVISIBLE);
                mTvForgetPwd.setEnabled(false);
                mBtnLogin.setVisibility(View.GONE);
                mBtnConfirm.setVisibility(View.VISIBLE);
            }
        }
        // The timer is only built here; showLoading starts it.
        initCountDownTimer();
        initInputFilters();
    }

    private void initCountDownTimer() {
        // 60 000 ms in total with a 1 000 ms tick.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onFinish() {
                // Re-enables the get-code view and restores its label; doLogin also calls this
                // directly right after cancelling.
                updateCodeButton(false);
                mTvGetMessageCode.setText("验证码");
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division shows whole seconds left, so 42 700 ms displays as 42s. The
                // view is greyed and disabled on every tick.
                mTvGetMessageCode.setText("倒计时: " + millisUntilFinished / 1000 + "s");
                updateCodeButton(true);
            }
        };
    }

    /**
     * 跳转协议界面
     */
    private void openProtocolPage() {
        Intent intent = new Intent(this, WebActivity.class);
        // Opens WebActivity with the URL from UrlBuilder.buildTimestampUrl; the protocol click
        // sets the GlobalConfiguration request fields just before this call.
        intent.putExtra("url", UrlBuilder.buildTimestampUrl());
        ArmsUtils.startActivity(intent);
    }

    private void switchLoginMode() {
        // Toggles between modes "1" and "2": from "1" the call below moves to mode "2" with
        // password entry, and from "2" the other call returns to "1". In mode "3" the switch
        // button is disabled.
        if ("1".equals(loginMode)) {
            switchToCodeLogin();
        } else if ("2".equals(loginMode)) {
            switchToAccountLogin();
        }
    }

    /**
     * Enters mode "1": restores the get-code view's width from dimen_90, makes the field numeric
     * and shows the code icon. The field's current text is kept.
     */
    private void switchToAccountLogin() {
        mBtnSwitchLoginMode.setText("账号密码登录");
        loginMode = "1";
        ViewGroup.LayoutParams layoutParams = mTvGetMessageCode.getLayoutParams();
        layoutParams.width = (int) getResources().getDimension(R.dimen.dimen_90);
        mTvGetMessageCode.setLayoutParams(layoutParams);
        mEtPasswordOrCode.setHint("请输入验证码");
        mEtPasswordOrCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        mIvPasswordIcon.setImageResource(R.mipmap.icon_code);
    }

    /**
     * Enters mode "2": shrinks the get-code view to zero width so no code can be requested, clears
     * the field and switches it to masked password input.
     */
    private void switchToCodeLogin() {
        mBtnSwitchLoginMode.setText("验证码登录");
        loginMode = "2";
        ViewGroup.LayoutParams layoutParams = mTvGetMessageCode.getLayoutParams();
        layoutParams.width = 0;
        mTvGetMessageCode.setLayoutParams(layoutParams);
        mEtPasswordOrCode.setHint("请输入账号密码");
        mEtPasswordOrCode.setText("");
        mEtPasswordOrCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mIvPasswordIcon.setImageResource(R.mipmap.icon_pwd);
    }

    //清除手机号码
    private void clearPhoneNumber() {
        // The null check covers fields cleared by unbind; an already empty field is left alone.
        if (mEtPhoneNumber != null && !TextUtils.isEmpty(mEtPhoneNumber.getText())) {
            mEtPhoneNumber.setText("");
        }
    }

    /**
     * 发送验证码
     */
    private void sendMessageCode() {

        // On success this check also stores the number in phoneNumber.
        if (!checkPhoneNumber())
            return;
        // Mode "1" requests a login code with type "1" and mode "3" a reset code with type "2";
        // mode "2" sends nothing.
        if ("1".equals(loginMode)) {
            mPresenter.sendVerifyCode(phoneNumber, "1");
        } else if ("3".equals(loginMode)) {
            mPresenter.sendVerifyCode(phoneNumber, "2");
        }
    }

    /**
     * 验证手机号码
     */
    @Nullable
    private boolean checkPhoneNumber() {
        // Null once the view binding has been cleared.
        if (mEtPhoneNumber == null) {
            return false;
        }
        String phone = mEtPhoneNumber.getText().toString();
        // Empty input and a number rejected by AppUtils.isValidPhone each show a different toast
        // and return false; only a valid number is kept.
        if (!TextUtils.isEmpty(phone)) {
            if (!AppUtils.isValidPhone(phone)) {
                ArmsUtils.makeText(getApplicationContext(), "请检查手机号码格式是否正确");
            } else {
                phoneNumber = phone;
                return true;
            }
        } else {
            ArmsUtils.makeText(getApplicationContext(), "请输入手机号");
        }

        return false;
    }

    /**
     * 登录
     */
    private void doLogin() {
        // phone holds the text of the password-or-code field; the actual phone number comes from
        // phoneNumber after checkPhoneNumber.
        if (mEtPasswordOrCode != null) {
            String phone = mEtPasswordOrCode.getText().toString();
            String newPwd = mEtNewPwd.getText().toString();
            if (!checkPhoneNumber()) {
                return;
            }
            // All checks run before the timer is touched. Mode "1" needs a 6-character code, mode
            // "2" a 6–15 character password, and any other mode both a 6-character code and a 6–15
            // character new password.
            if ("1".equals(loginMode)) {
                //验证码登录
                if (!checkInput(phone, true)) {
                    return;
                }
            } else if ("2".equals(loginMode)) {
                //账号密码登录
                if (!checkInput(phone, false)) {
                    return;
                }
            } else {
                if (!checkInput(phone, true)) {
                    return;
                }
                if (!checkInput(newPwd, false)) {
                    return;
                }
            }

            // Stops any running countdown and frees the get-code button, so a failed login can ask
            // for a new code; showLoading rebuilds the timer because it is nulled here.
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer.onFinish();
                countDownTimer = null;
            }

            // Same mode split as the checks: the reset branch passes number, code and new password
            // to updateUser.
            if ("1".equals(loginMode)) {
                //验证码登录
                mPresenter.loginWithCode(phoneNumber, phone);
            } else if ("2".equals(loginMode)) {
                //账号密码登录
                mPresenter.loginWithPassword(phoneNumber, phone);
            } else {
                mPresenter.updateUser(phoneNumber, phone, newPwd);
            }
        }
    }

    /**
     * 验证输入
     */
    private boolean checkInput(String input, boolean isMessageCode) {
        // A code must be exactly 6 characters of any kind, so "12345" or "1234567" shows the code
        // toast. A password must be 6 to 15 characters inclusive, so "abc12" fails and "abc123"
        // passes.
        if (isMessageCode) {
            if (input.length() == 6) {
                return true;
            } else {
                ArmsUtils.makeText(getApplicationContext(), "请输入正确验证码");
                return false;
            }
        }
        if (!TextUtils.isEmpty(input) && input.length() >= 6 && input.length() <= 15) {
            return true;
        } else {
            ArmsUtils.makeText(getApplicationContext(), "请输入合法密码，长度为6-15个字符");
            return false;
        }
    }

    /**
     * 改变验证码按钮状态
     * */
    private void updateCodeButton(boolean isGrey) {
        // true greys and disables the get-code view during a countdown; false restores its normal
        // background and makes it clickable again.
        if (isGrey) {
            mTvGetMessageCode.setBackgroundResource(R.drawable.shape_code_view_grey);
            mTvGetMessageCode.setEnabled(false);
        } else {
            mTvGetMessageCode.setBackgroundResource(R.drawable.shape_code_view);
            mTvGetMessageCode.setEnabled(true);
        }
    }

    @Override
    public void showLoading() {
        // Rebuilds the timer if doLogin set it to null, then starts the 60-second countdown.
        if (countDownTimer == null) {
            initCountDownTimer();
        }
        countDownTimer.start();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showNotice(@NonNull String message) {
        // Throws on a null message, otherwise shows it in a snackbar.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void showMessage(String message) {
        // Closes the screen; the message text is not displayed.
        finish();
    }

    @Override
    public void onLoginSuccess(LoginEntity loginEntity) {
        //记录userid到本地和全局配置变量
        GlobalConfiguration.userId = loginEntity.getUid();
        PrefsHelper.putValue(getApplicationContext(), "userid", GlobalConfiguration.userId);

        // Reuses a stored user_info object if there is one, so its other fields survive; only uid
        // and avatar are overwritten.
        UserInfoLocal userInfoLocal = (UserInfoLocal) PrefsHelper.getObject(getApplicationContext(), "user_info");
        if (userInfoLocal == null) {
            userInfoLocal = new UserInfoLocal();
        }
        userInfoLocal.setUid(loginEntity.getUid());
        userInfoLocal.setAvatar(loginEntity.getIcon());
        PrefsHelper.putObject(getApplicationContext(), "user_info", userInfoLocal);

        // Posts an empty payload tagged "user_login_success" for subscribers elsewhere.
        EventBus.getDefault().post("", "user_login_success");

        finish();
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void setupActivityComponent(com.jess.arms.di.component.AppComponent appComponent) {
        // Builds the Dagger component from the app component and a LoginModule holding this view,
        // then injects this activity.
        DaggerLoginComponent.builder()
                .appComponent(appComponent)
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onBackPressed() {
        // Stops the countdown so it no longer updates views after leaving.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and onViewClicked through LoginActivity_ViewBinding after the
        // base onCreate.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Same cancel as in onBackPressed, covering closes that skip the back button, such as
        // finish after login.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.iv_clear_text, R.id.tv_get_message_code, R.id.btn_login, R.id.btn_switch_login_mode, R.id.btn_confirm, R.id.rb_protocol, R.id.tv_forget_pwd, R.id.iv_close, R.id.ll_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear_text:
                //清除手机号
                clearPhoneNumber();
                break;
            case R.id.tv_get_message_code:
                //获取验证码
                sendMessageCode();
                break;
            // Both buttons run doLogin; loginMode decides whether it logs in or resets the
            // password.
            case R.id.btn_login:
            case R.id.btn_confirm:
                //登录
                doLogin();
                break;
            case R.id.btn_switch_login_mode:
                //切换登录模式
                switchLoginMode();
                break;
            case R.id.rb_protocol:
                //跳转协议页面
                GlobalConfiguration.requestPath = "front/user_protocol";
                GlobalConfiguration.requestOp = "";
                openProtocolPage();
                break;
            case R.id.tv_forget_pwd:
                //跳转设置密码界面
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("type", "3");
                ArmsUtils.startActivity(intent);
                break;
            case R.id.iv_close:
                onBackPressed();
                break;
            case R.id.ll_container:
                //屏蔽软键盘
                KeyboardUtils.hideKeyboard(this,view.getWindowToken());
                break;
        }
    }
}
