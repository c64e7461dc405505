/*
 * Exercises the cart tab of MainActivity against the server's cars and products tables. openCart
 * logs in, switches to the tab and waits for a given row, and tap() reaches a row's check box or
 * count buttons through the row title's grandparent view. The tests follow the shown total as rows
 * are ticked and counts change, then check what settling passes on to the next screen and what
 * clearing leaves on the server.
 */
package com.norrotec.app.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.norrotec.app.AppTestBase;
import com.norrotec.app.R;
import com.norrotec.app.activity.ComfirmActivity;
import com.norrotec.app.activity.GoodsDetailActivity;
import com.norrotec.app.activity.MainActivity;
import com.norrotec.app.utils.Config;
import com.norrotec.app.utils.KKMconfig;
import com.norrotec.app.wshop.bean.Product;
import com.norrotec.app.wshop.bean.dto.BuyCarVO;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The cart tab (ShopingFragment) of the main screen. */
public class CartTest extends AppTestBase {

    private MainActivity openCart(String row) throws Exception {
        login("13800000001");
        MainActivity main = start(MainActivity.class);
        click(main, "购物车");
        // Rows come from the server after the tab opens, so the test waits for a known title
        // before reading anything.
        waitFor(() -> findText(main.getWindow().getDecorView(), row) != null);
        return main;
    }

    private static String total(MainActivity main) {
        // shopping_total_count holds the total of ticked rows as text, for example "2398.0".
        return ((TextView) main.findViewById(R.id.shopping_total_count)).getText().toString();
    }

    /** Taps a view of the cart row titled row (its check box, "-" or "+"). */
    private static void tap(MainActivity main, String row, int id) {
        ((View) findText(main.getWindow().getDecorView(), row).getParent().getParent()).findViewById(id).performClick();
        // The always-true condition is used only so the tap's work gets to run before the total is
        // read.
        waitFor(() -> true);
    }

    @Test
    public void listSelectSettleDeleteAndOpenARow() throws Exception {
        // A sofa row is added beside the lamp row already in the cart, so the cart spans two
        // merchants.
        server.table("cars").add(JSON.parseObject("{bcId:2,userId:1,proId:1,skuId:'1',count:1}"));
        MainActivity main = openCart("北欧布艺沙发三人位");
        // every row starts ticked, under its own merchant
        assertNotNull(findText(main.getWindow().getDecorView(), "诺家居旗舰店"));
        assertNotNull(findText(main.getWindow().getDecorView(), "梦眠专营店"));
        // With both rows ticked: 1999 for the sofa plus 399 for the lamp gives 2398.0.
        assertEquals("2398.0", total(main));

        tap(main, "北欧布艺沙发三人位", R.id.select_item);
        // Unticking the sofa leaves only the lamp's 399.0.
        assertEquals("399.0", total(main));
        tap(main, "北欧布艺沙发三人位", R.id.item_add_subtraction); // an unticked row's count leaves the total
        assertEquals("399.0", total(main));
        // item_add_subtraction raises the lamp's count to 2, so the total becomes 2 × 399 = 798.0.
        tap(main, "简约吊灯LED", R.id.item_add_subtraction);
        assertEquals("798.0", total(main));
        click(main, "结算");
        Intent settle = nextStarted(main);
        assertEquals(ComfirmActivity.class.getName(), settle.getComponent().getClassName());
        // Only ticked rows are passed on, as a list of BuyCarVO under Config.bundle_id, each
        // carrying its current count.
        List<BuyCarVO> rows = (List<BuyCarVO>) settle.getSerializableExtra(Config.bundle_id);
        assertEquals(1, rows.size());
        assertEquals(2, rows.get(0).getCount());

        // Clearing removes only the ticked rows, here the lamp.
        click(main, "清空");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The lamp must be gone while the sofa stays, so an empty screen cannot satisfy the wait.
        waitFor(() -> findText(main.getWindow().getDecorView(), "简约吊灯LED") == null && findText(main.getWindow().getDecorView(), "北欧布艺沙发三人位") != null);
        assertEquals(1, server.table("cars").size());
        // After the reload the remaining sofa comes back ticked, so the total is its 1999.0.
        assertEquals("1999.0", total(main));

        click(main, "北欧布艺沙发三人位");
        Intent detail = nextStarted(main);
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Tapping the row title opens the product's detail with the Product under KKMconfig.id.
        assertEquals(1, (int) ((Product) detail.getSerializableExtra(KKMconfig.id)).getProId());
    }

    @Test
    public void totalInCentsAndNothingChosen() throws Exception {
        // Prices are stored in cents: a unit price of 1250 shows as 12.5.
        server.table("products").get(4).getJSONArray("productSkuList").getJSONObject(0).put("unitPrice", 1250);
        MainActivity main = openCart("简约吊灯LED");
        assertEquals("12.5", total(main));
        tap(main, "简约吊灯LED", R.id.item_add_subtraction);
        // Raising the count to 2 doubles the total: 2 × 12.5 = 25.0.
        assertEquals("25.0", total(main));
        // item_add_plus lowers the count back to 1.
        tap(main, "简约吊灯LED", R.id.item_add_plus);
        assertEquals("12.5", total(main));

        tap(main, "简约吊灯LED", R.id.select_item);
        // With nothing ticked the total is 0.0, not empty.
        assertEquals("0.0", total(main));
        click(main, "清空");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        // Clearing with nothing ticked shows a toast and sends no deletion: the server still has
        // its row.
        assertEquals("请勾选需要删除的商品", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.table("cars").size());

        // Emptying the server's table and switching tabs away and back makes the cart reload with
        // no rows.
        server.table("cars").clear();
        click(main, "首页");
        click(main, "购物车");
        waitFor(() -> findText(main.getWindow().getDecorView(), "简约吊灯LED") == null);
        click(main, "结算");
        // Settling an empty cart shows a toast and starts no screen.
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(main));
    }
}
