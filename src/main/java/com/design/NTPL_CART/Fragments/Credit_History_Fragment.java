/*
 * Shows the signed-in user's recharge (credit) history as a single-column list. onCreateView reads
 * the user id from the session store and checks connectivity. If the device is online,
 * credit_history posts the id and turns each element of "data" into a Recharge_Model with a date,
 * an amount and a status, which Adapter_Recharge then displays. If it is offline, a dialog is
 * shown and no request is made.
 */
package com.design.NTPL_CART.Fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.design.NTPL_CART.Adapter.Adapter_Recharge;
import com.design.NTPL_CART.Model.Recharge_Model;
import com.design.NTPL_CART.utils.AppController;
import com.design.NTPL_CART.utils.BaseURL;
import com.design.NTPL_CART.utils.ConnectivityReceiver;
import com.design.NTPL_CART.utils.CustomVolleyJsonRequest;
import com.design.NTPL_CART.utils.Session_management;
import com.ntplcartuser.app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Credit_History_Fragment extends Fragment {
    RecyclerView credit_list;
    /**
     * Rows backing the list. The list is cleared on each successful response, so reloading
     * replaces the rows rather than appending to them.
     */
    List<Recharge_Model> credit_models = new ArrayList<>();
    Session_management session_management;
    String user_id;

    public Credit_History_Fragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_credit__history_, container, false);
        credit_list = view.findViewById(R.id.credit_recycler);
        // A span count of 1 makes the grid behave as a vertical list.
        credit_list.setLayoutManager(new GridLayoutManager(getContext(), 1));
        session_management = new Session_management(getContext());
        HashMap<String, String> user = session_management.getUserDetails();
        // The id is read here because credit_history sends it as the only request parameter.
        user_id = user.get("user_id");

        // The request is only sent when ConnectivityReceiver reports a connection. Otherwise the
        // list stays empty and this screen offers no retry.
        if(ConnectivityReceiver.isConnected()){
            credit_history();
        }else {
            // setCancelable(false) stops the dialog from being dismissed by the back key or by
            // touching outside it, so it closes only through its OK button.
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage("Check Your Internet Connection")
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        // The handler does nothing itself; an AlertDialog button closes the dialog
                        // on its own when pressed.
                        public void onClick(final DialogInterface dialog, final int id) {


                        }
                    });
            final AlertDialog alert = builder.create();
            alert.show();
        }
        return view;
    }

    /**
     * Posts the user id to the credit-history endpoint. Each element of "data" becomes one
     * Recharge_Model row.
     */
    private void credit_history() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        CustomVolleyJsonRequest jsonObjectRequest = new CustomVolleyJsonRequest(Request.Method.POST, BaseURL.credit_history, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("Tag", response.toString());
                try {
                    String status = response.getString("status");
                    String message = response.getString("message");
                    // Any status string that contains the character 1 counts as success. Other
                    // statuses leave the current rows untouched.
                    if (status.contains("1")) {
                        credit_models.clear();
                        JSONArray dataarray = response.getJSONArray("data");
                        // Every element needs the keys "date_of_recharge", "amount" and
                        // "recharge_status". A missing key throws JSONException, which stops
                        // parsing after the rows already added.
                        for (int n = 0; n < dataarray.length(); n++) {

                            JSONObject jsonobject = dataarray.getJSONObject(n);
                            String date_of_recharge = jsonobject.getString("date_of_recharge");
                            String amount = jsonobject.getString("amount");
                            String recharge_status = jsonobject.getString("recharge_status");
                            Recharge_Model recharge_model = new Recharge_Model();
                            recharge_model.setDate_of_recharge(date_of_recharge);
                            recharge_model.setAmount(amount);
                            recharge_model.setRecharge_status(recharge_status);
                            credit_models.add(recharge_model);
                            // A new adapter is set after each row, so the list shown ends with
                            // every row parsed before the loop finished or threw.
                            Adapter_Recharge adapter = new Adapter_Recharge(credit_models);
                            credit_list.setAdapter(adapter);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // getContext() is null once the fragment has detached, so the toast is only shown
                // while the fragment is still attached.
                if (getContext() != null) {
                    Toast.makeText(getContext(), "Recharge history could not be loaded", Toast.LENGTH_SHORT).show();
                }
            }

        });
        // The request joins the shared Volley queue with the tag "json store req".
        AppController.getInstance().addToRequestQueue(jsonObjectRequest, "json store req");
    }
}
