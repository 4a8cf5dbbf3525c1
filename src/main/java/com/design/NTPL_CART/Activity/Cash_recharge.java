/*
 * Lets the user ask for a cash top-up of the wallet, to be collected on a chosen date. onCreate
 * reads cityadmin_id from the "cityAdmin" preferences and user_id from the session, sets the
 * collection date to today and lets a date picker change it. The recharge button checks only that
 * the amount field is not empty, and then Recharge_btn posts the user, city admin, date and
 * amount. On a status containing "1", the form is hidden and Wallet_Fragment takes its place;
 * other replies and network errors show a toast.
 */
package com.design.NTPL_CART.Activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.design.NTPL_CART.Fragments.Wallet_Fragment;
import com.design.NTPL_CART.utils.AppController;
import com.design.NTPL_CART.utils.BaseURL;
import com.design.NTPL_CART.utils.CustomVolleyJsonRequest;
import com.design.NTPL_CART.utils.Session_management;
import com.ntplcartuser.app.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Cash_recharge extends AppCompatActivity {
    LinearLayout show;
    TextView date_recharge;
    EditText amount_recharge;

    Button recharge_btn,back;
    String amount;
    Session_management session_management;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    String cityadmin_id;
    String user_id;
    /**
     * date is the dd-MM-yyyy collection date that Recharge_btn sends, while today_date keeps the
     * initial value.
     */
    String date,today_date;
    FrameLayout contain;
    ImageView arrow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_recharge);
        sharedPreferences = getSharedPreferences("cityAdmin", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // When no city admin id was stored, the empty default is used and posted as is.
        cityadmin_id = sharedPreferences.getString("cityadmin_id", "");
        show=(LinearLayout) findViewById(R.id.show);
        session_management = new Session_management(getApplicationContext());
        HashMap<String, String> user = session_management.getUserDetails();
        user_id = user.get("user_id");

        amount_recharge=(EditText)findViewById(R.id.amount_recharge);
        date_recharge=(TextView) findViewById(R.id.date_cashrecharge);
        contain=(FrameLayout) findViewById(R.id.contain);

        LinearLayout lineaar=(LinearLayout) findViewById(R.id.lineaar);

        recharge_btn=(Button) findViewById(R.id.recharge_btn);
        Calendar d = Calendar.getInstance();
        Date dt = d.getTime();
        DateFormat newDateFormat = new SimpleDateFormat("dd-MM-yyyy");
        today_date = newDateFormat.format(dt);


        date=today_date;
        date_recharge.setText(date);

        back = (Button) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        recharge_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 // amount is copied into the field before the request because Recharge_btn reads
                 // the field, not a parameter.
                 amount=amount_recharge.getText().toString();

                // Only emptiness is checked, so any non-empty text, including spaces or letters,
                // is sent, and the server's reply decides the outcome.
                if(amount_recharge.getText().toString().length()>0){
                    Recharge_btn(date);
                }else {
                    Toast.makeText(Cash_recharge.this,"Enter amount",Toast.LENGTH_SHORT).show();
                }
            }
        });

        ImageView calender_rechrge=(ImageView) findViewById(R.id.calender_rechrge);
        calender_rechrge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar cal = Calendar.getInstance();
                DatePickerDialog dialog =new DatePickerDialog(Cash_recharge.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {
                                // Zero-pads the day and month. Because monthOfYear is zero-based,
                                // index 2 becomes "03", and day 5 becomes "05". pickedDate is only
                                // written to the log.
                                String days = dayOfMonth < 10 ? "0" + dayOfMonth : String.valueOf(dayOfMonth);
                                String months = monthOfYear + 1 < 10 ? "0" + (monthOfYear + 1) : String.valueOf(monthOfYear + 1);

                                String pickedDate = year + "-" + months + "-" + days;

                                Log.e("PickedDate: ", "Date: " + pickedDate);
                                Calendar caldate = Calendar.getInstance();
                                caldate.set(year, monthOfYear, dayOfMonth);
                                SimpleDateFormat newDateFormat = new SimpleDateFormat("dd-MM-yyyy");
                                // The date actually sent is rebuilt from a Calendar in dd-MM-yyyy,
                                // the same format as today's default.
                                date = newDateFormat.format(caldate.getTime());
                                recharge_btn.setEnabled(true);
                                recharge_btn.setAlpha(1);
                                date_recharge.setText(date);

                            }
                        },cal.get(Calendar.YEAR),cal.get(Calendar.MONTH),cal.get(Calendar.DAY_OF_MONTH));
                // A minimum one second before now keeps today pickable while blocking past days.
                dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                dialog.show();
            }
        });
        if (date == null) {
            recharge_btn.setEnabled(false);
            recharge_btn.setAlpha(.5f);
        } else {
            recharge_btn.setEnabled(true);
        }
        recharge_btn.setAlpha(1);
    }
    /**
     * The date parameter shadows the field and carries the value the caller passed, while amount
     * and both ids come from fields set earlier.
     */
    private void Recharge_btn(final String date){
        Map<String,String> jsonParam = new HashMap<>();
        jsonParam.put("user_id",user_id);
        jsonParam.put("cityadmin_id",cityadmin_id);
        jsonParam.put("date_of_collection",date);
        jsonParam.put("amount",amount);

        CustomVolleyJsonRequest postreq = new CustomVolleyJsonRequest(Request.Method.POST, BaseURL.cash_recharge, jsonParam, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("Tag", response.toString());
                try {
                    String status = response.getString("status");
                    String msg = response.getString("message");
                    // On success, the form is hidden and contain is made visible to hold a new
                    // Wallet_Fragment. The reply's message is shown as a toast in both outcomes.
                    if (status.contains("1")) {
                        show.setVisibility(View.GONE);
                        contain.setVisibility(View.VISIBLE);
                        Wallet_Fragment wallet_fragment = new Wallet_Fragment();

                        //change fragment
                        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.replace(R.id.contain, wallet_fragment);
                        fragmentTransaction.commit();
                        Toast.makeText(getApplicationContext(), "" + msg, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(),""+msg,Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "Recharge not confirmed, check your wallet before trying again", Toast.LENGTH_SHORT).show();
            }
        });
        // Access the RequestQueue through your singleton class.
        AppController.getInstance().addToRequestQueue(postreq, "json store req");

    }
}
