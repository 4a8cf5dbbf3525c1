/*
 * Fetches the user's saved addresses from showaddress and lists their text in a plain ListView.
 * Two parallel lists hold the text and the id at the same index, and onData fills them together,
 * so a tapped position picks out both. The tap writes the preference flag with commit, starts
 * Cart_activity with the extras and closes this screen.
 */
package com.design.NTPL_CART.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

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

/**
 * The user's saved addresses. A tapped one goes back to Cart_activity the way it reads it: the
 * "addressshoww" preference "value" set to "1", the text in the "addressshow" extra and its id in
 * "address_id".
 */
public class ShowAddress extends AppCompatActivity {

    ListView address_list;
    /**
     * Parallel to address_ids: entry i of each list comes from element i of the response.
     */
    List<String> addresses = new ArrayList<>();
    List<String> address_ids = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_address);
        ((TextView) findViewById(R.id.title)).setText("Choose address");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        address_list = (ListView) findViewById(R.id.address_list);
        address_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // commit writes synchronously, so the flag is stored before Cart_activity is
                // started and reads it.
                getSharedPreferences("addressshoww", Context.MODE_PRIVATE).edit().putString("value", "1").commit();
                Intent intent = new Intent(ShowAddress.this, Cart_activity.class);
                intent.putExtra("addressshow", addresses.get(position));
                intent.putExtra("address_id", address_ids.get(position));
                // A new Cart_activity is started instead of returning a result, and finish removes
                // this list from the back stack.
                startActivity(intent);
                finish();
            }
        });

        Map<String, String> params = new HashMap<>();
        params.put("user_id", new Session_management(getApplicationContext()).getUserDetails().get("user_id"));
        CustomVolleyJsonRequest.post(BaseURL.showaddress, params, new CustomVolleyJsonRequest.DataListener() {
            @Override
            public void onData(JSONArray data) throws JSONException {
                for (int i = 0; i < data.length(); i++) {
                    // The id and the text are added in the same pass for each element, which keeps
                    // the two lists aligned by index.
                    address_ids.add(data.getJSONObject(i).getString("address_id"));
                    addresses.add(data.getJSONObject(i).getString("address"));
                }
                // simple_list_item_1 shows each string on one line, with the addresses list as the
                // adapter's data.
                address_list.setAdapter(new ArrayAdapter<>(ShowAddress.this, android.R.layout.simple_list_item_1, addresses));
            }
        });
    }
}
