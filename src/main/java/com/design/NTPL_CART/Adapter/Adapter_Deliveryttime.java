/*
 * Lists membership plans as rows showing a subscription description and a price, each with a buy
 * button that opens the plan purchase screen. onCreateViewHolder inflates a planlist_memeber row
 * and saves the parent's context; the click listener set in onBindViewHolder later uses that
 * context to start the activity, passing the plan's id and price.
 */
package com.design.NTPL_CART.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.design.NTPL_CART.Activity.Planpurchase;
import com.design.NTPL_CART.Model.member_model;
import com.ntplcartuser.app.R;

import java.util.List;

public class Adapter_Deliveryttime extends RecyclerView.Adapter<Adapter_Deliveryttime.holder> {

    /**
     * Kept by reference, so its size and contents at bind time decide what each row shows.
     */
    List<member_model> plan_list_models;
    Context context;
    String date;

    public Adapter_Deliveryttime(List<member_model> plan_list_models) {
        this.plan_list_models = plan_list_models;
    }


    @NonNull
    @Override
    public holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.planlist_memeber, parent, false);
        // Overwritten for each created row; the buy listener starts Planpurchase through it.
        context = parent.getContext();
        return new holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull holder holder, int position) {
        // Final so the anonymous listener can capture it, which ties each click to the plan bound
        // at this position.
        final member_model planListModel = plan_list_models.get(position);


        holder.descriptiom.setText(planListModel.getPlan_subscription());
        holder.price.setText(planListModel.getPlan_price());

        // Set again on every bind, replacing any listener left from a recycled row's earlier plan.
        holder.buynow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(context,Planpurchase.class);
                // The receiving screen has to read these extras under exactly the keys "plan_id"
                // and "plan_price".
                intent.putExtra("plan_id",planListModel.getPlan_id());
                intent.putExtra("plan_price",planListModel.getPlan_price());
                context.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        return plan_list_models.size();
    }

    /**
     * Caches the description, price and buy-button views of one inflated row.
     */
    public class holder extends RecyclerView.ViewHolder {

        TextView descriptiom, price;
        Button buynow;


        public holder(@NonNull View itemView) {
            super(itemView);
            descriptiom = (TextView) itemView.findViewById(R.id.plan_description);
            price = (TextView)itemView.findViewById(R.id.plan_price);
            buynow=(Button)itemView.findViewById(R.id.buy);


        }
    }
}
