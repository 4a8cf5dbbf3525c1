/*
 * When its view is created, the tab posts the user's id, turns each returned object into a map of
 * text values, and hands the list to planlist_adapter. Every key is copied, so the fields shown
 * are decided by the adapter and not here.
 */
package com.design.NTPL_CART.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.design.NTPL_CART.Adapter.planlist_adapter;
import com.design.NTPL_CART.utils.BaseURL;
import com.design.NTPL_CART.utils.CustomVolleyJsonRequest;
import com.design.NTPL_CART.utils.Session_management;
import com.ntplcartuser.app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The plans tab: the user's product subscriptions.
 */
public class Plans_Fragment extends Fragment {

    /**
     * Its adapter is set only when the answer arrives; until then the list is empty.
     */
    RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list_screen, container, false);
        ((TextView) view.findViewById(R.id.title)).setText("My subscriptions");
        view.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back acts as the host activity's back press.
                getActivity().onBackPressed();
            }
        });
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        Map<String, String> params = new HashMap<>();
        // The user id comes from the saved session.
        params.put("user_id", new Session_management(getContext()).getUserDetails().get("user_id"));
        CustomVolleyJsonRequest.post(BaseURL.showsubscription, params, new CustomVolleyJsonRequest.DataListener() {
            @Override
            public void onData(JSONArray data) throws JSONException {
                // A new list is built for each answer, so the adapter shows only that answer.
                List<HashMap<String, String>> plans = new ArrayList<>();
                for (int i = 0; i < data.length(); i++) {
                    JSONObject jsonObject = data.getJSONObject(i);
                    HashMap<String, String> plan = new HashMap<>();
                    // Every key of the object goes into the map, including keys this code never
                    // names.
                    for (Iterator<String> keys = jsonObject.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        plan.put(key, jsonObject.getString(key));
                    }
                    plans.add(plan);
                }
                // The adapter is set once, after all objects are read. An empty array shows no
                // rows.
                recyclerView.setAdapter(new planlist_adapter(plans));
            }
        });
        return view;
    }
}
