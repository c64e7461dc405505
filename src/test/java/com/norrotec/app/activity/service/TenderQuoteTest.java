/*
 * Tests the tender list and quoting: a login opens the list from the service tab, a tender's
 * detail is opened by its label, and the quote popup posts a price. The detail is reloaded after a
 * server change to check its brand groups are not repeated, and the quote button's visibility is
 * checked for a company that may quote, one that has quoted, and a user who may not.
 */
package com.norrotec.app.activity.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.norrotec.app.AppTestBase;
import com.norrotec.app.R;
import com.norrotec.app.activity.MainActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** 查看装修招标 lists tenders; an invited company opens one and quotes through the price popup. */
public class TenderQuoteTest extends AppTestBase {

    PublishListActivity list(String mobile) throws Exception {
        login(mobile);
        MainActivity main = start(MainActivity.class);
        click(main, "服务");
        ((ListView) main.findViewById(R.id.serviceList)).setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        click(main, "查看装修招标");
        return start(PublishListActivity.class, nextStarted(main));
    }

    PublishDetailActivity detail(PublishListActivity list) {
        waitFor(() -> findText(list.getWindow().getDecorView(), "北京市东城区 90m² 全包") != null);
        click(list, "北京市东城区 90m² 全包");
        PublishDetailActivity detail = start(PublishDetailActivity.class, nextStarted(list));
        waitFor(() -> findText(detail.getWindow().getDecorView(), "两居室翻新") != null);
        return detail;
    }

    void quote(String price) {
        ((EditText) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.pop_price)).setText(price);
        clickInPopup("提交报价");
    }

    @Test
    public void companyQuotes() throws Exception {
        PublishListActivity list = list("13800000008");
        PublishDetailActivity detail = detail(list);
        // The group names are taken before the reload to compare after it.
        List<String> groups = texts(detail.getWindow().getDecorView(), R.id.add_top_name);
        server.table("tenders").get(0).put("price", "16");
        // Coming back asks the server again, so the changed price shows while the groups stay as
        // they were.
        comeBack(detail); // the detail is asked again: its brand groups are shown once
        waitFor(() -> findText(detail.getWindow().getDecorView(), "16万元") != null);
        assertEquals(groups, texts(detail.getWindow().getDecorView(), R.id.add_top_name));
        assertNotNull(findText(detail.getWindow().getDecorView(), "北欧之家"));
        click(detail, "报价");
        quote("");
        assertEquals("请输入报价", ShadowToast.getTextOfLatestToast());
        quote("12.5");
        waitFor(() -> "报价成功".equals(ShadowToast.getTextOfLatestToast()));
        // After quoting, the quote button is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.p_b_button).getVisibility());
        assertEquals("12.5", server.table("tenderPrices").get(0).get("price"));
        PublishDetailActivity again = detail(list);
        // A reopened detail hides the button too, since this company's quote is no longer empty.
        waitFor(() -> again.findViewById(R.id.p_b_button).getVisibility() == View.GONE);
    }

    /** The type filter applies with the next sort; only an invited company whose quote is empty may quote. */
    @Test
    public void filterAndWhoMayQuote() throws Exception {
        // A second tender of type 外包 and 60 m², so the type filter has something to keep.
        server.table("tenders").add(server.table("tenders").get(0).clone().fluentPut("ttId", 2).fluentPut("tenderType", "外包").fluentPut("acreage", "60"));
        PublishListActivity list = list("13800000001");
        waitFor(() -> findText(list.getWindow().getDecorView(), "北京市东城区 60m² 外包") != null);
        click(list, "招标类型");
        clickInPopup("外包");
        // The type pick only applies when a sort is tapped, so 面积 triggers the reload.
        click(list, "面积");
        waitFor(() -> findText(list.getWindow().getDecorView(), "北京市东城区 60m² 外包") != null
                && findText(list.getWindow().getDecorView(), "北京市东城区 90m² 全包") == null);
        // The type button now reads the chosen type.
        click(list, "外包");
        clickInPopup("全包");
        click(list, "面积");
        PublishDetailActivity detail = detail(list);
        // This user is not an invited company, so the quote button is hidden.
        waitFor(() -> detail.findViewById(R.id.p_b_button).getVisibility() == View.GONE);
    }
}
