/*
 * Checks the favourites screen reached from the user centre. The seed user's one saved product is
 * listed, and tapping it opens its detail with the product id. In edit mode, ticking its box and
 * deleting it removes the product both on the StubServer and from the list. Afterwards the screen
 * must leave edit mode, with its top-right text back to 编辑 and the 删除 button gone.
 */
package com.norrotec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.os.Looper;
import android.widget.TextView;

import com.norrotec.app.activity.CollectActivity;
import com.norrotec.app.activity.GoodsDetailActivity;
import com.norrotec.app.activity.user_center.UserCenterMainActivity;
import com.norrotec.app.utils.KKMconfig;
import com.norrotec.app.wshop.bean.Product;

import org.junit.Test;

/** Favourites from the user centre: list, open a row, delete in edit mode. */
public class CollectTest extends AppTestBase {

    @Test
    public void listOpenAndDeleteFavourites() throws Exception {
        login("13800000001");
        UserCenterMainActivity centre = start(UserCenterMainActivity.class);
        click(centre, "我的收藏");
        Intent next = nextStarted(centre);
        assertEquals(CollectActivity.class.getName(), next.getComponent().getClassName());
        CollectActivity collect = start(CollectActivity.class, next);
        View root = collect.getWindow().getDecorView();
        waitFor(() -> findText(root, "实木双人床") != null);

        click(collect, "实木双人床");
        Intent detail = nextStarted(collect);
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Product 2 is carried as a Serializable Product under KKMconfig.id.
        assertEquals(2, (int) ((Product) detail.getSerializableExtra(KKMconfig.id)).getProId());

        click(collect, "编辑");
        // Ticks the row's box; the idle lets the click's posted work run before 删除 is pressed.
        collect.findViewById(R.id.collect_check).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(collect, "删除");
        // The server's table empties first; the list changes only once the answer reaches the main
        // thread.
        waitFor(() -> server.table("collections").isEmpty());
        waitFor(() -> findText(root, "实木双人床") == null);
        assertEquals("编辑", ((TextView) collect.findViewById(R.id.top_right)).getText().toString());
        assertNull(findText(root, "删除"));
    }
}
