/*
 * Tests the service tab's designer and company search: a login opens the main screen, a tile leads
 * to the search list, and each tap builds the next activity from the intent the previous screen
 * started. The designer path goes down to a case's images and the viewer; the company path edits
 * the server tables first so the area filter and a long case list have data to act on.
 */
package com.norrotec.app.activity.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.norrotec.app.AppTestBase;
import com.norrotec.app.R;
import com.norrotec.app.activity.MainActivity;
import com.norrotec.app.activity.normal.ViewPageActivity;
import com.norrotec.app.utils.Config;

import java.util.List;

import org.junit.Test;

/** 找设计师 lists designers; the designer's case opens its detail, whose image opens the viewer. */
public class FindDesignTest extends AppTestBase {

    /**
     * Starting from the main screen's intent carries the tile's extras, so the same search
     * activity serves both tiles.
     */
    FindDesignAndCompanyActivity find(String tile) throws Exception {
        login("13800000001");
        MainActivity main = start(MainActivity.class);
        click(main, "服务");
        click(main, tile);
        return start(FindDesignAndCompanyActivity.class, nextStarted(main));
    }

    @Test
    public void designerCaseAndImages() throws Exception {
        FindDesignAndCompanyActivity find = find("找设计师");
        // The list loads from the server, so the name is awaited before tapping it.
        waitFor(() -> findText(find.getWindow().getDecorView(), "吴九") != null);
        click(find, "吴九");
        DesignInfomationActivity designer = start(DesignInfomationActivity.class, nextStarted(find));
        assertNotNull(findText(designer.getWindow().getDecorView(), "现代简约设计"));
        click(designer, "北欧两居");
        DesignDetailInformationActivity c = start(DesignDetailInformationActivity.class, nextStarted(designer));
        assertNotNull(findText(c.getWindow().getDecorView(), "12万元"));
        c.findViewById(R.id.d_info_img).performClick();
        Intent viewer = nextStarted(c);
        // Image paths are sent to the viewer as full URLs under the server's address.
        List<String> urls = viewer.getStringArrayListExtra(Config.IMAGE_URLS);
        assertEquals(server.url() + "/img/c1.png", urls.get(0));
        ViewPageActivity pages = start(ViewPageActivity.class, viewer);
        // The pager has one page per URL, here one.
        assertEquals(1, ((ViewPager) pages.findViewById(R.id.page_viewPager)).getAdapter().getCount());
    }

    /** The area filter reloads the companies; a company's long case list scrolls (rows are reused) and opens the case tapped. */
    @Test
    public void companiesByAreaAndLongCaseList() throws Exception {
        // Moves the fourth merchant into the district picked below, so the area filter keeps it
        // and drops the other company.
        server.table("merchants").get(3).fluentPut("provinceCode", "310000").fluentPut("cityCode", "310100").fluentPut("areaCode", "310104");
        // Ten copies of the third case, with ids 10 to 19 under merchant 4, give the company the
        // ten cases the "10例" check expects.
        for (int i = 10; i < 20; i++) server.table("cases").add(server.table("cases").get(2).clone().fluentPut("dcId", i).fluentPut("merId", 4).fluentPut("fullName", "案例" + i));
        FindDesignAndCompanyActivity find = find("装修公司");
        waitFor(() -> findText(find.getWindow().getDecorView(), "好家装饰") != null);
        click(find, "区域");
        // The popup asks province, city and district in turn, then confirms.
        clickInPopup("上海", "上海市", "徐汇区", "确定");
        waitFor(() -> findText(find.getWindow().getDecorView(), "美居装饰") != null && findText(find.getWindow().getDecorView(), "好家装饰") == null);
        click(find, "美居装饰");
        DecorationInfomationActivity company = start(DecorationInfomationActivity.class, nextStarted(find));
        assertNotNull(findText(company.getWindow().getDecorView(), "10例"));
        ListView cases = company.findViewById(R.id.list_case);
        while (cases.getLastVisiblePosition() < cases.getCount() - 1) cases.scrollListBy(100);
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the last case must open that case, not the one first bound to the reused row.
        click(company, "案例19");
        DesignDetailInformationActivity c = start(DesignDetailInformationActivity.class, nextStarted(company));
        assertNotNull(findText(c.getWindow().getDecorView(), "案例19"));
    }
}
