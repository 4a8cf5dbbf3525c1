/*
 * Loads the signed-in user's billing history from the server and shows it in a single-column
 * RecyclerView. onCreateView reads the user id from the session store and then calls
 * Billing_history, which posts that id through Volley. The response listener turns each element of
 * "data" into a Billing_Model holding a delivery date and a price, and passes the growing list to
 * Adapter_Billing. A failed request shows a toast, while malformed JSON is only printed as a stack
 * trace.
 */
package com.design.NTPL_CART.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.design.NTPL_CART.Adapter.Adapter_Billing;
import com.design.NTPL_CART.Model.Billing_Model;
import com.design.NTPL_CART.utils.AppController;
import com.design.NTPL_CART.utils.BaseURL;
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

public class Billing_history_fragment extends Fragment {
   TextView date, date_tommorow;
   RecyclerView billing_list;
    ImageView datepicker,date_pick1;
    /**
     * Rows backing the list. The list is cleared at the start of each successful response, so a
     * repeated request replaces the rows instead of appending duplicates.
     */
    List<Billing_Model> billing_models = new ArrayList<>();

    Session_management session_management;
    String user_id;
    String start_date, start_date12;
    String gettommorowdate, gettommorowdate1;

    public Billing_history_fragment() {
        // Required empty public constructor
    }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
       // Inflate the layout for this fragment
       View view = inflater.inflate(R.layout.fragment_billing_history_fragment, container, false);
       billing_list = view.findViewById(R.id.billing_recycler);
       // A GridLayoutManager with a span count of 1 lays the rows out as a plain vertical list.
       billing_list.setLayoutManager(new GridLayoutManager(getContext(), 1));
       session_management = new Session_management(getContext());
       HashMap<String, String> user = session_management.getUserDetails();
       // user_id must be set before Billing_history runs, because that method puts it in the
       // request body.
       user_id = user.get("user_id");
       Billing_history();
       return view;

   }

    /**
     * Sends a POST whose only parameter is "user_id" and fills billing_models asynchronously. The
     * rows arrive on the listener after onCreateView has already returned the view.
     */
    private void Billing_history() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        CustomVolleyJsonRequest jsonObjectRequest = new CustomVolleyJsonRequest(Request.Method.POST, BaseURL.billing_history, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("Tag", response.toString());
                try
                {
                    String  status = response.getString("status");
                    String message = response.getString("message");
                    // The success test is a substring check, so any status text that contains the
                    // character 1 takes this branch.
                    if (status.contains("1")) {
                        billing_models.clear();
                        JSONArray dataarray = response.getJSONArray("data");
                        // Each entry must carry both "delivery_date" and "price". A missing key
                        // throws JSONException, which ends the loop with only the rows parsed
                        // before it.
                        for (int n = 0; n < dataarray.length(); n++) {

                            JSONObject jsonobject = dataarray.getJSONObject(n);
                            String  delivery_date = jsonobject.getString("delivery_date");
                            String price = jsonobject.getString("price");

                            Billing_Model billing_model = new Billing_Model();
                            billing_model.setDelivery_date(delivery_date);
                            billing_model.setPrice(price);
                            billing_models.add(billing_model);


                            // The adapter is set after every added row, so the visible list grows
                            // with the loop. For three entries it is set three times, and the last
                            // time it holds all three rows.
                            Adapter_Billing adapter = new Adapter_Billing( billing_models);
                            billing_list.setAdapter(adapter);

                        }
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

    }, new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // A late error callback can arrive after the fragment has detached, when getContext()
            // returns null, so the toast is skipped in that case.
            if (getContext() != null) {
                Toast.makeText(getContext(), "Billing history could not be loaded", Toast.LENGTH_SHORT).show();
            }
        }

    }) ;
        // Queues the request on the app-wide Volley queue under the tag "json store req".
        AppController.getInstance().addToRequestQueue(jsonObjectRequest,"json store req");
}

}
