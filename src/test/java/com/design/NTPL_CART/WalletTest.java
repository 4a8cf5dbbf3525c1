/*
 * Tests the wallet: a cash recharge raises the balance and adds to its history, and an empty
 * amount is refused without a new record. A recharge sent while the server is stopped reports
 * failure, and a placed order appears in the billing history. walletFromHome opens the wallet tab
 * from home and idles the main looper, so its fragment is in place.
 */
package com.design.NTPL_CART;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.design.NTPL_CART.Activity.Cash_recharge;
import com.design.NTPL_CART.Activity.MainActivity;
import com.ntplcartuser.app.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class WalletTest extends AppTestBase {

    private static MainActivity walletFromHome() throws Exception {
        MainActivity main = openHome();
        main.findViewById(R.id.recharge_wallet).performClick();
        shadowOf(getMainLooper()).idle();
        return main;
    }

    @Test
    public void aCashRechargeRaisesTheBalanceAndShowsInTheHistory() throws Exception {
        MainActivity main = walletFromHome();
        View wallet = main.getWindow().getDecorView();
        // The starting balance of Rs 400 must be loaded first; adding 250 gives the Rs 650 awaited
        // after the recharge.
        idleUntil("the balance", () -> text(wallet, R.id.wallet_amount).equals("Rs 400"));
        main.findViewById(R.id.recharge_cash).performClick();
        Cash_recharge recharge = next(main);
        ((EditText) recharge.findViewById(R.id.amount_recharge)).setText("250");
        recharge.findViewById(R.id.recharge_btn).performClick();

        View screen = recharge.getWindow().getDecorView();
        // The null check covers the time before wallet_amount exists on the recharge screen.
        idleUntil("the new balance", () -> screen.findViewById(R.id.wallet_amount) != null && text(screen, R.id.wallet_amount).equals("Rs 650"));
        RecyclerView history = list(recharge, R.id.credit_recycler, 2);
        // Row 1 of the two history rows holds the new 250.
        assertEquals("250", text(history.getChildAt(1), R.id.recharge_price));
    }

    @Test
    public void anEmptyAmountIsRefused() throws Exception {
        MainActivity main = walletFromHome();
        main.findViewById(R.id.recharge_cash).performClick();
        Cash_recharge recharge = next(main);
        recharge.findViewById(R.id.recharge_btn).performClick();
        assertEquals("Enter amount", ShadowToast.getTextOfLatestToast());
        // Only one recharge record for user 1 exists after the refusal, so nothing was added.
        assertEquals(1, server.records("recharges").stream().filter(r -> "1".equals(r.get("user_id"))).count());
    }

    @Test
    public void aRechargeThatCannotReachTheServerSaysSo() throws Exception {
        MainActivity main = walletFromHome();
        main.findViewById(R.id.recharge_cash).performClick();
        Cash_recharge recharge = next(main);
        // With the server stopped the request cannot succeed, and the app must say the recharge is
        // not confirmed.
        server.stop();
        ((EditText) recharge.findViewById(R.id.amount_recharge)).setText("250");
        recharge.findViewById(R.id.recharge_btn).performClick();
        idleUntil("the failure's toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Recharge not confirmed, check your wallet before trying again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePlacedOrderShowsInTheBillingHistory() throws Exception {
        MainActivity home = next(placeOrder(cartWithTwoProducts(openHome())));
        home.findViewById(R.id.button_34).performClick();
        RecyclerView bills = list(home, R.id.billing_recycler, 2);
        // The order from cartWithTwoProducts totals Rs 120 and appears as the second billing row.
        assertEquals("Rs 120", text(bills.getChildAt(1), R.id.bill_price));
    }
}
