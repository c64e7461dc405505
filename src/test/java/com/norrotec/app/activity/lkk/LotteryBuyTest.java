/*
 * Robolectric tests of the lottery buying flow. They cover search by keyword and region, the kind
 * and tag lists with their sort toggles, the detail page with its image viewer, the confirm screen
 * and its address picker, the pay page opened as a view intent, and the shop map. Each test starts
 * screens itself from the intents captured by nextStarted, passing ids through extra. Helpers read
 * views in layout order: all collects only shown views, titles reads goods titles from them, and
 * clickIn taps inside dialogs. shows and titles are reused by LotteryResultsTest. Orders,
 * addresses and seed products live in the fake server's tables.
 */
package com.norrotec.app.activity.lkk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norrotec.app.AppTestBase;
import com.norrotec.app.R;
import com.norrotec.app.activity.MainActivity;
import com.norrotec.app.activity.normal.ViewPageActivity;
import com.norrotec.app.activity.user_center.JAddressUpdateActivity;
import com.norrotec.app.service.LocalService;
import com.norrotec.app.utils.ExtraKeys;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Buying: search, kinds and tag lists, detail, confirm with an address, the pay page outside the app, the map. */
public class LotteryBuyTest extends AppTestBase {
    /**
     * Screens read the product or tag id from ExtraKeys.ID as a string, so numeric ids are passed
     * as text too.
     */
    static Intent extra(Class<?> cls, String id) {
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra(ExtraKeys.ID, id);
    }

    /**
     * The lambda fails on the first missing text, so the wait ends only when all texts are shown
     * together.
     */
    static void shows(Activity a, String... texts) {
        waitFor(() -> { for (String t : texts) if (findText(a.getWindow().getDecorView(), t) == null) return false; return true; });
    }

    /** The shown views under root with this id, in layout order. */
    static List<View> all(View root, int id, List<View> out) {
        // isShown leaves out views inside hidden parents, so titles lists only what a user sees.
        // Passing View.NO_ID collects every shown view that has no id.
        if (root.getId() == id && root.isShown()) out.add(root);
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) all(((ViewGroup) root).getChildAt(i), id, out);
        return out;
    }

    /**
     * The titles come back in layout order, so comparing against a list checks filtering and sort
     * order at once.
     */
    static List<String> titles(Activity a) {
        List<String> out = new ArrayList<>();
        for (View v : all(a.getWindow().getDecorView(), R.id.goods_title, new ArrayList<>())) out.add(((TextView) v).getText().toString());
        return out;
    }

    static void clickIn(Dialog d, String text) {
        findText(d.getWindow().getDecorView(), text).performClick();
        // The looper is idled so the click's posted work, such as a dismissal or a toast, is done
        // before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void searchDetailConfirmAndPay() throws Exception {
        login("13800000001");
        LSearchActivity search = start(LSearchActivity.class);
        shows(search, "智能台灯抽奖");
        click(search, "智能台灯抽奖");
        LDetailActivity detail = start(LDetailActivity.class, nextStarted(search));
        shows(detail, "只差5单", "已卖5单", "北京北京市东城区东四大街1号");
        // The banner's pages carry no id. The first clickable ImageView among them is the one that
        // opens the viewer.
        ImageView image = (ImageView) all(detail.findViewById(R.id.banner), View.NO_ID, new ArrayList<>()).stream()
                .filter(v -> v instanceof ImageView && v.hasOnClickListeners()).findFirst().get();
        image.performClick();
        Intent viewer = nextStarted(detail);
        assertEquals(ViewPageActivity.class.getName(), viewer.getComponent().getClassName());
        start(ViewPageActivity.class, viewer);
        // The viewer receives full image URLs built on the server's base URL, listed under
        // "intent_extra".
        assertEquals(List.of(server.url() + "/img/l1a.png", server.url() + "/img/l1b.png"), viewer.getStringArrayListExtra("intent_extra"));

        click(detail, "立即购买");
        LComfirmActivity confirm = start(LComfirmActivity.class, nextStarted(detail));
        shows(confirm, "智能台灯抽奖", "张三   13800000001", "北京北京市东城区东四大街10号");
        click(confirm, "提交订单");
        // Submitting finishes the confirm screen and starts the pay page as an ACTION_VIEW on the
        // server's pay URL, built from the new order's code.
        waitFor(confirm::isFinishing);
        Intent pay = nextStarted(confirm);
        JSONObject order = server.table("orders").stream().filter(o -> "LK001".equals(o.get("productno"))).findFirst().get();
        assertEquals(Intent.ACTION_VIEW, pay.getAction());
        assertEquals(server.url() + "/pay/" + order.get("orderCode"), pay.getDataString());
        assertEquals(0, order.getIntValue("orderStatus")); // the pay page outside the app has not paid
    }

    @Test
    public void searchByKeywordRegionAndKinds() {
        // No login here: search and the category cells work without a user.
        LSearchActivity search = start(LSearchActivity.class);
        shows(search, "智能台灯抽奖", "下午茶套餐", "更多");
        ((EditText) search.findViewById(R.id.titleShow)).setText("下午茶");
        search.findViewById(R.id.goods_search).performClick();
        waitFor(() -> titles(search).equals(List.of("下午茶套餐")));
        ((EditText) search.findViewById(R.id.titleShow)).setText("");
        // The keyword is cleared so the region alone decides the next result.
        search.findViewById(R.id.select_addr).performClick();
        clickInPopup("北京");
        click(recycler(shadowOf(app).getLatestPopupWindow().getContentView()), "北京"); // tapped again before its cities came: no city
        clickInPopup("北京市", "东城区", "确定");
        // After the region is set to the district, only the product located there remains.
        waitFor(() -> titles(search).equals(List.of("智能台灯抽奖")));
        assertEquals("东城区", ((TextView) search.findViewById(R.id.select_addr)).getText().toString());

        // category cells: a tag ("1") opens the tag list, any other the region list, "更多" all kinds
        click(search, "家居");
        // A tag cell carries its id under ExtraKeys.ID for the tag list.
        Intent tag = nextStarted(search);
        assertEquals(LSearchByTagActivity.class.getName(), tag.getComponent().getClassName());
        assertEquals("1", tag.getStringExtra(ExtraKeys.ID));
        click(search, "附近");
        Intent near = nextStarted(search);
        assertEquals(LSearchByTagUnderlineActivity.class.getName(), near.getComponent().getClassName());
        assertEquals("3", near.getStringExtra(ExtraKeys.ID));
        click(search, "更多");
        LKindActivity kinds = start(LKindActivity.class, nextStarted(search));
        shows(kinds, "家居", "美食", "附近");
    }

    @Test
    public void tagListsSortAndOpenDetail() {
        // Tag "1" holds exactly two products, which the sort taps below reorder.
        LSearchByTagActivity tag = start(LSearchByTagActivity.class, extra(LSearchByTagActivity.class, "1"));
        waitFor(() -> titles(tag).size() == 2);
        click(tag, "价格");
        // The first price tap sorts one way, and the second reverses it.
        waitFor(() -> titles(tag).equals(List.of("智能台灯抽奖", "北欧沙发抽奖")));
        click(tag, "价格"); // a second tap turns the order
        waitFor(() -> titles(tag).equals(List.of("北欧沙发抽奖", "智能台灯抽奖")));
        click(tag, "北欧沙发抽奖");
        assertEquals("LK003", nextStarted(tag).getStringExtra(ExtraKeys.ID));

        // The underlined list takes the same id through the same extra.
        LSearchByTagUnderlineActivity near = start(LSearchByTagUnderlineActivity.class, extra(LSearchByTagUnderlineActivity.class, "1"));
        waitFor(() -> titles(near).size() == 2);
        click(near, "销量"); // the fewest left first
        waitFor(() -> titles(near).equals(List.of("北欧沙发抽奖", "智能台灯抽奖")));
        near.findViewById(R.id.select_addr).performClick();
        clickInPopup("上海", "上海市", "徐汇区", "确定");
        // An empty result still ends with the no-more footer, so this wait proves the filtered
        // load has finished rather than not started.
        waitFor(() -> titles(near).isEmpty() && findText(near.getWindow().getDecorView(), "没有更多了") != null);
    }

    @Test
    public void addressPickedOrAddedInTheForm() throws Exception {
        login("13800000001");
        LComfirmActivity confirm = start(LComfirmActivity.class, extra(LComfirmActivity.class, "LK002"));
        shows(confirm, "下午茶套餐", "张三   13800000001");
        assertFalse(confirm.findViewById(R.id.addr).isShown()); // type "1": no shop distance
        click(confirm, "张三   13800000001");
        // Tapping the address line opens the picker dialog asynchronously, hence the wait.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog picker = ShadowDialog.getLatestDialog();
        clickIn(picker, "新增收货地址");
        Intent add = nextStarted(confirm);
        JAddressUpdateActivity form = start(JAddressUpdateActivity.class, add);
        ((EditText) form.findViewById(R.id.et_name)).setText("李雷");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13900000000");
        ((EditText) form.findViewById(R.id.et_address)).setText("漕溪路9号");
        form.findViewById(R.id.tv_area).performClick();
        clickInPopup("上海", "上海市", "徐汇区", "确定");
        click(form, "保存");
        waitFor(form::isFinishing);
        // The form's result code is handed to the confirm screen by hand, as onActivityResult
        // would deliver it. This is what makes the picker reload.
        shadowOf(confirm).receiveResult(add, shadowOf(form).getResultCode(), null);
        ListView rows = picker.findViewById(R.id.lv_address);
        // The reloaded picker lists the seeded address plus the new one.
        waitFor(() -> picker.isShowing() && rows.getCount() == 2);
        // The row order is not fixed, so the new address's index is found by its leading name.
        int i = ((String) rows.getItemAtPosition(0)).startsWith("李雷") ? 0 : 1;
        rows.performItemClick(null, i, i);
        shows(confirm, "李雷   13900000000", "上海上海市徐汇区漕溪路9号");
        click(confirm, "提交订单");
        waitFor(confirm::isFinishing);
        JSONObject addr = server.table("addrs").stream().filter(a -> "李雷".equals(a.get("name"))).findFirst().get();
        // The order must point at the new address through userAddrId, which holds that address
        // row's uaId.
        assertTrue(server.table("orders").stream().anyMatch(o -> "LK002".equals(o.get("productno")) && addr.getString("uaId").equals(o.getString("userAddrId"))));
    }

    @Test
    public void soldOutAndNoAddressPlaceNoOrder() throws Exception {
        // Without a login, a sold-out product shows the dialog as soon as the detail page loads.
        LDetailActivity detail = start(LDetailActivity.class, extra(LDetailActivity.class, "LK003"));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "该商品已售完！"));
        clickIn(ShadowDialog.getLatestDialog(), "确定");
        // Confirming the dialog sends the user back to search and closes the detail page.
        assertEquals(LSearchActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
        assertTrue(detail.isFinishing());

        login("13800000001");
        LComfirmActivity soldOut = start(LComfirmActivity.class, extra(LComfirmActivity.class, "LK003"));
        shows(soldOut, "只差0单", "张三   13800000001");
        click(soldOut, "提交订单");
        // The sold-out case is caught on the confirm screen too: a toast and no pay page.
        waitFor(() -> "已售罄".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(nextStarted(soldOut));
        // LK999 has no product row, so the screen loads the address but reports the product
        // missing.
        LComfirmActivity gone = start(LComfirmActivity.class, extra(LComfirmActivity.class, "LK999"));
        shows(gone, "张三   13800000001");
        waitFor(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
        click(gone, "提交订单"); // an address but no product: nothing to order
        assertEquals("商品信息加载中,请稍候", ShadowToast.getTextOfLatestToast());

        // Switching to a user with no saved address.
        login("13800000002"); // no address
        LComfirmActivity none = start(LComfirmActivity.class, extra(LComfirmActivity.class, "LK001"));
        shows(none, "智能台灯抽奖");
        click(none, "提交订单");
        assertEquals("您还未选择地址!", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.table("orders").size()); // the seed orders only
    }

    @Test
    public void storedLocationAndShopMap() throws Exception {
        login("13800000001");
        start(MainActivity.class);
        // The main screen starts LocalService, but Robolectric only records that start and does
        // not run the service.
        Intent located = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(LocalService.class.getName(), located.getComponent().getClassName());
        // the host runs the service the main screen started; no fix comes here, so the default location is stored
        Robolectric.buildService(LocalService.class, located).create().startCommand(0, 1);
        LComfirmActivity confirm = start(LComfirmActivity.class, extra(LComfirmActivity.class, "LK001"));
        // The distance is worked out from the stored default location to the shop's location.
        shows(confirm, "东城区  距你2.4KM");
        LDetailActivity detail = start(LDetailActivity.class, extra(LDetailActivity.class, "LK001"));
        shows(detail, "北京北京市东城区东四大街1号");
        click(detail, "北京北京市东城区东四大街1号");
        // Tapping the shop address on the detail page opens the map.
        LMapActivity map = start(LMapActivity.class, nextStarted(detail));
        assertNotNull(findText(map.getWindow().getDecorView(), "东四体验店")); // the shop's marker
    }
}
