/*
 * Edits the logged-in user's profile end to end: name and sex through popup windows, the birthday
 * through a date dialog, and the avatar through a gallery result and an upload. The save is then
 * checked in the server's users table and again on a newly opened profile screen. openProfile
 * always goes through the user centre, so the second visit reads what the first one saved. The
 * edits must survive the pause while the gallery is open, and saving must wait for the avatar
 * upload.
 */
package com.norrotec.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.norrotec.app.activity.user_center.PersonInfoActivity;
import com.norrotec.app.activity.user_center.UserCenterMainActivity;
import com.norrotec.app.app.MyApplication;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The profile's avatar, name, sex and birthday, saved and shown again. */
public class ProfileTest extends AppTestBase {

    private Activity openProfile() {
        Activity center = start(UserCenterMainActivity.class);
        click(center, "个人信息");
        return start(PersonInfoActivity.class, nextStarted(center));
    }

    @Test
    public void editProfileAndAvatar() throws Exception {
        login("13800000001");
        Activity person = openProfile();
        assertNotNull(findText(person.getWindow().getDecorView(), "男"));
        click(person, "编辑");

        click(person, "张三");
        // The current name opens a popup holding edit_text; its confirm button applies the new
        // name.
        View name = shadowOf(app).getLatestPopupWindow().getContentView();
        ((EditText) name.findViewById(R.id.edit_text)).setText("张小三");
        click(name, "确定");
        click(person, "男");
        click(shadowOf(app).getLatestPopupWindow().getContentView(), "女");
        person.findViewById(R.id.birthday_line).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so month 5 is June and the screen must show
        // 1995-06-06.
        date.updateDate(1995, 5, 6);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main-thread work posted by the confirm so the screen shows the new date.
        shadowOf(Looper.getMainLooper()).idle();

        // backing out of the gallery gives no picture and changes nothing
        person.findViewById(R.id.person_img).performClick();
        // A cancel with an empty intent is what backing out of the gallery returns.
        shadowOf(person).receiveResult(shadowOf(person).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, new Intent());
        // the gallery picks a picture; the app uploads it
        byte[] png = new URL(server.url() + "/img/mine.png").openStream().readAllBytes();
        File picked = new File(app.getCacheDir(), "picked.png");
        Files.write(picked.toPath(), png);
        person.findViewById(R.id.person_img).performClick();
        Intent pick = shadowOf(person).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        comeBack(person); // from the gallery: the edits above stay
        shadowOf(person).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The field is read through reflection because the test has no accessor for it.
        waitFor(() -> !(boolean) ReflectionHelpers.getField(person, "uploadFlag")); // saving waits for the upload
        waitFor(() -> ((ImageView) person.findViewById(R.id.user_img)).getDrawable() != null);
        for (String shown : new String[]{"张小三", "女", "1995-06-06"}) assertNotNull(shown, findText(person.getWindow().getDecorView(), shown));
        click(person, "保存");
        waitFor(person::isFinishing);
        assertEquals("编辑成功!", ShadowToast.getTextOfLatestToast());

        JSONObject me = server.table("users").get(0);
        assertEquals("张小三", me.get("fullName"));
        // Choosing the female option is stored as gender 2, and the birthday gets a midnight time
        // part.
        assertEquals("2", me.get("gender"));
        assertEquals("1995-06-06 00:00:00", me.get("birthday"));
        // The avatar URL saved on the server must serve exactly the picked bytes.
        assertArrayEquals(png, new URL(me.getString("avatar")).openStream().readAllBytes());

        Activity again = openProfile();
        for (String shown : new String[]{"张小三", "女", "1995-06-06"}) {
            assertNotNull(shown, findText(again.getWindow().getDecorView(), shown));
        }
        // The in-memory user must carry the same new avatar URL as the server.
        assertEquals(me.get("avatar"), MyApplication.getUsersBean().getAvatar());
        waitFor(() -> ((ImageView) again.findViewById(R.id.user_img)).getDrawable() != null);
    }
}
