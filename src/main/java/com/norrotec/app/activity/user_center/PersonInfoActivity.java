/*
 * Shows the signed-in user's profile and lets the user edit and save it. The page starts
 * read-only; tapping top_right turns on editFlag, shows the save button and the four indicator
 * images, and unlocks the row handlers. Sex, name and birthday choices come back from their popups
 * as handler messages and are kept in user_sex, person_name and birthday. An avatar picked from
 * the gallery is uploaded first, and its returned address is kept in urlPath. Saving posts those
 * fields; on success the user is fetched again, stored locally and in MyApplication, and the
 * screen closes.
 */
package com.norrotec.app.activity.user_center;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.norrotec.app.R;
import com.norrotec.app.activity.BaseActivity;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.wshop.KDictionary;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.db.User;
import com.norrotec.app.popupwindow.EditWithTitlePopWindow;
import com.norrotec.app.popupwindow.ListSexPopWindow;
import com.norrotec.app.utils.CircleTransform;
import com.norrotec.app.utils.FilePahtUtil;
import com.norrotec.app.utils.KKMconfig;
import com.norrotec.app.utils.SharePreConfig;
import com.norrotec.app.utils.StringUtil;
import com.norrotec.app.utils.UrlRequestUtil;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 个人信息
 */
@ContentView(R.layout.activity_person_info)
public class PersonInfoActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.person_save)
    private TextView person_save;
    @ViewInject(R.id.sex_line)
    private RelativeLayout sex_line;
    @ViewInject(R.id.persion_sex)
    private TextView persion_sex;
    @ViewInject(R.id.person_img)
    private LinearLayout person_img;
    @ViewInject(R.id.back_img)
    private LinearLayout back_img;
    @ViewInject(R.id.user_img)
    private ImageView user_img;
    @ViewInject(R.id.top_eddit)
    private TextView top_eddit;

    @ViewInject(R.id.person_img1)
    private ImageView person_img1;
    @ViewInject(R.id.person_img2)
    private ImageView person_img2;
    @ViewInject(R.id.person_img3)
    private ImageView person_img3;
    @ViewInject(R.id.person_img4)
    private ImageView person_img4;

    @ViewInject(R.id.top_right)
    private TextView top_right;

    @ViewInject(R.id.setting_name)
    private RelativeLayout setting_name;
    @ViewInject(R.id.person_name)
    private TextView person_name;

    @ViewInject(R.id.birthday_line)
    private RelativeLayout birthday_line;

    @ViewInject(R.id.person_birthday)
    private TextView person_birthday;


    //==========从手机相机取照片===============================
    private static final int PHOTO_REQUEST_CAMERA = 1;// 拍照
    private static final int PHOTO_REQUEST_CUT = 2;// 结果
    private static final int PHOTO_REQUEST_GALLERY = 3;// 从相册中选择
    private static final int PHOTO_REQUEST_GALLERY2 = 4;// 从相册中选择
    private File tempFile;
    /**
     * Timestamp taken when the activity object is created, used as the file name for a camera
     * photo.
     */
    private String PHOTO_FILE_NAME = System.currentTimeMillis() + "";
    //==========从手机相机取照片======END=========================
    private Handler handler;
    private static final int HANDLE_SEX = 100;
    private ListSexPopWindow listStringPopWindow;
    private EditWithTitlePopWindow namePopWindow;
    private static final int UPLOAD_FILE = 2000;
    private static final int UPLOAD_FILE_FAILURE = 2001;
    private static final int SUBMIT_USER_INFOR = 2002;
    private static final int GET_USER_INFOR = 2003;
    private static final int EDIT_NAME = 10;
    private static final int EDIT_BIRTHDAY = 11;
    /**
     * Set when an upload starts and cleared by both UPLOAD_FILE and UPLOAD_FILE_FAILURE; save is
     * refused while it is true.
     */
    private boolean uploadFlag = false;//是否正在上传


    /**
     * Gate for every editing action; only the top_right tap sets it to true, and onCreate resets
     * it so each new instance starts read-only.
     */
    private boolean editFlag = false;
    /**
     * Gender code to send on save: "1", "2" or "0" from the sex popup; it stays unset until a
     * choice is made and is then sent as null.
     */
    private String user_sex;
    /**
     * Address of the uploaded avatar, filled by the UPLOAD_FILE case; it stays empty until an
     * upload succeeds and is sent as avatar on save.
     */
    private String urlPath = "";
    private static final int REQUEST_CODE = 502;

    private Date birthday = null;//生日
    private TimePickerView pvTime;//生日选择器


    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        x.view().inject(this);
        editFlag = false;
        person_save.setVisibility(View.GONE);
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt on every resume; the sex popup, the name popup and the time picker below are
        // also rebuilt with this instance, so their messages arrive here.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                ResultData<List<String>> resultData;
                switch (msg.what) {
                    case HANDLE_SEX:
                        String sex = (String) msg.obj;
                        // Maps the chosen label to the gender code: "男" gives "1", "女" gives "2",
                        // and anything else, such as "保密", gives "0".
                        if (sex.equals("男")) {
                            user_sex = "1";
                        } else if (sex.equals("女")) {
                            user_sex = "2";
                        } else {
                            user_sex = "0";
                        }
                        break;
                    case UPLOAD_FILE:
                        // Cleared before parsing, so save is unblocked even when the reply flag is
                        // not "0".
                        uploadFlag = false;
                        resultData = new ResultData<List<String>>((String) msg.obj, new TypeReference<List<String>>() {
                        });
                        if (resultData.getFlag().equals("0")) {
                            List<String> list = resultData.getData();
                            // The first returned address becomes the avatar and is drawn cropped
                            // to a circle right away, before the profile is saved.
                            if (list != null && list.size() > 0) {
                                String url = list.get(0);
                                urlPath = url;
                                Picasso.get().load("" + url).transform(new CircleTransform()).into(user_img);
                            }
                        }
                        break;
                    case UPLOAD_FILE_FAILURE:
                        uploadFlag = false;
                        break;
                    case SUBMIT_USER_INFOR:
                        ResultData result = new ResultData<List<String>>((String) msg.obj, new TypeReference<List<String>>() {
                        });
                        // Success does not update local data directly; it calls getUserInfor so
                        // the stored user is replaced by the server's copy. Any other flag is
                        // ignored without a message.
                        if (result.getFlag().equals("0")) {
                            getUserInfor();
                        }
                        break;
                    case GET_USER_INFOR:
                        ResultData<List<User>> resultUser = new ResultData<List<User>>((String) msg.obj, new TypeReference<List<User>>() {
                        });
                        if (resultUser.getFlag().equals("0")) {
                            List<User> list = resultUser.getData();
                            try {
                                // roleIds is removed and then rewritten from the fresh user. The
                                // User table is dropped before saveOrUpdate so that only this user
                                // is stored. MyApplication's bean is set last, then the screen
                                // closes. On a DbException the trace is printed, no toast is shown
                                // and the screen stays open.
                                SharePreConfig.removeConfig(MyApplication.getInstance(), "roleIds");
                                SharePreConfig.saveSet(MyApplication.getInstance(), "roleIds", list.get(0).getRoleIds());

                                MyApplication.getDb().dropTable(User.class);
                                MyApplication.getDb().saveOrUpdate(list.get(0));
                                MyApplication.setUsersBean(list.get(0));
                                Toast.makeText(MyApplication.getInstance(), "编辑成功!", Toast.LENGTH_SHORT).show();
                                finish();
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(MyApplication.getInstance(), "" + resultUser.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case EDIT_NAME:
                        String message = msg.obj.toString();
                        // An empty name is rejected with a toast, and the previous name stays on
                        // screen.
                        if (TextUtils.isEmpty(message)) {
                            Toast.makeText(MyApplication.getInstance(), "姓名不能为空！", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            person_name.setText(message);
                        }
                        break;
                    case EDIT_BIRTHDAY:
                        Date birth = (Date) msg.obj;
                        // Kept as a Date for the save request; only the label is formatted with
                        // formatTime3.
                        birthday = birth;
                        String timeStr = StringUtil.formatTime3(birth);
                        person_birthday.setText(timeStr);
                        break;
                }
            }
        };
        Intent intent = getIntent();
        // When any extras are present, the title is the KKMconfig.id string; if that key is
        // missing, the concatenation shows "null".
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            String id = bundle.getString(KKMconfig.id);
            top_eddit.setText("" + id);
        } else {
            top_eddit.setText("个人信息");
        }
        top_right.setText("编辑");
        // Keeps the indicator images in step with editFlag on every resume, e.g. after coming back
        // from the gallery in edit mode.
        showImag(editFlag);
        List<String> stringList = new ArrayList<String>();
        stringList.add("保密");
        stringList.add("男");
        stringList.add("女");
        // The popup is given the handler and HANDLE_SEX, and the HANDLE_SEX case reads the chosen
        // label from msg.obj; the list order is the order shown.
        listStringPopWindow = new ListSexPopWindow(this, persion_sex, stringList, handler, HANDLE_SEX);

        namePopWindow = new EditWithTitlePopWindow(this, "请输入用户名", handler, EDIT_NAME);
        person_img.setOnClickListener(this);
        back_img.setOnClickListener(this);
        sex_line.setOnClickListener(this);
        person_save.setOnClickListener(this);
        top_right.setOnClickListener(this);
        setting_name.setOnClickListener(this);
        birthday_line.setOnClickListener(this);
        // Coming back while editing (from the picture picker) keeps the values being edited.
        if (!editFlag) {
            if (MyApplication.getUsersBean().getGender() != null) {
                KDictionary genderBean = JSON.parseObject(MyApplication.getUsersBean().getGender(), KDictionary.class);
                if (genderBean != null) {
                    persion_sex.setText("" + genderBean.getDicName());
                }
            }
            person_name.setText("" + MyApplication.getUsersBean().getFullName());
            String birth = MyApplication.getUsersBean().getBirthday();
            // The stored birthday is shown only up to its first space, and a value without a space
            // is not shown at all.
            if (!TextUtils.isEmpty(birth) && birth.contains(" ")) {
                String[] bir = birth.split(" ");
                person_birthday.setText(bir[0]);
            }
        }

        // Runs in edit mode too, so each resume redraws the stored avatar.
        if (!TextUtils.isEmpty(MyApplication.getUsersBean().getAvatar())) {
            Picasso.get().load("" + MyApplication.getUsersBean().getAvatar()).transform(new CircleTransform()).into(user_img);
        }

        // The picker range runs from the fixed start day built here up to the current moment, and
        // the picker opens at the current date.
        Calendar startDate = Calendar.getInstance();
        startDate.set(Calendar.YEAR, 1900);
        startDate.set(Calendar.MONTH, 0);
        startDate.set(Calendar.DAY_OF_MONTH, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(new Date());
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The chosen date goes through the handler as EDIT_BIRTHDAY, so it is stored and
                // shown in the same place as the other edits.
                handler.obtainMessage(EDIT_BIRTHDAY, date).sendToTarget();
            }
        })
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setDate(endDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .build();

    }

    private void getUserInfor() {
        // Fetches the saved user by userId; the GET_USER_INFOR case stores the reply and closes
        // the screen.
        new UrlRequestUtil(MyApplication.getInstance(), handler).setSerletUrlPattern("/rest/user/get").setMethod(UrlRequestUtil.POST)
                .addObj("userId", MyApplication.getUsersBean().getUserId())
                .setSUCCESS(GET_USER_INFOR).getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sex_line:
                // Until top_right is tapped, taps on the editable rows do nothing.
                if (editFlag == false) {
                    return;
                }
                listStringPopWindow.showAsDropDown(v);
                break;
            case R.id.person_save:
                // Save waits for a running avatar upload, because urlPath is set only when that
                // upload replies.
                if (uploadFlag) {
                    Toast.makeText(MyApplication.getInstance(), "头像图片上传中，请稍后再试！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Empty values become null, so fields that were never set are passed as null
                // rather than as empty text. fullName comes from the label, which holds the stored
                // name, so it is sent unless it is blank.
                if (TextUtils.isEmpty(urlPath)) {
                    urlPath = null;
                }
                if (TextUtils.isEmpty(user_sex)) {
                    user_sex = null;
                }
                String fullName = person_name.getText().toString().trim();
                if (TextUtils.isEmpty(fullName)) {
                    fullName = null;
                }
                // birthday is non-null only after a pick, so an unchanged birthday is sent as
                // null.
                String birthdayStr = null;
                if (birthday != null) {
                    birthdayStr = StringUtil.formatTime3(birthday);
                }
                new UrlRequestUtil(MyApplication.getInstance(), handler).setSerletUrlPattern("/rest/user/update").setMethod(UrlRequestUtil.POST)
                        .addObj("userId", MyApplication.getUsersBean().getUserId())
                        .addObj("avatar", urlPath)
                        .addObj("gender", user_sex)
                        .addObj("birthdayStr", birthdayStr)
                        .addObj("fullName", fullName)
                        .setSUCCESS(SUBMIT_USER_INFOR).getData();
                break;
            case R.id.back_img:
                finish();
                break;
            case R.id.person_img:
                if (editFlag == false) {
                    return;
                }
                gallery();
                break;
            case R.id.top_right:
                // The only place editFlag turns true; in the shown code it is set back to false
                // only when a new instance is created.
                editFlag = true;
                person_save.setVisibility(View.VISIBLE);
                showImag(editFlag);
                break;
            case R.id.setting_name:
                if (editFlag == false) {
                    return;
                }
                namePopWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                break;
            case R.id.birthday_line:
                if (editFlag == false) {
                    return;
                }
                pvTime.show();
                break;
        }
    }

    //=========拍照start================================================
    public void gallery() {
        // 激活系统图库，选择一张图片
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Both request codes lead to the same handling in onActivityResult; only the code chosen
        // differs by SDK level.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //4.4以上系统使用这个方法处理图片
            startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
        } else {
            startActivityForResult(intent, PHOTO_REQUEST_GALLERY2);
        }
    }

    /**
     * 拍照获取图片
     */
    public void camera() {
        // 激活相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 判断存储卡是否可以用，可用进行存储
        if (hasSdcard()) {
            // 从文件中创建uri
            Uri uri = Uri.fromFile(new File(Environment
                    .getExternalStorageDirectory(), PHOTO_FILE_NAME));
            // When external storage is mounted, the camera is asked to write the photo to
            // PHOTO_FILE_NAME in the external storage root; otherwise no output location is given.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
    }

    /**
     * 判断sdcard是否被挂载
     */
    private boolean hasSdcard() {
        // True only when the state string equals MEDIA_MOUNTED, so a read-only mount counts as
        // false.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; a result with no data or no Uri stops at the null checks.
        if (requestCode == PHOTO_REQUEST_GALLERY2) {
            if (data == null) {
                return;
            }
            if (data.getData() == null) {
                return;
            }
            // FilePahtUtil.getPath turns the Uri into a file path before the upload, and
            // uploadFile drops empty paths.
            Uri uri = Uri.parse(data.getData().toString());
            uploadFile(FilePahtUtil.getPath(MyApplication.getInstance(), uri));
        } else if (requestCode == PHOTO_REQUEST_GALLERY) {
            if (data == null) {
                return;
            }
            if (data.getData() == null) {
                return;
            }
            Uri uri = Uri.parse(data.getData().toString());
            uploadFile(FilePahtUtil.getPath(MyApplication.getInstance(), uri));
        }
    }

    /**
     * 上传图片
     */
    private void uploadFile(String filePath) {
        // When the path is empty or the file is missing, nothing is sent and uploadFlag stays
        // false, so save is not blocked.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        uploadFlag = true;
        // uploadFlag is set just before the request, so a save tap during the upload is refused.
        new UrlRequestUtil(MyApplication.getInstance(), handler).setSerletUrlPattern("/file/upload").setMethod(UrlRequestUtil.POST)
                .addFile(file).setFAILURE(UPLOAD_FILE_FAILURE).setSUCCESS(UPLOAD_FILE).upload();
    }

    /**
     * 展示图片
     *
     * @param flag
     */
    private void showImag(boolean flag) {
        // The four images show only in edit mode.
        if (flag == true) {
            person_img1.setVisibility(View.VISIBLE);
            person_img2.setVisibility(View.VISIBLE);
            person_img3.setVisibility(View.VISIBLE);
            person_img4.setVisibility(View.VISIBLE);
        } else {
            person_img1.setVisibility(View.GONE);
            person_img2.setVisibility(View.GONE);
            person_img3.setVisibility(View.GONE);
            person_img4.setVisibility(View.GONE);
        }
    }

}
