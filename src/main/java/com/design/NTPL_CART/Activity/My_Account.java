/*
 * Shows the logged-in user's name, email and phone, fetched from the myprofile endpoint with the
 * session's user_id. The three TextViews are bound first, so the asynchronous onData callback can
 * fill them from the first record of the returned array.
 */
package com.design.NTPL_CART.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.design.NTPL_CART.utils.BaseURL;
import com.design.NTPL_CART.utils.CustomVolleyJsonRequest;
import com.design.NTPL_CART.utils.Session_management;
import com.ntplcartuser.app.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The logged-in user's profile as the server has it.
 */
public class My_Account extends AppCompatActivity {

    /**
     * Bound in onCreate before the request is queued, so they are set by the time onData runs.
     */
    TextView name, email, phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);
        ((TextView) findViewById(R.id.title)).setText("My account");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        name = (TextView) findViewById(R.id.profile_name);
        email = (TextView) findViewById(R.id.profile_email);
        phone = (TextView) findViewById(R.id.profile_phone);

        Map<String, String> params = new HashMap<>();
        params.put("user_id", new Session_management(getApplicationContext()).getUserDetails().get("user_id"));
        CustomVolleyJsonRequest.post(BaseURL.myprofile, params, new CustomVolleyJsonRequest.DataListener() {
            @Override
            public void onData(JSONArray data) throws JSONException {
                // Only index 0 is read. An empty array makes getJSONObject throw, and the views
                // keep whatever the layout gave them.
                JSONObject user = data.getJSONObject(0);
                name.setText(user.getString("user_name"));
                email.setText(user.getString("user_email"));
                phone.setText(user.getString("user_phone"));
            }
        });
    }
}
