/*
 * Searches products within the selected area. The keyword is posted with cityadmin_id to the
 * search endpoint, and each response replaces the grid's adapter with a new SearchAdapter. A
 * search runs at creation when the "serach" extra carries a keyword, and again after every edit
 * that leaves non-blank text. The cart bar is set up as on Product, through static views and the
 * local DatabaseHandler counts, and its checkout opens Cart_activity.
 */
package com.design.NTPL_CART.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.design.NTPL_CART.Adapter.SearchAdapter;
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
 * Searches the area's products. The "serach" extra is "false" to wait for typing; any other text
 * is searched at once. The cart bar views are static so that SearchAdapter can update them.
 */
public class Search extends AppCompatActivity {

    public static TextView pricetv, itemstv;
    public static RelativeLayout visibile_rl;
    RecyclerView recyclerView;
    EditText search_text;
    /**
     * Read once in onCreate and sent with every search, so it changes only when the activity is
     * created again.
     */
    String cityadmin_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ((TextView) findViewById(R.id.title)).setText("Search");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        cityadmin_id = getSharedPreferences("cityAdmin", Context.MODE_PRIVATE).getString("cityadmin_id", "");
        visibile_rl = (RelativeLayout) findViewById(R.id.reltive_main);
        pricetv = (TextView) findViewById(R.id.price);
        itemstv = (TextView) findViewById(R.id.item);
        findViewById(R.id.checkout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Search.this, Cart_activity.class));
            }
        });
        DatabaseHandler db = new DatabaseHandler(this);
        if (db.getCartCount() > 0) {
            visibile_rl.setVisibility(View.VISIBLE);
            pricetv.setText("₹ " + db.getTotalAmount());
            itemstv.setText(" " + db.getCartCount() + " Items");
        }

        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        search_text = (EditText) findViewById(R.id.search_text);
        // Callers must put the keyword under exactly "serach". A missing extra (null) and "false"
        // both leave the grid empty until the user types.
        String keyword = getIntent().getStringExtra("serach");
        if (keyword != null && !keyword.equals("false")) {
            // setText runs before the watcher is added, so prefilling the box does not start a
            // second search; search is called directly instead.
            search_text.setText(keyword);
            search(keyword);
        }
        search_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank edits, such as deleting all the text, send nothing and leave the last
                // results showing.
                if (s.toString().trim().length() > 0) {
                    // Each edit sends its own request, and each response replaces the adapter. The
                    // results shown are therefore those of whichever response arrives last.
                    search(s.toString().trim());
                }
            }
        });
    }

    private void search(String keyword) {
        Map<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("cityadmin_id", cityadmin_id);
        CustomVolleyJsonRequest.post(BaseURL.search, params, new CustomVolleyJsonRequest.DataListener() {
            @Override
            public void onData(JSONArray data) throws JSONException {
                // A new list for each response, so results never mix with those of earlier
                // searches.
                List<AllProducts_Model> products = new ArrayList<>();
                for (int i = 0; i < data.length(); i++) {
                    products.add(AllProducts_Model.fromJson(data.getJSONObject(i)));
                }
                recyclerView.setAdapter(new SearchAdapter(products));
            }
        });
    }
}
