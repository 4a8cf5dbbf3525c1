/*
 * Binds subscription rows from a list of string maps, one map per row, onto the views of
 * listitem_plan. onCreateViewHolder records the Context that Glide uses in onBindViewHolder, so
 * binding relies on a row having been created first.
 */
package com.design.NTPL_CART.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.design.NTPL_CART.utils.BaseURL;
import com.ntplcartuser.app.R;

import java.util.HashMap;
import java.util.List;

/**
 * Lists the user's subscriptions as the showsubscription answer gives them: product, unit, daily
 * quantity from the start date, and the subscription price.
 */
public class planlist_adapter extends RecyclerView.Adapter<planlist_adapter.holder> {

    Context context;
    List<HashMap<String, String>> plans;

    public planlist_adapter(List<HashMap<String, String>> plans) {
        this.plans = plans;
    }

    @NonNull
    @Override
    public holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new holder(LayoutInflater.from(context).inflate(R.layout.listitem_plan, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull holder holder, int position) {
        // Each map should hold the keys product_image, product_name, unit, qty, start_date and
        // subscription_price. A missing key reads as null, which the string concatenations below
        // print as the word null.
        HashMap<String, String> plan = plans.get(position);
        // The image address is the category image base URL followed by the map's product_image
        // value.
        Glide.with(context).load(BaseURL.IMG_CATEGORY_URL + plan.get("product_image")).into(holder.image);
        holder.name.setText(plan.get("product_name"));
        holder.unit.setText(plan.get("unit"));
        // A qty of "2" gives "Qty 2 daily from " followed by the start_date value.
        holder.qty.setText("Qty " + plan.get("qty") + " daily from " + plan.get("start_date"));
        holder.price.setText("Rs " + plan.get("subscription_price"));
    }

    @Override
    public int getItemCount() {
        return plans.size();
    }

    public class holder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name, unit, qty, price;

        public holder(@NonNull View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image_plan);
            name = (TextView) itemView.findViewById(R.id.text_plan);
            unit = (TextView) itemView.findViewById(R.id.unit_plan);
            qty = (TextView) itemView.findViewById(R.id.discription_plan);
            price = (TextView) itemView.findViewById(R.id.price_plan);
        }
    }
}
