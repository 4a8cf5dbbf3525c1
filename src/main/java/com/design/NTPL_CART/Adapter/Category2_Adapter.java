/*
 * Renders product cards in a RecyclerView and keeps each card in step with a local cart database
 * and the home screen's static cart summary bar. onBindViewHolder fills a card from its
 * AllProducts_Model, then chooses between a buy-once button and a quantity stepper depending on
 * whether the product is already in the cart. Buy-once first POSTs the user id to a membership
 * check; the response decides whether the item is stored at the membership price, the regular
 * price, or whether a one-time membership prompt appears first. The plus and minus controls
 * rewrite the stored quantity, and every cart change re-reads the total and item count into
 * Home_Fragment's shared views. Subscribe opens the subscription screen with the product's
 * details.
 */
package com.design.NTPL_CART.Adapter;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.design.NTPL_CART.Activity.Cart_activity;
import com.design.NTPL_CART.Activity.MainActivity;
import com.design.NTPL_CART.Activity.Member_planlist;
import com.design.NTPL_CART.Activity.subscription;
import com.design.NTPL_CART.Fragments.Home_Fragment;
import com.design.NTPL_CART.Model.AllProducts_Model;
import com.design.NTPL_CART.utils.AppController;
import com.design.NTPL_CART.utils.BaseURL;
import com.design.NTPL_CART.utils.CustomVolleyJsonRequest;
import com.design.NTPL_CART.utils.DatabaseHandler;
import com.design.NTPL_CART.utils.Session_management;
import com.ntplcartuser.app.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter over a caller-supplied product list. The context field is only set in
 * onCreateViewHolder, so binding and every listener depend on at least one view having been
 * created first.
 */
public class Category2_Adapter extends RecyclerView.Adapter<Category2_Adapter.holder> {
    Context context;
    List<AllProducts_Model> allProducts_models;
    Session_management session_management;
    String o = "0";
    int count = 1;
    private DatabaseHandler dbcart;
    /**
     * Adapter-wide flag stored as a string, not per row. Once any card shows the membership prompt
     * it becomes "true", and later non-member taps on any card add straight to the cart.
     */
    String checkmember = "false";

    /**
     * Keeps the caller's list reference rather than a copy, so changes the caller makes appear
     * here once the adapter is notified.
     */
    public Category2_Adapter(List<AllProducts_Model> allProducts_models) {
        this.allProducts_models = allProducts_models;
    }

    @NonNull
    @Override
    public holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listitem_allproduct_home, viewGroup, false);
        // Saved for Glide, dialogs, toasts, intents and the cart database used during binding.
        context = viewGroup.getContext();
        return new holder(view);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull final holder holder, final int position) {

        // Both the model and the holder are final and captured by every listener below, so each
        // listener acts on the product bound at this time.
        final AllProducts_Model allProductsModel = allProducts_models.get(position);
        // A new session helper and cart database handler are made on every bind. Because dbcart is
        // a field, listeners from earlier binds also use the most recently created handler.
        session_management = new Session_management(context);
        dbcart = new DatabaseHandler(context);
        String currency_sign = MainActivity.currency_sign;

        Glide.with(context)
                .load(BaseURL.IMG_CATEGORY_URL + allProductsModel.getProduct_image())
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(holder.image_product);


        // A subscription price that is empty or contains the text "null" hides the button.
        // INVISIBLE keeps its space, so the card layout does not shift. For example, "45" gives
        // "SUBSCRIBE @ " plus the currency sign plus "45".
        if (allProductsModel.getSubscription_price().contains("null") || allProductsModel.getSubscription_price().isEmpty()){

            holder.subscribe.setVisibility(View.INVISIBLE);
        }
        else {
            holder.subscribe.setVisibility(View.VISIBLE);
            holder.subscribe.setText("SUBSCRIBE @ " +currency_sign+allProductsModel.getSubscription_price());
        }

        // checkout is a static view on the home fragment. Every bind replaces its listener with an
        // identical one that opens Cart_activity from this adapter's context.
        Home_Fragment.checkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Cart_activity.class);
                context.startActivity(intent);

            }
        });

        holder.text_product.setText(allProductsModel.getProduct_name());
        holder.discrip_product.setText(allProductsModel.getDescription());
        holder.qty.setText(allProductsModel.getQty());
        holder.litre_product.setText(allProductsModel.getUnit());
        holder.price_product.setText("MRP: "+currency_sign + allProductsModel.getPrice());

        // Rows are recycled, so both branches set both visibilities. If the product is in the
        // cart, the stored quantity and the stepper are shown. Otherwise the buy-once button is
        // shown and the stepper is hidden.
        if (dbcart.isInCart(allProductsModel.getProduct_id())) {

            holder.number.setText(dbcart.getCartItemQty(allProducts_models.get(position).getProduct_id()));
            holder.buyonce.setVisibility(View.GONE);
            holder.relative_qunatity.setVisibility(View.VISIBLE);
        } else {


            holder.buyonce.setVisibility(View.VISIBLE);
            holder.relative_qunatity.setVisibility(View.GONE);
        }
        holder.buyonce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Map<String, String> param = new HashMap<String, String>();
                param.put("user_id", session_management.getUserDetails().get("user_id"));

                // POSTs only user_id to the membership-check endpoint. The "status" field of the
                // reply selects the branch: a status containing "0" counts as non-member, and
                // anything else counts as member.
                CustomVolleyJsonRequest jsonObjectRequest = new CustomVolleyJsonRequest(Request.Method.POST, BaseURL.checkmember, param, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        Log.d(VolleyLog.TAG, response.toString());
                        try {
                            if (response.getString("status").contains("0")) {

                                // Non-members are offered a membership plan once; otherwise the item is added at the regular price
                                if (checkmember.contains("false")) {
                                    // Set before the dialog shows, so the prompt appears at most
                                    // once for this adapter even if the user taps buy-once on
                                    // several cards.
                                    checkmember = "true";
                                    final Dialog dialog = new Dialog(context);
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialog.setContentView(R.layout.listview_ship);
                                    // Without an explicit layout the dialog window would take the
                                    // platform default size. WRAP_CONTENT sizes it to the
                                    // listview_ship content.
                                    dialog.getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
                                    dialog.show();
                                    Button yes = (Button) dialog.findViewById(R.id.yes);
                                    Button no = (Button) dialog.findViewById(R.id.no);
                                    yes.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            dialog.dismiss();

                                            // Choosing yes only opens the plan list. Nothing is
                                            // added to the cart, and the card keeps its buy-once
                                            // button.
                                            Intent intent = new Intent(context, Member_planlist.class);
                                            context.startActivity(intent);


                                        }
                                    });

                                    no.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            // Choosing no swaps the card to the stepper, shows the
                                            // summary bar, and then adds the item at the regular
                                            // price.
                                            dialog.dismiss();

                                            holder.buyonce.setVisibility(View.GONE);
                                            holder.relative_qunatity.setVisibility(View.VISIBLE);
                                            Home_Fragment.reltive_main.setVisibility(View.VISIBLE);

                                            HashMap<String, String> map2 = new HashMap<>();

                                            map2.put("product_id", allProductsModel.getProduct_id());
                                            map2.put("product_name", allProductsModel.getProduct_name());
                                            map2.put("category_id", allProductsModel.getCategory_id());
                                            map2.put("product_description", allProductsModel.getDescription());
                                            map2.put("price", allProductsModel.getPrice());
                                            map2.put("product_image", BaseURL.IMG_CATEGORY_URL + allProductsModel.getProduct_image());
                                            map2.put("unit", allProductsModel.getUnit());
                                            map2.put("stock", allProductsModel.getStock());

                                            // If the product is already stored, for example from
                                            // another card, no write is made and the card only
                                            // shows the stored quantity. Otherwise it is stored
                                            // with quantity 1.
                                            if (dbcart.isInCart(map2.get("product_id"))) {
                                                holder.number.setText(dbcart.getCartItemQty(map2.get("product_id")));
                                                // The summary price is prefixed with a fixed "₹ "
                                                // rather than MainActivity.currency_sign, which the
                                                // card prices use.
                                                Home_Fragment.price.setText("₹ " + dbcart.getTotalAmount());
                                                Home_Fragment.items.setText(" " + String.valueOf(dbcart.getCartCount() + " Items"));
                                            } else {

                                                holder.number.setText("1");
                                                Home_Fragment.reltive_main.setVisibility(View.VISIBLE);
                                                // Float.valueOf("1") gives a quantity of 1.0. The
                                                // total and count are read back from the database
                                                // after the write, so they reflect the new row.
                                                dbcart.setCart(map2, Float.valueOf(holder.number.getText().toString()));
                                                Home_Fragment.price.setText("₹ " + dbcart.getTotalAmount());
                                                Home_Fragment.items.setText(" " + String.valueOf(dbcart.getCartCount() + " Items"));
                                            }


                                        }
                                    });

                                } else {
                                    // Reached when a non-member taps buy-once after the prompt has
                                    // already been used. The item is added at the regular
                                    // getPrice() with no dialog.
                                    holder.buyonce.setVisibility(View.GONE);
                                    holder.relative_qunatity.setVisibility(View.VISIBLE);
                                    Home_Fragment.reltive_main.setVisibility(View.VISIBLE);

                                    HashMap<String, String> map1 = new HashMap<>();

                                    map1.put("product_id", allProductsModel.getProduct_id());
                                    map1.put("product_name", allProductsModel.getProduct_name());
                                    map1.put("category_id", allProductsModel.getCategory_id());
                                    map1.put("product_description", allProductsModel.getDescription());
                                    map1.put("price", allProductsModel.getPrice());
                                    map1.put("product_image", BaseURL.IMG_CATEGORY_URL + allProductsModel.getProduct_image());
                                    map1.put("unit", allProductsModel.getUnit());
                                    map1.put("stock", allProductsModel.getStock());

                                    if (dbcart.isInCart(map1.get("product_id"))) {
                                        holder.number.setText(dbcart.getCartItemQty(map1.get("product_id")));
                                        Home_Fragment.price.setText("₹ " + dbcart.getTotalAmount());
                                        Home_Fragment.items.setText(" " + String.valueOf(dbcart.getCartCount() + " Items"));
                                    } else {

                                        holder.number.setText("1");
                                        Home_Fragment.reltive_main.setVisibility(View.VISIBLE);
                                        dbcart.setCart(map1, Float.valueOf(holder.number.getText().toString()));
                                        Home_Fragment.price.setText("₹ " + dbcart.getTotalAmount());
                                        Home_Fragment.items.setText(" " + String.valueOf(dbcart.getCartCount() + " Items"));
                                    }

                                }
                            } else {

                                // A member is reached here. The map is the same as the non-member
                                // map except that "price" holds getMembership_price(), so cart
                                // totals are based on the membership price.
                                holder.buyonce.setVisibility(View.GONE);
                                holder.relative_qunatity.setVisibility(View.VISIBLE);
                                Home_Fragment.reltive_main.setVisibility(View.VISIBLE);

                                HashMap<String, String> map1 = new HashMap<>();

                                map1.put("product_id", allProductsModel.getProduct_id());
                                map1.put("product_name", allProductsModel.getProduct_name());
                                map1.put("category_id", allProductsModel.getCategory_id());
                                map1.put("product_description", allProductsModel.getDescription());
                                map1.put("price", allProductsModel.getMembership_price());
                                map1.put("product_image", BaseURL.IMG_CATEGORY_URL + allProductsModel.getProduct_image());
                                map1.put("unit", allProductsModel.getUnit());
                                map1.put("stock", allProductsModel.getStock());

                                // The same add-or-show rule as the non-member branches: an
                                // existing cart row keeps its quantity, and a missing row is
                                // created with quantity 1.
                                if (dbcart.isInCart(map1.get("product_id"))) {
                                    holder.number.setText(dbcart.getCartItemQty(map1.get("product_id")));
                                    Home_Fragment.price.setText("₹ " + dbcart.getTotalAmount());
                                    Home_Fragment.items.setText(" " + String.valueOf(dbcart.getCartCount() + " Items"));
                                } else {

                                    holder.number.setText("1");
                                    Home_Fragment.reltive_main.setVisibility(View.VISIBLE);
                                    dbcart.setCart(map1, Float.valueOf(holder.number.getText().toString()));
                                    Home_Fragment.price.setText("₹ " + dbcart.getTotalAmount());
                                    Home_Fragment.items.setText(" " + String.valueOf(dbcart.getCartCount() + " Items"));
                                }


                            }


                        } catch (JSONException e) {
                            // A reply without a "status" string lands here. It is only logged, and
                            // the card stays unchanged.
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d(VolleyLog.TAG, "Error: " + error.getMessage());
                        // Only timeouts and no-connection errors show a toast. Any other Volley
                        // error is only logged, and the card keeps its buy-once button.
                        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                            Toast.makeText(context, "Connection timeout", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                AppController.getInstance().addToRequestQueue(jsonObjectRequest, "json_delete_address_req");

            }
        });

        // onTouch runs for each MotionEvent of a gesture, so only the press (ACTION_DOWN) steps
        // the count. Returning false leaves the event unconsumed for the view's own handling.
        holder.plus.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() != MotionEvent.ACTION_DOWN) {
                    return false;
                }
                holder.plus.setVisibility(View.VISIBLE);
                Home_Fragment.reltive_main.setVisibility(View.VISIBLE);

                // A displayed "0" blocks the increment. Otherwise, for example, "2" becomes 3, and
                // the map is written with quantity 3.0.
                if (!holder.number.getText().toString().equalsIgnoreCase("0")) {

                    int num = Integer.valueOf(holder.number.getText().toString()) + 1;

                    holder.number.setText(String.valueOf(num));

                    HashMap<String, String> map = new HashMap<>();

                    map.put("product_id", allProductsModel.getProduct_id());
                    map.put("product_name", allProductsModel.getProduct_name());
                    map.put("category_id", allProductsModel.getCategory_id());
                    map.put("product_description", allProductsModel.getDescription());
                    map.put("price", allProductsModel.getPrice());
                    map.put("product_image", BaseURL.IMG_CATEGORY_URL + allProductsModel.getProduct_image());
                    map.put("unit", allProductsModel.getUnit());
                    map.put("stock", allProductsModel.getStock());

                    // setCart receives the full product map plus the new quantity. The summary
                    // text is then rebuilt from the database's total and count.
                    dbcart.setCart(map, Float.valueOf(holder.number.getText().toString()));
                    Home_Fragment.price.setText("₹ " + dbcart.getTotalAmount());
                    Home_Fragment.items.setText(" " + String.valueOf(dbcart.getCartCount() + " Items"));

                }
                return false;
            }
        });

        holder.minus.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Uses the same press-only filtering as the plus control, so one tap changes the
                // count by exactly one.
                if (event.getAction() != MotionEvent.ACTION_DOWN) {
                    return false;
                }


                // Parses the displayed count, not the database value, so the text is assumed to
                // hold an integer string.
                int num = Integer.valueOf(holder.number.getText().toString());
                // Above one, the count steps down and is rewritten. For example, "3" becomes "2"
                // and is stored as 2.0. Counts of zero or below fall through with no change.
                if (num > 1) {
                    holder.number.setText(String.valueOf(num - 1));

                    HashMap<String, String> map = new HashMap<>();

                    map.put("product_id", allProductsModel.getProduct_id());
                    map.put("product_name", allProductsModel.getProduct_name());
                    map.put("category_id", allProductsModel.getCategory_id());
                    map.put("product_description", allProductsModel.getDescription());
                    map.put("price", allProductsModel.getPrice());
                    map.put("product_image", allProductsModel.getProduct_image());
                    map.put("unit", allProductsModel.getUnit());
                    map.put("stock", allProductsModel.getStock());

                    dbcart.setCart(map, Float.valueOf(holder.number.getText().toString()));
                    Home_Fragment.price.setText("₹ " + dbcart.getTotalAmount());
                    Home_Fragment.items.setText(" " + String.valueOf(dbcart.getCartCount() + " Items"));
                } else if (num == 1) {
                    holder.number.setText(String.valueOf(num));

                    if (holder.number.getText().toString().contains("1")) {

                        HashMap<String, String> map = new HashMap<>();

                        map.put("product_id", allProductsModel.getProduct_id());
                        map.put("product_name", allProductsModel.getProduct_name());
                        map.put("category_id", allProductsModel.getCategory_id());
                        map.put("product_description", allProductsModel.getDescription());
                        map.put("price", allProductsModel.getPrice());
                        map.put("product_image", allProductsModel.getProduct_image());
                        map.put("unit", allProductsModel.getUnit());
                        map.put("stock", allProductsModel.getStock());

                        dbcart.removeItemFromCart(map.get("product_id"));

                        holder.relative_qunatity.setVisibility(View.GONE);
                        holder.buyonce.setVisibility(View.VISIBLE);

                        Home_Fragment.price.setText("₹ " + dbcart.getTotalAmount());
                        Home_Fragment.items.setText(" " + String.valueOf(dbcart.getCartCount() + " Items"));

                        // Once the last cart row is removed, the summary bar is hidden, and its
                        // text is refreshed to the empty total and count.
                        if (dbcart.getCartCount() == 0) {
                            Home_Fragment.reltive_main.setVisibility(View.GONE);
                            Home_Fragment.price.setText("₹ " + dbcart.getTotalAmount());
                            Home_Fragment.items.setText(" " + String.valueOf(dbcart.getCartCount() + " Items"));
                        }

                    }

                }

                return false;
            }
        });

        // Passes product fields as string extras. The image is passed as the raw name without the
        // category base URL, and both "sub_price" and the regular "price" are included.
        holder.subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, subscription.class);
                intent.putExtra("product_name", allProductsModel.getProduct_name());
                intent.putExtra("product_image", allProductsModel.getProduct_image());
                intent.putExtra("description", allProductsModel.getDescription());
                intent.putExtra("unit", allProductsModel.getUnit());
                intent.putExtra("productid", allProductsModel.getProduct_id());
                intent.putExtra("sub_price", allProductsModel.getSubscription_price());
                intent.putExtra("price",allProductsModel.getPrice());
                context.startActivity(intent);
            }
        });

    }

    /**
     * Counts every entry of the list shared with the caller, with no filtering.
     */
    @Override
    public int getItemCount() {
        return allProducts_models.size();
    }

    /**
     * Looks up each card view once per inflated layout, so binding does not search the view tree
     * again when a row is recycled.
     */
    public class holder extends RecyclerView.ViewHolder {

        TextView price_product, discrip_product, text_product, catgory_name, litre_product, qty;
        TextView plus, minus, number;
        Button buyonce,subscribe;
        ImageView image_product;
        RelativeLayout relative_qunatity;

        public holder(@NonNull View itemView) {
            super(itemView);
            text_product = (TextView) itemView.findViewById(R.id.text_product);
            discrip_product = (TextView) itemView.findViewById(R.id.discrip_product);
            litre_product = (TextView) itemView.findViewById(R.id.litre_product);
            price_product = (TextView) itemView.findViewById(R.id.price_product);
            image_product = (ImageView) itemView.findViewById(R.id.image_product);
            // The subscribe button and minus control use the layout ids subsscribe_12 and minus1,
            // so any rename in listitem_allproduct_home must be matched here.
            subscribe = (Button) itemView.findViewById(R.id.subsscribe_12);
            qty = (TextView) itemView.findViewById(R.id.qty);
            buyonce = (Button) itemView.findViewById(R.id.btn_buyonce);
            relative_qunatity = (RelativeLayout) itemView.findViewById(R.id.relative_quantity);
            plus = (TextView) itemView.findViewById(R.id.plus);
            minus = (TextView) itemView.findViewById(R.id.minus1);
            number = (TextView) itemView.findViewById(R.id.number);
        }
    }

    /**
     * Sends a broadcast with action "Grocery_cart" and a "type" extra of "update" using the saved
     * context. That context must already be set by onCreateViewHolder before this runs.
     */
    private void updateintent() {
        Intent intent = new Intent("Grocery_cart");
        intent.putExtra("type", "update");
        context.sendBroadcast(intent);
    }
}
