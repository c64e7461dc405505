package com.norrotec.app.activity.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import com.norrotec.app.AppTestBase;
import com.norrotec.app.activity.MainActivity;

import org.junit.Test;

/** Job 19: the service tab's 找人测量 lists measurers page by page; a row opens the detail, whose call button dials. */
public class FindPeopleTest extends AppTestBase {

    FindPeopleActivity find(String tile) throws Exception {
        login("13800000001");
        MainActivity main = start(MainActivity.class);
        click(main, "服务");
        click(main, tile);
        return start(FindPeopleActivity.class, nextStarted(main));
    }

    static int top(FindPeopleActivity find, String name) {
        int[] xy = new int[2];
        findText(find.getWindow().getDecorView(), name).getLocationOnScreen(xy);
        return xy[1];
    }

    static RecyclerView rows(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = rows(((ViewGroup) v).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }

    @Test
    public void findMeasurerAndCall() throws Exception {
        for (int i = 0; i < 11; i++) server.table("jobs").add(server.table("jobs").get(0).clone());
        FindPeopleActivity find = find("找人测量");
        RecyclerView rows = rows(find.getWindow().getDecorView());
        RecyclerArrayAdapter<?> adapter = (RecyclerArrayAdapter<?>) rows.getAdapter();
        waitFor(() -> adapter.getCount() == 12); // 10 on page 1, 2 more when the footer shows
        click(find, "赵六");
        MeasureInfomationActivity detail = start(MeasureInfomationActivity.class, nextStarted(find));
        assertNotNull(findText(detail.getWindow().getDecorView(), "十年量房经验"));
        click(detail, "拨打电话");
        Intent dial = nextStarted(detail);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000004", dial.getDataString());
    }

    /** 信用 sorts by credit, down then up; the job and area popups filter the workers. */
    @Test
    public void workersBySortJobAndArea() throws Exception {
        server.table("jobs").add(server.table("jobs").get(2).clone().fluentPut("userId", 3).fluentPut("workType", "2").fluentPut("wcredit", 5)
                .fluentPut("provinceCode", "310000").fluentPut("cityCode", "310100").fluentPut("areaCode", "310104"));
        FindPeopleActivity find = find("找工人");
        click(find, "信用");
        waitFor(() -> findText(find.getWindow().getDecorView(), "周八") != null && findText(find.getWindow().getDecorView(), "王五") != null);
        assertTrue(top(find, "王五") < top(find, "周八"));
        click(find, "信用");
        waitFor(() -> findText(find.getWindow().getDecorView(), "周八") != null && findText(find.getWindow().getDecorView(), "王五") != null);
        assertTrue(top(find, "周八") < top(find, "王五"));
        click(find, "工种");
        clickInPopup("木工");
        waitFor(() -> findText(find.getWindow().getDecorView(), "周八") != null);
        assertNull(findText(find.getWindow().getDecorView(), "王五"));
        click(find, "区域");
        clickInPopup("上海", "上海市", "徐汇区", "确定");
        click(find, "木工");
        clickInPopup("电工");
        waitFor(() -> findText(find.getWindow().getDecorView(), "王五") != null);
        assertNull(findText(find.getWindow().getDecorView(), "周八"));
    }
}
