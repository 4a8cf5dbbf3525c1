/*
 * Lists one category's products in a two-column grid for the selected area, using category_id from
 * the intent and cityadmin_id from the cityAdmin preferences. Before the request, the cart bar is
 * shown with the stored total and item count if the local cart has any rows. The response is
 * parsed with AllProducts_Model.fromJson and handed to App_Product_Adapter, and the checkout
 * button opens Cart_activity.
 */
package com.design.NTPL_CART.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.design.NTPL_CART.Adapter.App_Product_Adapter;
import com.design.NTPL_CART.Model.AllProducts_Model;
import com.design.NTPL_CART.utils.BaseURL;
import com.design.NTPL_CART.utils.CustomVolleyJsonRequest;
import com.design.NTPL_CART.utils.DatabaseHandler;
import com.ntplcartuser.app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * One category's products ("category_id", "category_name"). The cart bar views are static so that
 * App_Product_Adapter can update them.
 */
public class Product extends AppCompatActivity {

    /**
     * Static, so code outside this activity can reach the cart bar. They are reassigned on every
     * onCreate and hold the views of the most recently created instance.
     */
    public static RelativeLayout visibile_rlayout;
    public static TextView pricetvl, itemstvl;
    RecyclerView recyclerView;
    List<AllProducts_Model> allProducts_models = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_screen);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("category_name"));
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        visibile_rlayout = (RelativeLayout) findViewById(R.id.reltive_main);
        pricetvl = (TextView) findViewById(R.id.price);
        itemstvl = (TextView) findViewById(R.id.item);
        findViewById(R.id.checkout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Product.this, Cart_activity.class));
            }
        });
        DatabaseHandler db = new DatabaseHandler(this);
        // The bar is only made visible here and never hidden, so with an empty cart it keeps its
        // layout visibility.
        if (db.getCartCount() > 0) {
            visibile_rlayout.setVisibility(View.VISIBLE);
            // The price and count come from the same DatabaseHandler. For example, a count of 3
            // and a total of 120 show "₹ 120" and " 3 Items".
            pricetvl.setText("₹ " + db.getTotalAmount());
            itemstvl.setText(" " + db.getCartCount() + " Items");
        }
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        Map<String, String> params = new HashMap<>();
        params.put("category_id", getIntent().getStringExtra("category_id"));
        // Falls back to an empty id when the preference was never saved. Login sends users without
        // a stored id to select_city first.
        params.put("cityadmin_id", getSharedPreferences("cityAdmin", Context.MODE_PRIVATE).getString("cityadmin_id", ""));
        CustomVolleyJsonRequest.post(BaseURL.appproduct, params, new CustomVolleyJsonRequest.DataListener() {
            @Override
            public void onData(JSONArray data) throws JSONException {
                for (int i = 0; i < data.length(); i++) {
                    allProducts_models.add(AllProducts_Model.fromJson(data.getJSONObject(i)));
                }
                // The adapter is created once, with the full list, after every element has been
                // parsed.
                recyclerView.setAdapter(new App_Product_Adapter(allProducts_models));
            }
        });
    }
}
