/*
 * Covers the newer goods detail screen, JGoodsDescActivity, for a standard SKU product and two
 * custom products, and the search screen that leads to the older detail screen. Tests start the
 * detail screen with a product id, tap options and buttons by their text, and check both the
 * prices on screen and the last row written to the server's "cars" table. Taps on guarded buttons
 * are spaced with later(), which moves the clock a second. Size dialogs are driven through fill(),
 * which types up to three values into the newest dialog and confirms it; screens opened by a tap
 * are reached through follow().
 */
package com.norrotec.app.activity.normal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.norrotec.app.AppTestBase;
import com.norrotec.app.R;
import com.norrotec.app.activity.ComfirmActivity;
import com.norrotec.app.activity.GoodsDetailActivity;
import com.norrotec.app.activity.MainActivity;
import com.norrotec.app.activity.MyShopActivity;
import com.norrotec.app.wshop.bean.Product;
import com.vondear.rxui.view.dialog.RxDialogScaleView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

/** The newer goods detail (JGoodsDesc) with its tabs and choices, and goods search (MainSearch). */
public class GoodsDescTest extends AppTestBase {
    /**
     * Sends the product id as a plain string extra "id", unlike the older detail screen, which
     * takes a serialized Product.
     */
    static JGoodsDescActivity desc(String proId) {
        return start(JGoodsDescActivity.class, new Intent(RuntimeEnvironment.getApplication(), JGoodsDescActivity.class).putExtra("id", proId));
    }

    /** Lets the clock pass the screen's one-second double-tap guard. */
    static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Types the values into the latest dialog's fields (null leaves one as it is) and taps its button. */
    static void fill(String... values) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Values map by position to first, width and third, so at most three may be given.
        int[] ids = {R.id.et_first, R.id.et_width, R.id.et_third};
        for (int i = 0; i < values.length; i++) if (values[i] != null) ((EditText) dialog.findViewById(ids[i])).setText(values[i]);
        dialog.findViewById(R.id.btn_next).performClick();
        // Runs the button's queued work so the caller's checks see the toast or price it produced.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the newest cart row; the table must not be empty.
     */
    JSONObject lastCar() {
        return server.table("cars").get(server.table("cars").size() - 1);
    }

    @Test
    @Config(qualifiers = "w360dp")
    public void standardGoodsTabsChoiceFavouriteCartBuyAndShop() throws Exception {
        login("13800000001");
        JGoodsDescActivity d = desc("1");
        waitShown(d, "北欧布艺沙发|", "北欧风布艺沙发", "颜色|灰色|蓝色|");
        assertEquals("库存量: ", textOf(d, R.id.tvInventoryCount)); // stock is per SKU, not the favourites count
        waitFor(() -> "1".equals(textOf(d, R.id.tvCount))); // the seed cart line
        TextView add = d.findViewById(R.id.tvAddShopping); // its label on one line: each CJK glyph is one em wide
        // The label's inner width must hold its length times the text size, e.g. five characters
        // at 14px need at least 70px.
        assertTrue(add.getWidth() - add.getTotalPaddingLeft() - add.getTotalPaddingRight() >= add.length() * add.getTextSize());
        click(d, "规格参数");
        waitShown(d, "材质|布艺|");
        click(d, "评价");
        waitShown(d, "坐感很好", "颜色正");

        click(d, "加入购物车");
        assertEquals("请先选择有效属性的商品！", ShadowToast.getTextOfLatestToast());
        click(d, "蓝色");
        assertEquals("¥2099.0", textOf(d, R.id.tvPrice));
        // The quantity starts at one and cannot drop below it.
        click(d, "－");
        assertEquals("最少购买一件哦!", ShadowToast.getTextOfLatestToast());
        click(d, "＋");
        later();
        click(d, "加入购物车");
        waitFor(() -> "2".equals(textOf(d, R.id.tvCount)));
        // Checks that product 1 was added as SKU 2 (blue) with quantity 2.
        assertEquals(List.of(1, "2", 2), List.of(lastCar().getIntValue("proId"), lastCar().getString("skuId"), lastCar().getIntValue("count")));

        click(d, "收藏");
        waitFor(() -> "已收藏".equals(textOf(d, R.id.tvCollect)));
        assertEquals(2, server.table("collections").size());
        later();
        click(d, "已收藏");
        waitFor(() -> "收藏".equals(textOf(d, R.id.tvCollect)));
        assertEquals(1, server.table("collections").size());

        click(d, "立即购买");
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The confirm screen shows the chosen line at 2099.0 times 2, totalling 4198.0.
        waitShown(follow(d, ComfirmActivity.class), "北欧布艺沙发三人位|2099.0|2|合计：|4198.0|");
        click(d, "店铺");
        waitShown(follow(d, MyShopActivity.class), "全屋定制衣柜"); // the merchant's goods
        click(d, "购物车");
        waitShown(follow(d, MainActivity.class), "购物车|清空|", "北欧布艺沙发三人位|2099.0|-|2|"); // the cart tab
    }

    @Test
    public void customGoodsNeedTheFirstChoiceAndNonZeroSizes() throws Exception {
        login("13800000001");
        JGoodsDescActivity d = desc("3");
        waitShown(d, "面料|棉麻|丝绒|", "轨道|直轨|");
        later();
        click(d, "立即购买");
        // A custom product needs its first option chosen before buying.
        assertEquals("请选择正确的属性！", ShadowToast.getTextOfLatestToast());
        click(d, "丝绒");
        click(d, "直轨");
        assertEquals("¥200.00", textOf(d, R.id.tvTopPrice)); // 100 + 80 + 20
        waitShown(d, "面料:丝绒|", "轨道:直轨|");
        later();
        click(d, "立即购买");
        // A zero width is rejected; the retry below keeps the other two fields and fixes only the
        // width.
        fill("200", "0", "250");
        assertEquals("宽度不能为零或者空!", ShadowToast.getTextOfLatestToast());
        fill(null, "10", null);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        waitShown(follow(d, ComfirmActivity.class), "定制遮光窗帘按面料定制|200.0|1|");
        // The chosen option ids are joined with a trailing comma, and the sizes are joined as
        // first*width*third.
        assertEquals(List.of("2,3,", "200*10*250"), List.of(lastCar().getString("cusId"), lastCar().getString("cusSize")));
    }

    @Test
    public void deepCustomPriceFollowsChoicesSizeTypeAndSizes() throws Exception {
        login("13800000001");
        JGoodsDescActivity d = desc("4");
        waitShown(d, "门板|烤漆|吸塑|", "板材|实木|");
        // No price shows until the first option is chosen.
        assertEquals("¥0.00", textOf(d, R.id.tvTopPrice));
        click(d, "加入购物车");
        assertEquals("请选择正确的属性！", ShadowToast.getTextOfLatestToast());
        // three sides of height 500, width 0, thickness 100: (1000 + 41 steps * 100) * 1000 / 1000
        click(d, "烤漆");
        assertEquals("¥5100.50", textOf(d, R.id.tvTopPrice));
        click(d, "实木"); // 20% more
        // The 20% applies to the 5100 but not to the .50: 5100 × 1.2 = 6120, plus .50 gives
        // 6120.50.
        assertEquals("¥6120.50", textOf(d, R.id.tvTopPrice));
        waitShown(d, "门板:烤漆|板材:实木|");
        d.findViewById(R.id.flTop).performClick(); // the base image with the chosen overlays, enlarged
        assertTrue(ShadowDialog.getLatestDialog() instanceof RxDialogScaleView && ShadowDialog.getLatestDialog().isShowing());
        click(d, "单边"); // height only
        // One side instead of three halves the sized part: 6120 / 2 = 3060, plus .50.
        assertEquals("¥3060.50", textOf(d, R.id.tvTopPrice));
        click(d, "高度");
        // With one side only the width cannot be edited, so it stays 0.
        assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.et_width).isEnabled());
        fill("", null, null);
        assertEquals("高度不能为零或者空!", ShadowToast.getTextOfLatestToast());
        // Height 600 and thickness 30 replace the defaults and bring the price down to 1152.50.
        fill("600", null, "30");
        assertEquals("¥1152.50", textOf(d, R.id.tvTopPrice));
        assertEquals("600", textOf(d, R.id.tvHeight));
        later();
        click(d, "加入购物车");
        waitFor(() -> "2".equals(textOf(d, R.id.tvCount)));
        // The line stores the shown price in hundredths (1152.50 as 115250), the width as 0, rim
        // type 1 for one side, and option ids 1 and 2.
        assertEquals(List.of(4, 115250, "600*0*30", "1", "1,2,"), List.of(lastCar().getIntValue("proId"), lastCar().getIntValue("unitPrice"),
                lastCar().getString("cusSize"), lastCar().getString("rimType"), lastCar().getString("cusId")));
    }

    @Test
    public void searchByNameAndOpenTheGoods() throws Exception {
        login("13800000001");
        MainSearchActivity s = start(MainSearchActivity.class);
        RecyclerArrayAdapter<?> rows = ReflectionHelpers.getField(s, "searchAdapter");
        waitShown(s, "没有更多了"); // all goods on one page of 20, then no more
        // Before any search, the list holds every product in the table.
        assertEquals(server.table("products").size(), rows.getCount());
        typeIn(s, R.id.etSearch, "双人床");
        s.findViewById(R.id.ivSearch).performClick();
        // Searching for "双人床" leaves only the one matching product.
        waitFor(() -> rows.getCount() == 1);
        click(s, "实木双人床");
        GoodsDetailActivity detail = follow(s, GoodsDetailActivity.class);
        // A search row opens the older detail screen with a serialized Product, here product 2.
        assertEquals(2, (int) ((Product) detail.getIntent().getSerializableExtra("id")).getProId());
        waitShown(detail, "实木双人床|");
    }
}
