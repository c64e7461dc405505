package com.norrotec.app.activity.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.norrotec.app.AppTestBase;
import com.norrotec.app.activity.MainActivity;

import org.junit.Test;

/** Job 19: the service tab's 找人测量 lists measurers; a row opens the detail, whose call button dials. */
public class FindPeopleTest extends AppTestBase {

    @Test
    public void findMeasurerAndCall() throws Exception {
        login("13800000001");
        MainActivity main = start(MainActivity.class);
        click(main, "服务");
        click(main, "找人测量");
        FindPeopleActivity find = start(FindPeopleActivity.class, nextStarted(main));
        waitFor(() -> findText(find.getWindow().getDecorView(), "赵六") != null);
        click(find, "赵六");
        MeasureInfomationActivity detail = start(MeasureInfomationActivity.class, nextStarted(find));
        assertNotNull(findText(detail.getWindow().getDecorView(), "十年量房经验"));
        click(detail, "拨打电话");
        Intent dial = nextStarted(detail);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000004", dial.getDataString());
    }
}
