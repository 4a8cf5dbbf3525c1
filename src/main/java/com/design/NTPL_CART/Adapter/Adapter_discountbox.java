/*
 * Shows discount entries as one text view per row, joining each type name with its percent. The
 * list is kept by reference, and the Context is taken from the parent when a row is created.
 */
package com.design.NTPL_CART.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.design.NTPL_CART.Model.Discountbox_Model;
import com.ntplcartuser.app.R;

import java.util.List;

public class Adapter_discountbox extends RecyclerView.Adapter<Adapter_discountbox.holder>{
    Context context;
    List<Discountbox_Model> discountbox_models ;
    String date;


    public Adapter_discountbox(List<Discountbox_Model> discountbox_models) {
        this.discountbox_models = discountbox_models;
    }

    @NonNull
    @Override
    public holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.listitem_discountbox, viewGroup, false);
        context = viewGroup.getContext();

        return new Adapter_discountbox.holder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull holder holder, int i) {
        Discountbox_Model discountbox_model = discountbox_models.get(i);
        // Builds two lines: a name "Festive" with percent "10" shows "Festive" above "10 % off";
        // the percent is appended exactly as the model returns it.
        holder.discount.setText(discountbox_model.getDiscount_type_name()+"\n" + discountbox_model.getDiscount_type_percent()+" % off");

    }

    @Override
    public int getItemCount() {
        return discountbox_models.size();
    }

    public class holder extends RecyclerView.ViewHolder {

        TextView  price,discount;


        public holder(@NonNull View itemView) {
            super(itemView);
            // Only the discount view is looked up, so the layout must contain R.id.discount.
            discount = itemView.findViewById(R.id.discount);

        }
    }
}
