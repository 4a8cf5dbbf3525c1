/*
 * Binds each Billing_Model to a listitem_billing row, showing the delivery date and the price
 * after "Rs ".
 */
package com.design.NTPL_CART.Adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.design.NTPL_CART.Model.Billing_Model;
import com.ntplcartuser.app.R;

import java.util.List;

/**
 * One row per bill: its delivery date and price.
 */
public class Adapter_Billing extends RecyclerView.Adapter<Adapter_Billing.holder> {

    /**
     * The caller's list, held as passed, so later changes to it appear only after the adapter is
     * notified.
     */
    List<Billing_Model> billing_models;

    public Adapter_Billing(List<Billing_Model> billing_models) {
        this.billing_models = billing_models;
    }

    @NonNull
    @Override
    public holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_billing, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull holder holder, int position) {
        Billing_Model billing_model = billing_models.get(position);
        holder.date.setText(billing_model.getDelivery_date());
        // The price is shown as the model's text, with no number formatting.
        holder.price.setText("Rs " + billing_model.getPrice());
    }

    @Override
    public int getItemCount() {
        // The row count is the list size; an empty list shows no rows.
        return billing_models.size();
    }

    /**
     * Looks up the two text views once per row view so that binding does no lookups.
     */
    public class holder extends RecyclerView.ViewHolder {
        TextView date, price;

        public holder(@NonNull View itemView) {
            super(itemView);
            date = (TextView) itemView.findViewById(R.id.delivery_date);
            price = (TextView) itemView.findViewById(R.id.bill_price);
        }
    }
}
