/*
 * When its view is created, the tab fetches the FAQ list with no parameters, turns each element
 * into a Faq_Model holding its question and answer, and sets Adapter_faq on the list once all
 * elements are read.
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

import com.design.NTPL_CART.Adapter.Adapter_faq;
import com.design.NTPL_CART.Model.Faq_Model;
import com.design.NTPL_CART.utils.BaseURL;
import com.design.NTPL_CART.utils.CustomVolleyJsonRequest;
import com.ntplcartuser.app.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The support tab: the questions that customers ask, with their answers.
 */
public class Support_Fragment extends Fragment {

    RecyclerView recyclerView;
    /**
     * A field that each answer appends to, never clearing it. The adapter is built on this same
     * list.
     */
    List<Faq_Model> faqModels = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list_screen, container, false);
        ((TextView) view.findViewById(R.id.title)).setText("Support");
        view.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back acts as the host activity's back press.
                getActivity().onBackPressed();
            }
        });
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The request is sent with no parameters.
        CustomVolleyJsonRequest.post(BaseURL.faq, null, new CustomVolleyJsonRequest.DataListener() {
            @Override
            public void onData(JSONArray data) throws JSONException {
                for (int i = 0; i < data.length(); i++) {
                    Faq_Model faqModel = new Faq_Model();
                    // Each element must have "question" and "answer"; a missing key throws
                    // JSONException and ends the loop.
                    faqModel.setQuestion(data.getJSONObject(i).getString("question"));
                    faqModel.setAnswer(data.getJSONObject(i).getString("answer"));
                    faqModels.add(faqModel);
                }
                // The adapter is set after the loop, so all questions appear together.
                recyclerView.setAdapter(new Adapter_faq(faqModels));
            }
        });
        return view;
    }
}
