/*
 * Drives the income screens against the test server's tables: it logs in as a seeded user, opens
 * my income, waits for the balance, then walks through withdrawal, account picking, records and
 * password setup. Each next screen is taken from the intent the previous one started, and results
 * are handed back up the same chain. The helpers fix the order the screens need: the balance must
 * have loaded before withdrawing, and the picked account must be returned before submitting. Each
 * test checks both the toasts shown and the rows the server holds afterwards, where amounts are
 * kept in hundredths.
 */
package com.norrotec.app.activity.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSONObject;
import com.norrotec.app.AppTestBase;
import com.norrotec.app.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Income, withdrawal, records, accounts and the withdrawal password (host-started screens). */
public class IncomeTest extends AppTestBase {

    /**
     * The decor view is the window's root, so text searches from it cover the whole activity
     * rather than only its content layout.
     */
    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /**
     * The toast may only appear after a server reply, so the latest toast is polled; an older
     * toast with other text keeps the wait going.
     */
    private static void waitToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * get() throws when no row has this mobile, so a wrong seed fails the test here instead of
     * yielding null.
     */
    private JSONObject user(String mobile) {
        return server.table("users").stream().filter(u -> mobile.equals(u.getString("mobile"))).findFirst().get();
    }

    /** Opens the withdrawal screen from my income, once the balance has come. */
    private JWithdrawalActivity withdrawal(String balance) {
        JMyIncomeActivity income = start(JMyIncomeActivity.class);
        // Tapping before the balance text arrives could act on an income screen whose request has
        // not finished, so the shown amount is the signal to go on.
        waitFor(() -> balance.contentEquals(((TextView) income.findViewById(R.id.tv_money)).getText()));
        click(income, "提现");
        return follow(income, JWithdrawalActivity.class);
    }

    /** Picks the account named name in the picker the withdrawal screen opens. */
    private void pick(JWithdrawalActivity wd, String name) {
        click(wd, "请选择提现账号");
        // The picker is the activity the withdrawal screen started for a result; returning its
        // result is what makes the withdrawal screen show the chosen holder.
        JAccountActivity accounts = follow(wd, JAccountActivity.class);
        waitFor(() -> findText(root(accounts), name) != null);
        click(accounts, name);
        returnResult(accounts, wd);
    }

    @Test
    public void withdrawToAPickedAccountThenSeeRecordsAndIncome() throws Exception {
        login("13800000002");
        JWithdrawalActivity wd = withdrawal("214.90");
        pick(wd, "李四");
        assertEquals("真实姓名:李四", ((TextView) wd.findViewById(R.id.tvName)).getText().toString());
        // Typed in yuan with one decimal; the server row must hold 1250, that is 12.5 × 100.
        typeIn(wd, R.id.etMoney, "12.5");
        click(wd, "提现");
        // The screen finishes only once the server accepted the withdrawal, so finishing stands
        // for success.
        waitFor(wd::isFinishing);
        List<JSONObject> rows = server.table("withdraws");
        // The last row is the one just created, since rows are appended.
        assertEquals(1250, rows.get(rows.size() - 1).getLongValue("amount"));

        // the title menu leads to the records, newest first
        ((ViewGroup) ((ViewGroup) wd.findViewById(R.id.rxTitle)).getChildAt(2)).getChildAt(1).performClick();
        // The title bar's menu opens a popup window; its "提现记录" entry starts the records screen.
        findText(shadowOf(app).getLatestPopupWindow().getContentView(), "提现记录").performClick();
        JWithdrawalListActivity records = follow(wd, JWithdrawalListActivity.class);
        // Both the new withdrawal and the seeded one must be listed, each shown as a negative
        // amount.
        waitFor(() -> findText(root(records), "-12.5") != null && findText(root(records), "-10.0") != null);

        JDetailActivity detail = start(JDetailActivity.class);
        waitFor(() -> findText(root(detail), "+199.9") != null && findText(root(detail), "二级推广佣金") != null);
    }

    @Test
    public void withoutAPasswordBothActionsLeadToSettingOneBySms() throws Exception {
        login("13800000003");
        JMyIncomeActivity income = start(JMyIncomeActivity.class);
        waitFor(() -> "50.00".contentEquals(((TextView) income.findViewById(R.id.tv_money)).getText()));
        click(income, "管理提现账号");
        // With no withdrawal password set, managing accounts is routed to the SMS check instead of
        // the account list.
        assertEquals(JCheckPhoneCodeActivity.class.getName(), nextStarted(income).getComponent().getClassName());
        click(income, "提现");
        JCheckPhoneCodeActivity check = follow(income, JCheckPhoneCodeActivity.class);

        click(check, "获取验证码");
        waitFor(() -> server.lastSmsCode("13800000003") != null);
        // A wrong code is rejected with a toast and starts no screen.
        typeIn(check, R.id.et_number, "abc");
        click(check, "下一步");
        waitToast("验证码错误");
        assertNull(nextStarted(check));
        typeIn(check, R.id.et_number, server.lastSmsCode("13800000003"));
        click(check, "下一步");
        // The next screen is only started after the code is checked, so it is polled rather than
        // read at once.
        waitFor(() -> shadowOf(check).peekNextStartedActivity() != null);
        JSetPwdActivity setPwd = follow(check, JSetPwdActivity.class);
        // Six digits complete the password with no button; the screen then saves and finishes by
        // itself.
        typeIn(setPwd, R.id.passwordView, "654321");
        waitFor(setPwd::isFinishing);
        assertEquals("654321", user("13800000003").getString("payPwd"));

        // the result goes back through the SMS check to my income, which now opens the withdrawal
        returnResult(setPwd, check);
        returnResult(check, income);
        // The tap is retried inside the wait because my income only learns of the new password
        // from the returned result; once it has, withdrawing opens the withdrawal screen rather
        // than the SMS check.
        waitFor(() -> {
            click(income, "提现");
            Intent next = nextStarted(income);
            return next != null && next.getComponent().getClassName().equals(JWithdrawalActivity.class.getName());
        });
    }

    @Test
    public void amountChecksAndCents() throws Exception {
        login("13800000002");
        JWithdrawalActivity wd = withdrawal("214.90");
        // The account is checked before the amount: a valid amount with no account still gets the
        // account toast.
        typeIn(wd, R.id.etMoney, "12");
        click(wd, "提现");
        assertEquals("请选择提现账号!", ShadowToast.getTextOfLatestToast());
        pick(wd, "李四");
        // Empty and zero are both refused locally with the same toast, read straight away since no
        // request is made.
        for (String amount : new String[]{"", "0"}) {
            typeIn(wd, R.id.etMoney, amount);
            click(wd, "提现");
            assertEquals("请检查金额", ShadowToast.getTextOfLatestToast());
        }
        // Withdraw-all copies the full balance with two decimals into the field.
        click(wd, "全部提现");
        assertEquals("214.90", ((EditText) wd.findViewById(R.id.etMoney)).getText().toString());
        typeIn(wd, R.id.etMoney, "300");
        click(wd, "提现");
        // 300 is above the 214.90 balance; this refusal comes back from the server, hence the
        // wait.
        waitToast("可提现金额不足");
        typeIn(wd, R.id.etMoney, "12");
        click(wd, "提现");
        waitFor(wd::isFinishing);
        List<JSONObject> rows = server.table("withdraws");
        // 12 yuan is stored as 1200.
        assertEquals(1200, rows.get(rows.size() - 1).getLongValue("amount"));
    }

    @Test
    public void addAlipayAndWechatAccountsAndDeleteOne() throws Exception {
        login("13800000002");
        // WeChat (not installed here): WXEntryActivity's broadcast carries its answer; one account per code
        JSelectAccountTypeActivity wx = start(JSelectAccountTypeActivity.class);
        // Without WeChat installed the screen only toasts, but still listens for the authorisation
        // broadcast on action com.login.
        click(wx, "微信");
        click(wx, "确定");
        assertEquals("请安装微信!", ShadowToast.getTextOfLatestToast());
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(app);
        // A result of -2 counts as a cancelled authorisation.
        lbm.sendBroadcast(new Intent("com.login").putExtra("wechatResult", -2));
        waitToast("取消授权");
        // A result of 0 with code c1 makes the server add one account named wx-c1; the count check
        // shows the code gives exactly one.
        lbm.sendBroadcast(new Intent("com.login").putExtra("wechatResult", 0).putExtra("code", "c1"));
        waitFor(wx::isFinishing);
        assertEquals(1, server.table("accounts").stream().filter(a -> "wx-c1".equals(a.getString("account"))).count());

        JAccountActivity accounts = start(JAccountActivity.class);
        waitFor(() -> findText(root(accounts), "李四") != null);
        click(accounts, "新增");
        JSelectAccountTypeActivity type = follow(accounts, JSelectAccountTypeActivity.class);
        click(type, "支付宝");
        click(type, "确定");
        JAddAcountActivity add = follow(type, JAddAcountActivity.class);
        typeIn(add, R.id.et_account, "new@example.com");
        click(add, "添加");
        // The account alone is not enough: an empty name is refused locally first.
        assertEquals("名字不能为空", ShadowToast.getTextOfLatestToast());
        typeIn(add, R.id.et_name, "新户");
        click(add, "添加");
        waitFor(add::isFinishing);
        // The result travels back through the type picker to the account list, which then shows
        // the new holder.
        returnResult(add, type);
        returnResult(type, accounts);
        waitFor(() -> findText(root(accounts), "新户") != null);
        ((View) findText(root(accounts), "新户").getParent().getParent()).findViewById(R.id.tv_delete).performClick();
        // Deleting asks for confirmation in a dialog before the request is sent.
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        waitFor(() -> findText(root(accounts), "新户") == null);
        // After deleting, only the two earlier rows are left.
        assertEquals(2, server.table("accounts").size());
    }
}
