/*
 * Checks the work information screens by role: the user centre's work row opens
 * WorkingInformationActivity for a worker and DesignInformationActivity for a designer, and for a
 * customer only shows a toast. openWorkInfo asserts which screen was started before starting it,
 * and waitText waits for server data to appear in the window. Saved edits are read back from the
 * server's jobs table by index, 0 for the worker and 3 for the designer. The worker's edits are
 * also checked on a reopened screen and across a pause.
 */
package com.norrotec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.norrotec.app.activity.user_center.DesignInformationActivity;
import com.norrotec.app.activity.user_center.UserCenterMainActivity;
import com.norrotec.app.activity.user_center.WorkingInformationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A worker's and a designer's work information, opened by role from the user centre. */
public class WorkInfoTest extends AppTestBase {

    /**
     * Fails early if the centre started a different screen than the role calls for.
     */
    private Activity openWorkInfo(Class<? extends Activity> expected) {
        Activity center = start(UserCenterMainActivity.class);
        click(center, "工作信息");
        android.content.Intent next = nextStarted(center);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return start(expected, next);
    }

    private static void waitText(Activity a, String text) {
        // Searches the whole window, so a match inside a dialog or popup is not found here.
        waitFor(() -> findText(a.getWindow().getDecorView(), text) != null);
    }

    @Test
    public void workerEditsAreaAndBrief() throws Exception {
        login("13800000004");
        Activity work = openWorkInfo(WorkingInformationActivity.class);
        waitText(work, "北京-北京市-东城区");
        assertNotNull(findText(work.getWindow().getDecorView(), "测量"));
        assertNotNull(findText(work.getWindow().getDecorView(), "十年量房经验"));

        click(work, "编辑");
        click(work, "北京-北京市-东城区");
        View picker = shadowOf(app).getLatestPopupWindow().getContentView();
        // Each level of the area picker loads after the previous pick, so every name is awaited
        // before it is clicked: province, then city, then district.
        for (String place : new String[]{"上海", "上海市", "徐汇区"}) {
            waitFor(() -> findText(picker, place) != null);
            click(picker, place);
        }
        click(picker, "确定");
        assertEquals("十年量房经验", textOf(work, R.id.edit_workinf)); // saved as it stands, the brief stays
        click(work, "保存");
        waitFor(work::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // The chosen district 徐汇区 is saved as area code 310104.
        assertEquals("310104", server.table("jobs").get(0).get("areaCode"));
        Activity again = openWorkInfo(WorkingInformationActivity.class);
        waitText(again, "上海-上海市-徐汇区");
        assertNotNull(findText(again.getWindow().getDecorView(), "十年量房经验"));
        click(again, "编辑");
        typeIn(again, R.id.edit_workinf, "十二年量房经验");
        comeBack(again); // a pause keeps the brief being edited
        // The sleep and idle give any delayed work after resume time to run, so a reload that
        // overwrote the typed brief would show up in the check below.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("十二年量房经验", textOf(again, R.id.edit_workinf));
    }

    @Test
    public void designerNeedsABriefThenSavesStyleAndYears() throws Exception {
        login("13800000007");
        Activity design = openWorkInfo(DesignInformationActivity.class);
        waitText(design, "小户型");
        assertNotNull(findText(design.getWindow().getDecorView(), "北欧"));

        click(design, "编辑");
        assertEquals("现代简约设计", textOf(design, R.id.edit_workinf));
        // An empty brief is refused on save with a toast, and the screen stays open for the edits
        // that follow.
        typeIn(design, R.id.edit_workinf, "");
        click(design, "保存");
        assertEquals("个人简介不能为空", ShadowToast.getTextOfLatestToast());
        click(design, "北欧");
        View style = shadowOf(app).getLatestPopupWindow().getContentView();
        ((EditText) style.findViewById(R.id.edit_text)).setText("日式");
        click(style, "确定");
        // 8 is the current years value; picking 3 in its popup replaces it.
        click(design, "8");
        click(shadowOf(app).getLatestPopupWindow().getContentView(), "3");
        ((EditText) design.findViewById(R.id.edit_workinf)).setText("小户型收纳设计");
        click(design, "保存");
        waitFor(design::isFinishing);

        JSONObject job = server.table("jobs").get(3);
        assertEquals("日式", job.get("adeptStyle"));
        assertEquals("3", job.get("jobYears"));
        assertEquals("小户型收纳设计", job.get("brief"));
        // special was not edited, so it must keep its value.
        assertEquals("小户型", job.get("special"));
    }

    @Test
    public void customerGetsTheMessageAndNoCases() throws Exception {
        login("13800000001");
        Activity center = start(UserCenterMainActivity.class);
        // A customer's centre has no cases row, and the work row's tap must start nothing.
        assertNull(findText(center.getWindow().getDecorView(), "我的案例"));
        click(center, "工作信息");
        assertEquals("请还未入驻平台，请到PC端申请!", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(center));
    }
}
