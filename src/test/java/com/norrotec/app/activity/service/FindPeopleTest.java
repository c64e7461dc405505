/*
 * Tests the service tab's people search: a tile opens the list, which pages its rows in from the
 * server, and taps lead to a detail and a dial intent. The helpers find the list's RecyclerView by
 * walking the view tree, scroll it until the footer shows the last page, and compare row positions
 * on screen to check sort order. Server rows are cloned before or between steps so each filter and
 * sort has a known count to produce.
 */
package com.norrotec.app.activity.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import com.norrotec.app.AppTestBase;
import com.norrotec.app.activity.MainActivity;

import java.time.Duration;

import org.junit.Test;

/** The service tab's 找人测量 lists measurers page by page; a row opens the detail, whose call button dials. */
public class FindPeopleTest extends AppTestBase {

    FindPeopleActivity find(String tile) throws Exception {
        login("13800000001");
        MainActivity main = start(MainActivity.class);
        click(main, "服务");
        click(main, tile);
        return start(FindPeopleActivity.class, nextStarted(main));
    }

    /**
     * Returns the view's y position on screen, so a smaller value means the row is higher in the
     * list.
     */
    static int top(FindPeopleActivity find, String name) {
        int[] xy = new int[2];
        findText(find.getWindow().getDecorView(), name).getLocationOnScreen(xy);
        return xy[1];
    }

    /**
     * Depth-first search of the tree for the first RecyclerView; null when there is none.
     */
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
        // The seed row plus 11 clones make 12 rows, more than one page.
        for (int i = 0; i < 11; i++) server.table("jobs").add(server.table("jobs").get(0).clone());
        FindPeopleActivity find = find("找人测量");
        settle(find);
        assertEquals(12, count(find)); // 10 on page 1, 2 on page 2
        click(find, "赵六");
        MeasureInfomationActivity detail = start(MeasureInfomationActivity.class, nextStarted(find));
        assertNotNull(findText(detail.getWindow().getDecorView(), "十年量房经验"));
        click(detail, "拨打电话");
        Intent dial = nextStarted(detail);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000004", dial.getDataString());
        // Coming back from the detail must not reload or lose the second page.
        comeBack(find); // back from the detail: the list stays as it was
        assertEquals(12, count(find));
    }

    /** Waits until the list has loaded its last page (the footer says so). */
    static void settle(FindPeopleActivity find) {
        RecyclerView rows = rows(find.getWindow().getDecorView());
        waitFor(() -> {
            // Scrolling to the end asks for the next page; the short idle lets layout and the
            // reply happen, and the loop repeats until the footer text for no more data is shown.
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // laid out: the footer may still show the last list's end
            return findText(rows, "没有更多了") != null;
        });
    }

    static int count(FindPeopleActivity find) {
        // The adapter's count is taken as the number of data rows, used as the loaded row total.
        return ((RecyclerArrayAdapter<?>) rows(find.getWindow().getDecorView()).getAdapter()).getCount();
    }

    /** 信用 sorts by credit, down then up; the job and area popups filter the workers, from page 1 whatever page was reached. */
    @Test
    public void workersBySortJobAndArea() throws Exception {
        // One extra worker with credit 5, job type 2 and the Shanghai district, so sort, job and
        // area can each single it out.
        server.table("jobs").add(server.table("jobs").get(2).clone().fluentPut("userId", 3).fluentPut("workType", "2").fluentPut("wcredit", 5)
                .fluentPut("provinceCode", "310000").fluentPut("cityCode", "310100").fluentPut("areaCode", "310104"));
        FindPeopleActivity find = find("找工人");
        settle(find);
        TextView badge = findText(find.getWindow().getDecorView(), "一级普通工人");
        // The grade badge's text colour must differ from its background colour.
        assertNotEquals(((ColorDrawable) badge.getBackground()).getColor(), badge.getCurrentTextColor()); // readable on its grade colour
        // The first tap sorts credit downward, the second upward.
        click(find, "信用");
        settle(find);
        assertTrue(top(find, "王五") < top(find, "周八"));
        click(find, "信用");
        settle(find);
        assertTrue(top(find, "周八") < top(find, "王五"));
        // 20 more clones of the third row make 22 rows, reloaded from page 1 by the next sort tap.
        for (int i = 0; i < 20; i++) server.table("jobs").add(server.table("jobs").get(2).clone());
        click(find, "信用");
        settle(find);
        assertEquals(22, count(find));
        click(find, "工种");
        clickInPopup("木工");
        settle(find);
        // Of the 22, the worker added above has another job type, leaving 21.
        assertEquals(21, count(find));
        click(find, "区域");
        clickInPopup("上海", "上海市", "徐汇区", "确定");
        // The job filter button now shows the chosen job; area plus the new job match only the
        // added worker.
        click(find, "木工");
        clickInPopup("电工");
        settle(find);
        assertEquals(1, count(find));
        assertNotNull(findText(find.getWindow().getDecorView(), "王五"));
    }
}
