/*
 * Shows a bottom tab bar of five entries, each drawn as a Button plus a LinearLayout row, and
 * swaps the fragment in container_12 when a tab is picked. onCreate reads the optional "value"
 * extra to choose the first tab, starts an asynchronous currency lookup that fills the static
 * currency_sign, and then attaches one click listener per view. Every listener follows the same
 * pattern: enable and grey the other tabs, disable and blacken the chosen one, then replace the
 * fragment. The my-plans tab is the exception: it opens Member_planlist as a separate activity.
 * onBackPressed checks the current fragment and either asks before leaving the home tab or returns
 * to home from the other tabs.
 */
package com.design.NTPL_CART.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.design.NTPL_CART.Fragments.Home_Fragment;
import com.design.NTPL_CART.Fragments.Plans_Fragment;
import com.design.NTPL_CART.Fragments.Support_Fragment;
import com.design.NTPL_CART.Fragments.Wallet_Fragment;
import com.design.NTPL_CART.utils.AppController;
import com.design.NTPL_CART.utils.BaseURL;
import com.design.NTPL_CART.utils.CustomVolleyJsonRequest;
import com.ntplcartuser.app.R;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * No field records which tab is current. The selection exists only as each view's enabled flag,
 * tint and label colour, plus the type of fragment sitting in container_12, which onBackPressed
 * inspects.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Clickable rows of the tab bar. The listeners pair them with buttons: navLayout1 with
     * button12 (home), navLayout3 with button34 (wallet), navLayout4 with button45 (plans),
     * navLayout5 with button56 (support) and navLayout6 with button67 (my plans).
     */
    LinearLayout navLayout1, navLayout2, navLayout3, navLayout4, navLayout5, navLayout6;
    /**
     * After a tab is chosen by a click, its button is disabled so Android stops delivering further
     * taps to it, and it gets a black tint while the other buttons are grey and enabled.
     */
    Button button12, button34, button45, button56, button67;
    /**
     * Launch extra that picks the starting tab. After onCreate it is never null, so the contains()
     * checks cannot throw.
     */
    String value;
    /**
     * Written asynchronously by currency() when the server replies, so it stays null until the
     * first successful response. Because it is static, the value outlives this activity and is
     * shared by every instance of it.
     */
    public static String currency_sign;

    /**
     * Labels for the five tabs. Each label's text colour matches the tint of its button: black for
     * the selected tab, grey for the rest.
     */
    TextView home, wallet, plans, support, myplans;

    /**
     * View.setBackgroundTintList needs API 21, which is why this method and several listeners
     * carry the LOLLIPOP requirement.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        value = getIntent().getStringExtra("value");
        // A missing extra becomes the empty string. That string contains neither keyword below, so
        // it falls through to the home tab.
        if (value == null) {
            value = "";
        }


        // The lookups must happen before the branches below tint these views and before any
        // listener is attached. Otherwise those calls would act on null fields.
        button12 = (Button) findViewById(R.id.button_12);
        button34 = (Button) findViewById(R.id.button_34);
        button45 = (Button) findViewById(R.id.button_45);
        button56 = (Button) findViewById(R.id.button_56);
        button67 = (Button) findViewById(R.id.button_67);

        // Rows are assigned without a cast because findViewById is generic on this API level and
        // infers LinearLayout from the field type.
        navLayout1 = findViewById(R.id.button_1);
        navLayout3 = findViewById(R.id.button_3);
        navLayout4 = findViewById(R.id.button_4);
        navLayout5 = findViewById(R.id.button_5);
        navLayout6 = findViewById(R.id.button_6);


        home = findViewById(R.id.home);
        wallet = findViewById(R.id.wallet);
        plans = findViewById(R.id.plans);
        support = findViewById(R.id.support);
        myplans = findViewById(R.id.myplans);
        // Fires the currency request without waiting. The tab setup below runs before any reply,
        // so nothing here may rely on currency_sign.
        currency();

        // Keywords are matched as substrings and "plan" is tested first. An extra such as
        // "plan_wallet" therefore opens the plans tab, and so does "myplans".
        if (value.contains("plan")) {
            Log.d("dfas", value);
            button12.setEnabled(true);
            button34.setEnabled(true);
            button45.setEnabled(false);
            button56.setEnabled(true);
            navLayout4.setEnabled(false);
            button12.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey)));
            button34.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey)));
            button45.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.black)));
            button56.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey)));


            home.setTextColor(getResources().getColor(R.color.grey));
            wallet.setTextColor(getResources().getColor(R.color.grey));
            plans.setTextColor(getResources().getColor(R.color.black));
            support.setTextColor(getResources().getColor(R.color.grey));

            button67.setEnabled(true);
            navLayout6.setEnabled(true);
            button67.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey)));
            myplans.setTextColor(getResources().getColor(R.color.grey));
            // replace removes any fragment already in container_12, including one restored after a
            // recreate, before adding this one. On a first launch the container is empty, so this
            // simply adds it.
            Plans_Fragment nextFrag = new Plans_Fragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container_12, nextFrag);
            transaction.commit();
        }else if (value.contains("wallet")) {
            Log.d("dfas", value);
            button12.setEnabled(true);
            button34.setEnabled(false);
            button45.setEnabled(true);
            button56.setEnabled(true);
            navLayout3.setEnabled(false);

            button12.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey)));
            button34.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.black)));
            button45.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey)));
            button56.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey)));

            button67.setEnabled(true);
            navLayout6.setEnabled(true);
            button67.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey)));
            myplans.setTextColor(getResources().getColor(R.color.grey));

            home.setTextColor(getResources().getColor(R.color.grey));
            wallet.setTextColor(getResources().getColor(R.color.black));
            plans.setTextColor(getResources().getColor(R.color.grey));
            support.setTextColor(getResources().getColor(R.color.grey));
            Wallet_Fragment nextFrag= new Wallet_Fragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container_12, nextFrag);
            transaction.commit();
        }else {

            // Default start on the home fragment. Only button12 and the home label are blackened
            // here; the other buttons and labels are not touched in this branch.
            Home_Fragment nextFrag = new Home_Fragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container_12, nextFrag);
            transaction.commit();
            button12.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.black)));
            home.setTextColor(getResources().getColor(R.color.black));
        }
        // Home tab via its button. Each tab listener sets all five buttons, the five rows and the
        // five labels explicitly instead of tracking the previous tab, so the outcome never
        // depends on which tab was active before.
        button12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen button and its row are disabled together, so neither view can trigger
                // the same fragment replacement a second time until another tab re-enables them.
                button12.setEnabled(false);
                button34.setEnabled(true);
                button45.setEnabled(true);
                button56.setEnabled(true);

                navLayout1.setEnabled(false);
                navLayout3.setEnabled(true);
                navLayout4.setEnabled(true);
                navLayout5.setEnabled(true);

                button34.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey)));
                button45.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey)));
                button56.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey)));
                button12.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.black)));

                button67.setEnabled(true);
                navLayout6.setEnabled(true);
                button67.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey)));
                myplans.setTextColor(getResources().getColor(R.color.grey));

                home.setTextColor(getResources().getColor(R.color.black));
                wallet.setTextColor(getResources().getColor(R.color.grey));
                plans.setTextColor(getResources().getColor(R.color.grey));
                support.setTextColor(getResources().getColor(R.color.grey));

                // A new fragment instance is created on every selection. replace discards the old
                // instance, so nothing held in it is carried over to the new screen.
                Home_Fragment nextFrag= new Home_Fragment();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.container_12, nextFrag);
                transaction.commit();
            }
        });
        // Performs the same steps as button12's listener, so tapping anywhere on the row behaves
        // like tapping the home button.
        navLayout1.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {

                button12.setEnabled(false);
                button34.setEnabled(true);
                button45.setEnabled(true);
                button56.setEnabled(true);

                navLayout1.setEnabled(false);
                navLayout3.setEnabled(true);
                navLayout4.setEnabled(true);
                navLayout5.setEnabled(true);
                button67.setEnabled(true);
                navLayout6.setEnabled(true);
                button67.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey)));
                myplans.setTextColor(getResources().getColor(R.color.grey));
                button34.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey)));
                button45.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey)));
                button56.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey)));
                button12.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.black)));

                home.setTextColor(getResources().getColor(R.color.black));
                wallet.setTextColor(getResources().getColor(R.color.grey));
                plans.setTextColor(getResources().getColor(R.color.grey));
                support.setTextColor(getResources().getColor(R.color.grey));
                Home_Fragment nextFrag= new Home_Fragment();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.container_12, nextFrag);
                transaction.commit();

            }
        });
        // Wallet tab. button34 and navLayout3 become disabled and black, every other tab is
        // re-enabled and greyed, and Wallet_Fragment takes over container_12.
        button34.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                button12.setEnabled(true);
                button34.setEnabled(false);
                button45.setEnabled(true);
                button56.setEnabled(true);
                button67.setEnabled(true);
                navLayout6.setEnabled(true);
                navLayout1.setEnabled(true);
                navLayout3.setEnabled(false);
                navLayout4.setEnabled(true);
                navLayout5.setEnabled(true);
                button67.setEnabled(true);
                navLayout6.setEnabled(true);
                button67.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey)));
                myplans.setTextColor(getResources().getColor(R.color.grey));

                button12.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey)));
                button34.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.black)));
                button45.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey)));
                button56.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey)));

                home.setTextColor(getResources().getColor(R.color.grey));
                wallet.setTextColor(getResources().getColor(R.color.black));
                plans.setTextColor(getResources().getColor(R.color.grey));
                support.setTextColor(getResources().getColor(R.color.grey));
                Wallet_Fragment nextFrag= new Wallet_Fragment();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.container_12, nextFrag);
                transaction.commit();


            }
        });
        // My-plans tab. It marks itself as selected but starts Member_planlist instead of
        // replacing the fragment. container_12 keeps the previous fragment, while the tab bar
        // shows my plans as chosen when the user comes back to this activity.
        button67.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                button12.setEnabled(true);
                button34.setEnabled(true);
                button67.setEnabled(false);
                button45.setEnabled(true);
                button56.setEnabled(true);
                navLayout1.setEnabled(true);
                navLayout3.setEnabled(true);
                navLayout4.setEnabled(true);
                navLayout5.setEnabled(true);
                navLayout6.setEnabled(false);
                button12.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey)));
                button34.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey)));
                button67.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.black)));
                button45.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey)));
                button56.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey)));

                home.setTextColor(getResources().getColor(R.color.grey));
                wallet.setTextColor(getResources().getColor(R.color.grey));
                plans.setTextColor(getResources().getColor(R.color.grey));
                support.setTextColor(getResources().getColor(R.color.grey));

                myplans.setTextColor(getResources().getColor(R.color.black));

                // button67 and navLayout6 were just disabled, so neither can start a second copy
                // of Member_planlist until another tab re-enables them.
                Intent i=new Intent(MainActivity.this,Member_planlist.class);
                startActivity(i);

            }
        });

        // Row version of button67's listener, with identical enabled flags, colours and activity
        // launch.
        navLayout6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                button12.setEnabled(true);
                button34.setEnabled(true);
                button67.setEnabled(false);
                button45.setEnabled(true);
                button56.setEnabled(true);
                navLayout1.setEnabled(true);
                navLayout3.setEnabled(true);
                navLayout4.setEnabled(true);
                navLayout5.setEnabled(true);
                navLayout6.setEnabled(false);
                button12.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey)));
                button34.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey)));
                button67.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.black)));
                button45.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey)));
                button56.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey)));

                home.setTextColor(getResources().getColor(R.color.grey));
                wallet.setTextColor(getResources().getColor(R.color.grey));
                plans.setTextColor(getResources().getColor(R.color.grey));
                support.setTextColor(getResources().getColor(R.color.grey));

                myplans.setTextColor(getResources().getColor(R.color.black));

                Intent i=new Intent(MainActivity.this,Member_planlist.class);
                startActivity(i);

            }
        });

        // Row for the wallet tab. It performs the same steps as button34's listener and ends with
        // Wallet_Fragment in the container.
        navLayout3.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {
                button12.setEnabled(true);
                button34.setEnabled(false);
                button45.setEnabled(true);
                button56.setEnabled(true);

                navLayout1.setEnabled(true);
                navLayout3.setEnabled(false);
                navLayout4.setEnabled(true);
                navLayout5.setEnabled(true);
                button67.setEnabled(true);
                navLayout6.setEnabled(true);
                button67.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey)));
                myplans.setTextColor(getResources().getColor(R.color.grey));

                button12.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey)));
                button34.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.black)));
                button45.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey)));
                button56.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey)));

                home.setTextColor(getResources().getColor(R.color.grey));
                wallet.setTextColor(getResources().getColor(R.color.black));
                plans.setTextColor(getResources().getColor(R.color.grey));
                support.setTextColor(getResources().getColor(R.color.grey));
                Wallet_Fragment nextFrag= new Wallet_Fragment();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.container_12, nextFrag);
                transaction.commit();

            }
        });
        // Plans tab. button45 and navLayout4 are disabled and blackened, and Plans_Fragment
        // replaces whatever the container held.
        button45.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                button12.setEnabled(true);
                button34.setEnabled(true);
                button45.setEnabled(false);
                button56.setEnabled(true);
                navLayout1.setEnabled(true);
                navLayout3.setEnabled(true);
                navLayout4.setEnabled(false);
                navLayout5.setEnabled(true);
                button67.setEnabled(true);
                navLayout6.setEnabled(true);
                button67.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey)));
                myplans.setTextColor(getResources().getColor(R.color.grey));

                button12.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey)));
                button34.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey)));
                button45.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.black)));
                button56.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey)));

                home.setTextColor(getResources().getColor(R.color.grey));
                wallet.setTextColor(getResources().getColor(R.color.grey));
                plans.setTextColor(getResources().getColor(R.color.black));
                support.setTextColor(getResources().getColor(R.color.grey));
                Plans_Fragment nextFrag= new Plans_Fragment();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.container_12, nextFrag);
                transaction.commit();
            }
        });
        // Support tab. button56 and navLayout5 are disabled, the support label turns black, and
        // Support_Fragment fills the container.
        button56.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                button12.setEnabled(true);
                button34.setEnabled(true);
                button45.setEnabled(true);
                button56.setEnabled(false);
                navLayout1.setEnabled(true);
                navLayout3.setEnabled(true);
                navLayout4.setEnabled(true);
                navLayout5.setEnabled(false);
                button67.setEnabled(true);
                navLayout6.setEnabled(true);
                button67.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey)));
                myplans.setTextColor(getResources().getColor(R.color.grey));

                button12.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey)));
                button34.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey)));
                button45.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey)));
                button56.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.black)));

                home.setTextColor(getResources().getColor(R.color.grey));
                wallet.setTextColor(getResources().getColor(R.color.grey));
                plans.setTextColor(getResources().getColor(R.color.grey));
                support.setTextColor(getResources().getColor(R.color.black));

                Support_Fragment nextFrag= new Support_Fragment();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.container_12, nextFrag);
                transaction.commit();

            }
        });
        // Row for the plans tab, matching button45's listener step for step.
        navLayout4.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {

                button12.setEnabled(true);
                button34.setEnabled(true);
                button45.setEnabled(false);
                button56.setEnabled(true);
                navLayout1.setEnabled(true);
                navLayout3.setEnabled(true);
                navLayout4.setEnabled(false);
                navLayout5.setEnabled(true);
                button67.setEnabled(true);
                navLayout6.setEnabled(true);
                button67.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey)));
                myplans.setTextColor(getResources().getColor(R.color.grey));
                button12.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey)));
                button34.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey)));
                button45.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.black)));
                button56.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey)));

                home.setTextColor(getResources().getColor(R.color.grey));
                wallet.setTextColor(getResources().getColor(R.color.grey));
                plans.setTextColor(getResources().getColor(R.color.black));
                support.setTextColor(getResources().getColor(R.color.grey));
                Plans_Fragment nextFrag= new Plans_Fragment();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.container_12, nextFrag);
                transaction.commit();
            }
        });
        // Row for the support tab, matching button56's listener step for step.
        navLayout5.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {
                button12.setEnabled(true);
                button34.setEnabled(true);
                button45.setEnabled(true);
                button56.setEnabled(false);
                navLayout1.setEnabled(true);
                navLayout3.setEnabled(true);
                navLayout4.setEnabled(true);
                navLayout5.setEnabled(false);
                button67.setEnabled(true);
                navLayout6.setEnabled(true);
                button67.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey)));
                myplans.setTextColor(getResources().getColor(R.color.grey));
                button12.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey)));
                button34.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey)));
                button45.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey)));
                button56.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.black)));

                home.setTextColor(getResources().getColor(R.color.grey));
                wallet.setTextColor(getResources().getColor(R.color.grey));
                plans.setTextColor(getResources().getColor(R.color.grey));
                support.setTextColor(getResources().getColor(R.color.black));
                Support_Fragment nextFrag= new Support_Fragment();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.container_12, nextFrag);
                transaction.commit();
            }
        });

    }

    /**
     * Sends a POST to BaseURL.currency with a null JSON body and returns at once. currency_sign is
     * set only later, inside the response callback, if the reply reports success.
     */
    private void currency(){
        HashMap<String,String> params = new HashMap<>();

        CustomVolleyJsonRequest jsonRequest = new CustomVolleyJsonRequest(com.android.volley.Request.Method.POST, BaseURL.currency,
                null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("Tag",response.toString());
                try {
                    // getString throws JSONException if either key is missing. That skips the rest
                    // of the handler and leaves currency_sign as it was.
                    String status = response.getString("status");
                    String message = response.getString("message");

                    // The status is matched as a substring. "1" counts as success, and so does any
                    // longer status containing the digit 1, such as "10".
                    if (status.contains("1")){

                        JSONArray jsonArray=response.getJSONArray("data");
                        // Each entry overwrites currency_sign, so the last element of data wins.
                        // For data [{"currency_sign":"A"},{"currency_sign":"B"}] the result is
                        // "B". An empty array leaves the field unchanged.
                        for (int i=0;i<jsonArray.length();i++){
                            JSONObject jsonObject=jsonArray.getJSONObject(i);
                            currency_sign=jsonObject.getString("currency_sign");

                        }

                    }



                } catch (JSONException e) {
                    // A parse failure only logs the stack trace. Any sign assigned from entries
                    // before the failing one stays in place.
                    e.printStackTrace();

                }

            }
        }, new Response.ErrorListener() {
            // Network and server errors reach this empty callback, so the field keeps its previous
            // value, which is null if no request has succeeded yet.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        // Queues the request on the application-wide queue under the tag "json store req". Both
        // callbacks run later, after onCreate has already finished.
        AppController.getInstance().addToRequestQueue(jsonRequest,"json store req");

    }
    /**
     * None of the fragment transactions in this activity call addToBackStack, so back presses are
     * handled here by fragment type. The my-plans tab never changes the fragment, so after it the
     * decision follows whatever fragment was showing before.
     */
    @Override
    public void onBackPressed() {
        // Returns null while nothing is attached to the container, for example before the initial
        // transaction has been executed.
        Fragment frag = getSupportFragmentManager().findFragmentById(R.id.container_12);
        if (frag != null) {
            if (frag instanceof Home_Fragment) {

                // Exit prompt shown only on the home fragment. Because it is not cancelable,
                // pressing back or touching outside does not dismiss it; the user must pick Yes or
                // No.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.app_name);
                builder.setIcon(R.drawable.logo);
                builder.setMessage("Are you sure you want to exit")
                        .setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog, int id) {
                                // Yes brings up the device home screen instead of calling finish.
                                // The activity stays in its task and can be resumed from recents
                                // in the same state.
                                Intent intent = new Intent(Intent.ACTION_MAIN);
                                intent.addCategory(Intent.CATEGORY_HOME);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // No closes the dialog and leaves the home tab as it is.
                        dialog.cancel();
                    }
                });

                AlertDialog alert = builder.create();
                alert.show();
            } else if (frag instanceof Wallet_Fragment || frag instanceof Plans_Fragment || frag instanceof Support_Fragment) {
                // Restores the same home-tab state as button12's listener. Back from wallet, plans
                // or support therefore always lands on home in one step, rather than retracing
                // earlier tab changes.
                button12.setEnabled(false);
                button34.setEnabled(true);
                button45.setEnabled(true);
                button56.setEnabled(true);

                navLayout1.setEnabled(false);
                navLayout3.setEnabled(true);
                navLayout4.setEnabled(true);
                navLayout5.setEnabled(true);

                button34.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey)));
                button45.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey)));
                button56.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey)));
                button12.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.black)));

                button67.setEnabled(true);
                navLayout6.setEnabled(true);
                button67.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey)));
                myplans.setTextColor(getResources().getColor(R.color.grey));


                home.setTextColor(getResources().getColor(R.color.black));
                wallet.setTextColor(getResources().getColor(R.color.grey));
                plans.setTextColor(getResources().getColor(R.color.grey));
                support.setTextColor(getResources().getColor(R.color.grey));
                Home_Fragment nextFrag= new Home_Fragment();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.container_12, nextFrag);
                transaction.commit();
            } else {
                // Any other fragment type gets the default back behaviour. With no back stack
                // entries, that normally finishes the activity.
                super.onBackPressed();

            }
        } else {
            // With no fragment in the container, the default behaviour applies as well.
            super.onBackPressed();

        }

    }

}
