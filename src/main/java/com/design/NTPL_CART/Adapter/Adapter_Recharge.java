/*
 * Shows recharge history as rows, each with the recharge date, amount and status. Each row is
 * inflated from listitem_showrecharge, and binding only sets those three texts from the model at
 * its position, with no click handling.
 */
package com.design.NTPL_CART.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.design.NTPL_CART.Model.Recharge_Model;
import com.ntplcartuser.app.R;

import java.util.List;

public class Adapter_Recharge extends RecyclerView.Adapter<Adapter_Recharge.holder> {

    /**
     * Held by reference from the constructor; getItemCount uses its size, so it must not be null.
     */
    List<Recharge_Model> recharge_models;
    Context context;

    public Adapter_Recharge(List<Recharge_Model> recharge_models) {
        this.recharge_models = recharge_models;
    }

    @NonNull
    @Override
    public holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_showrecharge, parent, false);
        // Captured for each created row, although binding here only sets text.
        context = parent.getContext();
        return new holder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull holder holder, int position) {
        final Recharge_Model rechargeModel = recharge_models.get(position);

        // price_product shows the recharge amount.
        holder.date_recharge.setText(rechargeModel.getDate_of_recharge());
        holder.price_product.setText(rechargeModel.getAmount());
        // The status string from the model is shown exactly as given, with no mapping to labels or
        // colours.
        holder.status.setText(rechargeModel.getRecharge_status());


    }

    @Override
    public int getItemCount() {
        return recharge_models.size();
    }

    public class holder extends RecyclerView.ViewHolder {

        /**
         * Only date_recharge, price_product and status are looked up in the constructor; the other
         * fields stay null, so binding must not use them.
         */
        TextView date_recharge, description_product, price_product, unit_product;
        ImageView city_image;
        Button sub_button;
        TextView status;

        public holder(@NonNull View itemView) {
            super(itemView);
            date_recharge = (TextView) itemView.findViewById(R.id.date_Recharge);
            price_product = (TextView) itemView.findViewById(R.id.recharge_price);
            status = (TextView) itemView.findViewById(R.id.status);
        }
    }
}
