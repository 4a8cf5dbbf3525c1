/*
 * Checks each way of reaching products (search, banners, Shop by category, Home's category list
 * and discount boxes) and that adding from each screen updates the cart database and that screen's
 * item and price bar. Two tests check that leaving Home or a discount box does not let its pending
 * work change what is shown.
 */
package com.design.NTPL_CART;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.design.NTPL_CART.Activity.MainActivity;
import com.design.NTPL_CART.Activity.Product;
import com.design.NTPL_CART.Activity.Search;
import com.design.NTPL_CART.Fragments.DiscountFragment;
import com.design.NTPL_CART.Fragments.Home_Fragment;
import com.design.NTPL_CART.Fragments.Wallet_Fragment;
import com.design.NTPL_CART.utils.DatabaseHandler;
import com.ntplcartuser.app.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CatalogueTest extends AppTestBase {

    /**
     * Reads the names of the rows laid out now, not of every adapter item, so a long list gives
     * only its visible part.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.text_product)).getText().toString());
        }
        return names;
    }

    @Test
    public void aKeywordListsItsProductsAndOneIsAddedToTheCart() throws Exception {
        MainActivity main = openHome();
        main.findViewById(R.id.search).performClick();
        Search search = next(main);
        ((EditText) search.findViewById(R.id.search_text)).setText("bread");
        RecyclerView results = list(search, R.id.recycler, 1);
        assertEquals("[Brown Bread]", names(results).toString());

        // Search rows add on touch, and the product is in the cart straight away, with no
        // membership question to answer.
        touch(results.getChildAt(0).findViewById(R.id.btn_buyonce));
        assertTrue(new DatabaseHandler(search).isInCart("201"));
        assertEquals(" 1 Items", Search.itemstv.getText().toString());
        // Plus, plus, minus takes 1 to 3 and back to 2, one step per touch.
        touch(results.getChildAt(0).findViewById(R.id.plus));
        touch(results.getChildAt(0).findViewById(R.id.plus));
        touch(results.getChildAt(0).findViewById(R.id.minus1));
        assertEquals("2", new DatabaseHandler(search).getCartItemQty("201"));
    }

    @Test
    public void aBannerTapSearchesItsKeyword() throws Exception {
        MainActivity main = openHome();
        // The banner is clicked directly; its keyword "milk" must appear in the search field and
        // be searched.
        list(main, R.id.recycler_banner, 1).getChildAt(0).performClick();
        Search search = next(main);
        assertEquals("milk", ((EditText) search.findViewById(R.id.search_text)).getText().toString());
        // Polled until the result names equal both milks in this order, not just until some row
        // appears.
        idleUntil("both milks", () -> names(list(search, R.id.recycler, 1)).toString().equals("[Toned Milk, Buffalo Milk]"));
    }

    @Test
    public void theSecondBannersStopTurningOnceHomeIsLeft() throws Exception {
        MainActivity main = openHome();
        ViewPager banners = (ViewPager) main.findViewById(R.id.homebanner2);
        // The second banners load from the server, so the test waits for both pages before leaving
        // Home.
        idleUntil("the second banners", () -> banners.getAdapter() != null && banners.getAdapter().getCount() == 2);
        // This button replaces Home with the wallet screen, as the last test also shows.
        main.findViewById(R.id.button_34).performClick();
        shadowOf(getMainLooper()).idle();
        int shown = banners.getCurrentItem();
        long end = System.currentTimeMillis() + 6500;
        // The wait covers the span the test counts as two timer turns; the pager must still show
        // the same page afterwards.
        idleUntil("two turns of the banner timer", () -> System.currentTimeMillis() > end);
        assertEquals(shown, banners.getCurrentItem());
    }

    @Test
    public void aCategoryFromShopByCategoryListsItsProductsAndTheCartBarCounts() throws Exception {
        MainActivity main = openHome();
        main.findViewById(R.id.shop).performClick();
        Activity categories = next(main);
        // The third category, Fruits, opens the Product screen listing Bananas and Apples.
        tapRow(list(categories, R.id.recycler, 3), 2);
        Product product = next(categories);
        assertEquals("Fruits", ((TextView) product.findViewById(R.id.title)).getText());
        RecyclerView products = list(product, R.id.recycler, 2);
        assertEquals("[Bananas, Apples]", names(products).toString());

        buyOnce(products.getChildAt(0));
        assertEquals(View.VISIBLE, Product.visibile_rlayout.getVisibility());
        assertEquals(" 1 Items", Product.itemstvl.getText().toString());
        // One Bananas makes the total 45.
        assertEquals("₹ 45", Product.pricetvl.getText().toString());

        // A non-member's later add, after the membership question, is at the product's price too.
        buyOnce(products.getChildAt(1));
        assertEquals(" 2 Items", Product.itemstvl.getText().toString());
        // Apples add 125 − 45 = 80.
        assertEquals("₹ 125", Product.pricetvl.getText().toString());
    }

    @Test
    public void aHomeCategoryTapOpensItsProducts() throws Exception {
        MainActivity main = openHome();
        // The first Home category is Milk; its product screen lists at least three products, with
        // Toned Milk first.
        tapRow(list(main, R.id.allproducts_recycler, 1), 0);
        Product product = next(main);
        assertEquals("Milk", ((TextView) product.findViewById(R.id.title)).getText());
        assertEquals("Toned Milk", names(list(product, R.id.recycler, 3)).get(0));
    }

    @Test
    public void aDiscountBoxShowsItsProductsAndBackReturnsHome() throws Exception {
        MainActivity main = openHome();
        // The second box opens DiscountFragment inside MainActivity's container rather than a new
        // activity, so the test idles instead of calling next.
        tapRow(list(main, R.id.discout_recycler, 2), 1);
        shadowOf(getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container_12) instanceof DiscountFragment);
        RecyclerView products = list(main, R.id.discount_recyler, 2);
        assertEquals("[Buffalo Milk, Brown Bread]", names(products).toString());
        // The saving shown on the second row, Brown Bread, is 4.50.
        assertEquals("Your Saving : Rs.4.50", text(products.getChildAt(1), R.id.saving_product));

        buyOnce(products.getChildAt(0));
        assertEquals(" 1 Items", DiscountFragment.items.getText().toString());
        touch(products.getChildAt(0).findViewById(R.id.plus));
        // Two Buffalo Milk at 70 each make 140.
        assertEquals("₹ 140", DiscountFragment.price.getText().toString());

        // Back is sent as a key down and up pair, and MainActivity must pop the discount screen
        // back to Home_Fragment.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container_12) instanceof Home_Fragment);
    }

    @Test
    public void leavingAnEmptyDiscountBoxBeforeItsReplyKeepsTheAppRunning() throws Exception {
        MainActivity main = openHome();
        // pressRow leaves the main looper unrun, so the box's server reply is still pending when
        // the box is left.
        pressRow(list(main, R.id.discout_recycler, 3), 2);
        // Runs the fragment switch at once instead of on a later looper pass.
        main.getSupportFragmentManager().executePendingTransactions();
        main.findViewById(R.id.button_34).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        long end = System.currentTimeMillis() + 1000;
        // One second of idling lets the late reply arrive; the test passes only if it lands
        // without crashing and the wallet screen is still shown.
        idleUntil("the box's reply", () -> System.currentTimeMillis() > end);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container_12) instanceof Wallet_Fragment);
    }
}
