/*
 * Robolectric tests of the merchant centre, reached from the mine tab through PromotionTest's
 * fromMine. One test adds a store, applies for a device, and opens a device with its users and my
 * devices. The other checks that users without the merchant role get a toast instead of the
 * centre. It also checks that such users see no merchant counts and cannot open level-one details
 * in the statistics.
 */
package com.norrotec.app.activity.merchant_center;

import static com.norrotec.app.activity.PromotionTest.fromMine;
import static com.norrotec.app.activity.PromotionTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.norrotec.app.AppTestBase;
import com.norrotec.app.R;
import com.norrotec.app.activity.SellerPushManageActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** From the mine tab: add a store, apply for a device, a device with its users, my devices; the merchant role gates. */
@Config(qualifiers = "h1000dp")
public class MerchantCenterTest extends AppTestBase {

    @Test
    public void storesAndDevices() throws Exception {
        login("13800000002");
        // The logged-in user is a merchant, so the row starts the centre.
        MerchantCenterMainActivity centre = start(MerchantCenterMainActivity.class, fromMine("商户中心"));
        click(centre, "添加门店");
        Add_MachineActivity add = start(Add_MachineActivity.class, nextStarted(centre));
        ((EditText) add.findViewById(R.id.shop_name)).setText("望京店");
        ((EditText) add.findViewById(R.id.shop_addr)).setText("望京路9号");
        click(add, "提交");
        // Saving closes the add form and starts the store list, which now includes the new store.
        waitFor(add::isFinishing);
        MyShopListActivity shops = start(MyShopListActivity.class, nextStarted(add));
        shows(shops, "望京店", "望京路9号", "东四体验店", "正常", "朝阳体验店", "暂无设备");

        click(shops, "立即申请"); // the first store without a device: 朝阳体验店
        shows(shops, "待审核");
        assertEquals("申请已提交", ShadowToast.getTextOfLatestToast());
        click(shops, "查看设备");
        MachineInfomationActivity device = start(MachineInfomationActivity.class, nextStarted(shops));
        // The device page lists the store, its version and each user with their intent level.
        shows(device, "D0001", "东四体验店", "东四大街1号", "标准版", "zhangsan", "13800000001", "无", "wangwu", "13800000003", "中");

        // The centre activity is still alive, so it can be tapped again after the store screens.
        click(centre, "我的设备");
        shows(start(Merchant_MyMachineActivity.class, nextStarted(centre)), "D0001", "199900", "19990", "D0002");
    }

    @Test
    public void onlyMerchantsReachTheCentreAndLevelOneDetails() throws Exception {
        login("13800000001");
        // For a non-merchant the row starts nothing, so fromMine returns null and a toast explains
        // why.
        assertNull(fromMine("商户中心"));
        assertEquals("您还不是商户，请到PC端申请!", ShadowToast.getTextOfLatestToast());
        SellerPushManageActivity push = start(SellerPushManageActivity.class, fromMine("推广统计"));
        shows(push, "我", "二级");
        assertNull(findText(push.getWindow().getDecorView(), "经销商")); // merchant counts hidden
        push.findViewById(R.id.push_level_1).findViewById(R.id.liner_change_strong).performClick();
        // Level-one details start no screen for this user.
        assertNull(nextStarted(push));

        // Logging in as another merchant user passes the gate.
        login("13800000003");
        shows(start(MerchantCenterMainActivity.class, fromMine("商户中心")), "我的门店");
    }
}
