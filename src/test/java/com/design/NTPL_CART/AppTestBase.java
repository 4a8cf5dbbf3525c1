package com.design.NTPL_CART;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.design.NTPL_CART.Activity.Cart_activity;
import com.design.NTPL_CART.Activity.Login;
import com.design.NTPL_CART.Activity.MainActivity;
import com.design.NTPL_CART.Activity.PaymentActivity;
import com.design.NTPL_CART.Fragments.Home_Fragment;
import com.ntplcartuser.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the shop server's stand-in afresh for each test, on one port for the whole run, and
 * points BaseURL at it through its system properties before the app reads them. Helpers drive
 * the app as a user would: from the launcher, by taps, waiting for the server's answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    static int port;
    protected ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = ShopServer.start(Paths.get("stubs/shop-data.json"), port);
        port = new URL(server.baseUrl()).getPort();
        System.setProperty("shop.base_url", server.baseUrl());
        System.setProperty("shop.img_url", server.baseUrl().replace("api/", ""));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    protected static void idleUntil(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            SystemClock.sleep(10);
        }
    }

    /** The activity that the given one starts next, created and shown. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(final Activity from) throws ClassNotFoundException {
        idleUntil("the next screen", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** A tap on a row, as RecyclerTouchListener sees one. */
    protected static void tapRow(RecyclerView list, int position) {
        pressRow(list, position);
        shadowOf(getMainLooper()).idle();
    }

    /** The same tap, with no time for the main looper to run what it starts. */
    protected static void pressRow(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        assertNotNull("row " + position, row);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** One tap, press and release, on a view with a touch listener. */
    protected static void touch(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(getMainLooper()).idle();
    }

    /** The list with this id once it shows at least the given number of rows. */
    protected static RecyclerView list(Activity activity, int id, int rows) {
        idleUntil("rows in the list", () -> {
            RecyclerView list = (RecyclerView) activity.findViewById(id);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() >= rows && list.getChildCount() > 0;
        });
        return (RecyclerView) activity.findViewById(id);
    }

    /**
     * Buy once on a product row: the first add through an adapter asks a non-member about
     * membership, and "No" adds the product all the same.
     */
    protected static void buyOnce(View row) {
        final View stepper = row.findViewById(R.id.relative_quantity);
        row.findViewById(R.id.btn_buyonce).performClick();
        idleUntil("the product in the cart", () -> stepper.isShown()
                || ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        if (!stepper.isShown()) {
            ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
            shadowOf(getMainLooper()).idle();
        }
    }

    /** Adds Home's first two morning products (Toned Milk 50, Buffalo Milk 70) and opens the cart. */
    protected static Cart_activity cartWithTwoProducts(MainActivity main) throws Exception {
        RecyclerView morning = list(main, R.id.morning_recycler, 2);
        buyOnce(morning.getChildAt(0));
        buyOnce(morning.getChildAt(1));
        assertEquals("₹ 120", Home_Fragment.price.getText().toString());
        Home_Fragment.checkout.performClick();
        return next(main);
    }

    /** Pays the cart from the wallet to its delivery address; the payment screen then opens the next one. */
    protected static PaymentActivity placeOrder(Cart_activity cart) throws Exception {
        idleUntil("the delivery address", () -> text(cart.getWindow().getDecorView(), R.id.address).length() > 0);
        cart.findViewById(R.id.buyonce).performClick();
        PaymentActivity payment = next(cart);
        payment.findViewById(R.id.pay_btn).performClick();
        return payment;
    }

    protected static Login login(String phone, String password) {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /** From the launcher: logs in as the first user, picks the first city and area, and waits for Home's products. */
    protected static MainActivity openHome() throws Exception {
        Activity city = next(login("9000000001", "asha123"));
        tapRow(list(city, R.id.recycler_city, 1), 0);
        tapRow(list(city, R.id.recycler_area, 1), 0);
        MainActivity main = next(city);
        list(main, R.id.morning_recycler, 1);
        return main;
    }
}
