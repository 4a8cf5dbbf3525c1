package com.design.NTPL_CART.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.design.NTPL_CART.Adapter.Adapter_faq;
import com.design.NTPL_CART.Model.Faq_Model;
import com.design.NTPL_CART.utils.AppController;
import com.design.NTPL_CART.utils.BaseURL;
import com.design.NTPL_CART.utils.CustomVolleyJsonRequest;
import com.ntplcartuser.app.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The support tab: the questions that customers ask, with their answers.
 */
public class Support_Fragment extends Fragment {

    RecyclerView recyclerView;
    List<Faq_Model> faqModels = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list_screen, container, false);
        ((TextView) view.findViewById(R.id.title)).setText("Support");
        view.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        CustomVolleyJsonRequest jsonRequest = new CustomVolleyJsonRequest(Request.Method.POST, BaseURL.faq, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("Tag", response.toString());
                try {
                    if (response.getString("status").contains("1")) {
                        JSONArray jsonArray = response.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            Faq_Model faqModel = new Faq_Model();
                            faqModel.setQuestion(jsonObject.getString("question"));
                            faqModel.setAnswer(jsonObject.getString("answer"));
                            faqModels.add(faqModel);
                        }
                        recyclerView.setAdapter(new Adapter_faq(faqModels));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, null);
        AppController.getInstance().addToRequestQueue(jsonRequest, "json store req");
        return view;
    }
}
