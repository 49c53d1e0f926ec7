/*
 * Exercises the message and Mine tabs of MainActivity, login, password reset, personal info and
 * settings through their own views under Robolectric, against whatever StandIn.start brings up
 * once for the class. The value of the static GlobalConfiguration.userId picks the data each test
 * sees: "1001" has four messages, "1002" none, and "1009" ten with one more behind them. Logout is
 * acted out by setting userId to "0" and posting the "user_exit_login" EventBus tag. A login is
 * seen through this instance's @Subscriber method, which receives posts only while the instance is
 * registered.
 */
package com.syrania.jrsp.mvp.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syrania.jrsp.R;
import com.syrania.jrsp.StandIn;
import com.syrania.jrsp.app.GlobalConfiguration;
import com.syrania.jrsp.app.share.PrefsHelper;
import com.syrania.jrsp.mvp.model.entity.UserInfoLocal;
import com.syrania.jrsp.mvp.ui.activity.LoginActivity;
import com.syrania.jrsp.mvp.ui.activity.MainActivity;
import com.syrania.jrsp.mvp.ui.activity.MicroVideoActivity;
import com.syrania.jrsp.mvp.ui.activity.PersonalInfoActivity;
import com.syrania.jrsp.mvp.ui.activity.SettingActivity;
import com.syrania.jrsp.mvp.ui.activity.VideoDetailsActivity;
import com.syrania.jrsp.mvp.ui.activity.WebActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Messages, the Mine tab, login, personal info and settings, from their screens. */
@RunWith(RobolectricTestRunner.class)
public class UserJobsTest {
    /**
     * JUnit makes a new instance for each test, so this list starts empty every time; only onLogin
     * adds to it.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Runs once before any test, so all tests share what StandIn.start sets up.
     */
    @BeforeClass
    public static void startServer() {
        StandIn.start();
    }

    @Before
    public void setUp() {
        // Tests set their own user or log out, so each test starts again from "1001".
        GlobalConfiguration.userId = "1001";
    }

    /**
     * The cast works only when the latest dialog is a support AlertDialog; the version dialog in
     * the settings test is a framework AlertDialog, so that test clicks its button itself.
     */
    private static void clickPositive() {
        StandIn.click(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Builds MainActivity and clicks the given radio button to switch to that tab.
     */
    private static MainActivity mainOnTab(int tab) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.click(main.findViewById(tab));
        return main;
    }

    @Test
    public void messagesShowByTypeOpenTheirLinksAndHideOnLogout() {
        MainActivity main = mainOnTab(R.id.rb_message);
        RecyclerView list = main.findViewById(R.id.rv_message_list);
        // The adapter is created as loading runs, so the wait checks it for null before counting
        // four rows.
        StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        shadowOf(Looper.getMainLooper()).idle();
        View result = list.findViewHolderForAdapterPosition(0).itemView;
        // Row 0 shows its status and reason texts, and its detail link opens VideoDetailsActivity.
        assertEquals("(2)", ((TextView) result.findViewById(R.id.tv_message_status)).getText().toString());
        assertEquals("画面不清晰", ((TextView) result.findViewById(R.id.tv_message_reason)).getText().toString());
        // Row 1 hides its detail link.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_check_message_detail).getVisibility());
        StandIn.click(result.findViewById(R.id.tv_check_message_detail));
        assertEquals(VideoDetailsActivity.class.getName(), StandIn.started(main));
        StandIn.click(list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_check_message_detail));
        assertEquals(WebActivity.class.getName(), StandIn.started(main));
        // Row 3's link starts nothing, so StandIn.started returns null.
        StandIn.click(list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_check_message_detail));
        assertEquals(null, StandIn.started(main));

        GlobalConfiguration.userId = "0";
        // After logout the list must hide and the empty picture show.
        org.simple.eventbus.EventBus.getDefault().post("", "user_exit_login");
        StandIn.await(() -> main.findViewById(R.id.rl_empty_pic).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void aFailedLoadOfMoreMessagesCanBeTriedAgain() throws Exception {
        // User "1009" has ten messages in the first page and one more after them.
        GlobalConfiguration.userId = "1009";
        MainActivity main = mainOnTab(R.id.rb_message);
        RecyclerView list = main.findViewById(R.id.rv_message_list);
        StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        // The list's parent is the refresh layout; its last child is the load-more footer.
        android.view.ViewGroup refresh = (android.view.ViewGroup) list.getParent();
        TextView footer = (TextView) refresh.getChildAt(refresh.getChildCount() - 1);
        // The server goes away; the retries' two-second waits pass on a test clock.
        io.reactivex.schedulers.TestScheduler clock = new io.reactivex.schedulers.TestScheduler();
        // While this handler is set, computation-scheduler work runs on the test clock, so the
        // retries' delays pass only when advanceTimeBy is called.
        io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        StandIn.server().stop();
        try {
            // Scrolling far past the end and then swiping up from 80% to 20% of the height asks
            // for the next page.
            list.scrollBy(0, 100000);
            StandIn.swipe(refresh, 100, refresh.getHeight() * 0.8f, 100, refresh.getHeight() * 0.2f, false);
            // The footer shows while the next page is loading.
            assertEquals(View.VISIBLE, footer.getVisibility());
            StandIn.await(() -> {
                // Each poll moves the clock two seconds, so every retry runs in turn until the
                // load gives up and the footer hides.
                clock.advanceTimeBy(2, java.util.concurrent.TimeUnit.SECONDS);
                return footer.getVisibility() == View.GONE;
            });
        } finally {
            // The finally block restarts the server on the port from "jrsp.baseUrl" and removes
            // the handler, so later tests run with a live server and real schedulers even after a
            // failed assertion.
            StandIn.server().start(Uri.parse(System.getProperty("jrsp.baseUrl")).getPort());
            io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler(null);
        }
        list.scrollBy(0, 100000);
        StandIn.swipe(refresh, 100, refresh.getHeight() * 0.8f, 100, refresh.getHeight() * 0.2f, false);
        // A second attempt must bring in the eleventh row, so a failed page can be asked for
        // again.
        StandIn.await(() -> list.getAdapter().getItemCount() == 11);
    }

    @Test
    public void noMessagesShowTheEmptyPicture() {
        // User "1002" has no messages, so only the empty picture shows.
        GlobalConfiguration.userId = "1002";
        MainActivity main = mainOnTab(R.id.rb_message);
        StandIn.await(() -> main.findViewById(R.id.rl_empty_pic).getVisibility() == View.VISIBLE);
    }

    @Test
    public void mineShowsTheUserAndRoutesItsButtons() {
        // A blank stored user info is put under "user_info" before MainActivity is built, so the
        // Mine tab starts from known local data.
        PrefsHelper.putObject(RuntimeEnvironment.getApplication(), "user_info", new UserInfoLocal());
        GlobalConfiguration.imei = "860000000000001";
        MainActivity main = mainOnTab(R.id.rb_mine);
        View mine = null;
        // Several tab fragments may be added, so the Mine view is found by type.
        for (android.support.v4.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof com.syrania.jrsp.mvp.ui.fragment.MineFragment) {
                mine = fragment.getView();
            }
        }
        RecyclerView footer = main.findViewById(R.id.rv_footer);
        // The footer must show four entries once the user data has loaded.
        StandIn.await(() -> footer.getAdapter() != null && footer.getAdapter().getItemCount() == 4);
        assertEquals("ID:1001", ((TextView) main.findViewById(R.id.tv_user_id)).getText().toString());
        assertEquals("余额 12.50 元", ((TextView) main.findViewById(R.id.tv_user_money)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();

        StandIn.click(footer.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(MicroVideoActivity.class.getName(), StandIn.started(main));
        StandIn.click(footer.findViewHolderForAdapterPosition(2).itemView);
        assertEquals(WebActivity.class.getName(), StandIn.started(main));
        StandIn.click(footer.findViewHolderForAdapterPosition(3).itemView);
        // Entry 3 asks for confirmation; accepting it must drop that entry, leaving three.
        clickPositive();
        StandIn.await(() -> footer.getAdapter().getItemCount() == 3);

        StandIn.click(mine.findViewById(R.id.iv_setting));
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
        // Opening settings from Mine passes isRelease as true.
        assertTrue(settings.getBooleanExtra("isRelease", false));
        StandIn.click(mine.findViewById(R.id.iv_like));
        assertEquals(MicroVideoActivity.class.getName(), StandIn.started(main));
        StandIn.click(mine.findViewById(R.id.iv_user_avator));
        // The avatar opens PersonalInfoActivity for a result; the last test delivers that result
        // back.
        assertEquals(PersonalInfoActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
        StandIn.click(mine.findViewById(R.id.iv_message));
        // The message icon switches MainActivity to the message tab rather than starting a screen.
        assertEquals(R.id.rb_message, ((android.widget.RadioGroup) main.findViewById(R.id.rg_buttons)).getCheckedRadioButtonId());

        GlobalConfiguration.userId = "0";
        org.simple.eventbus.EventBus.getDefault().post("", "user_exit_login");
        shadowOf(Looper.getMainLooper()).idle();
        // After logout the login prompt shows, and the settings icon leads to LoginActivity
        // instead.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_login).getVisibility());
        StandIn.click(mine.findViewById(R.id.iv_setting));
        assertEquals(LoginActivity.class.getName(), StandIn.started(main));
    }

    @Test
    public void loginByCodeStoresTheUserAndCloses() {
        GlobalConfiguration.userId = "0";
        // Registering makes onLogin receive the "user_login_success" post; the instance is
        // unregistered at the end.
        org.simple.eventbus.EventBus.getDefault().register(this);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone_number)).setText("13800000009");
        StandIn.click(login.findViewById(R.id.tv_get_message_code));
        // The code is read back from the server through codeFor, so the test types the same code
        // the server expects.
        StandIn.await(() -> StandIn.server().codeFor("13800000009") != null);
        // The get-code label switches to a countdown once a code has been sent.
        StandIn.await(() -> ((TextView) login.findViewById(R.id.tv_get_message_code)).getText().toString().startsWith("倒计时"));
        ((EditText) login.findViewById(R.id.et_password_or_code)).setText(StandIn.server().codeFor("13800000009"));
        StandIn.click(login.findViewById(R.id.btn_login));
        StandIn.await(login::isFinishing);
        // A successful login must store a non-"0" user id in the preferences and copy it into
        // GlobalConfiguration.
        String uid = PrefsHelper.getString(login, "userid", "0");
        assertTrue(!"0".equals(uid));
        assertEquals(uid, GlobalConfiguration.userId);
        StandIn.await(() -> events.contains("login"));
        org.simple.eventbus.EventBus.getDefault().unregister(this);
    }

    @Test
    public void aFailedCodeLoginLetsANewCodeBeAskedFor() {
        GlobalConfiguration.userId = "0";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView getCode = login.findViewById(R.id.tv_get_message_code);
        ((EditText) login.findViewById(R.id.et_phone_number)).setText("13800000008");
        StandIn.click(getCode);
        StandIn.await(() -> getCode.getText().toString().startsWith("倒计时"));
        // The typed code is chosen to differ from the real one: "111111" when the code is
        // "000000", otherwise "000000".
        String code = StandIn.server().codeFor("13800000008");
        ((EditText) login.findViewById(R.id.et_password_or_code)).setText("000000".equals(code) ? "111111" : "000000");
        StandIn.click(login.findViewById(R.id.btn_login));
        // A wrong code must show the error toast and keep the screen open.
        StandIn.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!login.isFinishing());
        // After a failed login the get-code label is enabled again and shows its initial text, so
        // a new code can be requested at once.
        assertTrue(getCode.isEnabled());
        assertEquals("验证码", getCode.getText().toString());
        StandIn.click(getCode);
        StandIn.await(() -> getCode.getText().toString().startsWith("倒计时"));
    }

    /**
     * Called by EventBus only while this instance is registered; the posted string is not used.
     */
    @org.simple.eventbus.Subscriber(tag = "user_login_success")
    public void onLogin(String ignored) {
        events.add("login");
    }

    @Test
    public void loginByPasswordResetAndAgreement() {
        GlobalConfiguration.userId = "0";
        // Type "3" opens the login screen in password-reset mode, which needs a code and a new
        // password.
        LoginActivity reset = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("type", "3")).setup().get();
        ((EditText) reset.findViewById(R.id.et_phone_number)).setText("13800000002");
        StandIn.click(reset.findViewById(R.id.tv_get_message_code));
        StandIn.await(() -> StandIn.server().codeFor("13800000002") != null);
        ((EditText) reset.findViewById(R.id.et_password_or_code)).setText(StandIn.server().codeFor("13800000002"));
        ((EditText) reset.findViewById(R.id.et_new_pwd)).setText("newpass1");
        StandIn.click(reset.findViewById(R.id.btn_confirm));
        StandIn.await(() -> "密码已重置".equals(ShadowToast.getTextOfLatestToast()));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The mode switch changes the login screen to phone and password, so the new password can
        // be tried.
        StandIn.click(login.findViewById(R.id.btn_switch_login_mode));
        ((EditText) login.findViewById(R.id.et_phone_number)).setText("13800000002");
        ((EditText) login.findViewById(R.id.et_password_or_code)).setText("newpass1");
        StandIn.click(login.findViewById(R.id.btn_login));
        StandIn.await(login::isFinishing);
        // The reset number belongs to user "1002", so logging in with the new password sets that
        // id.
        assertEquals("1002", GlobalConfiguration.userId);

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The agreement item opens a web page on the user protocol route.
        StandIn.click(again.findViewById(R.id.rb_protocol));
        Intent page = shadowOf(again).getNextStartedActivity();
        assertTrue(page.getStringExtra("url").contains("tp=front/user_protocol"));
    }

    @Test
    public void personalInfoLoadsEditsAndReturnsThem() {
        Activity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        // The name comes from the server, so the test waits until it appears.
        StandIn.await(() -> "阿明".equals(((TextView) info.findViewById(R.id.tv_user_name)).getText().toString()));
        StandIn.click(info.findViewById(R.id.ll_user_name));
        android.app.Dialog nameDialog = ShadowDialog.getLatestDialog();
        ((EditText) nameDialog.findViewById(R.id.et_input_uername)).setText("新名字");
        // Confirming the dialog must update the name on screen at once.
        StandIn.click(nameDialog.findViewById(R.id.tv_confirm));
        assertEquals("新名字", ((TextView) info.findViewById(R.id.tv_user_name)).getText().toString());
        StandIn.click(info.findViewById(R.id.ll_user_sex));
        // Choosing female in the sex dialog is sent back as sex "2".
        StandIn.click(ShadowDialog.getLatestDialog().findViewById(R.id.rb_female));
        StandIn.click(info.findViewById(R.id.iv_go_back));
        assertTrue(info.isFinishing());
        // Going back finishes with result code 1681 and a Serializable "userinfo" holding the
        // edits; the last test delivers the same code to MainActivity.
        assertEquals(1681, shadowOf(info).getResultCode());
        UserInfoLocal edits = (UserInfoLocal) shadowOf(info).getResultIntent().getSerializableExtra("userinfo");
        assertEquals("新名字", edits.getUserName());
        assertEquals("2", edits.getSex());
    }

    @Test
    public void settingsCacheVersionBindingPasswordAndLogout() throws Exception {
        // isRelease true is what Mine passes when it opens settings.
        Activity settings = Robolectric.buildActivity(SettingActivity.class, new Intent().putExtra("isRelease", true)).setup().get();
        assertEquals("1.0", ((TextView) settings.findViewById(R.id.tv_version_name)).getText().toString());
        StandIn.click(settings.findViewById(R.id.ll_clear_cache));
        clickPositive();
        // After the confirmed clear, the cache size must read "0K".
        assertEquals("0K", ((TextView) settings.findViewById(R.id.tv_cache_size)).getText().toString());

        StandIn.click(settings.findViewById(R.id.ll_check_version));
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The version dialog is a framework AlertDialog, so its positive button is clicked
        // directly rather than through clickPositive.
        StandIn.click(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        Uri apk = shadowOf(settings).getNextStartedActivity().getData();
        // Accepting the update opens the apk url on the base server.
        assertEquals(System.getProperty("jrsp.baseUrl") + "files/app.apk", apk.toString());
        try (java.io.InputStream served = new java.net.URL(apk.toString()).openStream();
             java.io.InputStream seed = getClass().getResourceAsStream("/standin/files/app.apk")) {
            // The served bytes must equal the "/standin/files/app.apk" test resource, so the
            // download link really serves that file.
            assertArrayEquals(seed.readAllBytes(), served.readAllBytes());
        }

        StandIn.click(settings.findViewById(R.id.ll_change_account_bind));
        Intent bind = shadowOf(settings).getNextStartedActivity();
        assertTrue(bind.getStringExtra("url").contains("tp=front/mention&op=updateAlipay"));
        // Changing the account binding opens a web page on the updateAlipay route with page "zfb".
        assertEquals("zfb", bind.getStringExtra("page"));

        StandIn.click(settings.findViewById(R.id.ll_modify_password));
        // Changing the password opens the login screen in reset mode, type "3".
        assertEquals("3", shadowOf(settings).getNextStartedActivity().getStringExtra("type"));

        StandIn.click(settings.findViewById(R.id.btn_exit_login));
        assertTrue(settings.isFinishing());
        // Exit login must close settings and reset userId to "0".
        assertEquals("0", GlobalConfiguration.userId);
    }

    /**
     * Depth-first walk that adds root and then every descendant of the given type to found, in
     * pre-order, and returns that same list. It lets a test find widgets inside a dialog by type
     * when their ids are not known.
     */
    private static <T extends View> List<T> views(View root, Class<T> type, List<T> found) {
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                views(((android.view.ViewGroup) root).getChildAt(i), type, found);
            }
        }
        return found;
    }

    @Test
    public void pickedBirthdayAndAlbumAvatarAreSentThroughMine() throws Exception {
        PrefsHelper.putObject(RuntimeEnvironment.getApplication(), "user_info", new UserInfoLocal());
        MainActivity main = mainOnTab(R.id.rb_mine);
        // The last fragment the manager lists is taken as Mine's.
        View mine = main.getSupportFragmentManager().getFragments().get(main.getSupportFragmentManager().getFragments().size() - 1).getView();
        StandIn.click(mine.findViewById(R.id.iv_user_avator));
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        // PersonalInfoActivity is built from the intent Mine started, so its result can later be
        // handed back to MainActivity.
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class, open).setup().get();
        StandIn.await(() -> "阿明".equals(((TextView) info.findViewById(R.id.tv_user_name)).getText().toString()));
        StandIn.click(info.findViewById(R.id.ll_user_age));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The birthday dialog's widgets are found by type: the first NumberPicker is set to 2000,
        // and the button labelled with the confirm text is clicked.
        views(picker, android.widget.NumberPicker.class, new ArrayList<>()).get(0).setValue(2000);
        for (android.widget.Button button : views(picker, android.widget.Button.class, new ArrayList<>())) {
            if ("确定".contentEquals(button.getText())) {
                StandIn.click(button);
            }
        }
        int age = Integer.parseInt(((TextView) info.findViewById(R.id.tv_user_age)).getText().toString());
        // The age follows from 2000 and the current date, so a range of 25 to 27 is accepted
        // rather than one value.
        assertTrue(age >= 25 && age <= 27);

        StandIn.click(info.findViewById(R.id.ll_user_avatar));
        android.widget.PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        StandIn.click(sheet.getContentView().findViewById(R.id.tv_photo_album));
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        java.io.File photo = java.io.File.createTempFile("face", ".png");
        // The album pick is answered with a three-byte temp file, delivered as a file Uri.
        java.nio.file.Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
        StandIn.click(info.findViewById(R.id.iv_go_back));
        assertEquals(1681, shadowOf(info).getResultCode());

        // Handing the edits back to MainActivity with code 1681 makes the Mine screen send them;
        // the avatar must then appear in uploads under the temp file's name.
        shadowOf(main).receiveResult(open, 1681, shadowOf(info).getResultIntent());
        StandIn.await(() -> StandIn.uploads().listFiles((dir, name) -> name.endsWith(photo.getName())).length == 1);
        PersonalInfoActivity again = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        // A fresh info screen must load the same age, so the birthday was stored along with the
        // avatar.
        StandIn.await(() -> String.valueOf(age).equals(((TextView) again.findViewById(R.id.tv_user_age)).getText().toString()));
    }
}
