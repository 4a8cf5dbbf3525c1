/*
 * Shows a product from the intent extras and lets the user pick a daily quantity and a start date,
 * then posts the subscription. Quantity lives as text in the number view: the stepper parses it
 * and writes it back, and subscribe() sends it as is. The start date lives in one Calendar shared
 * by the picker listener. showDate turns it into two strings: one for the screen, and start_date
 * for the server. showDate runs in onCreate before any tap, so start_date is set before
 * subscribe() can read it.
 */
package com.design.NTPL_CART.Activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.design.NTPL_CART.utils.AppController;
import com.design.NTPL_CART.utils.BaseURL;
import com.design.NTPL_CART.utils.CustomVolleyJsonRequest;
import com.design.NTPL_CART.utils.Session_management;
import com.ntplcartuser.app.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subscribes to the product that a row passes ("productid", "product_name", "product_image",
 * "description", "unit", "sub_price"): a daily quantity from a start date, tomorrow by default.
 */
public class subscription extends AppCompatActivity {

    /**
     * number holds the quantity as digits. date holds the chosen start date as shown to the user.
     */
    TextView number, date;
    /**
     * The day-month-year text (two-digit day and month, four-digit year) that is sent as
     * start_date. Only showDate sets it.
     */
    String start_date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription);
        final Intent intent = getIntent();
        ((TextView) findViewById(R.id.title)).setText("Subscribe");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The image address is IMG_CATEGORY_URL followed by the file name sent in "product_image".
        Glide.with(this).load(BaseURL.IMG_CATEGORY_URL + intent.getStringExtra("product_image")).into((ImageView) findViewById(R.id.image_product));
        ((TextView) findViewById(R.id.text_product)).setText(intent.getStringExtra("product_name"));
        ((TextView) findViewById(R.id.discrip_product)).setText(intent.getStringExtra("description"));
        ((TextView) findViewById(R.id.litre_product)).setText(intent.getStringExtra("unit"));
        ((TextView) findViewById(R.id.price_product)).setText("Subscription price: Rs " + intent.getStringExtra("sub_price"));

        number = (TextView) findViewById(R.id.number);
        // The quantity starts at 1.
        number.setText("1");
        findViewById(R.id.plus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plus has no upper limit: for example, 4 becomes 5.
                number.setText(String.valueOf(Integer.parseInt(number.getText().toString()) + 1));
            }
        });
        findViewById(R.id.minus1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Minus stops at 1: for example, 2 becomes 1, and at 1 a tap does nothing.
                int qty = Integer.parseInt(number.getText().toString());
                if (qty > 1) {
                    number.setText(String.valueOf(qty - 1));
                }
            }
        });

        date = (TextView) findViewById(R.id.date);
        // Final so the picker listener and later picker openings share it. It keeps the last
        // chosen date between openings.
        final Calendar start = Calendar.getInstance();
        // The default start is tomorrow. DAY_OF_YEAR rolls over into the next month or year as
        // needed.
        start.add(Calendar.DAY_OF_YEAR, 1);
        // Sets start_date and the label right away, so subscribing without opening the picker
        // sends tomorrow's date.
        showDate(start);
        findViewById(R.id.date_pick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerDialog dialog = new DatePickerDialog(subscription.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // DatePicker months are zero-based, as Calendar months are, so the values
                        // go in unchanged. The time-of-day fields stay as they were.
                        start.set(year, monthOfYear, dayOfMonth);
                        showDate(start);
                    }
                }, start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
                // The minimum is just before the current moment, so today can be picked and
                // earlier days cannot, although the default is tomorrow.
                dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                dialog.show();
            }
        });

        findViewById(R.id.subsscribe_12).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The product id is read from the intent when the button is tapped.
                subscribe(intent.getStringExtra("productid"));
            }
        });
    }

    /**
     * The display form uses a short month name, while start_date uses a month number. Both are
     * built from the same Calendar, so they always show the same day.
     */
    private void showDate(Calendar calendar) {
        start_date = new SimpleDateFormat("dd-MM-yyyy").format(calendar.getTime());
        date.setText(new SimpleDateFormat("dd-MMM-yyyy").format(calendar.getTime()));
    }

    private void subscribe(String product_id) {
        Map<String, String> params = new HashMap<>();
        // The user id comes from the saved session.
        params.put("user_id", new Session_management(getApplicationContext()).getUserDetails().get("user_id"));
        // If no area was chosen in select_city, an empty cityadmin_id is sent.
        params.put("cityadmin_id", getSharedPreferences("cityAdmin", Context.MODE_PRIVATE).getString("cityadmin_id", ""));
        params.put("product_id", product_id);
        params.put("qty", number.getText().toString());
        params.put("start_date", start_date);
        // Only a response listener is passed; the error listener is null.
        CustomVolleyJsonRequest jsonRequest = new CustomVolleyJsonRequest(Request.Method.POST, BaseURL.subscribe_btn, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("Tag", response.toString());
                try {
                    // The server's message is shown whether or not the subscription succeeded.
                    Toast.makeText(getApplicationContext(), response.getString("message"), Toast.LENGTH_SHORT).show();
                    // Any status text containing the character 1, such as "1", counts as success
                    // and opens MainActivity with "value" set to "plan".
                    if (response.getString("status").contains("1")) {
                        startActivity(new Intent(subscription.this, MainActivity.class).putExtra("value", "plan"));
                        finish();
                    }
                } catch (JSONException e) {
                    // If "message" or "status" is missing, the trace is printed and the screen
                    // stays open.
                    e.printStackTrace();
                }
            }
        }, null);
        // Queued under the tag "json store req".
        AppController.getInstance().addToRequestQueue(jsonRequest, "json store req");
    }
}
