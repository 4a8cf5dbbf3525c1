/*
 * Shows cart rows from maps, but reads and writes the quantity through DatabaseHandler, so the
 * database is the source of truth for counts. Plus and minus both go through changeQty, which
 * either saves the new count or removes the row. After every change, and once in the constructor,
 * updateTotals writes to Cart_activity's static views, so those views must be set before this
 * adapter is built.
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
import com.design.NTPL_CART.Activity.Cart_activity;
import com.design.NTPL_CART.Activity.MainActivity;
import com.design.NTPL_CART.utils.DatabaseHandler;
import com.ntplcartuser.app.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The cart's rows with a quantity stepper; minus at 1 removes the row. Every change is written to
 * DatabaseHandler and shown in Cart_activity's totals.
 */
public class Cart_Adapter extends RecyclerView.Adapter<Cart_Adapter.holder> {

    Context context;
    /**
     * Each map needs product_id, product_name, product_image, unit and price. The same map is
     * passed back to db.setCart.
     */
    ArrayList<HashMap<String, String>> cartItems;
    private DatabaseHandler db;

    public Cart_Adapter(Context context, ArrayList<HashMap<String, String>> cartItems) {
        this.context = context;
        this.cartItems = cartItems;
        db = new DatabaseHandler(context);
        // Totals are filled in at construction, before any row is bound.
        updateTotals();
    }

    @NonNull
    @Override
    public holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_cart, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final holder holder, int position) {
        final HashMap<String, String> item = cartItems.get(position);
        // The stored image is already a whole address: rows are inserted with the base URL in front.
        Glide.with(context).load(item.get("product_image")).into(holder.image);
        holder.name.setText(item.get("product_name"));
        holder.unit.setText(item.get("unit"));
        // The sign comes from MainActivity's static currency_sign.
        holder.price.setText("MRP: " + MainActivity.currency_sign + item.get("price"));
        // The count comes from the database for this product id, not from the map, so it shows the
        // stored quantity.
        holder.number.setText(db.getCartItemQty(item.get("product_id")));

        holder.plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listeners capture this bind's holder and item, and each new bind replaces
                // them.
                changeQty(holder, item, 1);
            }
        });
        holder.minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeQty(holder, item, -1);
            }
        });
    }

    private void changeQty(holder holder, HashMap<String, String> item, int step) {
        // The new count is the shown count plus step. For example, 1 with minus gives 0 and
        // removes the row, while 2 with plus gives 3.
        int qty = Integer.parseInt(holder.number.getText().toString()) + step;
        if (qty < 1) {
            db.removeItemFromCart(item.get("product_id"));
            // remove(item) matches by map equality and removes the first equal map.
            // notifyDataSetChanged then rebinds every row, because positions after it shift.
            cartItems.remove(item);
            notifyDataSetChanged();
        } else {
            // The quantity is stored as a float, so 3 is saved as 3.0.
            db.setCart(item, (float) qty);
            holder.number.setText(String.valueOf(qty));
        }
        // Totals are read back from the database in both branches.
        updateTotals();
    }

    private void updateTotals() {
        Cart_activity.priceshows.setText("₹ " + db.getTotalAmount());
        Cart_activity.itemsshows.setText(" " + db.getCartCount() + " Items");
        // The bar is hidden once the cart count reaches zero.
        Cart_activity.rlmain.setVisibility(db.getCartCount() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return cartItems.size();
    }

    public class holder extends RecyclerView.ViewHolder {
        ImageView image;
        /**
         * plus and minus are text views that act as buttons.
         */
        TextView name, unit, price, number, plus, minus;

        public holder(@NonNull View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image_product);
            name = (TextView) itemView.findViewById(R.id.text_product);
            unit = (TextView) itemView.findViewById(R.id.litre_product);
            price = (TextView) itemView.findViewById(R.id.price_product);
            number = (TextView) itemView.findViewById(R.id.number);
            plus = (TextView) itemView.findViewById(R.id.plus);
            minus = (TextView) itemView.findViewById(R.id.minus1);
        }
    }
}
