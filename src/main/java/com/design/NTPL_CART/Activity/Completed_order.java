/*
 * Loads the completed orders for the city admin id stored in the "cityAdmin" preferences and lists
 * them. onCreate checks connectivity first; when offline it only shows a dialog, and no request is
 * made. complted_order posts the id to showcompleted, turns each entry of the reply's data array
 * into a Completed_Model and hands the growing list to Adapter_Completed.
 */
package com.design.NTPL_CART.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.design.NTPL_CART.Adapter.Adapter_Completed;
import com.design.NTPL_CART.Model.Completed_Model;
import com.design.NTPL_CART.utils.AppController;
import com.design.NTPL_CART.utils.BaseURL;
import com.design.NTPL_CART.utils.ConnectivityReceiver;
import com.design.NTPL_CART.utils.CustomVolleyJsonRequest;
import com.ntplcartuser.app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Completed_order extends AppCompatActivity {
    String cityadmin_id;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    RecyclerView completedorderList;
    /**
     * Entries are only appended and never cleared, so each successful call adds to what earlier
     * calls loaded.
     */
    List<Completed_Model> completedModels= new ArrayList<>();
    Button back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_completed_order);
        // A missing id becomes an empty string, which is still posted to the server.
        sharedPreferences = getApplicationContext().getSharedPreferences("cityAdmin", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        cityadmin_id = sharedPreferences.getString("cityadmin_id", "");
        completedorderList=(RecyclerView) findViewById(R.id.recycler_completed);
        // A grid with a span count of 1 lays the rows out as a single column, one order per row.
        completedorderList.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
        back = (Button) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        if (ConnectivityReceiver.isConnected()){
            complted_order();
        }else {
            // a dialog needs an activity context to be shown
            AlertDialog.Builder builder = new AlertDialog.Builder(Completed_order.this);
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

    /**
     * Only a status containing "1" fills the list. Any other status leaves it empty with no
     * message, and a network error shows a toast.
     */
    private void complted_order() {
        Map<String,String> jsonParam = new HashMap<>();
        jsonParam.put("cityadmin_id",cityadmin_id);

        CustomVolleyJsonRequest postreq = new CustomVolleyJsonRequest(Request.Method.POST, BaseURL.showcompleted, jsonParam, new Response.Listener<JSONObject>() {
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

                            // getString throws JSONException when a key is missing, which ends the
                            // loop at that entry; rows added before it stay in the list.
                            String product_name = object_data.getString("product_name");
                            String subcat = object_data.getString("subcat_id");
                            String product_image = object_data.getString("product_image");
                            String description = object_data.getString("description");
                            String price = object_data.getString("price");
                            String unit = object_data.getString("unit");

                            Completed_Model completed_model= new Completed_Model();

                            completed_model.setProduct_name(product_name);
                            completed_model.setProduct_image(product_image);
                            completed_model.setDescription(description);
                            completed_model.setPrice(price);
                            completed_model.setUnit(unit);
                            completedModels.add(completed_model);

                            // A new adapter is set on every pass over the same list, so after the
                            // loop the view shows every entry parsed so far.
                            Adapter_Completed adapter_completed = new Adapter_Completed(completedModels);
                            completedorderList.setAdapter(adapter_completed);

                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "Orders could not be loaded", Toast.LENGTH_SHORT).show();
            }
        });
        // Access the RequestQueue through your singleton class.
        AppController.getInstance().addToRequestQueue(postreq, "json store req");
    }
}
