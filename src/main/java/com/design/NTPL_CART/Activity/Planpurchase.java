/*
 * Confirms the purchase of one membership plan. The price shown and the plan id both come from the
 * launching intent, and the buy button posts plan_id with the session's user_id to planpurchase.
 * The server's message is always shown. A status containing "1" goes to MainActivity, one
 * containing "2" goes to MainActivity with value "wallet", and any other status leaves the screen
 * open.
 */
package com.design.NTPL_CART.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.design.NTPL_CART.utils.AppController;
import com.design.NTPL_CART.utils.BaseURL;
import com.design.NTPL_CART.utils.CustomVolleyJsonRequest;
import com.design.NTPL_CART.utils.Session_management;
import com.ntplcartuser.app.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Buys the membership plan in "plan_id" from the wallet; the price shown is "plan_price".
 */
public class Planpurchase extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_planpurchase);
        ((TextView) findViewById(R.id.title)).setText("Membership");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.plan_amount)).setText("Price: Rs " + getIntent().getStringExtra("plan_price"));
        findViewById(R.id.buy_plan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                purchase();
            }
        });
    }

    private void purchase() {
        Map<String, String> params = new HashMap<>();
        // The user is taken from the stored session when the button is tapped, not from the
        // intent.
        params.put("user_id", new Session_management(getApplicationContext()).getUserDetails().get("user_id"));
        // plan_id is read from the intent again on each tap; if the extra was not passed, null is
        // put into the parameters.
        params.put("plan_id", getIntent().getStringExtra("plan_id"));
        CustomVolleyJsonRequest jsonRequest = new CustomVolleyJsonRequest(Request.Method.POST, BaseURL.planpurchase, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("Tag", response.toString());
                try {
                    String status = response.getString("status");
                    // The toast comes before the status checks, so every parsed answer shows its
                    // message.
                    Toast.makeText(getApplicationContext(), response.getString("message"), Toast.LENGTH_SHORT).show();
                    // "1" is tested before "2" as a substring, so a status containing both is
                    // treated as success.
                    if (status.contains("1")) {
                        startActivity(new Intent(Planpurchase.this, MainActivity.class));
                        // finish drops this screen, so pressing back from MainActivity does not
                        // return to the purchase page.
                        finish();
                    } else if (status.contains("2")) {
                        // Passes the same "value" extra, "wallet", that PaymentActivity passes for
                        // its second status.
                        startActivity(new Intent(Planpurchase.this, MainActivity.class).putExtra("value", "wallet"));
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, null);
        AppController.getInstance().addToRequestQueue(jsonRequest, "json store req");
    }
}
