/*
 * Tests the membership rules around buying. A non-member's first add asks about membership once
 * and still adds the product. A second add from the same list asks nothing, while an add from the
 * evening list asks again, and its yes opens the plan list. Buying a plan charges the wallet and
 * sets the member flag. A plan dearer than the balance leads to the wallet tab, and a subscription
 * from a product row appears on the plans tab.
 */
package com.design.NTPL_CART;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.design.NTPL_CART.Activity.MainActivity;
import com.design.NTPL_CART.Activity.Member_planlist;
import com.design.NTPL_CART.Fragments.Home_Fragment;
import com.design.NTPL_CART.Fragments.Plans_Fragment;
import com.design.NTPL_CART.utils.DatabaseHandler;
import com.ntplcartuser.app.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MembershipTest extends AppTestBase {

    /** Opens the plan list from the "my plans" tab and buys the plan in the given row. */
    private static Activity buyPlan(MainActivity main, int row) throws Exception {
        main.findViewById(R.id.button_67).performClick();
        Member_planlist plans = next(main);
        // The plan list must show at least two rows; the caller gets the purchase activity so it
        // can read the screen that follows.
        list(plans, R.id.recycler, 2).getChildAt(row).findViewById(R.id.buy).performClick();
        Activity purchase = next(plans);
        purchase.findViewById(R.id.buy_plan).performClick();
        return purchase;
    }

    @Test
    public void aNonMemberIsAskedOnceAndNoAddsWhileYesOpensThePlans() throws Exception {
        MainActivity main = openHome();
        RecyclerView morning = list(main, R.id.morning_recycler, 2);
        buyOnce(morning.getChildAt(0));
        // The question raised by this first add is kept, so later steps can tell whether a new one
        // appeared.
        ShadowDialog asked = shadowOf(ShadowDialog.getLatestDialog());
        // Product 101 is in the local cart even though the question is showing.
        assertTrue(new DatabaseHandler(main).isInCart("101"));

        View second = morning.getChildAt(1);
        second.findViewById(R.id.btn_buyonce).performClick();
        idleUntil("the second product", () -> second.findViewById(R.id.relative_quantity).isShown());
        // The same latest dialog means the second add raised no new question.
        assertEquals(asked, shadowOf(ShadowDialog.getLatestDialog()));

        list(main, R.id.evning_recycler1, 1).getChildAt(0).findViewById(R.id.btn_buyonce).performClick();
        idleUntil("the question", () -> shadowOf(ShadowDialog.getLatestDialog()) != asked);
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertEquals(Member_planlist.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aBoughtPlanIsChargedAndTheNextAddTakesTheMemberPath() throws Exception {
        // The balance falls from Rs 400 to Rs 301, so the plan in row 0 costs 400 - 301 = 99.
        MainActivity member = next(buyPlan(openHome(), 0));
        idleUntil("the charged wallet", () -> text(member.getWindow().getDecorView(), R.id.wallet_balnce).equals("Rs 301"));
        assertEquals("1", server.records("users").get(0).get("member"));

        View milk = list(member, R.id.morning_recycler, 1).getChildAt(0);
        milk.findViewById(R.id.btn_buyonce).performClick();
        idleUntil("the product in the cart", () -> milk.findViewById(R.id.relative_quantity).isShown());
        // The latest dialog has no yes button, so a member's add did not bring up the membership
        // question.
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.yes));
        // The static price view on Home_Fragment shows the cart total, ₹ 45 after the one milk.
        assertEquals("₹ 45", Home_Fragment.price.getText().toString());
    }

    @Test
    public void aPlanDearerThanTheBalanceIsRefused() throws Exception {
        // Row 1's plan costs more than the balance. The purchase therefore leads back to
        // MainActivity with value wallet, and the member flag stays 0.
        MainActivity wallet = next(buyPlan(openHome(), 1));
        assertEquals("wallet", wallet.getIntent().getStringExtra("value"));
        assertEquals("0", server.records("users").get(0).get("member"));
    }

    @Test
    public void aSubscriptionFromAProductRowShowsOnThePlansTab() throws Exception {
        MainActivity main = openHome();
        list(main, R.id.morning_recycler, 1).getChildAt(0).findViewById(R.id.subsscribe_12).performClick();
        Activity subscribe = next(main);
        // One press of plus raises the quantity from 1 to the 2 expected in the plan text.
        subscribe.findViewById(R.id.plus).performClick();
        subscribe.findViewById(R.id.subsscribe_12).performClick();
        MainActivity plans = next(subscribe);
        shadowOf(getMainLooper()).idle();
        assertTrue(plans.getSupportFragmentManager().findFragmentById(R.id.container_12) instanceof Plans_Fragment);

        // The subscription is expected to start tomorrow, written dd-MM-yyyy.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        View row = list(plans, R.id.recycler, 1).getChildAt(0);
        assertEquals("Toned Milk", text(row, R.id.text_plan));
        assertEquals("Qty 2 daily from " + new SimpleDateFormat("dd-MM-yyyy").format(tomorrow.getTime()), text(row, R.id.discription_plan));
        assertFalse(server.records("subscriptions").isEmpty());
    }
}
