/*
 * Decides whether the user must sign in. If a session is already stored, onCreate hands off to
 * goOn before any layout is set. Otherwise the form collects a trimmed phone and password, and
 * login posts them to the login endpoint. On success, the first data record is saved through
 * createLoginSession before goOn runs. goOn reads the cityadmin_id preference, which the product,
 * search and category screens also use, to choose between city selection and the main screen, and
 * it always finishes this activity.
 */
package com.design.NTPL_CART.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
 * The launcher. A user already logged in goes straight on; otherwise phone and password are sent
 * to the login endpoint and the answer's user is kept in Session_management.
 */
public class Login extends AppCompatActivity {

    EditText et_phone, et_password;
    Button btn_login;
    /**
     * Created once in onCreate and reused by the response listener to store the user after a
     * successful login.
     */
    Session_management session_management;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session_management = new Session_management(getApplicationContext());
        if (session_management.isLoggedIn()) {
            goOn();
            // This return stops onCreate before setContentView, so the form views stay unbound,
            // and nothing later on this path reads them.
            return;
        }
        setContentView(R.layout.activity_login);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_password = (EditText) findViewById(R.id.et_password);
        btn_login = (Button) findViewById(R.id.btn_login);
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = et_phone.getText().toString().trim();
                String password = et_password.getText().toString().trim();
                // Both fields must be non-empty after trimming. For example, a password of only
                // spaces is refused here without any network call.
                if (phone.isEmpty() || password.isEmpty()) {
                    Toast.makeText(Login.this, "Enter phone number and password", Toast.LENGTH_SHORT).show();
                } else {
                    login(phone, password);
                }
            }
        });
    }

    private void login(String phone, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("user_phone", phone);
        params.put("user_password", password);

        CustomVolleyJsonRequest jsonRequest = new CustomVolleyJsonRequest(Request.Method.POST, BaseURL.login, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("Tag", response.toString());
                try {
                    if (response.getString("status").contains("1")) {
                        // Only the first element of data is used. An empty array throws
                        // JSONException, which is caught and logged, and the user stays on the
                        // form.
                        JSONObject user = response.getJSONArray("data").getJSONObject(0);
                        // All five fields are read with getString before createLoginSession is
                        // called. A response missing any of them therefore throws before anything
                        // is stored.
                        session_management.createLoginSession(user.getString("user_id"), user.getString("user_name"),
                                user.getString("user_email"), user.getString("user_phone"), user.getString("user_image"));
                        goOn();
                    } else {
                        // On a failed status the server's message is shown and the form stays open
                        // for another try.
                        Toast.makeText(Login.this, response.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, null);
        AppController.getInstance().addToRequestQueue(jsonRequest, "json store req");
    }

    /**
     * Without a stored cityadmin_id the user picks a city and area first.
     */
    private void goOn() {
        String cityadmin_id = getSharedPreferences("cityAdmin", Context.MODE_PRIVATE).getString("cityadmin_id", "");
        // The empty default, returned when the preference was never written, sends the user to
        // select_city. Any stored id goes straight to MainActivity.
        startActivity(new Intent(this, cityadmin_id.isEmpty() ? select_city.class : MainActivity.class));
        // finish removes Login from the back stack, both on the auto-login path and after a fresh
        // login.
        finish();
    }
}
