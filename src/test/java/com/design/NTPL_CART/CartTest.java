/*
 * Drives the cart end to end against the test shop server: adding products from Home, changing
 * quantities on cart and Home rows, choosing a delivery address and paying from the wallet. Each
 * test then checks the screens, the local cart database and the orders the server records.
 */
package com.design.NTPL_CART;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.design.NTPL_CART.Activity.Cart_activity;
import com.design.NTPL_CART.Activity.MainActivity;
import com.design.NTPL_CART.Fragments.Home_Fragment;
import com.design.NTPL_CART.Fragments.Wallet_Fragment;
import com.design.NTPL_CART.utils.DatabaseHandler;
import com.ntplcartuser.app.R;

import org.junit.Test;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CartTest extends AppTestBase {

    @Test
    public void theCartStepperChangesQuantitiesAndHomesRowsFollow() throws Exception {
        Cart_activity cart = cartWithTwoProducts(openHome());
        RecyclerView rows = list(cart, R.id.rv_cart, 2);
        assertEquals(" 2 Items", Cart_activity.itemsshows.getText().toString());

        // Toned Milk goes from one to two, so the total becomes 2 × 50 + 70 = 170.
        rows.getChildAt(0).findViewById(R.id.plus).performClick();
        assertEquals("2", text(rows.getChildAt(0), R.id.number));
        assertEquals("₹ 170", Cart_activity.priceshows.getText().toString());
        // Buffalo Milk is at one, so minus removes its row and the total falls to 2 × 50 = 100;
        // the idle lets the list drop the row.
        rows.getChildAt(1).findViewById(R.id.minus1).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("₹ 100", Cart_activity.priceshows.getText().toString());

        // Back starts Home again, and its milk row must show the quantity that was set on the
        // cart.
        cart.onBackPressed();
        MainActivity home = next(cart);
        View milk = list(home, R.id.morning_recycler, 2).getChildAt(0);
        assertEquals("2", text(milk, R.id.number));
        // Home's steppers are driven by touch rather than performClick; this plus takes the milk's
        // cart quantity from 2 to 3.
        touch(milk.findViewById(R.id.plus));
        assertEquals("3", new DatabaseHandler(home).getCartItemQty("101"));
        // Three minuses take 3 down to 0, which empties the cart and brings the buy-once button
        // back.
        touch(milk.findViewById(R.id.minus1));
        touch(milk.findViewById(R.id.minus1));
        touch(milk.findViewById(R.id.minus1));
        assertEquals(0, new DatabaseHandler(home).getCartCount());
        assertEquals(View.VISIBLE, milk.findViewById(R.id.btn_buyonce).getVisibility());
    }

    @Test
    public void oneTapOnAnEveningRowsStepperStepsOnce() throws Exception {
        // Each touch on the evening row's stepper must move the quantity by exactly one: 1 to 2,
        // then back to 1, leaving the total at one curd's 30.
        MainActivity home = openHome();
        View curd = list(home, R.id.evning_recycler1, 1).getChildAt(0);
        buyOnce(curd);
        touch(curd.findViewById(R.id.plus));
        assertEquals("2", new DatabaseHandler(home).getCartItemQty("103"));
        touch(curd.findViewById(R.id.minus1));
        assertEquals("1", new DatabaseHandler(home).getCartItemQty("103"));
        assertEquals("₹ 30", Home_Fragment.price.getText().toString());
        // Adding and stepping a product leaves the rewards column at 0.
        assertEquals("0", new DatabaseHandler(home).getColumnRewards());
    }

    @Test
    public void aChosenAddressShowsOnTheCartAndGoesWithTheOrder() throws Exception {
        Cart_activity cart = cartWithTwoProducts(openHome());
        // The edit icon opens the address list; the second of its two entries is picked, and a
        // fresh cart comes back showing it.
        cart.findViewById(R.id.iv_edit).performClick();
        Activity addresses = next(cart);
        ListView list = (ListView) addresses.findViewById(R.id.address_list);
        idleUntil("the addresses", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        shadowOf(list).performItemClick(1);
        Cart_activity chosen = next(addresses);
        assertEquals("4 Temple Street, Jayanagar", text(chosen.getWindow().getDecorView(), R.id.address));

        placeOrder(chosen);
        // The server already holds one order before the test, so the new order is the second
        // record, and its address_id must be the chosen address's.
        idleUntil("the order", () -> server.records("orders").size() == 2);
        assertEquals("12", server.records("orders").get(1).get("address_id"));
    }

    @Test
    public void anOrderIsPaidFromTheWalletAndEmptiesTheCart() throws Exception {
        MainActivity main = openHome();
        Cart_activity cart = cartWithTwoProducts(main);
        // placeOrder returns the payment screen, and next gives the screen that it opens after
        // paying.
        Activity home = next(placeOrder(cart));
        assertEquals(0, new DatabaseHandler(home).getCartCount());
        // The 120 paid comes off the wallet; the test polls until the balance reply shows Rs 280.
        idleUntil("the lower balance", () -> text(home.getWindow().getDecorView(), R.id.wallet_balnce).equals("Rs 280"));
    }

    @Test
    public void tooLittleBalanceIsRefusedAndOpensTheWallet() throws Exception {
        Cart_activity cart = cartWithTwoProducts(openHome());
        View buffalo = list(cart, R.id.rv_cart, 2).getChildAt(1);
        // Four pluses take Buffalo Milk from 1 to 5, so the total is 50 + 5 × 70 = 400.
        for (int i = 0; i < 4; i++) {
            buffalo.findViewById(R.id.plus).performClick();
        }
        assertEquals("₹ 400", Cart_activity.priceshows.getText().toString());
        // A sixth Buffalo Milk makes the total 470, which the wallet refuses.
        buffalo.findViewById(R.id.plus).performClick();
        MainActivity wallet = next(placeOrder(cart));
        // The refusal opens MainActivity with "value" set to "wallet" and Wallet_Fragment shown;
        // the cart keeps both products, and the server still has only its one earlier order.
        assertEquals("wallet", wallet.getIntent().getStringExtra("value"));
        assertTrue(wallet.getSupportFragmentManager().findFragmentById(R.id.container_12) instanceof Wallet_Fragment);
        assertEquals(2, new DatabaseHandler(wallet).getCartCount());
        assertEquals(1, server.records("orders").size());
    }
}
