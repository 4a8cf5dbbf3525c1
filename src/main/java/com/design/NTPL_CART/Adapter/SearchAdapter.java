/*
 * Shows search results as product rows that let the user add a product to the local cart, change
 * its quantity or open a subscription screen. onCreateViewHolder inflates each row and records the
 * Context. onBindViewHolder fills the row from its AllProducts_Model and wires touch listeners
 * that write to a DatabaseHandler cart. After each cart change, the listeners rewrite total and
 * item-count text held in static views of Search and toggle static views of Home_Fragment, so
 * those screens must have set those views before any row is bound or touched. A row shows either
 * the buy-once button or the quantity controls, depending on whether its product id is already in
 * the cart.
 */
package com.design.NTPL_CART.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.design.NTPL_CART.Activity.Cart_activity;
import com.design.NTPL_CART.Activity.MainActivity;
import com.design.NTPL_CART.Activity.Search;
import com.design.NTPL_CART.Activity.subscription;
import com.design.NTPL_CART.Fragments.Home_Fragment;
import com.design.NTPL_CART.Model.AllProducts_Model;
import com.design.NTPL_CART.utils.BaseURL;
import com.design.NTPL_CART.utils.DatabaseHandler;
import com.ntplcartuser.app.R;

import java.util.HashMap;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.holder> {

    /**
     * Set in onCreateViewHolder and read by the bind code and every listener, so it holds
     * whichever parent context inflated the latest row.
     */
    Context context;
    List<AllProducts_Model> allProducts_models;
    /**
     * Replaced by a new handler on each bind, and the listeners read this field when they fire, so
     * they always use the most recently created handler.
     */
    private DatabaseHandler dbcart;
    String defaultValue ="0";

    /**
     * Stores the given list itself rather than a copy, so rows show whatever that list holds at
     * the moment they bind.
     */
    public SearchAdapter(List<AllProducts_Model> allProducts_models) {
        this.allProducts_models = allProducts_models;

    }

    @NonNull
    @Override
    public holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_allproduct_home, parent, false);
        context = parent.getContext();
        return new holder(view);


    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull final holder holder, final int position) {
        final AllProducts_Model allProductsModel = allProducts_models.get(position);
        dbcart = new DatabaseHandler(context);

        Glide.with(context)
                .load(BaseURL.IMG_CATEGORY_URL + allProductsModel.getProduct_image())
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(holder.image_product);
        // Reassigns the shared checkout button's click listener on every bind; the listener opens
        // the cart screen using the context field as it stands when clicked.
        Home_Fragment.checkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, Cart_activity.class);
                context.startActivity(intent);
            }
        });
        holder.text_product.setText(allProductsModel.getProduct_name());
        holder.discrip_product.setText(allProductsModel.getDescription());
        // qty shows the model's own quantity text, which is separate from the cart quantity kept
        // in number.
        holder.qty.setText(allProductsModel.getQty());
        holder.litre_product.setText(allProductsModel.getUnit());
        String currency_sign = MainActivity.currency_sign;
        holder.price_product.setText("MRP: "+currency_sign + allProductsModel.getPrice());
        // The subscribe button appears only when the subscription price is non-empty and does not
        // contain "null". For example, "45" shows "SUBSCRIBE @ " plus the currency sign and 45,
        // while "null" hides the button. The getter must not return null because contains is
        // called on it first. INVISIBLE rather than GONE keeps the button's space in the layout.
        if (!allProductsModel.getSubscription_price().contains("null")&&!allProductsModel.getSubscription_price().isEmpty()){
            holder.subscribe.setVisibility(View.VISIBLE);
            holder.subscribe.setText("SUBSCRIBE @ " + currency_sign + allProductsModel.getSubscription_price());
        }else{
            holder.subscribe.setVisibility(View.INVISIBLE);
        }


        // Both branches must reset visibility because a recycled holder may still show the state
        // left by another product; an in-cart product shows its stored quantity in number and
        // hides buy-once.
        if (dbcart.isInCart(allProductsModel.getProduct_id())) {
            holder.number.setText(dbcart.getCartItemQty(allProducts_models.get(position).getProduct_id()));
            holder.buyonce.setVisibility(View.GONE);
            holder.relative_qunatity.setVisibility(View.VISIBLE);
        } else {
            holder.buyonce.setVisibility(View.VISIBLE);
            holder.relative_qunatity.setVisibility(View.GONE);
        }


        // The listener is not filtered by touch action, so it can run more than once per tap. When
        // the product is already in the cart, it only refreshes the quantity and totals instead of
        // adding it again. Returning false lets the button carry on with its own event handling.
        holder.buyonce.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                holder.buyonce.setVisibility(View.GONE);
                holder.relative_qunatity.setVisibility(View.VISIBLE);
                Home_Fragment.reltive_main.setVisibility(View.VISIBLE);

                HashMap<String, String> items = new HashMap<String, String>();
                items.put("product_id", allProductsModel.getProduct_id());
                items.put("product_name", allProductsModel.getProduct_name());
                items.put("category_id", allProductsModel.getCategory_id());
                items.put("product_description", allProductsModel.getDescription());
                items.put("price", allProductsModel.getPrice());
                items.put("member_price", allProductsModel.getMembership_price());
                // The stored image value carries the full base URL prefix, not just the file name.
                items.put("product_image", BaseURL.IMG_CATEGORY_URL + allProductsModel.getProduct_image());
                items.put("unit", allProductsModel.getUnit());
                items.put("stock", allProductsModel.getStock());
                if (dbcart.isInCart(items.get("product_id"))) {

                    holder.number.setText(dbcart.getCartItemQty(items.get("product_id")));
                    Search.pricetv.setText("₹ "+dbcart.getTotalAmount());
                    Search.itemstv.setText(" "+String.valueOf(dbcart.getCartCount()+" Items"));
                } else {
                    // number is set to "1" first because setCart is given the quantity parsed back
                    // from that text, here 1.0.
                    holder.number.setText("1");
                    Search.visibile_rl.setVisibility(View.VISIBLE);
                    dbcart.setCart(items, Float.valueOf(holder.number.getText().toString()));
                    Search.pricetv.setText("₹ "+dbcart.getTotalAmount());
                    Search.itemstv.setText(" "+String.valueOf(dbcart.getCartCount()+" Items"));
                }
                return false;
            }
        });


        holder.plus.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Acting only on ACTION_DOWN means one tap adds exactly one unit, even though
                // later events of the same gesture also reach this listener.
                if (motionEvent.getAction() != MotionEvent.ACTION_DOWN) {
                    return false;
                }
                holder.plus.setVisibility(View.VISIBLE);
                Home_Fragment.reltive_main.setVisibility(View.VISIBLE);
                // A "0" quantity is left alone. Otherwise the text is parsed, raised by one and
                // saved, so "2" becomes "3" and setCart receives 3.0. The text must be a whole
                // number or Integer.valueOf throws NumberFormatException.
                if (!(holder.number.getText().toString().equalsIgnoreCase("0"))) {
                    int quantity = Integer.valueOf(holder.number.getText().toString());
                    holder.number.setText(String.valueOf(quantity + 1));
                    HashMap<String, String> items = new HashMap<String, String>();

                    items.put("product_id", allProductsModel.getProduct_id());
                    items.put("product_name", allProductsModel.getProduct_name());
                    items.put("category_id", allProductsModel.getCategory_id());
                    items.put("product_description", allProductsModel.getDescription());
                    items.put("price", allProductsModel.getPrice());
                    items.put("product_image", BaseURL.IMG_CATEGORY_URL + allProductsModel.getProduct_image());
                    items.put("unit", allProductsModel.getUnit());
                    items.put("stock", allProductsModel.getStock());
                    dbcart.setCart(items, Float.valueOf(holder.number.getText().toString()));
                    Search.pricetv.setText("₹ "+dbcart.getTotalAmount());
                    Search.itemstv.setText(" "+String.valueOf(dbcart.getCartCount()+" Items"));


                }
                return false;

            }
        });

        holder.minus.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() != MotionEvent.ACTION_DOWN) {
                    return false;
                }
                // Uses the same parse rule as plus; a quantity above 1 drops by one and is saved,
                // so "3" becomes "2" and setCart receives 2.0.
                int quantity = Integer.valueOf(holder.number.getText().toString());
                if (quantity > 1) {
                    holder.number.setText(String.valueOf(quantity - 1));

                    HashMap<String, String> items = new HashMap<String, String>();

                    items.put("product_id", allProductsModel.getProduct_id());
                    items.put("product_name", allProductsModel.getProduct_name());
                    items.put("category_id", allProductsModel.getCategory_id());
                    items.put("product_description", allProductsModel.getDescription());
                    items.put("price", allProductsModel.getPrice());
                    items.put("product_image", allProductsModel.getProduct_image());
                    items.put("unit", allProductsModel.getUnit());
                    items.put("stock", allProductsModel.getStock());

                    dbcart.setCart(items, Float.valueOf(holder.number.getText().toString()));
                    Search.pricetv.setText("₹ "+dbcart.getTotalAmount());
                    Search.itemstv.setText(" "+ String.valueOf(dbcart.getCartCount()+" Items"));




                } else if (quantity == 1) {
                    // At 1 the product is removed from the cart rather than stored with 0, and the
                    // row returns to the buy-once button; a quantity of 0 or below changes
                    // nothing.
                    holder.number.setText(String.valueOf(quantity));
                    if (holder.number.getText().toString().contains("1")) {
                        final HashMap<String, String> items = new HashMap<String, String>();
                        items.put("product_id", allProductsModel.getProduct_id());
                        items.put("product_name", allProductsModel.getProduct_name());
                        items.put("category_id", allProductsModel.getCategory_id());
                        items.put("product_description", allProductsModel.getDescription());
                        items.put("price", allProductsModel.getPrice());
                        items.put("product_image", allProductsModel.getProduct_image());
                        items.put("unit", allProductsModel.getUnit());
                        items.put("stock", allProductsModel.getStock());
                        dbcart.removeItemFromCart(items.get("product_id"));
                        holder.relative_qunatity.setVisibility(View.GONE);
                        holder.buyonce.setVisibility(View.VISIBLE);
                        Search.pricetv.setText("₹ "+dbcart.getTotalAmount());
                        Search.itemstv.setText(" "+String.valueOf(dbcart.getCartCount()+" Items"));
                        // When the last cart item is gone, the cart bars on both Home_Fragment and
                        // Search are hidden.
                        if (dbcart.getCartCount() == 0) {
                            Home_Fragment.reltive_main.setVisibility(View.GONE);
                            Search.visibile_rl.setVisibility(View.GONE);
                            Search.pricetv.setText("₹ "+dbcart.getTotalAmount());
                            Search.itemstv.setText(" "+String.valueOf(dbcart.getCartCount()+" Items"));
                        }
                    }
                }
                return false;
            }
        });
        // Opens the subscription screen with the product details as extras; keys such as productid
        // and sub_price are the names the receiving screen has to read.
        holder.subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, subscription.class);
                intent.putExtra("product_name",allProductsModel.getProduct_name());
                intent.putExtra("product_image",allProductsModel.getProduct_image());
                intent.putExtra("description",allProductsModel.getDescription());
                intent.putExtra("unit",allProductsModel.getUnit());
                intent.putExtra("productid",allProductsModel.getProduct_id());
                intent.putExtra("sub_price",allProductsModel.getSubscription_price());
                intent.putExtra("price",allProductsModel.getPrice());
                context.startActivity(intent);
            }
        });

    }


    @Override
    public int getItemCount() {
        return allProducts_models.size();
    }

    /**
     * Looks up the row views of listitem_allproduct_home once per inflated row, so each bind only
     * sets values; the ids must match that layout, including minus1 and subsscribe_12.
     */
    public class holder extends RecyclerView.ViewHolder {
        TextView text_product, discrip_product, catgory_name, litre_product, price_product,qty;
        ImageView image_product;
        Button subscribe,buyonce;
        RelativeLayout relative_qunatity;
        TextView  plus, minus, number;
        public holder(@NonNull View itemView) {
            super(itemView);

            text_product = itemView.findViewById(R.id.text_product);
            discrip_product = itemView.findViewById(R.id.discrip_product);
            litre_product = itemView.findViewById(R.id.litre_product);
            price_product = itemView.findViewById(R.id.price_product);
            image_product = itemView.findViewById(R.id.image_product);
            subscribe = itemView.findViewById(R.id.subsscribe_12);
            qty=itemView.findViewById(R.id.qty);
            buyonce=itemView.findViewById(R.id.btn_buyonce);
            relative_qunatity=itemView.findViewById(R.id.relative_quantity);
            plus=itemView.findViewById(R.id.plus);
            minus=itemView.findViewById(R.id.minus1);
            number=itemView.findViewById(R.id.number);
        }
    }
    /**
     * Sends a broadcast with action Grocery_cart and extra type set to update; it depends on
     * context having been set by onCreateViewHolder.
     */
    private void updateintent() {
        Intent intent = new Intent("Grocery_cart");
        intent.putExtra("type", "update");
        context.sendBroadcast(intent);
    }
}
