/*
 * Lists the membership plans. onCreate sets up a vertical list, then posts to plane_list and turns
 * each array element into a member_model holding the plan's id, subscription and price. The filled
 * list is handed to Adapter_Deliveryttime in one step, after every row has been parsed.
 */
package com.design.NTPL_CART.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.design.NTPL_CART.Adapter.Adapter_Deliveryttime;
import com.design.NTPL_CART.Model.member_model;
import com.design.NTPL_CART.utils.BaseURL;
import com.design.NTPL_CART.utils.CustomVolleyJsonRequest;
import com.ntplcartuser.app.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The membership plans; each row's buy button opens Planpurchase.
 */
public class Member_planlist extends AppCompatActivity {

    RecyclerView recyclerView;
    /**
     * Filled only inside onData. It starts empty, so the RecyclerView shows nothing until the
     * response arrives.
     */
    List<member_model> plan_list_models = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_screen);
        ((TextView) findViewById(R.id.title)).setText("Membership plans");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // null is passed as the parameter map, so no user or city is sent with this request.
        CustomVolleyJsonRequest.post(BaseURL.plane_list, null, new CustomVolleyJsonRequest.DataListener() {
            @Override
            public void onData(JSONArray data) throws JSONException {
                for (int i = 0; i < data.length(); i++) {
                    JSONObject jsonObject = data.getJSONObject(i);
                    member_model model = new member_model();
                    model.setPlan_id(jsonObject.getString("plan_id"));
                    model.setPlan_subscription(jsonObject.getString("plan_subscription"));
                    model.setPlan_price(jsonObject.getString("plan_price"));
                    plan_list_models.add(model);
                }
                // The adapter is set after the loop. If any element lacks one of the three fields,
                // getString throws before this line and no adapter is set.
                recyclerView.setAdapter(new Adapter_Deliveryttime(plan_list_models));
            }
        });
    }
}
