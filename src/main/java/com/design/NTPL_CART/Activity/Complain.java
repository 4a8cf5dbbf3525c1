/*
 * Lets the user type a complaint and post it, together with the session's user_id, to the
 * report_issue endpoint through the app-wide Volley queue. The send button trims the text and
 * calls send only when something remains. send builds the form parameters, and its response
 * listener shows the server's message and closes the screen when status contains "1".
 */
package com.design.NTPL_CART.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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
 * Reports an issue with a delivered order; an empty text is refused.
 */
public class Complain extends AppCompatActivity {

    /**
     * The complaint input. It is read only when the send button is tapped, so its content at that
     * moment is what gets posted.
     */
    EditText complain_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complain);
        ((TextView) findViewById(R.id.title)).setText("Report an issue");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        complain_text = (EditText) findViewById(R.id.complain_text);
        findViewById(R.id.send_complain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming turns input made only of spaces, such as "   ", into an empty string,
                // which is refused with a toast and never posted.
                String complain = complain_text.getText().toString().trim();
                if (complain.isEmpty()) {
                    Toast.makeText(Complain.this, "Write your issue", Toast.LENGTH_SHORT).show();
                } else {
                    send(complain);
                }
            }
        });
    }

    private void send(String complain) {
        Map<String, String> params = new HashMap<>();
        // user_id comes from the login session stored by Login, read through a new
        // Session_management each time a complaint is sent.
        params.put("user_id", new Session_management(getApplicationContext()).getUserDetails().get("user_id"));
        params.put("complain", complain);
        CustomVolleyJsonRequest jsonRequest = new CustomVolleyJsonRequest(Request.Method.POST, BaseURL.report_issue, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("Tag", response.toString());
                try {
                    // The message is shown for every parsed answer, success or not. If "message"
                    // is missing, the JSONException skips both the toast and the status check.
                    Toast.makeText(getApplicationContext(), response.getString("message"), Toast.LENGTH_SHORT).show();
                    // On success the screen closes. On any other status it stays open with the
                    // text kept, so the user can try again.
                    if (response.getString("status").contains("1")) {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, null);
        // The request runs asynchronously, and onResponse is called later on the main thread,
        // which is Volley's default delivery.
        AppController.getInstance().addToRequestQueue(jsonRequest, "json store req");
    }
}
