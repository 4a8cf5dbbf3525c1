/*
 * Builds a two-step picker from two server lists. onCreate wires both lists and calls city() once.
 * A city tap calls area() with that city's id, and the answer rebuilds the area list. The touch
 * listeners read the model lists by tap position, so each list has to stay in the same order as
 * the adapter showing it.
 */
package com.design.NTPL_CART.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.design.NTPL_CART.Adapter.Select_Area_Adapter;
import com.design.NTPL_CART.Adapter.select_city_Adapter;
import com.design.NTPL_CART.Model.Select_Area_Model;
import com.design.NTPL_CART.Model.select_city_model;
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
 * Lists the cities; a tapped city lists its areas, and a tapped area stores its cityadmin_id in
 * the "cityAdmin" preferences, which every screen reads, and opens MainActivity.
 */
public class select_city extends AppCompatActivity {

    /**
     * city_list shows selectCityModels and area_list shows select_area_models. Both use a vertical
     * LinearLayoutManager.
     */
    RecyclerView city_list, area_list;
    /**
     * Filled by city(), which appends to it and never clears it. It is called once, from onCreate.
     */
    List<select_city_model> selectCityModels = new ArrayList<>();
    /**
     * Cleared and refilled on every area() answer, so it only holds the areas of the last city
     * whose answer arrived.
     */
    List<Select_Area_Model> select_area_models = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        ((TextView) findViewById(R.id.title)).setText("Select city");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        city_list = (RecyclerView) findViewById(R.id.recycler_city);
        area_list = (RecyclerView) findViewById(R.id.recycler_area);
        city_list.setLayoutManager(new LinearLayoutManager(this));
        area_list.setLayoutManager(new LinearLayoutManager(this));

        // The tapped position indexes selectCityModels directly. This holds because the adapter is
        // built on that same list, after it was filled.
        city_list.addOnItemTouchListener(new RecyclerTouchListener(this, city_list, new RecyclerTouchListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Each tap sends a new request. Until its answer arrives, the area list still
                // shows the areas of the city tapped before.
                area(selectCityModels.get(position).getCity_id());
            }

            @Override
            public void onLongItemClick(View view, int position) {
            }
        }));
        area_list.addOnItemTouchListener(new RecyclerTouchListener(this, area_list, new RecyclerTouchListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // commit() writes the preference synchronously before MainActivity starts, so the
                // next screen already sees the new cityadmin_id.
                getSharedPreferences("cityAdmin", Context.MODE_PRIVATE).edit()
                        .putString("cityadmin_id", select_area_models.get(position).getCityadmin_id()).commit();
                startActivity(new Intent(select_city.this, MainActivity.class));
                // Finishing removes this screen from the back stack, so pressing back in
                // MainActivity does not return here.
                finish();
            }

            @Override
            public void onLongItemClick(View view, int position) {
            }
        }));
        city();
    }

    private void city() {
        // Sent with no parameters. onData gets the array of cities.
        CustomVolleyJsonRequest.post(BaseURL.showcity, null, new CustomVolleyJsonRequest.DataListener() {
            @Override
            public void onData(JSONArray data) throws JSONException {
                // Each element must carry city_id, city_name and city_image. getString throws
                // JSONException on a missing key, which ends the loop at that element.
                for (int i = 0; i < data.length(); i++) {
                    JSONObject jsonObject = data.getJSONObject(i);
                    select_city_model model = new select_city_model();
                    model.setCity_id(jsonObject.getString("city_id"));
                    model.setCity_name(jsonObject.getString("city_name"));
                    model.setCity_image(jsonObject.getString("city_image"));
                    selectCityModels.add(model);
                }
                // The adapter is set only after the loop, so all cities appear at once. An empty
                // array gives an empty list.
                city_list.setAdapter(new select_city_Adapter(selectCityModels));
            }
        });
    }

    /**
     * Posts city_id and shows the areas of that city. Each area's cityadmin_id is the value the
     * area tap stores.
     */
    private void area(String city_id) {
        Map<String, String> params = new HashMap<>();
        params.put("city_id", city_id);
        CustomVolleyJsonRequest.post(BaseURL.showarea, params, new CustomVolleyJsonRequest.DataListener() {
            @Override
            public void onData(JSONArray data) throws JSONException {
                // Without this clear, the areas of an earlier city would stay ahead of the new
                // ones and shift every tap position.
                select_area_models.clear();
                for (int i = 0; i < data.length(); i++) {
                    JSONObject jsonObject = data.getJSONObject(i);
                    Select_Area_Model model = new Select_Area_Model();
                    model.setArea_name(jsonObject.getString("area_name"));
                    model.setCityadmin_id(jsonObject.getString("cityadmin_id"));
                    select_area_models.add(model);
                }
                // A new adapter is set on every answer, so the list shows exactly the areas just
                // parsed.
                area_list.setAdapter(new Select_Area_Adapter(select_area_models));
            }
        });
    }
}
