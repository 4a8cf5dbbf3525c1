/*
 * Shows the local cart and sends the user on to payment with a delivery address and a start date.
 * onCreate reads the user id from the session and fills the list from DatabaseHandler. It copies
 * the cart totals onto Home_Fragment's cart button and sets the start date to tomorrow, unless the
 * date picker changes it. The address comes from intent extras when the "addressshoww" preference
 * holds a value containing "1", and otherwise from the showaddress request in adress(). The buy
 * button passes address_id and start_date to PaymentActivity. attemptOrder builds a JSON array
 * from the cart, and send_order posts it and, by the reply's status, clears the cart, offers a
 * wallet recharge or shows the message.
 */
package com.design.NTPL_CART.Activity;

import android.app.ActionBar;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.design.NTPL_CART.Adapter.Cart_Adapter;
import com.design.NTPL_CART.Fragments.Home_Fragment;
import com.design.NTPL_CART.Fragments.Wallet_Fragment;
import com.design.NTPL_CART.utils.AppController;
import com.design.NTPL_CART.utils.BaseURL;
import com.design.NTPL_CART.utils.ConnectivityReceiver;
import com.design.NTPL_CART.utils.CustomVolleyJsonRequest;
import com.design.NTPL_CART.utils.DatabaseHandler;
import com.design.NTPL_CART.utils.Session_management;
import com.ntplcartuser.app.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Cart_activity extends AppCompatActivity {

    private RecyclerView rv_cart;
    private DatabaseHandler db;
    /**
     * Public and static, so these fields hold the views of whichever Cart_activity instance ran
     * onCreate last, and they can be read without a reference to that instance.
     */
    public static TextView priceshows,itemsshows;
    SharedPreferences.Editor editor;
    SharedPreferences sharedPreferencesadd;
    public static RelativeLayout rlmain;
    RelativeLayout show_lay;

    Button back;
    private static String TAG = Cart_activity.class.getSimpleName();
    public static int normalamount,memberamount;


    /**
     * value mirrors the "value" preference as read in onCreate; both the address branch and the
     * buy button test it for "1".
     */
    String user_id,value;
    int wallamount;
    String wallet;
    Session_management session_management;

    TextView adress,date_tommorow;
    /**
     * start_date is the dd-MM-yyyy string sent to the server, and gettommorowdate is the same day
     * as dd-MMM-yyyy for the label. Both start as tomorrow, and the date picker overwrites both.
     */
    String address_id,gettommorowdate,start_date;
    ProgressDialog progressDialog;
    ImageView date_picker,iv_edit;
    public static LinearLayout l2;
    public static TextView buyonce,savingamount;
    public static String saving;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_activity);
        savingamount=(TextView)findViewById(R.id.savingamount);
        l2=(LinearLayout) findViewById(R.id.l2);
        progressDialog = new ProgressDialog(this);
        // The "addressshoww" preferences hold the one-shot address flag; editor is kept as a field
        // so the click handler can reset the flag as well.
        sharedPreferencesadd = getSharedPreferences("addressshoww", Context.MODE_PRIVATE);
        editor = sharedPreferencesadd.edit();
        value="false";
        progressDialog.setMessage("Please Wait....");
        date_picker=(ImageView)findViewById(R.id.date_pick);
        date_tommorow=(TextView)findViewById(R.id.date);
        rlmain=(RelativeLayout)findViewById(R.id.reltive_main);
        show_lay=(RelativeLayout)findViewById(R.id.show);
        session_management = new Session_management(getApplicationContext());



        // If the session map has no "user_id" entry, user_id is null, and adress(), send_order and
        // wallet() post it as is.
        HashMap<String, String> user = session_management.getUserDetails();
        user_id = user.get("user_id");
        buyonce=(TextView)findViewById(R.id.buyonce);
        Calendar c = Calendar.getInstance();
        Date dt = c.getTime();
        // Moving the calendar one day ahead makes tomorrow the default start date, and the first
        // getTime result is discarded. On the last day of a month the add carries into the next
        // month, so the default becomes the 1st.
        c.add(Calendar.DAY_OF_YEAR, 1);
        dt = c.getTime();
        // Both formats describe the same day: "dd-MMM-yyyy" gives an abbreviated month name for
        // the label, and "dd-MM-yyyy" gives the numeric form sent as start_date. Neither names a
        // locale, so the device default applies.
        DateFormat newDateFormat = new SimpleDateFormat("dd-MMM-yyyy");
        final SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");



        iv_edit=(ImageView)findViewById(R.id.iv_edit);
        iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens ShowAddress without waiting for a result. The address label is only filled
                // in onCreate, so a different address appears here only when this activity is
                // created again.
                Intent intent = new Intent(Cart_activity.this,ShowAddress.class);
                startActivity(intent);

            }
        });
        start_date = sdf.format(dt);

        gettommorowdate = newDateFormat.format(dt);
        date_tommorow.setText(gettommorowdate);

        adress=(TextView)findViewById(R.id.address);
        rv_cart = (RecyclerView) findViewById(R.id.rv_cart); //RecyclerView for items
        rv_cart.setLayoutManager(new LinearLayoutManager(this)); //vertical layout
        priceshows = (TextView) findViewById(R.id.priceshow);
        itemsshows = (TextView) findViewById(R.id.itemshow);
        db = new DatabaseHandler(this); // local database handler

        // The key is read after the "false" assignment, so a missing key keeps "false". That value
        // contains no "1", so the code falls through to adress().
        value=sharedPreferencesadd.getString("value","false");


        back = (Button) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The "value" preference works as a one-shot flag. A stored string containing "1" means
        // the address text arrives in the "addressshow" extra and its id in "address_id", so the
        // server lookup is skipped and the flag is reset to "0". The next opening then loads the
        // address from the server again.
        if (value.contains("1")){
            editor.putString("value","0");
            editor.commit();
            adress.setText(getIntent().getStringExtra("addressshow"));
            address_id = getIntent().getStringExtra("address_id");
        }else {
            adress();
        }


        buyonce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // value still holds the string read in onCreate, so when it contained "1" the flag
                // is written as "0" again here. Either way, PaymentActivity gets the same two
                // extras.
                if (value.contains("1")){
                    editor.putString("value","0");
                    editor.commit();

                    Intent intent = new Intent(Cart_activity.this,PaymentActivity.class);
                    // address_id comes from adress()'s response or from the chosen address's
                    // extra.
                    intent.putExtra("address_id",address_id);
                    // start_date is read at click time, so a date picked before the tap is the one
                    // sent. If adress() has not answered yet, address_id can still be null.
                    intent.putExtra("start_date",start_date);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(Cart_activity.this,PaymentActivity.class);
                    intent.putExtra("address_id",address_id);
                    intent.putExtra("start_date",start_date);
                    startActivity(intent);
                }

            }
        });
        // The main cart layout is shown only when the local cart has at least one row; an empty
        // cart hides it.
        if (db.getCartCount() > 0)
        {
            rlmain.setVisibility(View.VISIBLE);
        }else {
            rlmain.setVisibility(View.GONE);
        }


        // Copies the database total and count onto the cart button held in Home_Fragment's static
        // views, so both screens show the same numbers.
        Home_Fragment.price.setText(db.getTotalAmount());  //update totalprice on cartButton
        Home_Fragment.items.setText(" " + String.valueOf(db.getCartCount()));
        //update items count on cartButton

        final ArrayList<HashMap<String, String>> item_all = db.getCartAll(); //get all values
        // The adapter receives the rows as read once above; nothing in this activity reloads them
        // later.
        Cart_Adapter adapter = new Cart_Adapter(Cart_activity.this, item_all); // pass all values to adapter
        rv_cart.setAdapter(adapter);
        adapter.notifyDataSetChanged();


        date_picker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar cal = Calendar.getInstance();
                // The dialog opens on today's date, and its listener replaces both date strings
                // with the picked day.
                DatePickerDialog dialog =new DatePickerDialog(Cart_activity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {
                                String days = String.valueOf(dayOfMonth);
                                String months = String.valueOf(monthOfYear+1);
                                String years = String.valueOf(year);
                                if (monthOfYear + 1 < 10) {

                                    months = "0" + months;
                                }
                                if (dayOfMonth < 10) {

                                    days = "0" + dayOfMonth;
                                }
                                days = days+"-"+months+"-"+years;

                                Calendar caldate = Calendar.getInstance();
                                // monthOfYear is zero-based like Calendar.MONTH, so it is passed
                                // through unchanged. The time of day stays that of now, which the
                                // day-only formats ignore.
                                caldate.set(year, monthOfYear, dayOfMonth);
                                SimpleDateFormat newDateFormat = new SimpleDateFormat("dd-MMM-yyyy");
                                final SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");

                                // Picking monthOfYear 2 and dayOfMonth 5 gives a start_date of
                                // "05-03-" followed by the year, and the label shows the
                                // abbreviated name of the third month.
                                start_date = sdf.format(caldate.getTime());

                                gettommorowdate = newDateFormat.format(caldate.getTime());
                                date_tommorow.setText(gettommorowdate);


                            }
                        },cal.get(Calendar.YEAR),cal.get(Calendar.MONTH),cal.get(Calendar.DAY_OF_MONTH));
                // Setting the minimum one second before now leaves today selectable and blocks
                // earlier days, so the start date cannot lie in the past.
                dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                dialog.show();
            }
        });

    }

    /**
     * Builds one JSON object per cart row, mapping the row's qty to order_qty, and posts them
     * through send_order when online. An empty cart sends nothing. A row whose put throws is left
     * out, and the remaining rows are still sent.
     */
    private void attemptOrder(String address_id) {
        ArrayList<HashMap<String, String>> cart = db.getCartAll();
        if (cart.size() > 0) {
            JSONArray ordersArr = new JSONArray();
            HashMap<String, String> order;
            for (int i = 0; i < cart.size(); i++) {
                order = cart.get(i);
                JSONObject prodItem = new JSONObject();
                try {
                    prodItem.put("product_id", order.get("product_id"));
                    prodItem.put("order_qty", order.get("qty"));
                    prodItem.put("price", order.get("price"));

                    ordersArr.put(prodItem);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (ConnectivityReceiver.isConnected()){
                send_order(ordersArr,address_id);
            }else {
                AlertDialog.Builder builder = new AlertDialog.Builder(getApplicationContext());
                builder.setMessage("Check Your Internet Connection")
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                            }
                        });
                final AlertDialog alert = builder.create();
                alert.show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity, and then a fresh MainActivity is started, so
        // both the system back key and the back button land on MainActivity.
        super.onBackPressed();
        Intent intent = new Intent(Cart_activity.this, MainActivity.class);
        startActivity(intent);
    }

    /**
     * Posts user_id to showaddress and, on a status containing "1", fills address_id and the label
     * from the reply. An empty data array or any other status leaves both as they were, and a
     * network error only shows a toast.
     */
    private void adress(){

        Map<String,String> jsonParam = new HashMap<>();
        jsonParam.put("user_id",user_id);


        CustomVolleyJsonRequest postreq = new CustomVolleyJsonRequest(Request.Method.POST, BaseURL.showaddress, jsonParam, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("Tag", response.toString());
                try {
                    String status = response.getString("status");
                    String msg = response.getString("message");
                    if (status.contains("1")) {
                        JSONArray dataarray = response.getJSONArray("data");
                        for (int i = 0; i < dataarray.length(); i++) {
                            // Each pass reads entry 0, so whatever the array's length, the first
                            // address is the one shown and stored.
                            JSONObject object_data = dataarray.getJSONObject(0);
                            // getInt throws JSONException when address_id cannot be read as a
                            // number; the catch then leaves the id and the label as they were.
                            address_id = String.valueOf(object_data.getInt("address_id"));
                            String address = object_data.getString("address");
                            adress.setText(address);
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "Address could not be loaded", Toast.LENGTH_SHORT).show();
            }
        });
        // Access the RequestQueue through your singleton class.
        AppController.getInstance().addToRequestQueue(postreq, "json store req");

    }

    /**
     * Sends the cart array as a string under demo_array, together with the start date chosen on
     * this screen. Status is matched with contains and "1" is tested first, so a status such as
     * "12" takes the success path.
     */
    private void send_order(JSONArray usersArray, String address) {

        Map<String,String> jsonParam = new HashMap<>();
        jsonParam.put("user_id",user_id);
        jsonParam.put("start_date",start_date);
        jsonParam.put("address_id",address);
        jsonParam.put("demo_array",usersArray.toString());

        CustomVolleyJsonRequest postreq = new CustomVolleyJsonRequest(Request.Method.POST, BaseURL.buyonce, jsonParam, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("Tag", response.toString());
                try {
                    String status = response.getString("status");
                    String msg = response.getString("message");
                    if (status.contains("1")) {
                        progressDialog.dismiss();
                        // The local cart is cleared only after the server confirms the order, so a
                        // refused order keeps the items.
                        db.clearCart();

                        Intent intent = new Intent(Cart_activity.this, MainActivity.class);
                        startActivity(intent);
                        Toast.makeText(getApplicationContext(),"Your Order is Confirmed",Toast.LENGTH_SHORT).show();

                    } else if (status.contains("2")) {
                        progressDialog.dismiss();
                        // Status "2" shows a popup whose recharge button swaps Wallet_Fragment
                        // into container_11 of this activity's layout. The server's message
                        // appears as a toast alongside it, and show_lay is hidden.
                        final Dialog dialog1 = new Dialog(Cart_activity.this);
                        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog1.setContentView(R.layout.custom_popup_insuff_bls);
                        dialog1.getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
                        dialog1.show();
                        Button btn_recharge=(Button) dialog1.findViewById(R.id.recharge);
                        btn_recharge.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog1.dismiss();
                                Wallet_Fragment wallet_fragment = new Wallet_Fragment();

                                //change fragment
                                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                                fragmentTransaction.replace(R.id.container_11, wallet_fragment);
                                fragmentTransaction.commit();
                            }
                        });
                        Toast.makeText(getApplicationContext(), "" + msg, Toast.LENGTH_SHORT).show();
                        show_lay.setVisibility(View.GONE);

                    }else {
                        progressDialog.dismiss();
                        Toast.makeText(Cart_activity.this, msg, Toast.LENGTH_SHORT).show();
                    }



                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // A network error only closes the progress dialog; the cart stays as it was, and
                // no message is shown.
                progressDialog.dismiss();
            }
        });
        // Access the RequestQueue through your singleton class.
        AppController.getInstance().addToRequestQueue(postreq, "json store req");

    }

    /**
     * Posts user_id with amount "0" to showcredit and keeps the credit both as the string wallet
     * and as the int wallamount. With several data entries, the last one wins. wallet_credits must
     * be a whole-number string, because Integer.valueOf throws NumberFormatException, which the
     * JSONException catch does not cover.
     */
    private void wallet(){
        Map<String,String> jsonParam = new HashMap<>();
        jsonParam.put("user_id",user_id);
        jsonParam.put("amount", "0");

        CustomVolleyJsonRequest postreq = new CustomVolleyJsonRequest(Request.Method.POST, BaseURL.showcredit, jsonParam, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("Tag", response.toString());
                try {
                    String status = response.getString("status");
                    String msg = response.getString("message");
                    if (status.contains("1")) {
                        JSONArray dataarray = response.getJSONArray("data");
                        for (int i = 0; i < dataarray.length(); i++) {
                            JSONObject object_data = dataarray.getJSONObject(i);
                            wallet = object_data.getString("wallet_credits");
                            wallamount=Integer.valueOf(wallet);

                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {


            }
        });
        // Access the RequestQueue through your singleton class.
        AppController.getInstance().addToRequestQueue(postreq, "json store req");
    }
}
