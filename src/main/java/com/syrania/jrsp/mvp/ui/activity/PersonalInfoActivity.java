/*
 * Shows the user's profile (avatar, name, age, sex) and lets the user edit each field locally
 * through a dialog, a popup, a date picker, or the gallery or camera. Clicks reach onViewClicked,
 * which opens the matching editor. Each editor updates both a label and one of the four edit
 * buffers: birthday, userName, sex or avatar. The profile loaded at start is drawn by bindUserInfo
 * but never copied into those buffers, so they hold only this screen's edits. Nothing is saved
 * here: onBackPressed packs the non-empty edits into a UserInfoLocal and hands it back to the
 * caller as the activity result.
 */
package com.syrania.jrsp.mvp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.syrania.jrsp.DatePicker.DatePickerDialog;
import com.syrania.jrsp.R;
import com.syrania.jrsp.app.GlobalConfiguration;
import com.syrania.jrsp.app.share.PathUtils;
import com.syrania.jrsp.component.PersonalInfoComponent;
import com.syrania.jrsp.di.PersonalInfoModule;
import com.syrania.jrsp.mvp.contract.UserProfileContract;
import com.syrania.jrsp.mvp.model.entity.UserProfile;
import com.syrania.jrsp.mvp.model.entity.UserInfoLocal;
import com.syrania.jrsp.mvp.presenter.PersonalInfoPresenter;
import com.syrania.jrsp.mvp.ui.widget.CircleImageView;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.utils.Preconditions;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;

public class PersonalInfoActivity extends BaseActivity<PersonalInfoPresenter> implements UserProfileContract.UserProfileView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.civ_user_avatar)
    CircleImageView mCivUserAvatar;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_user_age)
    TextView mTvUserAge;
    @BindView(R.id.tv_user_sex)
    TextView mTvUserSex;
    /**
     * Edit buffers, all starting empty; an empty value means "not changed here" and is left out of
     * the result built in onBackPressed. birthday holds year-month-day joined by '-', sex holds
     * "1" or "2", and avatar holds the path last given to loadAvatar.
     */
    private String birthday = "";
    private String userName = "";
    private String sex = "";
    private String avatar = "";

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_personal_info;
    }

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        // Builds the Dagger component with a module holding this activity as the view; inject then
        // fills the activity's injected fields, including the mPresenter used in initData.
        PersonalInfoComponent.builder()
                .appComponent(appComponent)
                .personalInfoModule(new PersonalInfoModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTvTitle.setText("个人资料");
        // Profile data handed back through showProfile is only drawn by bindUserInfo and is not
        // copied into the edit buffers.
        mPresenter.loadUserInfo();
    }

    @Override
    public void showNotice(@NonNull String message) {
        // A null message fails here with an exception instead of reaching the snackbar.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes other than the two below are ignored. A cancelled pick or capture leaves
        // the shown avatar and the avatar buffer untouched.
        switch (requestCode) {
            case CHOOSE_PICTURE:
                if (resultCode == Activity.RESULT_OK) {
                    // For a gallery pick the chosen image comes back as a Uri in data, which is
                    // turned into a path before loading.
                    String choose = PathUtils.getPath(this, data.getData());
                    loadAvatar(choose);
                }
                break;
            case TAKE_PICTURE:
                // The camera was told in openCamera to write to a fixed file, so the image is
                // loaded from that same path under external storage, rebuilt here rather than read
                // from avatarFile.
                if (resultCode == Activity.RESULT_OK) {
                    //传递路径
                    String take_avatar = Environment.getExternalStorageDirectory() + "/avatar.jpg";
                    loadAvatar(take_avatar);
                }
                break;
        }
    }

    /**
     * Request codes that let onActivityResult tell a gallery pick apart from a camera capture;
     * they only need to differ from each other and from any other request this activity starts.
     */
    private static final int CHOOSE_PICTURE = 10010;
    private static final int TAKE_PICTURE = 10011;
    /**
     * Set by openCamera as the camera's output target; onActivityResult rebuilds its path instead
     * of reading this field.
     */
    private File avatarFile;

    @Override
    public void onBackPressed() {
        // With no edits at all the screen closes without setting a result, so the caller sees the
        // default cancelled result and no extra.
        if (TextUtils.isEmpty(birthday) && TextUtils.isEmpty(sex) && TextUtils.isEmpty(avatar) && TextUtils.isEmpty(userName)) {
            super.onBackPressed();
            return;
        }
        // Only non-empty edits are copied, so untouched fields stay unset in the returned object;
        // the birthday string, in year-month-day form, is passed to setAge as is.
        UserInfoLocal userInfo = new UserInfoLocal();
        if (!TextUtils.isEmpty(birthday)) {
            userInfo.setAge(birthday);
        }
        if (!TextUtils.isEmpty(avatar)) {
            userInfo.setAvatar(avatar);
        }
        if (!TextUtils.isEmpty(sex)) {
            userInfo.setSex(sex);
        }
        if (!TextUtils.isEmpty(userName)) {
            userInfo.setUserName(userName);
        }
        Intent intent = new Intent();
        intent.putExtra("userinfo", userInfo);
        // The result code is 1681, not RESULT_OK, and the edits travel under the "userinfo" extra.
        setResult(1681, intent);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler through the generated
        // PersonalInfoActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    /**
     * 显示修改昵称弹出框
     */

    private void showModifyNameDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_modify_username_view, null);
        EditText et_input_uername = (EditText) dialogView.findViewById(R.id.et_input_uername);
        TextView tv_cancle = (TextView) dialogView.findViewById(R.id.tv_cancle);
        TextView tv_confirm = (TextView) dialogView.findViewById(R.id.tv_confirm);
        // The dialog has no built-in buttons; its custom view's texts act as buttons, so it closes
        // only through the listeners below or, being cancelable, through back.
        AlertDialog dialog = builder.setView(dialogView).setCancelable(true).show();
        // Cancel closes the dialog without touching userName or the label.
        tv_cancle.setOnClickListener(v -> dismissDialog(dialog));
        tv_confirm.setOnClickListener(v -> {
            // An empty input keeps an earlier name edit.
            String name = et_input_uername.getText().toString();
            if (TextUtils.isEmpty(name)) {
                ArmsUtils.makeText(getApplicationContext(), "请输入昵称");
                return;
            }
            // A confirmed name updates both the buffer returned on back and the label; only
            // zero-length input is rejected, so a name made of spaces is accepted.
            userName = name;
            mTvUserName.setText(userName);
            dismissDialog(dialog);
        });
    }

    private void dismissDialog(AlertDialog dialog) {
        // Null or already hidden dialogs are skipped, so callers can call this unconditionally.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    private void loadAvatar(String select_path) {
        // Recording the path here is what makes onBackPressed return the new avatar; Glide then
        // loads the image into the avatar view.
        avatar = select_path;
        Glide.with(this).load(select_path).into(mCivUserAvatar);
    }

    /**
     * 显示年龄
     *
     * @param selectYear  选择的年份
     * @param selectMoon  选择的是第几个月
     * @param selectDay   选择的是第几天
     */
    private void showAge(String selectYear, String selectMoon, String selectDay) {
        int age = 1;
        // Each part must be a decimal integer string, or Integer.parseInt throws
        // NumberFormatException; bindUserInfo and the date picker both pass the three parts of a
        // year-month-day date.
        int select_year = Integer.parseInt(selectYear);
        int select_moon = Integer.parseInt(selectMoon);
        int select_day = Integer.parseInt(selectDay);
        //现在的年月
        Calendar instance = Calendar.getInstance();
        int cur_year = instance.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to compare with the given month, which
        // counts from 1.
        int cur_moon = instance.get(Calendar.MONTH) + 1;
        int cur_day = instance.get(Calendar.DAY_OF_MONTH);

        // The result comes from comparing the year, then month, then day differences between today
        // and the given date; any date later than today gives 0.
        int dif_year = cur_year - select_year;
        int dif_moon = cur_moon - select_moon;
        int dif_day = cur_day - select_day;

        if (dif_year < 0) {
            age = 0;
        } else if (dif_year == 0) {
            if (dif_moon < 0) {
                age = 0;
            } else if (dif_moon == 0) {
                if (dif_day < 0) {
                    age = 0;
                } else if (dif_day < 0) {
                    age = dif_year;
                }
            } else if (dif_moon <= 0) {
                age = dif_year;
            }
        } else if (dif_year > 0) {
            if (dif_moon < 0) {
                age = dif_year;
            } else if (dif_moon == 0) {
                if (dif_day < 0) {
                    age = dif_year;
                } else if (dif_day >= 0) {
                    age = dif_year + 1;
                }
            } else if (dif_moon > 0) {
                age = dif_year + 1;
            }

        }
        // The result is shown as a plain number on the age label.
        mTvUserAge.setText(String.valueOf(age));
    }

    /**
     * 用户信息
     *
     * @param birth    生日
     * @param logo     头像
     * @param sex      性别
     * @param nickname 名称
     */
    private void bindUserInfo(String birth, String logo, String sex, String nickname) {
        // A missing birth shows the placeholder 请选择. A birth that does not split on '-' into
        // exactly three parts leaves the age label as it was.
        if (!TextUtils.isEmpty(birth)) {
            String[] births = birth.split("-");
            if (births.length == 3) {
                showAge(births[0], births[1], births[2]);
            }
        } else {
            mTvUserAge.setText("请选择");
        }
        // An empty logo falls back to the bundled default avatar image.
        if (!TextUtils.isEmpty(logo)) {
            Glide.with(this).load(logo).into(mCivUserAvatar);
        } else {
            mCivUserAvatar.setImageResource(R.mipmap.icon_default_avatar);
        }
        if (!TextUtils.isEmpty(sex)) {
            // Sex is coded "1" and "2"; any other non-empty code leaves the sex label unchanged.
            // showSexDialog later matches these label texts to preselect a button.
            if ("1".equals(sex)) {
                mTvUserSex.setText("男");
            } else if ("2".equals(sex)) {
                mTvUserSex.setText("女");
            }
        } else {
            mTvUserSex.setText("请选择");
        }
        if (!TextUtils.isEmpty(nickname)) {
            mTvUserName.setText(nickname);

        } else {
            // Without a nickname the label shows the user id from GlobalConfiguration, prefixed
            // "ID:".
            mTvUserName.setText("ID:" + GlobalConfiguration.userId);
        }

    }

    /**
     * 修改头像弹出框设置
     */
    private void showAvatarPopup() {
        // The popup is rebuilt on each call, spans the full width and wraps its content height.
        View modify_avatar = LayoutInflater.from(this).inflate(R.layout.popwindow_view_modify_avatar, null);
        PopupWindow pop_modify_avatar = new PopupWindow(modify_avatar, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView tv_photo_album = (TextView) modify_avatar.findViewById(R.id.tv_photo_album);
        TextView tv_take_photo = (TextView) modify_avatar.findViewById(R.id.tv_take_photo);
        TextView tv_cancle_modify = (TextView) modify_avatar.findViewById(R.id.tv_cancle_modify);

        tv_photo_album.setOnClickListener(v -> {
            dismissPopup(pop_modify_avatar);
            Intent i = new Intent(Intent.ACTION_PICK);
            i.setType("image/*");
            startActivityForResult(i, CHOOSE_PICTURE);
        });
        tv_take_photo.setOnClickListener(v -> {
            dismissPopup(pop_modify_avatar);
            takePhotoWithPermission();
        });
        tv_cancle_modify.setOnClickListener(v -> dismissPopup(pop_modify_avatar));

        // setOutsideTouchable with a background drawable lets a touch outside the popup close it,
        // and setFocusable lets the popup take key events such as back.
        pop_modify_avatar.setBackgroundDrawable(new ColorDrawable());
        pop_modify_avatar.setAnimationStyle(R.style.PopWindowStyle);
        pop_modify_avatar.setOutsideTouchable(true);
        pop_modify_avatar.update();
        pop_modify_avatar.setFocusable(true);
        View contentView = modify_avatar.findViewById(R.id.all_pop_view);
        // Shown at the bottom of the window with no offset, animated with PopWindowStyle.
        pop_modify_avatar.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 拍照授权
     */
    private void takePhotoWithPermission() {
        //先判断6.0以上系统
        if (Build.VERSION.SDK_INT < 23) {
            //直接调用摄像头
            openCamera();
        } else {
            //判断该权限之前是否已经拥有
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                // A permission granted earlier skips the request and opens the camera at once.
                openCamera();
                return;
            }
            // Otherwise RxPermissions asks the user, and only a grant reaches openCamera. A plain
            // denial and a never-ask-again denial show different toasts, the latter pointing to
            // system settings; errors go to the app's rxErrorHandler.
            PermissionUtil.launchCamera(new PermissionUtil.RequestPermission() {
                @Override
                public void onRequestPermissionSuccess() {
                    openCamera();
                }

                @Override
                public void onRequestPermissionFailure(List<String> deniedPermission) {
                    ArmsUtils.makeText(getApplicationContext(), "权限被拒，无法完成拍照");
                }

                @Override
                public void onRequestPermissionFailureWithAskNeverAgain(List<String> permanentDeniedPermission) {
                    ArmsUtils.makeText(getApplicationContext(), "请在设置中打开摄像头权限");
                }
            }, new RxPermissions(this), ArmsUtils.obtainAppComponentFromContext(this).rxErrorHandler());
        }
    }

    /**
     * 打开相机拍照
     */
    private void openCamera() {
        //创建和保存照片文件
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Without mounted external storage no output file can be made, so the camera is not
        // started and a toast explains why.
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {//判断是否有储存卡

            //照片的名称
            avatarFile = new File(Environment.getExternalStorageDirectory(), "avatar.jpg");

            //判断照片是否存在
            if (!avatarFile.exists()) {
                // A failure to create the file is only logged; the capture intent is still sent
                // with the same target.
                try {
                    avatarFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            //第二个参数表示要保存的真实路径
            intent.putExtra(MediaStore.EXTRA_OUTPUT, toUri(avatarFile));

            //需要传入一个标示
            intent.addCategory(Intent.CATEGORY_DEFAULT);

            // The capture result comes back under TAKE_PICTURE, where the image is loaded from
            // this same fixed avatar.jpg path; every capture targets that one file.
            startActivityForResult(intent, TAKE_PICTURE);
        } else {
            ArmsUtils.makeText(getApplicationContext(), "未找到存储卡，无法存储照片！");
        }

    }

    /**
     * Builds the Uri handed to the camera app for the output file; a null file throws
     * NullPointerException at once.
     */
    public Uri toUri(File path) {
        if (path == null) throw new NullPointerException();
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(getApplicationContext(), "com.syrania.jrsp.fileprovider", path);
        } else {
            uri = Uri.fromFile(path);
        }
        return uri;
    }

    /**
     * 选择用户性别的弹出框
     */
    private void showSexDialog() {
        View modify_sex = LayoutInflater.from(this).inflate(R.layout.dialog_choose_sex_view, null);

        RadioButton rb_male = (RadioButton) modify_sex.findViewById(R.id.rb_male);
        RadioButton rb_female = (RadioButton) modify_sex.findViewById(R.id.rb_female);
        RadioButton rb_empty = (RadioButton) modify_sex.findViewById(R.id.rb_empty);
        // The current label text, not the sex buffer, chooses which button starts checked, so a
        // sex loaded from the profile is preselected too. This local variable shadows the field,
        // which the listeners reach as this.sex.
        String sex = mTvUserSex.getText().toString();
        switch (sex) {
            case "请选择":
                rb_empty.setChecked(true);
                break;
            case "男":
                rb_male.setChecked(true);
                break;
            case "女":
                rb_female.setChecked(true);
                break;
        }
        // The preselection above runs before any listener is attached, so it neither fires them
        // nor closes the dialog.
        AlertDialog dialog = new AlertDialog.Builder(this).setView(modify_sex).setCancelable(true).show();
        // Each listener closes the dialog whether its button was checked or unchecked; male stores
        // "1" and female stores "2".
        rb_male.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                this.sex = "1";
                mTvUserSex.setText("男");
            }
            dismissDialog(dialog);
        });
        rb_female.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                this.sex = "2";
                mTvUserSex.setText("女");
            }
            dismissDialog(dialog);
        });
        // Choosing no sex clears the buffer, which onBackPressed treats as no edit, so an earlier
        // sex choice from this screen is not returned.
        rb_empty.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {//不选性别
                this.sex = "";
                mTvUserSex.setText("请选择");
            }
            dismissDialog(dialog);
        });

    }

    /**
     * Same guard as dismissDialog, applied to popups.
     */
    public void dismissPopup(PopupWindow popup) {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    /**
     * 弹出生日选择控件
     */
    private void showBirthPicker() {

        //获取当前的时间
        Calendar instance = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1 for the picker's 1-based months.
        int year = instance.get(Calendar.YEAR);
        int month = instance.get(Calendar.MONTH) + 1;
        int day = instance.get(Calendar.DAY_OF_MONTH);

        final DatePickerDialog picker = new DatePickerDialog(this);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ArmsUtils.dip2px(this, 10.0F));
        // The range ends today, so a future birthday cannot be picked; it starts at the fixed
        // lower bound set on the next line.
        picker.setRangeEnd(year, month, day);

        picker.setRangeStart(1918, 1, 1);
        picker.setSelectedItem(1994, 4, 20);
        picker.setResetWhileWheel(false);
        //--------------自定义颜色---------------
        picker.setTopLineColor(Color.parseColor("#f83e58"));
        picker.setLabelTextColor(Color.parseColor("#f83e58"));
        picker.setDividerColor(Color.parseColor("#f83e58"));
        picker.setTextColor(Color.parseColor("#f83e58"), 0xFFBBBBBB);
        picker.setCancelTextColor(Color.parseColor("#f83e58"));
        picker.setSubmitTextColor(Color.parseColor("#f83e58"));
        picker.setTitleTextColor(Color.parseColor("#202020"));
        picker.setPressedTextColor(Color.parseColor("#202020"));
        picker.setTopBackgroundColor(0xFF33B5E5);
        picker.setLineVisible(false);
        picker.setHeight(ArmsUtils.dip2px(this, 200.0F));
        picker.setOffset(2);
        //-----------字体大小---------------
        picker.setTextSize(18);
        // The picker's strings become the birthday buffer in year-month-day form, the same shape
        // bindUserInfo splits, and the age label is refreshed at once.
        picker.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(String year, String month, String day) {
                birthday = year + "-" + month + "-" + day;
                showAge(year, month, day);
            }
        });

        // While a wheel turns, the title shows the date currently under the wheels, built from the
        // moving wheel's item and the other two values read from the picker.
        picker.setOnWheelChangedListener(new DatePickerDialog.OnWheelChangedListener() {
            @Override
            public void onYearChanged(int index, String item) {
                picker.setTitleText(item + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
            }

            @Override
            public void onMonthChanged(int index, String item) {
                picker.setTitleText(picker.getSelectedYear() + "-" + item + "-" + picker.getSelectedDay());
            }

            @Override
            public void onDayChanged(int index, String item) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + item);
            }
        });

        picker.show();
    }

    @Override
    public void showProfile(UserProfile userInfo2) {
        // Draws the four profile fields without storing them in the edit buffers, so an unchanged
        // profile yields no result on back.
        String birth = userInfo2.getBirth();
        String logo = userInfo2.getLogo();
        String nickname = userInfo2.getNickname();
        String sex = userInfo2.getSex();
        bindUserInfo(birth, logo, sex, nickname);
    }

    /**
     * The back icon goes through onBackPressed, so edits are returned the same way as with the
     * system back key.
     */
    @OnClick({R.id.iv_go_back, R.id.ll_user_avatar, R.id.ll_user_name, R.id.ll_user_age, R.id.ll_user_sex})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_go_back:
                this.onBackPressed();
                break;
            case R.id.ll_user_avatar:
                showAvatarPopup();
                break;
            case R.id.ll_user_name:
                showModifyNameDialog();
                break;
            case R.id.ll_user_age:
                showBirthPicker();
                break;
            case R.id.ll_user_sex:
                showSexDialog();
                break;
        }
    }

}
