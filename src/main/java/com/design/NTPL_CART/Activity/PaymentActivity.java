/*
 * Checkout screen that pays for the whole cart. onCreate shows the local cart total from
 * DatabaseHandler and requests the wallet balance from showcredit; the pay button calls
 * send_order. send_order turns each cart row into a JSON object and posts them with user_id,
 * start_date and address_id. The status then decides the outcome: "1" clears the cart and returns
 * to MainActivity, "2" returns to MainActivity with value "wallet" and keeps the cart, and
 * anything else only shows the message.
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
import com.design.NTPL_CART.utils.DatabaseHandler;
import com.design.NTPL_CART.utils.Session_management;
import com.ntplcartuser.app.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pays the whole cart from the wallet: the cart goes to buyonce as demo_array, with the
 * "address_id" and "start_date" that Cart_activity passes on.
 */
public class PaymentActivity extends AppCompatActivity {

    /**
     * Local cart store, read for the total in onCreate and for the rows and the clearing in
     * send_order.
     */
    DatabaseHandler db;
    /**
     * Read once from the session in onCreate and reused for both the balance request and the
     * order.
     */
    String user_id;
    TextView wallet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        ((TextView) findViewById(R.id.title)).setText("Payment");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        db = new DatabaseHandler(this);
        user_id = new Session_management(getApplicationContext()).getUserDetails().get("user_id");
        ((TextView) findViewById(R.id.pay_total)).setText("Total: ₹ " + db.getTotalAmount());
        wallet = (TextView) findViewById(R.id.pay_wallet);
        findViewById(R.id.pay_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                send_order();
            }
        });

        Map<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        // "0" is sent as amount with the balance query, and only wallet_credits of the first data
        // record is displayed.
        params.put("amount", "0");
        CustomVolleyJsonRequest.post(BaseURL.showcredit, params, new CustomVolleyJsonRequest.DataListener() {
            @Override
            public void onData(JSONArray data) throws JSONException {
                wallet.setText("Wallet balance: Rs " + data.getJSONObject(0).getString("wallet_credits"));
            }
        });
    }

    private void send_order() {
        JSONArray ordersArr = new JSONArray();
        try {
            // The cart's qty column is sent as order_qty. For example, a row with product_id 5,
            // qty 2 and price 40 becomes {"product_id":"5","order_qty":"2","price":"40"}, with
            // string values because the row map holds strings.
            for (HashMap<String, String> row : db.getCartAll()) {
                JSONObject prodItem = new JSONObject();
                prodItem.put("product_id", row.get("product_id"));
                prodItem.put("order_qty", row.get("qty"));
                prodItem.put("price", row.get("price"));
                ordersArr.put(prodItem);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        // The launching intent must carry start_date and address_id. getStringExtra returns null
        // for an extra that was not put.
        params.put("start_date", getIntent().getStringExtra("start_date"));
        params.put("address_id", getIntent().getStringExtra("address_id"));
        // The whole cart travels as one JSON-array string in a single form field, not as separate
        // parameters.
        params.put("demo_array", ordersArr.toString());

        AppController.getInstance().addToRequestQueue(new CustomVolleyJsonRequest(Request.Method.POST, BaseURL.buyonce, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("Tag", response.toString());
                try {
                    String status = response.getString("status");
                    String msg = response.getString("message");
                    // These are substring tests made in order, so a status containing "1" is
                    // handled as success before "2" is considered.
                    if (status.contains("1")) {
                        // The cart is cleared only after the server confirms success, so any other
                        // answer leaves it as it was.
                        db.clearCart();
                        Toast.makeText(getApplicationContext(), "Your Order is Confirmed", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(PaymentActivity.this, MainActivity.class));
                        finish();
                    } else if (status.contains("2")) {
                        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                        // Unlike the success branch, this one keeps the cart, so the same order
                        // can be paid again later.
                        startActivity(new Intent(PaymentActivity.this, MainActivity.class).putExtra("value", "wallet"));
                        finish();
                    } else {
                        // For any other status the screen stays open and the pay button can be
                        // pressed again.
                        Toast.makeText(PaymentActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, null), "json store req");
    }
}
