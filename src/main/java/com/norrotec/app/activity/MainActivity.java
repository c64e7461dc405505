/*
 * Hosts the app's five-tab main screen, keeping one fragment per tab and switching between them
 * with hide and show. On resume, when MyApplication.checkUploadFlag is set, it asks the server for
 * the latest version and the current user through UrlRequestUtil, and the replies come back on
 * handler as GET_UNDATAINFO and GET_USER_INFOR. A differing version opens a prompt, and accepting
 * it downloads update.apk on a worker thread. The APK is handed to the system installer only when
 * its package name and signing certificates match the installed app. Pressing back twice within
 * ten seconds leaves for LoginActivity, and every touch is first passed to the registered
 * MyOnTouchListener objects.
 */
package com.norrotec.app.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.FileProvider;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.TypeReference;
import com.norrotec.app.R;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.db.User;
import com.norrotec.app.fragment.KindFragment;
import com.norrotec.app.fragment.MainFragment;
import com.norrotec.app.fragment.MineFragment;
import com.norrotec.app.fragment.ServiceFragment;
import com.norrotec.app.fragment.ShopingFragment;
import com.norrotec.app.service.LocalService;
import com.norrotec.app.utils.Config;
import com.norrotec.app.utils.KKMconfig;
import com.norrotec.app.utils.SDCardUtil;
import com.norrotec.app.utils.SharePreConfig;
import com.norrotec.app.utils.UrlRequestUtil;
import com.norrotec.app.wshop.bean.Version;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 菜单主页面
 */
@ContentView(R.layout.acitivy_main)
@SuppressLint("HandlerLeak")
public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Message code that onPause removes from the handler queue, together with changeQuitFlag.
     */
    private static final int getNoticeShow = 556;
    public static int request_code = 120;
    public static int getphoto_code = 121;
    /**
     * Message code posted 10 seconds after the first back press; handling it clears exitFlag,
     * which closes the double-press window.
     */
    private static final int changeQuitFlag = 2;
    private static final int getCutPhoto = 3;//图片裁剪
    private static final int getNotice = 555;
    /**
     * The five tab buttons are each a LinearLayout holding an icon and a label; x.view().inject in
     * onCreate fills these fields, so they are null before that call.
     */
    @ViewInject(R.id.item1_liner)
    private LinearLayout item1_liner;
    @ViewInject(R.id.item1_img)
    private ImageView item1_img;
    @ViewInject(R.id.item1_text)
    private TextView item1_text;
    @ViewInject(R.id.item2_liner)
    private LinearLayout item2_liner;
    @ViewInject(R.id.item2_img)
    private ImageView item2_img;
    @ViewInject(R.id.item2_text)
    private TextView item2_text;
    @ViewInject(R.id.item3_liner)
    private LinearLayout item3_liner;
    @ViewInject(R.id.item3_img)
    private ImageView item3_img;
    @ViewInject(R.id.item3_text)
    private TextView item3_text;
    @ViewInject(R.id.item4_liner)
    private LinearLayout item4_liner;
    @ViewInject(R.id.item4_img)
    private ImageView item4_img;
    @ViewInject(R.id.item4_text)
    private TextView item4_text;
    @ViewInject(R.id.item5_liner)
    private LinearLayout item5_liner;
    @ViewInject(R.id.item5_img)
    private ImageView item5_img;
    @ViewInject(R.id.item5_text)
    private TextView item5_text;
    /**
     * Exposed only through getProgressData and setProgressData; nothing else in this class reads
     * or changes it.
     */
    private int progressData = 0;
    /**
     * Download progress dialog, created anew on each downLoadApk call and dismissed by
     * getFileFromServer when the download ends or when permission must first be requested.
     */
    private ProgressDialog pd;
    private String fileSavePath = "";
    /**
     * Codes handed to UrlRequestUtil through setSUCCESS and dispatched in handler's switch; the
     * download thread sends DOWN_ERROR on any exception.
     */
    private final int GET_UNDATAINFO = 557;
    private final int DOWN_ERROR = 558;
    private final int GET_USER_INFOR = 559;
    /**
     * Created in initData and set to null in onDestroy; the download thread copies it to a local
     * and checks for null before sending, because it may be cleared while that thread runs.
     */
    private Handler handler;
    /**
     * The update prompt; its buttons dismiss it before doing anything else.
     */
    private AlertDialog alertDialog;
    private final int INSTALL_PACKAGES_REQUESTCODE = 1;
    /**
     * View id of the selected tab, 0 until the first click; onClick returns early when the same
     * tab is clicked again.
     */
    private int selectButtonId = 0;
    /**
     * True between the first back press and either the second press or the changeQuitFlag message;
     * onResume also clears it.
     */
    private boolean exitFlag = false;//退出设置为flase;
    private boolean autoLogin = false;
    /**
     * Download URL of the newest version, kept so onRequestPermissionsResult can restart the
     * download once storage permission is granted.
     */
    private String localPath = "";
    private Handler fragmentHandler;  // 对应fragmnet的消息传递
    /**
     * One instance per tab, created with the activity and reused; addOrShowFragment adds each the
     * first time it is selected and afterwards only hides or shows it.
     */
    private MainFragment mainFragment = new MainFragment();
    private KindFragment kindFragment = new KindFragment();
    private ServiceFragment serviceFragment = new ServiceFragment();
    private ShopingFragment shopingFragment = new ShopingFragment();
    private MineFragment mineFragment = new MineFragment();
    /**
     * Fragment now on screen; null until the first tab click in initData, which makes
     * addOrShowFragment use a plain add.
     */
    private Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be injected before initData, because initData registers click listeners on
        // the injected fields and performs the first tab click; getData may then move to another
        // tab based on the extras.
        x.view().inject(this);
        initData();
        getData(getIntent());
        // stores the location that the lottery screens measure their distances from
        startService(new Intent(this, LocalService.class));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When an existing instance receives a new intent, only the tab routing is rerun; initData
        // and its default first-tab click are not repeated.
        getData(intent);

    }

    /**
     * 根据传参跳转
     *
     * @param intent
     */
    private void getData(Intent intent) {
        // Without extras there is nothing to route, so the tab chosen in initData stays.
        if (intent == null || intent.getExtras() == null) {
            return;
        }
        // Routes by simulating a tab click, so the usual onClick path swaps both the fragment and
        // the tab colours; for example, id "KindFragment" clicks item2_liner and shows
        // kindFragment, while an unknown or missing id leaves the current tab.
        String id = intent.getExtras().getString(KKMconfig.id);
        if ("GoodsDetailActivity".equals(id)) {
            item4_liner.performClick();
        } else if ("DesignPlanFragment".equals(id)) {
            item3_liner.performClick();
        } else if ("KindFragment".equals(id)) {
            item2_liner.performClick();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the double-back sequence over, so that after returning to the screen one press
        // shows the toast again.
        exitFlag = false;
        // The handler clears this flag when the versions match or no version data comes back, so
        // later resumes skip both requests until a pending update, a failed download or a denied
        // permission sets it again.
        if (MyApplication.checkUploadFlag) {
            //检测是否有新的版本
            checkUpdate();
            //获取用户信息，刷新数据
            getUserInfor();
        }
    }

    /**
     * 获取更新个人信息
     */
    private void getUserInfor() {
        String tokenUrl = "/rest/user/get";
        // Posts the stored user's id, and the reply arrives on handler as GET_USER_INFOR;
        // MyApplication.getUsersBean() must be non-null here, because getUserId is called on it
        // directly.
        new UrlRequestUtil(MyApplication.getInstance(), handler).setSerletUrlPattern(
                tokenUrl).setMethod(UrlRequestUtil.POST)
                .addObj("userId", MyApplication.getUsersBean().getUserId())
                .setSUCCESS(GET_USER_INFOR).getData();

    }

    private void checkUpdate() {
        String tokenUrl = "/rest/version/get";
        // The reply is handled as GET_UNDATAINFO, which compares the server's version code with
        // the local versionName.
        new UrlRequestUtil(MyApplication.getInstance(),handler).setSerletUrlPattern(
                tokenUrl).setMethod(UrlRequestUtil.POST)
                .setAddHeadFlag(true)
                .setSUCCESS(GET_UNDATAINFO).getData();
    }

    /**
     * 强制更新动态提醒框
     *
     * @param data
     * @param url  下载更新链接地址
     * @param type 更新类型：0建议更新；1强制更新
     */
    public void showUpdataDialog(String data, final String url, final int type) {
        // show() comes before window.setContentView because AlertDialog installs its own content
        // when first shown, which would replace a layout set earlier.
        alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        // Neither back nor an outside touch closes it, so the user must choose one of the two
        // buttons.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        Window window = alertDialog.getWindow();

        // 设置窗口的内容页面

        window.setContentView(R.layout.dialog_select);

        Button negativeButton = (Button) window.findViewById(R.id.negativeButton);
        // 确定按钮事件
        Button queding = (Button) window.findViewById(R.id.queding);
        TextView tet = (TextView) window.findViewById(R.id.contenttxt);
        String contentTet = data + "\n是否下载apk,更新！";
        tet.setText(contentTet);
        negativeButton.setText("退出");
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                //点击退出。
                if (type == 1) {
                    Bundle big = new Bundle();
                    big.putString(KKMconfig.CODE, "0");
                    changeActivtiy(LoginActivity.class, big);
                    overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
                    finish();
                }
            }
        });
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //更新APP

                downLoadApk(url);
                alertDialog.dismiss();

            }
        });
    }

    protected void downLoadApk(final String url) {
        // A non-cancellable horizontal progress dialog is shown on the main thread, then the
        // download runs on a new thread because network I/O is not allowed on the main thread.
        pd = new ProgressDialog(this);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setCanceledOnTouchOutside(false);
        pd.setCancelable(false);
        pd.setMessage("正在下载更新");
        pd.show();
        new Thread() {
            @Override
            public void run() {
                try {
                    System.out.println("url=" + url);
                    File file = getFileFromServer(url, pd);
                    // A null file (storage not mounted, permission requested, a non-200 status or
                    // an exception caught inside getFileFromServer) ends the thread without any
                    // message; only exceptions thrown here reach the catch.
                    if (file != null) {
                        // The downloaded file is deleted when the check fails, and the thrown
                        // exception sends control down the same error path as a failed download.
                        if (!hasInstalledAppSignature(file)) {
                            file.delete();
                            throw new Exception("update package does not match the installed application");
                        }
                        sleep(1000);
                        installApk(file);
                    }
                } catch (Exception e) {
                    // On failure this posts DOWN_ERROR, whose handler case does nothing, and sets
                    // checkUploadFlag so the next onResume checks for updates again.
                    Message msg = new Message();
                    msg.what = DOWN_ERROR;
                    // Local copy, because onDestroy may set the field to null on the main thread
                    // between the check and the send.
                    Handler h = handler;
                    if (h != null) {
                        h.sendMessage(msg);
                    }
                    MyApplication.checkUploadFlag = true;
                    e.printStackTrace();
                }
            }
        }.start();
    }
    private boolean hasInstalledAppSignature(File apk) {
        PackageManager pm = getPackageManager();
        // Reads the archive with GET_SIGNATURES; the result is false when the file cannot be
        // parsed, carries no signatures or names a different package.
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals needs the same certificates in the same order; a missing installed
            // entry or missing signatures also give false.
            return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 matches the storage request in getFileFromServer. On a grant the download
        // restarts from localPath and the flag is cleared so the next onResume does not prompt
        // again; on a denial or an empty result, as when the dialog is cancelled, the flag is set
        // so the next resume checks again.
        if (requestCode == 1 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            downLoadApk(localPath);
            MyApplication.checkUploadFlag = false;
        }else{
            MyApplication.checkUploadFlag = true;
        }
    }
    public File getFileFromServer(String path, ProgressDialog pd) throws Exception {
        // Stays null unless the whole body was copied, so the caller gets a file only after a
        // finished download.
        File mapFile = null;
        // 如果相等的话表示当前的sdcard挂载在手机上并且是可用的
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // 没有写存储的权限时先申请权限，授权后重新下载
            if (Build.VERSION.SDK_INT >= 23
                    && checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                if (pd != null) {
                    pd.dismiss();
                }
                requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                return null;
            }
            HttpClient client = new DefaultHttpClient();
            HttpResponse response = null;
            InputStream inStream = null;
            FileOutputStream fs = null;
            try {
                HttpGet get = new HttpGet(path);
                // Both the connection timeout and the socket read timeout are 5000 ms, set with
                // HttpClient's parameter names.
                get.getParams().setParameter("http.connection.timeout", 5000);
                get.getParams().setParameter("http.socket.timeout", 5000);
                response = client.execute(get);
                if (response.getStatusLine().getStatusCode() == 200) {
                    HttpEntity entity = response.getEntity();
                    inStream = entity.getContent();
                    long length = entity.getContentLength();
                    // The progress maximum is the byte length reported by the server for the body.
                    pd.setMax((int) length);
                    if (inStream != null) {
                        File file = new File(SDCardUtil.getInstance().getAccessControlRoot(),"update.apk");
                        fs = new FileOutputStream(file);
                        // Copies in 1 KB chunks, with count as the running total; for example,
                        // after three full reads the progress is 3072.
                        byte[] buffer = new byte[1024];
                        int len = 0;
                        int count = 0;
                        while ((len = inStream.read(buffer)) != -1) {
                            fs.write(buffer, 0, len);
                            count += len;
                            pd.setProgress(count);
                        }
                        // Reached only when the read loop ends normally; an exception part way
                        // through leaves mapFile null.
                        mapFile = file;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (inStream != null) {
                    inStream.close();
                }
                if (fs != null) {
                    fs.close();
                }
                if (pd != null) {
                    pd.dismiss();
                }
            }
        }
        return mapFile;
    }

    protected void installApk(File file) {

        // Set before the installer opens, so that returning from it to this screen triggers a
        // fresh version check.
        MyApplication.checkUploadFlag = true;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // 执行动作
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri apkUri = FileProvider.getUriForFile(this, "com.norrotec.app.fileprovider", file);//在AndroidManifest中的android:authorities值
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        }else{
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }

        startActivity(intent);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        if (getIntent().getExtras() != null) {
            // autoLogin defaults to false when the extra is missing.
            autoLogin = getIntent().getExtras().getBoolean(Config.bundle_type, false);
        }
        item1_liner.setOnClickListener(this);
        item2_liner.setOnClickListener(this);
        item3_liner.setOnClickListener(this);
        item4_liner.setOnClickListener(this);
        item5_liner.setOnClickListener(this);
        // Selects the first tab at start, which shows mainFragment and sets selectButtonId to
        // item1_liner.
        item1_liner.performClick();
        // Created on the main thread, so messages from UrlRequestUtil and the download thread are
        // handled there and may touch the UI.
        handler = new Handler() {
            public void handleMessage(Message msg) { // process incoming
                // messages here
                super.handleMessage(msg);
                switch (msg.what) {
                    case changeQuitFlag://退出为fasle.
                        exitFlag = false;
                        break;
                    case GET_UNDATAINFO:
                        //check 版本升级
                        //如果有更新,进行安装
                        ResultData resultData = new ResultData((String) msg.obj, new TypeReference<List<Version>>() {
                        });
                        // Any flag other than "0" drops the reply without changing
                        // checkUploadFlag, so the next resume tries again.
                        if (!resultData.getFlag().equals("0")) {
                            return;
                        }
                        List<Version> lists = (List<Version>) resultData.getData();
                        if (lists != null && lists.size() != 0) {//表示有版本数据
                            // Only the first entry is used.
                            Version version = lists.get(0);
                            if (version != null) {
                                String version_code = "";
                                try {
                                    // If this lookup fails, version_code stays "", so any server
                                    // verCode leads to a prompt.
                                    version_code = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                //从服务器获取当前的版本号 。
                                //与本地不同则提示升级
                                if (!version.getVerCode().equals(version_code)) {
                                    localPath = version.getFileName();
                                    showUpdataDialog(version.getContent(), version.getFileName(), version.getUpdateType());
                                    MyApplication.checkUploadFlag = true;
                                } else {
                                    MyApplication.checkUploadFlag = false;
                                }
                            }
                        } else {
                            MyApplication.checkUploadFlag = false;
                        }

                        break;
                    case DOWN_ERROR:

                        break;
                    case GET_USER_INFOR:
                        /**
                         * 主要信息更新,如果更新失败则不提醒&不影响客户操作
                         */
                        ResultData resultData2 = new ResultData((String) msg.obj, new TypeReference<List<User>>() {
                        });
                        // A failed refresh is ignored silently; the cached user stays as it was.
                        if (resultData2.getFlag().equals("0")) {//如果更新成功则更新被保存
                            //后台登录成功，返回登录人信息
                            List<User> userlist = (List<User>) resultData2.getData();
                            try {
                                // The old roles are removed before the new set is saved, and the
                                // User table is dropped before saving, so the database ends up
                                // holding only the returned user, who also becomes the in-memory
                                // bean.
                                SharePreConfig.removeConfig(MyApplication.getInstance(), "roleIds");
                                SharePreConfig.saveSet(MyApplication.getInstance(), "roleIds", userlist.get(0).getRoleIds());//权限
                                MyApplication.getDb().dropTable(User.class);
                                MyApplication.getDb().saveOrUpdate(userlist.get(0));
                                MyApplication.setUsersBean(userlist.get(0));
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }


    @Override
    public void onClick(View v) {
        // Each case swaps to its fragment and repaints all five tabs: the chosen label in
        // green_qmf_bg with its *_press icon, the other four in text_grey with their normal icons.
        switch (v.getId()) {
            case R.id.item1_liner:
                if (selectButtonId == R.id.item1_liner){//如果点击的是当前的
                    return;
                }
                addOrShowFragment(mainFragment, true);
                item1_text.setTextColor(getResources().getColor(R.color.green_qmf_bg));
                item1_img.setBackgroundResource(R.drawable.main_home_press);
                item2_text.setTextColor(getResources().getColor(R.color.text_grey));
                item2_img.setBackgroundResource(R.drawable.main_category);
                item3_text.setTextColor(getResources().getColor(R.color.text_grey));
                item3_img.setBackgroundResource(R.drawable.main_design);
                item4_text.setTextColor(getResources().getColor(R.color.text_grey));
                item4_img.setBackgroundResource(R.drawable.main_shopping);
                item5_text.setTextColor(getResources().getColor(R.color.text_grey));
                item5_img.setBackgroundResource(R.drawable.main_myself);
                break;

            case R.id.item2_liner:
                if (selectButtonId == R.id.item2_liner){//如果点击的是当前的
                        return;
                }
                addOrShowFragment(kindFragment, true);
                item1_text.setTextColor(getResources().getColor(R.color.text_grey));
                item1_img.setBackgroundResource(R.drawable.main_home);
                item2_text.setTextColor(getResources().getColor(R.color.green_qmf_bg));
                item2_img.setBackgroundResource(R.drawable.main_category_press);
                item3_text.setTextColor(getResources().getColor(R.color.text_grey));
                item3_img.setBackgroundResource(R.drawable.main_design);
                item4_text.setTextColor(getResources().getColor(R.color.text_grey));
                item4_img.setBackgroundResource(R.drawable.main_shopping);
                item5_text.setTextColor(getResources().getColor(R.color.text_grey));
                item5_img.setBackgroundResource(R.drawable.main_myself);
                break;

            case R.id.item3_liner:
                if (selectButtonId == R.id.item3_liner) {//如果点击的是当前的
                    return;
                }
                addOrShowFragment(serviceFragment, true);
                item1_text.setTextColor(getResources().getColor(R.color.text_grey));
                item1_img.setBackgroundResource(R.drawable.main_home);
                item2_text.setTextColor(getResources().getColor(R.color.text_grey));
                item2_img.setBackgroundResource(R.drawable.main_category);
                item3_text.setTextColor(getResources().getColor(R.color.green_qmf_bg));
                item3_img.setBackgroundResource(R.drawable.main_design_press);
                item4_text.setTextColor(getResources().getColor(R.color.text_grey));
                item4_img.setBackgroundResource(R.drawable.main_shopping);
                item5_text.setTextColor(getResources().getColor(R.color.text_grey));
                item5_img.setBackgroundResource(R.drawable.main_myself);
                break;

            case R.id.item4_liner:
                if (selectButtonId == R.id.item4_liner) {//如果点击的是当前的
                    return;
                }
                addOrShowFragment(shopingFragment, true);
                item1_text.setTextColor(getResources().getColor(R.color.text_grey));
                item1_img.setBackgroundResource(R.drawable.main_home);
                item2_text.setTextColor(getResources().getColor(R.color.text_grey));
                item2_img.setBackgroundResource(R.drawable.main_category);
                item3_text.setTextColor(getResources().getColor(R.color.text_grey));
                item3_img.setBackgroundResource(R.drawable.main_design);
                item4_text.setTextColor(getResources().getColor(R.color.green_qmf_bg));
                item4_img.setBackgroundResource(R.drawable.main_shopping_press);
                item5_text.setTextColor(getResources().getColor(R.color.text_grey));
                item5_img.setBackgroundResource(R.drawable.main_myself);
                break;

            case R.id.item5_liner:
                if (selectButtonId == R.id.item5_liner) {//如果点击的是当前的
                    return;
                }
                addOrShowFragment(mineFragment, true);
                item1_text.setTextColor(getResources().getColor(R.color.text_grey));
                item1_img.setBackgroundResource(R.drawable.main_home);
                item2_text.setTextColor(getResources().getColor(R.color.text_grey));
                item2_img.setBackgroundResource(R.drawable.main_category);
                item3_text.setTextColor(getResources().getColor(R.color.text_grey));
                item3_img.setBackgroundResource(R.drawable.main_design);
                item4_text.setTextColor(getResources().getColor(R.color.text_grey));
                item4_img.setBackgroundResource(R.drawable.main_shopping);
                item5_text.setTextColor(getResources().getColor(R.color.green_qmf_bg));
                item5_img.setBackgroundResource(R.drawable.main_myself_press);
                break;
        }
        // Reached only when the selection actually changed, or for an id no case matches.
        selectButtonId = v.getId();
    }

    private void addOrShowFragment(Fragment fragment, Boolean animate) {
        // The transaction is begun before the early return, but an uncommitted transaction has no
        // effect.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment == fragment) {
            return;
        }
        // Three cases: the first fragment ever is simply added; a new fragment is added while the
        // current one is hidden; one already added is shown while the current one is hidden.
        if (!fragment.isAdded()) {
            if (currentFragment == null) {
                // 非动画的add方法
                transaction.add(R.id.main_framelayout, fragment).commit();
            } else {
                // 非动画的hide方法
                transaction.hide(currentFragment).add(R.id.main_framelayout, fragment).commit();
            }
        } else {
            // 非动画的hide show方法
            transaction.hide(currentFragment).show(fragment).commit();
        }
        currentFragment = fragment;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Drops the pending exitFlag reset; onResume clears exitFlag itself, so the double-back
        // state does not outlast a pause.
        if (handler != null) {
            handler.removeMessages(changeQuitFlag);
            handler.removeMessages(getNoticeShow);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // From here on the download thread's null check stops it from posting to this
            // activity.
            handler = null;
        }
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) { // 重写onKeyDown,当读取到back时执行
        // The first press shows a toast, sets exitFlag and schedules changeQuitFlag after 10,000
        // ms; a second press within that window opens LoginActivity with CODE "0" and finishes.
        // Back is always consumed by returning true, so the default back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //再次点回退则退出到登录页
            if (exitFlag) {
                Bundle big = new Bundle();
                big.putString(KKMconfig.CODE, "0");
                changeActivtiy(LoginActivity.class, big);
                overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
                finish();
            } else {
                Toast.makeText(MyApplication.getInstance(), "再按一次退出", Toast.LENGTH_SHORT).show();
                exitFlag = true;
                handler.sendEmptyMessageDelayed(changeQuitFlag,
                        10 * 1000);

            }

            return true;
        }
        // Keys other than back go to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * @return the fragmentHandler
     */
    public Handler getFragmentHandler() {
        // Only stored and returned here; null until setFragmentHandler is called.
        return fragmentHandler;
    }

    /**
     * @param fragmentHandler the fragmentHandler to set
     */
    public void setFragmentHandler(Handler fragmentHandler) {
        this.fragmentHandler = fragmentHandler;
    }

    /**
     * Lets other code observe each touch the activity receives before normal dispatch; the
     * returned boolean is ignored.
     */
    public interface MyOnTouchListener {
        public boolean dispatchTouchEvent(MotionEvent ev);
    }

    /**
     * A plain list with room for 10 to start: registering the same listener twice delivers each
     * event twice, and unregistering removes one occurrence.
     */
    private ArrayList<MyOnTouchListener> onTouchListeners = new ArrayList<MainActivity.MyOnTouchListener>(
            10);

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Dispatch always continues to super afterwards; listeners must not register or unregister
        // from inside this callback while the list is being iterated.
        for (MyOnTouchListener listener : onTouchListeners) {
            listener.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public void registerMyOnTouchListener(MyOnTouchListener myOnTouchListener) {
        onTouchListeners.add(myOnTouchListener);
    }

    public void unregisterMyOnTouchListener(MyOnTouchListener myOnTouchListener) {
        onTouchListeners.remove(myOnTouchListener);
    }

    public int getProgressData() {
        return progressData;
    }

    public void setProgressData(int progressData) {
        this.progressData = progressData;
    }


}
