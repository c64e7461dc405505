/*
 * Robolectric tests of the lottery results screens. One test follows my results into a won draw
 * and on to the draw's detail with its orders. The other pages through a state tab and checks the
 * tab and underline colours. They reuse LotteryBuyTest's shows and titles, and read the
 * activities' own list and tab fields directly.
 */
package com.norrotec.app.activity.lkk;

import static com.norrotec.app.activity.lkk.LotteryBuyTest.shows;
import static com.norrotec.app.activity.lkk.LotteryBuyTest.titles;
import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;


import com.alibaba.fastjson.JSONObject;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.norrotec.app.AppTestBase;
import com.norrotec.app.R;
import com.norrotec.app.wshop.lkkbean.Lottery;

import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

/** Results: my lottery results and the state tabs, a won draw, the draw's detail with its orders. */
public class LotteryResultsTest extends AppTestBase {
    @Test
    public void myResultsWinningAndDrawDetail() throws Exception {
        login("13800000001");
        LResultListActivity list = start(LResultListActivity.class);
        shows(list, "北欧沙发抽奖", "已中奖");
        click(list, "北欧沙发抽奖");
        LWinningActivity winning = start(LWinningActivity.class, nextStarted(list));
        // The winning screen lists the draw in progress alongside other products still waiting for
        // orders.
        shows(winning, "正在开奖", "智能台灯抽奖", "只差5单开奖", "下午茶套餐");
        waitFor(() -> winning.winningImg.getDrawable() != null); // the app's animated picture
        click(winning, "订单详情");
        LRewardDetailActivity detail = start(LRewardDetailActivity.class, nextStarted(winning));
        // The detail line is built from the draw's count, number of winners and total prize,
        // followed by each order number.
        shows(detail, "北欧沙发抽奖", "数量:1   中奖人数:1   总奖金: 1999", "订单号: 170000000000003");
        Thread.sleep(300); // time for a next page: it must not bring the same orders again
        waitFor(() -> true);
        // The adapter must still hold only the one order after time for a further page load.
        assertEquals(1, ((RecyclerArrayAdapter<?>) recycler(detail.recyclerView).getAdapter()).getCount());
    }

    @Test
    public void stateTabsPageAndColour() throws Exception {
        login("13800000001");
        // Twelve waiting products are added to the two already seeded, so the tab needs a second
        // page.
        for (int i = 1; i <= 12; i++)
            server.table("lkkPros").add(new JSONObject().fluentPut("productno", "P" + i).fluentPut("state", "0").fluentPut("title", "T" + i));
        LResultListActivity list = start(LResultListActivity.class);
        shows(list, "北欧沙发抽奖");
        click(list, "待开奖");
        RecyclerArrayAdapter<?> adapter = (RecyclerArrayAdapter<?>) recycler(list.recyclerView).getAdapter();
        waitFor(() -> adapter.getCount() == 14); // 10 a page: the second follows the first
        // Counting distinct titles catches a page loaded twice, which the count alone would miss.
        assertEquals(14, adapter.getAllData().stream().map(l -> ((Lottery) l).getTitle()).collect(Collectors.toSet()).size());

        click(list, "已中奖");
        waitFor(() -> titles(list).equals(List.of("北欧沙发抽奖")));
        int on = app.getColor(R.color.tab_selected), off = app.getColor(R.color.tab_unselected);
        // Only the third tab, the won tab tapped above, takes the selected colour; the others keep
        // the unselected one.
        assertEquals(List.of(off, off, on, off), List.of(list.tv0.getCurrentTextColor(), list.tv1.getCurrentTextColor(),
                list.tv2.getCurrentTextColor(), list.tv3.getCurrentTextColor()));
        // The selected tab's underline uses the same colour as its text, while unselected
        // underlines use their own line colour.
        assertEquals(on, ((ColorDrawable) list.v2.getBackground()).getColor());
        assertEquals(app.getColor(R.color.line_unselected), ((ColorDrawable) list.v0.getBackground()).getColor());
        click(list, "已开奖");
        // The drawn tab has no results, but still shows the no-more footer.
        waitFor(() -> adapter.getCount() == 0 && findText(list.getWindow().getDecorView(), "没有更多了") != null);
    }
}
