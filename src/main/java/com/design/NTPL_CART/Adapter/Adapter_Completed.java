/*
 * Shows completed items as RecyclerView rows: a product image, name, description, unit and a price
 * line, plus a button that opens the complaint screen. The constructor stores the list,
 * onCreateViewHolder inflates a listitem_complete row and records the parent's context, and
 * onBindViewHolder fills that row from the model at its position. Binding relies on the context
 * field captured at creation time, which RecyclerView guarantees by creating a holder before
 * binding it.
 */
package com.design.NTPL_CART.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.design.NTPL_CART.Activity.Complain;
import com.design.NTPL_CART.Activity.MainActivity;
import com.design.NTPL_CART.Model.Completed_Model;
import com.design.NTPL_CART.utils.BaseURL;
import com.ntplcartuser.app.R;

import java.util.List;

public class Adapter_Completed extends RecyclerView.Adapter<Adapter_Completed.holder> {
    /**
     * Held by reference from the constructor; getItemCount reads its size, so a null list throws
     * as soon as the RecyclerView asks for the count.
     */
    List<Completed_Model> completedModels;
    Context context;
    String quantity = "0";
    int count = 1;


    @NonNull
    @Override
    public holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_complete, parent, false);
        // Each newly created row overwrites this with its parent's context, which binding later
        // uses for Glide and for starting the complaint activity.
        context = parent.getContext();
        return new holder(view);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull holder holder, final int position) {
        final Completed_Model completedModel = completedModels.get(position);
        // The image address is BaseURL.IMG_CATEGORY_URL with the model's image name appended
        // directly, so the base must already end where the name begins; DiskCacheStrategy.ALL
        // keeps both the fetched and resized images on disk.
        Glide.with(context).load(BaseURL.IMG_CATEGORY_URL + completedModel.getProduct_image()).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(holder.image_product);
        holder.text_product.setText(completedModel.getProduct_name());
        holder.discrip_product.setText(completedModel.getDescription());
        holder.litre_product.setText(completedModel.getUnit());
        // Read from the static field on MainActivity each time a row binds, so a sign changed
        // later appears only on rows bound after the change; an unset field prints as "null" in
        // the concatenation.
        final String currency_sign = MainActivity.currency_sign;
        // For example, a sign of "$" and a price of "40" give "MRP: $40".
        holder.price_product.setText("MRP: " + currency_sign + completedModel.getPrice());


        // A fresh listener replaces the old one on every bind, so a recycled row never keeps a
        // listener from an earlier position.
        holder.report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The intent carries no extras, so every row opens the same complaint screen
                // without any product details.
                Intent intent = new Intent(context.getApplicationContext(), Complain.class);
                context.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        return completedModels.size();

    }


    /**
     * Looks up the row's views once per inflated row so that binding avoids repeated searches; an
     * id missing from the layout leaves its field null, which fails only when binding touches it.
     */
    public class holder extends RecyclerView.ViewHolder {
        TextView text_product, discrip_product, price_product, litre_product, catgory_name;
        ImageView image_product;
        Button subscribe,report;

        RelativeLayout relative_qunatity;

        TextView plus, minus, number;

        public holder(@NonNull View itemView) {
            super(itemView);
            text_product = (TextView) itemView.findViewById(R.id.text_plan);
            discrip_product = (TextView) itemView.findViewById(R.id.discription_plan);
            litre_product = (TextView) itemView.findViewById(R.id.unit_plan);
            price_product = (TextView) itemView.findViewById(R.id.price_plan);
            image_product = (ImageView) itemView.findViewById(R.id.image_plan);
            subscribe = (Button) itemView.findViewById(R.id.subsscribe_12);
            report=(Button)itemView.findViewById(R.id.reportissue);
            relative_qunatity = (RelativeLayout) itemView.findViewById(R.id.relative_quantity);
            plus = (TextView) itemView.findViewById(R.id.plus);
            minus = (TextView) itemView.findViewById(R.id.minus1);
            number = (TextView) itemView.findViewById(R.id.number);

        }
    }

    /**
     * Stores the caller's list without copying it, so later changes to that list appear only after
     * the adapter is notified.
     */
    public Adapter_Completed(List<Completed_Model> completedModels) {
        this.completedModels = completedModels;
    }


}
