/*
 * Checks the catalogue screens against the seeded StubServer data. It covers the home tab's banner
 * and brand tiles, the category tab with its filter popup and name search, and GoodsActivity's
 * sorting, filtering and paging. Each test logs in (mainTab does this itself), opens a screen and
 * waits for rows to load. It then compares goods names gathered by id through texts, or inspects
 * the intent the last tap fired. proId checks that an intent targets the goods detail and returns
 * the product id it carries.
 */
package com.norrotec.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.norrotec.app.activity.GoodsActivity;
import com.norrotec.app.activity.GoodsDetailActivity;
import com.norrotec.app.activity.MainActivity;
import com.norrotec.app.activity.SellPlaceActivity;
import com.norrotec.app.activity.normal.WebViewActivity;
import com.norrotec.app.utils.KKMconfig;
import com.norrotec.app.wshop.bean.Ad;
import com.norrotec.app.wshop.bean.Product;

import java.util.List;
import java.util.Map;

import org.junit.Test;

/** Jobs 6-8: home to the market and a goods detail; a leaf category's goods list; search by name. */
public class CatalogueTest extends AppTestBase {

    /**
     * tab is the id of a bottom-bar item; clicking it switches MainActivity to that tab.
     */
    private MainActivity mainTab(int tab) throws Exception {
        login("13800000001");
        MainActivity main = start(MainActivity.class);
        main.findViewById(tab).performClick();
        return main;
    }

    private static int proId(Intent detail) {
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The product travels as a Serializable Product under KKMconfig.id; only its id is
        // compared.
        return ((Product) detail.getSerializableExtra(KKMconfig.id)).getProId();
    }

    @Test
    public void homeAdBrandMarketDetail() throws Exception {
        MainActivity main = mainTab(R.id.item1_liner);
        // The brand image gets its listener only once the home data is bound, so this signals that
        // loading is done.
        waitFor(() -> main.findViewById(R.id.top_img_1) != null && main.findViewById(R.id.top_img_1).hasOnClickListeners());
        assertEquals(List.of("客厅精选", "灯饰窗帘"), texts(main.getWindow().getDecorView(), R.id.goods_name));

        ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        pager.setCurrentItem(2, false); // the oldest ad, the one with a link
        shadowOf(Looper.getMainLooper()).idle();
        // Each banner page carries its Ad as the tag; only the page whose ad has a non-empty url
        // is clicked, and that click opens the web screen.
        for (int i = 0; i < pager.getChildCount(); i++)
            if (pager.getChildAt(i).getTag() instanceof Ad && !((Ad) pager.getChildAt(i).getTag()).getUrl().isEmpty()) pager.getChildAt(i).performClick();
        Intent web = nextStarted(main);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/", web.getStringExtra(KKMconfig.URL));

        main.findViewById(R.id.top_img_1).performClick(); // brand 北欧之家 of 客厅精选
        SellPlaceActivity market = start(SellPlaceActivity.class, nextStarted(main));
        // Waits for the market's rows before asserting their names.
        waitFor(() -> !texts(market.getWindow().getDecorView(), R.id.sell_item_name).isEmpty());
        assertEquals(List.of("北欧布艺沙发 三人位"), texts(market.getWindow().getDecorView(), R.id.sell_item_name));
        click(market, "北欧布艺沙发 三人位");
        // Tapping the row opens the detail of product 1.
        assertEquals(1, proId(nextStarted(market)));
    }

    /** The category tab's brand and material filters narrow its goods; a leaf category opens its goods list. */
    @Test
    public void leafCategoryOpensItsGoods() throws Exception {
        // Adds product 8, cloned from the first seed row so that row stays unchanged, but with
        // brand 2 and a 皮革 attribute. Each filter below can then keep one sofa and drop the other.
        server.table("products").add(server.table("products").get(0).clone().fluentPut("proId", 8).fluentPut("proName", "真皮沙发")
                .fluentPut("brandId", 2).fluentPut("productAttrList", List.of(Map.of("avVal", "皮革"))));
        MainActivity main = mainTab(R.id.item2_liner);
        View root = main.getWindow().getDecorView();
        waitFor(() -> findText(root, "北欧布艺沙发") != null && findText(root, "真皮沙发") != null); // 家具 > 沙发 chosen at first
        // Each entry holds the option to tap, a product it must keep and a product it must remove.
        for (String[] f : new String[][]{{"北欧之家", "北欧布艺沙发", "真皮沙发"}, {"皮革", "真皮沙发", "北欧布艺沙发"}}) {
            click(main, "筛选");
            View popup = shadowOf(app).getLatestPopupWindow().getContentView();
            waitFor(() -> findText(popup, f[0]) != null);
            // 重置 clears the previous round's choice first, so each round applies one filter alone.
            for (String tap : new String[]{"重置", f[0], "确定"}) findText(popup, tap).performClick();
            waitFor(() -> findText(root, f[1]) != null && findText(root, f[2]) == null);
        }
        click(main, "地板"); // a category without sub-categories
        Intent list = nextStarted(main);
        // The leaf category's id travels as a String extra.
        assertEquals("3", list.getStringExtra(KKMconfig.id));
        GoodsActivity goods = start(GoodsActivity.class, list);
        // Category 3 holds two goods in the seed data.
        waitFor(() -> texts(goods.getWindow().getDecorView(), R.id.goods_title).size() == 2);
        click(goods, "强化复合地板");
        assertEquals(7, proId(nextStarted(goods)));
    }

    @Test
    public void searchByNameInCategoryTabAndGoodsList() throws Exception {
        MainActivity main = mainTab(R.id.item2_liner);
        View root = main.getWindow().getDecorView();
        waitFor(() -> findText(root, "北欧布艺沙发") != null);
        ((TextView) main.findViewById(R.id.titleShow)).setText("实木");
        main.findViewById(R.id.goods_search).performClick();
        // With 实木 as the name, the first sub-category has no match and shows the empty marker.
        waitFor(() -> findText(root, "暂无数据") != null); // no 实木 sofa
        click(main, "床"); // the name stays in force within the next sub-category
        waitFor(() -> findText(root, "实木双人床") != null);

        // The list is built directly for category 3 rather than reached by a tap.
        Intent list = new Intent(app, GoodsActivity.class).putExtra(KKMconfig.id, "3");
        GoodsActivity goods = start(GoodsActivity.class, list);
        waitFor(() -> texts(goods.getWindow().getDecorView(), R.id.goods_title).size() == 2);
        ((TextView) goods.findViewById(R.id.titleShow)).setText("复合");
        goods.findViewById(R.id.goods_search).performClick();
        // The list reloads filtered by the typed name, which leaves one row.
        waitFor(() -> texts(goods.getWindow().getDecorView(), R.id.goods_title).size() == 1);
        assertEquals(List.of("强化复合地板"), texts(goods.getWindow().getDecorView(), R.id.goods_title));
    }

    /** GoodsActivity: price and sales sorts flip direction per tap; brand and material filters; reset; a short list stops paging. */
    @Test
    public void goodsListSortsFiltersAndStopsPaging() throws Exception {
        login("13800000001");
        GoodsActivity goods = start(GoodsActivity.class, new Intent(app, GoodsActivity.class).putExtra(KKMconfig.id, "3"));
        View root = goods.getWindow().getDecorView();
        // 没有更多了 shows that paging stopped, the page having come back with only two rows.
        waitFor(() -> texts(root, R.id.goods_title).size() == 2 && findText(root, "没有更多了") != null);
        assertEquals(List.of("橡木实木地板", "强化复合地板"), texts(root, R.id.goods_title));
        // good_shop_name shows the sales count on these rows.
        assertEquals(List.of("销量15", "销量60"), texts(root, R.id.good_shop_name));

        // Each pair is the tab to tap and the product that must then come first. A second tap on
        // the same tab reverses the order: 价格 once puts 强化复合地板 first, and twice puts 橡木实木地板 first.
        String[][] taps = {{"价格", "强化复合地板"}, {"价格", "橡木实木地板"}, {"销量", "强化复合地板"}, {"销量", "橡木实木地板"}};
        for (String[] tap : taps) {
            click(goods, tap[0]);
            waitFor(() -> texts(root, R.id.goods_title).size() == 2);
            assertEquals(tap[1], texts(root, R.id.goods_title).get(0));
        }
        click(goods, "综合排序");
        clickInPopup("最新上架"); // the newest first, in place of the rows shown before
        waitFor(() -> texts(root, R.id.goods_title).equals(List.of("强化复合地板", "橡木实木地板")));

        // Each filter is paired with the one product it leaves; null marks 重置, after which both
        // rows return.
        String[][] filters = {{"木匠", "橡木实木地板"}, {"重置", null}, {"实木", "橡木实木地板"}};
        for (String[] f : filters) {
            click(goods, "筛选");
            PopupWindow popup = shadowOf(app).getLatestPopupWindow();
            // Waits for both options, brand 木匠 and material 实木, to load into the popup.
            waitFor(() -> findText(popup.getContentView(), "实木") != null && findText(popup.getContentView(), "木匠") != null);
            findText(popup.getContentView(), f[0]).performClick();
            findText(popup.getContentView(), "确定").performClick();
            waitFor(() -> texts(root, R.id.goods_title).size() == (f[1] == null ? 2 : 1));
            if (f[1] != null) assertEquals(f[1], texts(root, R.id.goods_title).get(0));
        }
        // Paging must still be stopped after all the reloads.
        waitFor(() -> findText(root, "没有更多了") != null);
    }
}
