/*
 * Exercises MainActivity's navigation. It reads which fragment container_12 shows after each tab
 * control, after back presses and for the value extra. It also checks the exit question on the
 * home tab and the drawer's share, rate and quick-panel controls. Fragment transactions are
 * applied on the main looper, so shown idles it before reading the container.
 */
package com.design.NTPL_CART;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.design.NTPL_CART.Activity.MainActivity;
import com.design.NTPL_CART.Activity.Member_planlist;
import com.design.NTPL_CART.Fragments.Home_Fragment;
import com.design.NTPL_CART.Fragments.Plans_Fragment;
import com.design.NTPL_CART.Fragments.Support_Fragment;
import com.design.NTPL_CART.Fragments.Wallet_Fragment;
import com.ntplcartuser.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {

    /**
     * Idling first applies any fragment commit a click has queued. Without it, the container could
     * still hold the previous fragment.
     */
    private static Fragment shown(MainActivity main) {
        shadowOf(getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.container_12);
    }

    @Test
    public void eachTabShowsItsScreenByButtonAndByLayoutAndBackReturnsHome() throws Exception {
        MainActivity main = openHome();
        assertTrue(shown(main) instanceof Home_Fragment);
        // Each tab has two controls, paired by index with the fragment class in screens. button_67
        // and button_6 instead start the Member_planlist activity.
        int[][] tabs = {{R.id.button_34, R.id.button_3}, {R.id.button_45, R.id.button_4}, {R.id.button_56, R.id.button_5}};
        Class<?>[] screens = {Wallet_Fragment.class, Plans_Fragment.class, Support_Fragment.class};
        for (int i = 0; i < tabs.length; i++) {
            for (int control : tabs[i]) {
                main.findViewById(control).performClick();
                assertEquals(screens[i], shown(main).getClass());
                // Back from any tab must return to Home_Fragment rather than leave the activity.
                main.onBackPressed();
                assertTrue(shown(main) instanceof Home_Fragment);
            }
        }
        for (int control : new int[]{R.id.button_67, R.id.button_6}) {
            main.findViewById(control).performClick();
            assertEquals(Member_planlist.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void backOnHomeAsksBeforeLeaving() throws Exception {
        MainActivity main = openHome();
        // On the home tab, back raises a dialog whose message mentions exit, and Home_Fragment
        // stays shown.
        main.onBackPressed();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("exit"));
        assertTrue(shown(main) instanceof Home_Fragment);
    }

    @Test
    public void theValueExtraOpensThatTab() throws Exception {
        // The result is dropped; the call is made only for the state it leaves for the activities
        // built in the loop.
        openHome();
        for (String value : new String[]{"wallet", "plan"}) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class,
                    new Intent().putExtra("value", value)).setup().get();
            // plan must open Plans_Fragment and wallet must open Wallet_Fragment.
            assertEquals(value.equals("plan") ? Plans_Fragment.class : Wallet_Fragment.class, shown(main).getClass());
        }
    }

    @Test
    public void drawerSharesAndRatesAndTheQuickPanelOpensAndCloses() throws Exception {
        MainActivity main = openHome();
        main.findViewById(R.id.share).performClick();
        // Share starts a chooser whose wrapped intent is ACTION_SEND, and Rate opens the app's
        // market page.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        main.findViewById(R.id.Rating).performClick();
        assertEquals("market://details?id=com.ntplcartuser.app", shadowOf(main).getNextStartedActivity().getDataString());

        View panel = main.findViewById(R.id.Linear_home);
        // quick shows Linear_home, and close hides it with GONE, not INVISIBLE.
        main.findViewById(R.id.quick).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        main.findViewById(R.id.close).performClick();
        assertEquals(View.GONE, panel.getVisibility());
    }
}
