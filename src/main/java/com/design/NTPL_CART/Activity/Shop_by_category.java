/*
 * Shows the selected area's categories in a three-column grid, fetched from appcategory with
 * cityadmin_id. Each element becomes an AppCategory_Model with id, name and image, collected in
 * appCategoryModels. That list is both the adapter's data and the list the touch listener indexes.
 * A tap opens Product with that row's category_id and category_name; long presses do nothing.
 */
package com.design.NTPL_CART.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.design.NTPL_CART.Adapter.AppCategory_Adapter;
import com.design.NTPL_CART.Model.AppCategory_Model;
import com.design.NTPL_CART.utils.BaseURL;
import com.design.NTPL_CART.utils.CustomVolleyJsonRequest;
import com.design.NTPL_CART.utils.RecyclerTouchListener;
import com.ntplcartuser.app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The area's categories; a tap opens Product with that category, as Home's category taps do.
 */
public class Shop_by_category extends AppCompatActivity {

    RecyclerView recyclerView;
    /**
     * Shared by the adapter and the tap handler, so positions reported by RecyclerTouchListener
     * are used directly as indexes into this list.
     */
    List<AppCategory_Model> appCategoryModels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_screen);
        ((TextView) findViewById(R.id.title)).setText("Shop by category");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Positions are indexes into appCategoryModels, so this list must stay in the same order
        // as the adapter's rows.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerView, new RecyclerTouchListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(Shop_by_category.this, Product.class);
                // Product reads exactly these two extras: the id for its request and the name for
                // its title.
                intent.putExtra("category_id", appCategoryModels.get(position).getCategory_id());
                intent.putExtra("category_name", appCategoryModels.get(position).getCategory_name());
                startActivity(intent);
            }

            @Override
            public void onLongItemClick(View view, int position) {
            }
        }));

        Map<String, String> params = new HashMap<>();
        // Sends an empty id when the preference was never saved, the same default that Product and
        // Search use.
        params.put("cityadmin_id", getSharedPreferences("cityAdmin", Context.MODE_PRIVATE).getString("cityadmin_id", ""));
        CustomVolleyJsonRequest.post(BaseURL.appcategory, params, new CustomVolleyJsonRequest.DataListener() {
            @Override
            public void onData(JSONArray data) throws JSONException {
                for (int i = 0; i < data.length(); i++) {
                    JSONObject jsonObject = data.getJSONObject(i);
                    AppCategory_Model model = new AppCategory_Model();
                    model.setCategory_id(jsonObject.getString("category_id"));
                    model.setCategory_name(jsonObject.getString("category_name"));
                    model.setCategory_image(jsonObject.getString("category_image"));
                    // An element missing any of the three fields makes getString throw before the
                    // adapter is set.
                    appCategoryModels.add(model);
                }
                recyclerView.setAdapter(new AppCategory_Adapter(appCategoryModels));
            }
        });
    }
}
