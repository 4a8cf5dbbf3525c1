/*
 * Checks the support features: the FAQ list on the support tab and the complaint path from a
 * delivered order's item. An empty complaint is refused with a toast and nothing is stored. A
 * written complaint is stored by the server and the screen finishes.
 */
package com.design.NTPL_CART;

import android.app.Activity;
import android.widget.EditText;

import com.design.NTPL_CART.Activity.MainActivity;
import com.ntplcartuser.app.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SupportTest extends AppTestBase {

    @Test
    public void theSupportTabListsTheFaq() throws Exception {
        MainActivity main = openHome();
        main.findViewById(R.id.button_5).performClick();
        // The question text carries the prefix Ques. followed by two spaces before the FAQ entry.
        assertEquals("Ques.  When is milk delivered?", text(list(main, R.id.recycler, 2).getChildAt(0), R.id.question));
    }

    @Test
    public void aDeliveredOrdersItemTakesAComplaintAndAnEmptyOneIsRefused() throws Exception {
        MainActivity main = openHome();
        main.findViewById(R.id.report).performClick();
        Activity completed = next(main);
        assertEquals("Toned Milk", text(list(completed, R.id.recycler_completed, 1).getChildAt(0), R.id.text_plan));

        list(completed, R.id.recycler_completed, 1).getChildAt(0).findViewById(R.id.reportissue).performClick();
        Activity complain = next(completed);
        complain.findViewById(R.id.send_complain).performClick();
        assertEquals("Write your issue", ShadowToast.getTextOfLatestToast());
        // After the empty attempt the complaints record must still be empty.
        assertTrue(server.records("complaints").isEmpty());

        ((EditText) complain.findViewById(R.id.complain_text)).setText("Milk was sour");
        complain.findViewById(R.id.send_complain).performClick();
        // Waits for the complaint screen to finish before reading the stored complaint.
        idleUntil("the complaint", complain::isFinishing);
        assertEquals("Milk was sour", server.records("complaints").get(0).get("complain"));
    }
}
