/*
 * Loads the balance once per view creation by posting the user id. It places two child fragments
 * in their containers in one transaction, and opens Cash_recharge from the recharge button.
 */
package com.design.NTPL_CART.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.design.NTPL_CART.Activity.Cash_recharge;
import com.design.NTPL_CART.utils.BaseURL;
import com.design.NTPL_CART.utils.CustomVolleyJsonRequest;
import com.design.NTPL_CART.utils.Session_management;
import com.ntplcartuser.app.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The wallet tab: the balance, a cash recharge, and the recharge and billing histories below.
 */
public class Wallet_Fragment extends Fragment {

    /**
     * Filled from the first element of the balance answer, after "Rs ".
     */
    TextView wallet_amount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallet, container, false);
        wallet_amount = (TextView) view.findViewById(R.id.wallet_amount);
        view.findViewById(R.id.recharge_cash).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The balance here is fetched only in onCreateView, so a recharge shows up once
                // this view is created again.
                startActivity(new Intent(getActivity(), Cash_recharge.class));
            }
        });
        // A child fragment manager ties both lists to this fragment's lifecycle. Both replacements
        // commit together.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.credit_container, new Credit_History_Fragment())
                .replace(R.id.billing_container, new Billing_history_fragment())
                .commit();

        Map<String, String> params = new HashMap<>();
        params.put("user_id", new Session_management(getContext()).getUserDetails().get("user_id"));
        // The balance request always sends "0" as the amount.
        params.put("amount", "0");
        CustomVolleyJsonRequest.post(BaseURL.showcredit, params, new CustomVolleyJsonRequest.DataListener() {
            @Override
            public void onData(JSONArray data) throws JSONException {
                // Only the first element is read. An empty array makes getJSONObject(0) throw
                // JSONException, and the label is left unset.
                wallet_amount.setText("Rs " + data.getJSONObject(0).getString("wallet_credits"));
            }
        });
        return view;
    }
}
