/*
 * Drives the demo's payButton through the pay centre page, the order and the payment app link to
 * the pay listener, whose lines MainActivity logs. host.server answers pay/status as unpaid unless
 * the order's status is changed. Each test first runs init and an account login, with or without
 * real-name verification. It then checks the logged result, the pay routes requested and the row
 * left in the local order_verify_record table.
 */
package com.soldavio.okjoysdkdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.soldavio.okjoysdk.api.api.OKJOYSDK;
import com.soldavio.okjoysdk.api.model.request.SoldaVioSdkPayModel;
import com.soldavio.okjoysdk.usercenter.activity.SoldaVioRealNameActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import soldavio.database.OrderVerifyDbManager;
import soldavio.server.BackendStandIn;
import soldavio.start.HostDriver;

/**
 * The demo's payButton through the pay centre, the order and the payment page to the pay listener
 * (the demo logs its results), against the backend stand-in whose billing answers unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    private HostDriver host;

    @Before
    public void setUp() {
        host = new HostDriver();
        host.launch(MainActivity.class);
    }

    @After
    public void tearDown() {
        host.quit();
    }

    /** Init, then an account login of a stand-in account (verified when asked) in an unrated game. */
    private void login(boolean verified) {
        // This rating makes the game unrated, so loginButton leads straight to the login screen
        // with no age tips to agree.
        host.server.setAgeRating("1", "0");
        BackendStandIn.Account account = host.server.addAccount("payer01", "abc123");
        account.verified = verified;
        account.age = 30;
        host.click("initButton");
        host.waitFor(1);
        host.answerPermissions(true);
        host.waitFor(3);
        host.click("loginButton");
        host.waitFor(2);
        host.click("accountButton");
        host.type("accountEditText", "payer01");
        host.type("passwordEditText", "abc123");
        host.click("loginButton");
        host.waitFor(3);
        // An unverified account first gets the play-time tips and the real-name screen, which are
        // confirmed and then left with backButton.
        if (!verified) {
            host.click("确定");
            host.click("backButton");
            host.waitFor(3);
        }
    }

    /** payButton, then the alipay link of the pay centre and the app link of the payment page. */
    private BackendStandIn.Order payInApp() {
        host.click("payButton");
        host.waitFor(2);
        // host.open follows a link as the page would, so the pay centre must show the alipay link
        // first.
        assertTrue(host.screen().contains("link okgamepay:alipay"));
        host.open("okgamepay:alipay");
        host.waitFor(2);
        host.open("alipays://platformapi/startapp");
        // Each test makes at most one order, so the first value of the orders map is that order.
        return host.server.orders().values().iterator().next();
    }

    private boolean logged(String line) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MainActivity")) {
            if (item.msg.equals(line)) {
                return true;
            }
        }
        return false;
    }

    private Cursor verifyRow(String cno) {
        // Reads the local verify record of the SDK order by its cno, which is the sdkOrderId
        // column.
        return OrderVerifyDbManager.getInstance(host.top()).database
                .rawQuery("select duration from order_verify_record where sdkOrderId = ?", new String[]{cno});
    }

    @Test
    public void unpaidOrderEndsOnTheListenersFailureAndKeepsItsRow() {
        login(true);
        BackendStandIn.Order order = payInApp();
        host.open("okgamepayover:success");
        // Seven seconds leaves room for the two pay/status queries expected below, both answered
        // unpaid.
        host.waitFor(7);
        assertTrue(logged("支付失败：用户未支付"));
        assertEquals(java.util.Arrays.asList("pay/product", "pay/order", "pay/status", "pay/status"),
                host.server.requests.stream().filter(r -> r.startsWith("pay/")).collect(java.util.stream.Collectors.toList()));
        Cursor row = verifyRow(order.cno);
        assertTrue(row.moveToFirst());
        // The row is kept with a duration of 30.
        assertEquals(30, row.getInt(0));
        row.close();
    }

    @Test
    public void paidOrderEndsOnTheListenersSuccessAndDropsItsRow() {
        login(true);
        BackendStandIn.Order order = payInApp();
        // With status "2", the next pay/status answers the order as paid.
        order.status = "2";
        host.open("okgamepayover:success");
        host.waitFor(1);
        assertTrue(logged("订单号：" + order.gameOrderId));
        assertTrue(logged("支付成功，此处回调只作为参考，发货依据以服务端回调为准"));
        Cursor row = verifyRow(order.cno);
        // A paid result removes the order's verify row.
        assertEquals(0, row.getCount());
        row.close();
        assertTrue(host.server.reports.toString(), host.server.reports.stream().anyMatch(r -> r.contains("eventtype=2")));
    }

    @Test
    public void anEmptyOrderIdFailsBeforeAnyRequest() {
        login(true);
        SoldaVioSdkPayModel model = new SoldaVioSdkPayModel();
        model.setProductId("com.test.001");
        model.setRoleId("1");
        model.setRoleName("角色名");
        model.setServerId("1");
        model.setExtraInfo("1");
        // An empty orderId is rejected before pay/product is requested.
        OKJOYSDK.getInstance().pay(host.top(), "", model);
        host.settle();
        assertTrue(host.toasts.contains("支付失败：orderId 不能为空"));
        // The listener's own "支付失败：" prefix is added to the SDK's message, so the word appears
        // twice in the log.
        assertTrue(logged("支付失败：支付失败：orderId 不能为空"));
        assertTrue(!host.server.requests.contains("pay/product"));
    }

    @Test
    public void anUnverifiedPayerGetsOrderCode8002AndTheRealNameScreen() {
        login(false);
        host.click("payButton");
        host.waitFor(2);
        host.open("okgamepay:wxpay");
        host.waitFor(1);
        assertTrue(logged("支付失败：根据国家规定，充值前请先完成实名认证"));
        // The unverified payer gets the real-name notice and no order is created.
        assertTrue(host.server.orders().isEmpty());
        host.click("确定");
        assertTrue(host.top() instanceof SoldaVioRealNameActivity);
        // The real-name screen is opened with isPay true.
        assertTrue(host.top().getIntent().getBooleanExtra("isPay", false));
    }
}
