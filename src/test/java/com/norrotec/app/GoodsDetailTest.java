/*
 * Drives the goods detail screen and a merchant's shop screen under Robolectric against the test
 * base's in-memory server, then checks the server's "cars" and "collections" tables to confirm
 * each tap reached it. Each test logs in, starts a screen, and waits for text that only shows once
 * the product data has loaded before it taps anything. Screens opened by a tap are started by hand
 * from the intent the previous screen fired. The two helpers build a detail screen for a product
 * id and read back one user's cart lines for a product.
 */
package com.norrotec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norrotec.app.activity.GoodsDetailActivity;
import com.norrotec.app.activity.MainActivity;
import com.norrotec.app.activity.MyShopActivity;
import com.norrotec.app.activity.normal.ViewPageActivity;
import com.norrotec.app.utils.Config;
import com.norrotec.app.utils.KKMconfig;
import com.norrotec.app.wshop.bean.Product;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs 9 and 10: goods detail (images, SKU, quantity, sections, favourite, cart, buy now) and a merchant's shop. */
@org.robolectric.annotation.Config(qualifiers = "h1200dp") // tall enough for a shop's whole list
public class GoodsDetailTest extends AppTestBase {

    /**
     * Builds a Product holding only the product id and merchant 1, sends it serialized under
     * KKMconfig.id, and returns only once the given text is on screen, so callers get a loaded
     * screen.
     */
    private GoodsDetailActivity detail(int proId, String shown) {
        Product p = new Product();
        p.setProId(proId);
        p.setMerchantId(1);
        Bundle extras = new Bundle();
        extras.putSerializable(KKMconfig.id, p);
        GoodsDetailActivity d = start(GoodsDetailActivity.class, new Intent(app, GoodsDetailActivity.class).putExtras(extras));
        waitFor(() -> findText(d.getWindow().getDecorView(), shown) != null);
        return d;
    }

    /**
     * Keeps user 1's cart lines for one product; comparing as strings matches the id whether it is
     * stored as 1 or "1".
     */
    private List<JSONObject> cart(Object proId) {
        return server.table("cars").stream().filter(r -> r.getIntValue("userId") == 1 && String.valueOf(proId).equals(r.getString("proId"))).toList();
    }

    @Test
    public void detailFromCategoryTabToBuyNow() throws Exception {
        login("13800000001");
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.item2_liner).performClick();
        waitFor(() -> findText(main.getWindow().getDecorView(), "北欧布艺沙发") != null);
        click(main, "北欧布艺沙发");
        GoodsDetailActivity d = start(GoodsDetailActivity.class, nextStarted(main));
        View root = d.getWindow().getDecorView();
        waitFor(() -> findText(root, "蓝色") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the intro section opens itself first

        d.findViewById(R.id.goods_detail_img).performClick();
        Intent images = nextStarted(d);
        assertEquals(ViewPageActivity.class.getName(), images.getComponent().getClassName());
        // Product 1 has exactly one image, so the viewer gets a one-item list.
        assertEquals(1, images.getStringArrayListExtra(Config.bundle_content).size());

        click(d, "蓝色");
        // The price head follows the chosen SKU: blue makes it 2099.0.
        assertEquals("2099.0", ((TextView) d.findViewById(R.id.goods_price_head)).getText().toString());
        click(d, "+");
        click(d, "+");
        click(d, "-");
        // Two increments and one decrement from the starting quantity of one leave 2.
        assertEquals("2", ((TextView) d.findViewById(R.id.goods_add_count)).getText().toString());
        click(d, "规格参数");
        waitFor(() -> findText(root, "布艺") != null);
        click(d, "评价");
        waitFor(() -> findText(root, "坐感很好") != null);

        ShadowToast.reset();
        click(d, "收藏");
        // another screen's answer may toast after it, so any toast since the tap counts
        waitFor(() -> ShadowToast.showedToast("收藏成功") && server.table("collections").size() == 2);
        click(d, "已收藏");
        waitFor(() -> server.table("collections").size() == 1);

        click(d, "加入购物车");
        waitFor(() -> cart(1).size() == 1);
        // SKU 2 is the blue variant chosen above, and the quantity 2 set above is sent with it.
        assertEquals("2", cart(1).get(0).getString("skuId"));
        assertEquals(2, cart(1).get(0).getIntValue("count"));
        waitFor(() -> "2".equals(((TextView) d.findViewById(R.id.goods_connect_count)).getText().toString()));

        click(d, "立即购买");
        // Buying now adds the same SKU and quantity to the existing line rather than a new one: 2
        // + 2 = 4.
        waitFor(() -> cart(1).get(0).getIntValue("count") == 4);
        waitFor(() -> shadowOf(d).peekNextStartedActivity() != null);
        MainActivity cartTab = start(MainActivity.class, nextStarted(d)); // a new main screen, opened on the cart tab
        assertTrue(cartTab.findViewById(R.id.shopList).isShown());
    }

    /** A SKU product needs a full combination before it can be added or show its stock; a custom product adds its chosen options. */
    @Test
    public void choicesNeededBeforeAdding() throws Exception {
        login("13800000001");
        // Product 2 has a two-part SKU; "1.8米" showing means its options have loaded.
        GoodsDetailActivity bed = detail(2, "1.8米");
        assertEquals("库存量：", textOf(bed, R.id.goods_stock)); // known per SKU only, not the comment count
        click(bed, "加入购物车");
        assertEquals("请选择商品属性", ShadowToast.getTextOfLatestToast());
        // Choosing 1.5米 completes the combination, which is SKU 3 with a stock of 3.
        click(bed, "1.5米");
        assertEquals("库存量：3", textOf(bed, R.id.goods_stock));
        click(bed, "加入购物车");
        waitFor(() -> cart(2).size() == 1);
        assertEquals("3", cart(2).get(0).getString("skuId"));

        // Product 3 is a custom product whose added line records a price rather than a SKU.
        GoodsDetailActivity curtain = detail(3, "丝绒");
        click(curtain, "丝绒");
        assertEquals("180.0", ((TextView) curtain.findViewById(R.id.goods_price_head)).getText().toString());
        click(curtain, "加入购物车");
        waitFor(() -> cart(3).size() == 1);
        // The unit price is stored in hundredths: 180.0 on screen becomes 18000.
        assertEquals(18000, cart(3).get(0).getLongValue("unitPrice"));
    }

    @Test
    public void shopFromDetailSortsItsGoods() throws Exception {
        login("13800000001");
        GoodsDetailActivity d = detail(1, "蓝色");
        click(d, "店铺");
        Intent shopIntent = nextStarted(d);
        // The shop is opened by the merchant id, 1, sent as a string.
        assertEquals("1", shopIntent.getStringExtra(KKMconfig.id));
        MyShopActivity shop = start(MyShopActivity.class, shopIntent);
        View root = shop.getWindow().getDecorView();
        waitFor(() -> findText(root, "北欧布艺沙发三人位") != null && "诺家居旗舰店".equals(textOf(shop, R.id.my_shop_name)));
        click(shop, "价格");
        // Waits for more than one title so the list read below is the re-sorted one.
        waitFor(() -> texts(root, R.id.my_shop_title).size() > 1);
        assertEquals(List.of("全屋定制衣柜按尺寸定制", "定制遮光窗帘按面料定制"), texts(root, R.id.my_shop_title).subList(0, 2));
        click(shop, "定制遮光窗帘按面料定制");
        // A shop row opens the detail screen with a serialized Product, here product 3.
        assertEquals(3, (int) ((Product) nextStarted(shop).getSerializableExtra(KKMconfig.id)).getProId());
    }
}
