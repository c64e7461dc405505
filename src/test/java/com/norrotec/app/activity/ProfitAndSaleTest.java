/*
 * Starts screens directly and checks them against stub data: balance and profit lists, the flash
 * sale list with its countdowns and price sort, the older seller centre's rows, and a design case
 * detail with its material total. The design case is built from the server's cases table with
 * every $H in its JSON replaced by the server URL, so its links point at the stub. times walks a
 * view tree for visible countdown texts. Lists fill in after server replies, so each check polls
 * with waitFor.
 */
package com.norrotec.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;


import com.alibaba.fastjson.JSON;
import com.norrotec.app.AppTestBase;
import com.norrotec.app.R;
import com.norrotec.app.activity.normal.MyBalanceActivity;
import com.norrotec.app.activity.normal.ViewPageActivity;
import com.norrotec.app.adapt.SellAdapter;
import com.norrotec.app.utils.KKMconfig;
import com.norrotec.app.wshop.bean.DecorateCase;
import com.norrotec.app.wshop.bean.Goods;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Trade records, profit lists, flash sale, old seller centre, design case (host-started screens). */
public class ProfitAndSaleTest extends AppTestBase {

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void tradeRecordsAndProfitLists() throws Exception {
        login("13800000002");
        MyBalanceActivity balance = start(MyBalanceActivity.class);
        // Balance 224.9 and the second-level commission row are awaited together, so both the
        // total and the detail list have loaded.
        waitFor(() -> "224.9".equals(text(balance, R.id.balance_money)) && findText(root(balance), "二级推广佣金") != null);
        // Both screens must show the same entry: +199.9 with a masked mobile.
        for (Class<? extends Activity> cls : new Class[]{MyProfitActivity.class, OrderListActivity.class}) {
            Activity profit = start(cls);
            waitFor(() -> findText(root(profit), "+199.9") != null && findText(root(profit), "138****0008") != null);
        }
    }

    /** The countdowns shown, top to bottom. */
    private static List<String> times(View v) {
        List<String> out = new ArrayList<>();
        // isShown needs the view and all its ancestors to be visible, so countdowns of hidden rows
        // are skipped; the depth-first walk yields list rows top to bottom.
        if (v.getId() == R.id.sell_item_time && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(times(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    @Test
    public void flashSaleCountsDownAndSortsByPrice() throws Exception {
        SellActivity sell = start(SellActivity.class);
        waitFor(() -> times(root(sell)).size() == 2);
        List<String> shown = times(root(sell));
        // one on sale (ends in 23 h), one to come (starts in 2 h)
        assertTrue(shown.toString(), shown.get(0).matches("22:59:\\d\\d") && shown.get(1).matches("01:59:\\d\\d"));
        // A change in the first text shows the countdown is ticking.
        waitFor(() -> !times(root(sell)).get(0).equals(shown.get(0)));

        SellAdapter adapter = (SellAdapter) recycler(root(sell)).getAdapter();
        for (boolean ascending : new boolean[]{true, false}) {
            Object before = adapter.getItem(0);
            click(sell, "价格");
            // Each tap on the price header flips the order, ascending first, then descending; the
            // reload is marked by item 0 no longer being the same object.
            waitFor(() -> adapter.getCount() == 2 && adapter.getItem(0) != before);
            Goods cheap = (Goods) adapter.getItem(ascending ? 0 : 1);
            // The cheaper item is the one already on sale, so its start time is in the past.
            assertTrue(cheap.getStartTime() < System.currentTimeMillis());
        }
    }

    @Test
    public void sellerCentreOpensItsRows() throws Exception {
        SellerCenterActivity centre = start(SellerCenterActivity.class);
        click(centre, "推广管理");
        assertEquals(SellerPushManageActivity.class.getName(), nextStarted(centre).getComponent().getClassName());
        click(centre, "客户管理");
        assertEquals(Center_CustomerActivity.class.getName(), nextStarted(centre).getComponent().getClassName());
        click(centre, "经销商管理");
        assertEquals(Center_SellerActivity.class.getName(), nextStarted(centre).getComponent().getClassName());
    }

    @Test
    public void designCaseTotalsItsMaterials() throws Exception {
        DecorateCase dc = JSON.parseObject(server.table("cases").get(0).toJSONString().replace("$H", server.url()), DecorateCase.class);
        DesignDetailActivity detail = start(DesignDetailActivity.class,
                new Intent(app, DesignDetailActivity.class).putExtra(KKMconfig.id, dc));
        // 24500 is the total with every material ticked; unticking 实木地板 leaves 2000, so that
        // material counts for 22500.
        waitFor(() -> "24500".equals(text(detail, R.id.design_detail_total)) && findText(root(detail), "实木地板") != null);
        assertEquals("北欧两居", text(detail, R.id.design_detail_name));
        // unticking a material takes it off the total, ticking puts it back
        CheckBox floor = (CheckBox) ((View) findText(root(detail), "实木地板").getParent().getParent().getParent()).findViewById(R.id.d_checkbox);
        floor.performClick();
        waitFor(() -> "2000".equals(text(detail, R.id.design_detail_total)));
        floor.performClick();
        waitFor(() -> "24500".equals(text(detail, R.id.design_detail_total)));
        // The third click leaves the material unticked, so the total kept after the picture screen
        // is 2000, not the full 24500.
        floor.performClick();
        waitFor(() -> "2000".equals(text(detail, R.id.design_detail_total)));
        detail.findViewById(R.id.design_detail_img).performClick();
        assertEquals(ViewPageActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
        comeBack(detail); // back from the picture: the ticks and total stay
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2000", text(detail, R.id.design_detail_total));
    }
}
