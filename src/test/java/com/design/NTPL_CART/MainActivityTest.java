package com.design.NTPL_CART;

import com.design.NTPL_CART.Activity.MainActivity;
import com.design.NTPL_CART.Fragments.Home_Fragment;
import com.ntplcartuser.app.R;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class MainActivityTest extends AppTestBase {

    @Test
    public void homeShowsInTheContainer() throws Exception {
        MainActivity main = openHome();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container_12) instanceof Home_Fragment);
    }
}
