/*
 * Drives the login flow end to end in Robolectric against the test server. It covers the launcher
 * form, the refusal of empty or wrong credentials, and the route through city and area choice to
 * that area's home. It also covers skipping the form once a session exists, changing area, the
 * account page and logout. Steps that depend on a server reply wait through idleUntil with a
 * description, and the other checks are asserted straight away.
 */
package com.design.NTPL_CART;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.design.NTPL_CART.Activity.Login;
import com.design.NTPL_CART.Activity.MainActivity;
import com.design.NTPL_CART.Activity.My_Account;
import com.design.NTPL_CART.Activity.select_city;
import com.design.NTPL_CART.utils.Session_management;
import com.ntplcartuser.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestBase {

    /**
     * The native graphics mode and the fixed 360 by 640 dp xhdpi screen give the decor view a real
     * size, so drawing it yields actual pixels. The picture is saved as target/first-screen.png.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void launcherShowsTheLoginForm() throws Exception {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        assertEquals(View.VISIBLE, login.findViewById(R.id.btn_login).getVisibility());
        View screen = login.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist relative to the working directory, or
        // FileOutputStream throws and the test fails.
        try (FileOutputStream out = new FileOutputStream("target/first-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void emptyFieldsAndAWrongPasswordAreRefused() {
        // The toast for an empty password is asserted without waiting.
        Login login = login("9000000001", "");
        assertEquals("Enter phone number and password", ShadowToast.getTextOfLatestToast());
        login = login("9000000001", "wrong");
        // A wrong password needs the server's reply, so the test waits for its toast. It then
        // checks that no activity was started and no session was saved.
        idleUntil("the server's answer", () -> "Wrong phone number or password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(new Session_management(login).isLoggedIn());
    }

    @Test
    public void loginLeadsThroughCityAndAreaToThatAreasHome() throws Exception {
        MainActivity main = openHome();
        // The chosen area's id, 5, is expected under cityadmin_id in the cityAdmin preferences.
        assertEquals("5", main.getSharedPreferences("cityAdmin", 0).getString("cityadmin_id", ""));
        // Toned Milk heading the morning list shows that area 5's catalogue was loaded.
        assertEquals("Toned Milk", ((TextView) list(main, R.id.morning_recycler, 1).getChildAt(0).findViewById(R.id.text_product)).getText());
        idleUntil("delivery texts and balance", () -> text(main.getWindow().getDecorView(), R.id.text_daily).equals("Morning delivery")
                && text(main.getWindow().getDecorView(), R.id.text_time1).equals("5 PM - 7 PM") && text(main.getWindow().getDecorView(), R.id.wallet_balnce).equals("Rs 400"));
    }

    @Test
    public void aLoggedInUserSkipsTheForm() throws Exception {
        openHome();
        // With the session left by openHome, a new Login goes straight on to MainActivity instead
        // of showing the form.
        Login again = Robolectric.buildActivity(Login.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editCityPicksAnotherAreasCatalogue() throws Exception {
        MainActivity main = openHome();
        main.findViewById(R.id.edit).performClick();
        select_city city = next(main);
        // Picks the first city and waits for its two areas, then picks the second area. That
        // area's morning list must start with Paneer rather than Toned Milk.
        tapRow(list(city, R.id.recycler_city, 1), 0);
        idleUntil("areas", () -> ((android.support.v7.widget.RecyclerView) city.findViewById(R.id.recycler_area)).getChildCount() == 2);
        tapRow(list(city, R.id.recycler_area, 2), 1);
        MainActivity jayanagar = next(city);
        assertEquals("Paneer", ((TextView) list(jayanagar, R.id.morning_recycler, 1).getChildAt(0).findViewById(R.id.text_product)).getText());
    }

    @Test
    public void myAccountShowsTheUser() throws Exception {
        MainActivity main = openHome();
        main.findViewById(R.id.account1).performClick();
        My_Account account = next(main);
        idleUntil("the profile", () -> text(account.getWindow().getDecorView(), R.id.profile_name).equals("Asha Rao"));
        assertEquals("asha@example.com", text(account.getWindow().getDecorView(), R.id.profile_email));
        assertEquals("9000000001", text(account.getWindow().getDecorView(), R.id.profile_phone));
    }

    @Test
    public void logoutClearsTheSessionAndShowsLogin() throws Exception {
        MainActivity main = openHome();
        main.findViewById(R.id.logout).performClick();
        Login login = next(main);
        assertNotNull(login.findViewById(R.id.btn_login));
        assertFalse(new Session_management(main).isLoggedIn());
        // Once the session is cleared, a newly launched Login starts nothing, so its form stays on
        // screen.
        assertNull(shadowOf(Robolectric.buildActivity(Login.class).setup().get()).getNextStartedActivity());
        assertTrue(login.findViewById(R.id.et_phone).isShown());
    }
}
