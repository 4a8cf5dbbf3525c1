/*
 * Checks two helpers on plain Android objects under Robolectric. The three LatLngInterpolator
 * variants get points on either side of the 180° meridian and a zero-length span.
 * CarouselEffectTransformer runs on a page laid out one pager width to the right. Its scale, shift
 * and elevation are then compared with values worked out from the screen density.
 */
package com.design.NTPL_CART;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.design.NTPL_CART.GoogleMapWork.LatLngInterpolator;
import com.design.NTPL_CART.utils.CarouselEffectTransformer;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {

    /**
     * Compares both coordinates to within 1e-9 degrees, so float rounding inside the interpolators
     * does not fail the test.
     */
    private static void assertAt(double lat, double lng, LatLng point) {
        assertEquals(lat, point.latitude, 1e-9);
        assertEquals(lng, point.longitude, 1e-9);
    }

    @Test
    public void interpolationsTakeTheirWayAcrossTheDateLine() {
        // Going from 170 to -170 is 20 degrees across the date line, or 340 degrees the other way
        // round. Latitude averages to 15 on either route.
        LatLng from = new LatLng(10, 170), to = new LatLng(20, -170);
        // Linear is expected to give longitude 0, the plain mean of 170 and -170, which takes the
        // long way round.
        assertAt(15, 0, new LatLngInterpolator.Linear().interpolate(0.5f, from, to));
        // Halfway across the date line is 180, which LatLng writes as -180.
        assertAt(15, -180, new LatLngInterpolator.LinearFixed().interpolate(0.5f, from, to));
        // Along the equator the great circle from longitude 0 to 90 is the equator itself, so its
        // midpoint is exactly (0, 45).
        assertAt(0, 45, new LatLngInterpolator.Spherical().interpolate(0.5f, new LatLng(0, 0), new LatLng(0, 90)));
        // With equal end points, Spherical is expected to return the very from object, which
        // assertSame checks by identity.
        assertSame(from, new LatLngInterpolator.Spherical().interpolate(0.5f, from, new LatLng(10, 170)));
    }

    @Test
    public void carouselShrinksAndPullsInAPageOneWidthRight() {
        ViewPager pager = new ViewPager(RuntimeEnvironment.getApplication());
        View page = new View(RuntimeEnvironment.getApplication());
        pager.addView(page);
        pager.measure(makeMeasureSpec(1000, EXACTLY), makeMeasureSpec(500, EXACTLY));
        page.measure(makeMeasureSpec(1000, EXACTLY), makeMeasureSpec(500, EXACTLY));
        // Left 1000 places the page one full pager width to the right, matching the position 1
        // passed to transformPage.
        page.layout(1000, 0, 2000, 500);
        float density = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;

        new CarouselEffectTransformer(RuntimeEnvironment.getApplication()).transformPage(page, 1);

        assertEquals(0.95f, page.getScaleX(), 1e-6);
        // The expected value is 180 dp rounded to whole pixels, times the 5 percent shrink,
        // negative so the page moves left. At density 1 that is -9 pixels.
        assertEquals(-(int) (180 * density + 0.5f) * 0.05f, page.getTranslationX(), 1e-3);
        assertEquals(0.95f, page.getElevation(), 1e-6);
    }
}
