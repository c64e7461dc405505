/*
 * Robolectric tests for the mine tab's promotion rows: referral lists, promotion statistics,
 * customers filtered by intent, and dealers. Each test logs in, seeds rows into the fake server's
 * tables, and reaches a screen through fromMine. fromMine only returns the intent that was
 * started, so the test starts the activity itself with that intent. Lists are read with texts,
 * which keeps loading pages until the footer appears and then binds every row directly from the
 * adapter. shows and fromMine are public because MerchantCenterTest imports them.
 */
package com.norrotec.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.norrotec.app.AppTestBase;
import com.norrotec.app.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Jobs 25 and 26 from the mine tab: my referrals, the promotion statistics, customers by intent and dealers. */
@Config(qualifiers = "h1000dp")
public class PromotionTest extends AppTestBase {
    /**
     * The lambda returns false at the first text not yet found, so the condition holds only once
     * every text is on screen at the same time.
     */
    public static void shows(Activity a, String... texts) {
        waitFor(() -> { for (String t : texts) if (findText(a.getWindow().getDecorView(), t) == null) return false; return true; });
    }

    /** Taps a row of the mine tab and returns what it starts (null if nothing). */
    public static Intent fromMine(String row) {
        // The result comes from nextStarted, so it is null when the tapped row starts nothing;
        // MerchantCenterTest relies on that for its merchant gate.
        MainActivity main = start(MainActivity.class);
        click(main, "我的");
        click(main, row);
        return nextStarted(main);
    }

    /** Scrolls the list to its end until it holds n rows, then gives their texts of the view id. */
    static List<String> texts(Activity a, int id, int n) {
        RecyclerView list = find(a.getWindow().getDecorView(), RecyclerView.class);
        // Each poll scrolls to the last item, which is what triggers loading the next page. The
        // condition needs n rows plus one footer item, and the no-more text, so it only passes
        // after the final page has arrived.
        waitFor(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return list.getAdapter().getItemCount() >= n + 1 && findText(list, "没有更多了") != null; // rows and the no-more footer
        });
        List<String> out = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // With a fixed window height only some rows are laid out. A fresh holder is therefore
            // created and bound for each position, so off-screen rows can be read too.
            RecyclerView.ViewHolder h = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().bindViewHolder(h, i);
            out.add(((TextView) h.itemView.findViewById(id)).getText().toString());
        }
        // The wait above accepts more than n rows. This exact check fails if a page came twice or
        // an extra row slipped in.
        assertEquals(n + 1, list.getAdapter().getItemCount());
        return out;
    }

    /**
     * A depth-first search that tests the root before its children. It returns the first match in
     * layout order, or null when no view of the class exists.
     */
    static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) return cls.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), cls);
            if (t != null) return t;
        }
        return null;
    }

    /**
     * Every user gets pid 2, an id counting up from 100, and its own name and mobile, so rows stay
     * distinct across pages. trackStatus is the intent level the filter groups them under.
     */
    void referred(int n, int trackStatus) {
        for (int i = 0; i < n; i++)
            server.table("users").add(new JSONObject().fluentPut("id", 100 + i).fluentPut("pid", 2).fluentPut("userName", "u" + i)
                    .fluentPut("mobile", String.valueOf(13900000100L + i)).fluentPut("trackStatus", trackStatus).fluentPut("createDate", 0L));
    }

    @Test
    public void myReferralsPaged() throws Exception {
        login("13800000002");
        // The 21 seeded users plus the two referrals already on the server make the 23 the header
        // counts.
        referred(21, 0);
        MySpreadActivity spread = start(MySpreadActivity.class, fromMine("我的推广"));
        shows(spread, "E1002", "23人");
        List<String> phones = texts(spread, R.id.spread_phone, 23);
        // The list masks the middle of each mobile. The first two rows are the server's own
        // referrals.
        assertEquals(List.of("138****0001", "138****0003"), phones.subList(0, 2));
        assertEquals(23, phones.stream().distinct().count()); // page 2 follows page 1
    }

    @Test
    public void statisticsCustomersAndDealers() throws Exception {
        login("13800000002");
        SellerPushManageActivity push = start(SellerPushManageActivity.class, fromMine("推广统计"));
        // These totals and the three level rows come from the server's seed data for this user.
        shows(push, "￥224", "我推广的客户总数：2人", "一级", "二级", "三级");
        click(push, "中意向");
        Center_CustomerActivity customers = start(Center_CustomerActivity.class, nextStarted(push));
        shows(customers, "wangwu", "中");
        // The mid-intent filter leaves out the other seeded referral.
        assertNull(findText(customers.getWindow().getDecorView(), "zhangsan"));

        // The level-2 row's business link opens the dealer list.
        push.findViewById(R.id.push_level_2).findViewById(R.id.liner_change_business).performClick();
        Center_SellerActivity dealers = start(Center_SellerActivity.class, nextStarted(push));
        shows(dealers, "25");
        click(dealers, "25"); // the dealer's commission in its row
        View pop = shadowOf(app).getLatestPopupWindow().getContentView();
        // The text doubles as the failure message, so a mismatch names the value that was
        // expected.
        for (String t : new String[]{"王五", "13800000003", "漕溪路2号", "￥500", "￥25"}) assertEquals(t, t, String.valueOf(findText(pop, t).getText()));
    }

    @Test
    public void intentFilterKeepsToItsCustomersOnEveryPage() throws Exception {
        login("13800000002");
        // Level 3 is the one the statistics screen counts under 强意向: all 11 users show up there.
        referred(11, 3);
        SellerPushManageActivity push = start(SellerPushManageActivity.class, fromMine("推广统计"));
        shows(push, "强意向", "11");
        click(push, "强意向");
        Center_CustomerActivity customers = start(Center_CustomerActivity.class, nextStarted(push));
        // All 11 rows, including those on later pages, must carry the strong marker.
        assertEquals(11, texts(customers, R.id.customer_status, 11).stream().filter("强"::equals).count());

        click(customers, "意向筛选");
        click(shadowOf(app).getLatestPopupWindow().getContentView(), "无意向");
        // Changing the filter reloads from page one. Only one customer has no intent.
        assertEquals(List.of("无意向"), texts(customers, R.id.customer_status, 1));
        assertEquals(List.of("zhangsan"), texts(customers, R.id.customer_name, 1));
        click(customers, "意向筛选");
        click(shadowOf(app).getLatestPopupWindow().getContentView(), "全部");
        // 11 seeded plus 2 existing referrals gives 13 distinct names once the filter is cleared.
        assertEquals(13, texts(customers, R.id.customer_name, 13).stream().distinct().count());
    }
}
