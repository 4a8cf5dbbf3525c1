/*
 * Shows the products of one discount type for the city admin saved in shared preferences, as a
 * two-column grid. onCreateView reads the discount type from the fragment arguments and the city
 * admin id from the "cityAdmin" preferences. It then wires the back key to return to Home_Fragment
 * and the checkout view to open Cart_activity, and calls discountbox. discountbox posts both
 * values and turns each element of "data" into an AllProducts_Model for Adapter_showdiscountitems.
 * An empty result shows the server's message instead.
 */
package com.design.NTPL_CART.Fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.design.NTPL_CART.Activity.Cart_activity;
import com.design.NTPL_CART.Adapter.Adapter_showdiscountitems;
import com.design.NTPL_CART.Model.AllProducts_Model;
import com.design.NTPL_CART.utils.AppController;
import com.design.NTPL_CART.utils.BaseURL;
import com.design.NTPL_CART.utils.CustomVolleyJsonRequest;
import com.ntplcartuser.app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DiscountFragment extends Fragment  {
    RecyclerView discount_recyler;
    /**
     * These widgets are static, so they are shared by every instance and can be reached without a
     * fragment reference. Each onCreateView call overwrites them with the newest view's widgets.
     */
    public static TextView items, price, checkout;
    String discount_type_id;
    public static RelativeLayout reltive_main;


    SharedPreferences cityAdminprefrence;
    String cityadmin_id;
    /**
     * Rows backing the grid. discountbox clears the list on every parsed response before refilling
     * it.
     */
    List<AllProducts_Model> discountbox_modelList = new ArrayList<>();
    Adapter_showdiscountitems adapter_discountbox;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
      View view=inflater.inflate(R.layout.fragment_discount, container, false);

        cityAdminprefrence = getActivity().getSharedPreferences("cityAdmin", Context.MODE_PRIVATE);
        discount_recyler=view.findViewById(R.id.discount_recyler);
        // The fragment must be created with an arguments Bundle that holds "discount_type".
        // Without a Bundle, getArguments() returns null and this line throws NullPointerException.
        discount_type_id = this.getArguments().getString("discount_type");

        // Falls back to an empty string when no city admin id has been saved, and that value is
        // still sent to the server.
        cityadmin_id = cityAdminprefrence.getString("cityadmin_id", "");
        reltive_main = view.findViewById(R.id.reltive_main);
        price = view.findViewById(R.id.price);
        items = view.findViewById(R.id.item);
        checkout= view.findViewById(R.id.checkout);


        // The root view has to be focusable in touch mode and hold focus, or its OnKeyListener
        // never receives the back key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_UP is handled, so one back press runs the replacement once instead
                // of twice (once for down and once for up).
                if (event.getAction() != KeyEvent.ACTION_UP)
                    return false;
                if (keyCode == KeyEvent.KEYCODE_BACK)
                {
                    // Back puts a new Home_Fragment in container_12 and adds the transaction to
                    // the back stack. Returning true consumes the key, so the default back
                    // handling does not also run.
                    Fragment homeFragment = new Home_Fragment();
                    Bundle bundle = new Bundle();
                    homeFragment.setArguments(bundle);
                    getFragmentManager().beginTransaction().replace(R.id.container_12, homeFragment).addToBackStack(null).commit();
                    return true;
                }
                return false;
            }
        });



        checkout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Checkout opens Cart_activity as a separate activity, and this fragment stays
                // underneath it.
                Intent gotocart = new Intent(getActivity(), Cart_activity.class);
                startActivity(gotocart);
            }
        });

        // Two columns, scrolling vertically and not reversed.
        discount_recyler.setLayoutManager(new GridLayoutManager(getContext(), 2,GridLayoutManager.VERTICAL, false));
       discountbox();
        return view;
    }
    /**
     * Posts "cityadmin_id" and "discouttype" (the key as it stands) to BaseURL.discounttype, and
     * fills the grid asynchronously from the response.
     */
    public void  discountbox(){

        Map<String, String> params = new HashMap<>();
        params.put("cityadmin_id", cityadmin_id);
        params.put("discouttype",discount_type_id);
        CustomVolleyJsonRequest jsonObjectRequest = new CustomVolleyJsonRequest(Request.Method.POST, BaseURL.discounttype, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("TAG", response.toString());
                try {
                    String status = response.getString("status");
                    String message = response.getString("message");
                    // The list is cleared before the status check, so after any response that
                    // parses, it holds only that response's rows or nothing.
                    discountbox_modelList.clear();
                    // This is a substring test on the status, so any status containing the
                    // character 1 is taken as success.
                    if (status.contains("1")) {
                        JSONArray dataarray = response.getJSONArray("data");
                        // When "data" is empty, the server's message is shown as a toast, if the
                        // fragment is still attached, and the adapter is not replaced.
                        if(dataarray.length()>0)
                        {
                            // Each product needs all twelve keys read below. A missing key throws
                            // JSONException before the adapter is set, so the grid is not updated
                            // with the partial rows.
                            for (int n = 0; n < dataarray.length(); n++) {

                                JSONObject jsonobject = dataarray.getJSONObject(n);
                                String product_name = jsonobject.getString("product_name");
                                String category_name = jsonobject.getString("category_name");
                                String product_image = jsonobject.getString("product_image");
                                String description = jsonobject.getString("description");
                                String price = jsonobject.getString("price");
                                String unit = jsonobject.getString("unit");
                                String subscription_price = jsonobject.getString("subscription_price");
                                String qty = jsonobject.getString("qty");
                                String product_id = jsonobject.getString("product_id");
                                String category_id = jsonobject.getString("category_id");
                                String stock = jsonobject.getString("stock");
                                String membership_price = jsonobject.getString("membership_price");
                                AllProducts_Model allProducts_model = new AllProducts_Model();
                                allProducts_model.setProduct_name(product_name);
                                allProducts_model.setProduct_image(product_image);
                                allProducts_model.setProduct_id(product_id);
                                allProducts_model.setCategory_id(category_id);
                                allProducts_model.setStock(stock);
                                allProducts_model.setMembership_price(membership_price);
                                allProducts_model.setDescription(description);
                                allProducts_model.setPrice(price);
                                allProducts_model.setUnit(unit);
                                allProducts_model.setSubscription_price(subscription_price);
                                allProducts_model.setCategory_name(category_name);
                                allProducts_model.setQty(qty);
                                discountbox_modelList.add(allProducts_model);

                            }
                            // The adapter is built once, after the loop, so the grid shows every
                            // parsed product together. Five products give five cells, laid out in
                            // three rows of two columns.
                            Adapter_showdiscountitems adapter = new Adapter_showdiscountitems(discountbox_modelList);
                            discount_recyler.setAdapter(adapter);
                            adapter.notifyDataSetChanged();

                        }else if (getContext() != null) {
                            // "" + message turns the server's message into the toast text, and the
                            // toast is only shown while the fragment is attached.
                            Toast.makeText(getContext(), ""+message, Toast.LENGTH_SHORT).show();
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // This guard prevents a toast after detachment, when getContext() would return
                // null.
                if (getContext() != null) {
                    Toast.makeText(getContext(), "Products could not be loaded", Toast.LENGTH_SHORT).show();
                }
            }

        }) ;
        // The request goes on the shared Volley queue with the tag "json_cateary_req".
        AppController.getInstance().addToRequestQueue(jsonObjectRequest,"json_cateary_req");
    }
}
