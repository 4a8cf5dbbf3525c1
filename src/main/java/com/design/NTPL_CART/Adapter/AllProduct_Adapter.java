/*
 * Binds a list of product models to home-screen rows. Each row shows an image, name, description,
 * quantity, MRP, member price and saving, plus a subscribe button when a subscription price
 * exists. It also shows either a buy-once button or a plus/minus stepper, depending on whether the
 * local cart database already holds the product. Buy-once posts the user id to the
 * membership-check endpoint through Volley, and the reply decides whether a membership dialog
 * appears or the product goes straight into the cart. Every cart change refreshes the static
 * total, item-count and bar views on Home_Fragment.
 */
package com.design.NTPL_CART.Adapter;

import android.annotation.SuppressLint;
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
import android.view.WindowManager;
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

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AllProduct_Adapter extends RecyclerView.Adapter<AllProduct_Adapter.holder> {

    /**
     * Backing list for the rows; RecyclerView positions index into it and its size is the item
     * count.
     */
    List<AllProducts_Model> allProducts_models;
    /**
     * Taken from the parent in onCreateViewHolder, so it is null until the first holder is
     * created; Glide, dialogs, toasts and intents all use it.
     */
    Context context;
    /**
     * Replaced with a new handler on every bind; the click listeners read this field when they
     * run, so they use whichever instance was stored last.
     */
    private DatabaseHandler dbcart;
    /**
     * Also reassigned on every bind; supplies the user_id sent with the membership check.
     */
    Session_management session_management;
    String defaultCount = "0";
    /**
     * One flag for the whole adapter, not per row. The first non-member reply shows the membership
     * dialog and sets it to "true". After that, non-member replies for any row add the product
     * directly without asking.
     */
    String checkmember = "false";

    /**
     * Stores the caller's list itself, so later changes to it appear only after the adapter is
     * notified.
     */
    public AllProduct_Adapter(List<AllProducts_Model> dataModels) {
        this.allProducts_models = dataModels;
    }

    @NonNull
    @Override
    public holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listitem_allproduct_home, parent, false);
        // The context is captured here because onBindViewHolder and its listeners have no other
        // source for it.
        context = parent.getContext();
        return new holder(view);
    }

    /**
     * Fills one row and attaches all of its listeners. Each listener captures this position's
     * model and holder, so a recycled holder gets fresh listeners on every bind.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull final holder holder, final int position) {
        final AllProducts_Model allProductsModel = allProducts_models.get(position);

        dbcart = new DatabaseHandler(context);
        session_management = new Session_management(context);

        // The image URL is the base image URL plus the model's image name. DiskCacheStrategy.ALL
        // caches both the source and the resized image. dontAnimate, called after crossFade,
        // leaves the load without the fade.
        Glide.with(context)
                .load(BaseURL.IMG_CATEGORY_URL + allProductsModel.getProduct_image())
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(holder.image_product);
        // checkout is a static view on Home_Fragment; every bind replaces its listener with one
        // that opens the cart screen using this adapter's context.
        Home_Fragment.checkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, Cart_activity.class);
                context.startActivity(intent);
            }
        });
        holder.text_product.setText(allProductsModel.getProduct_name());
        holder.discrip_product.setText(allProductsModel.getDescription());

        holder.qty.setText(allProductsModel.getQty());
        // The member price and saving lines use a fixed "Rs." prefix, while the MRP line below
        // uses MainActivity's currency sign.
        holder.member_price.setText("Member Price : Rs." + allProductsModel.getMembership_price());
        // Saving is MRP minus member price. For example, price "50" and member price "45" shows
        // Rs.5, and "40" and "35.50" show Rs.4.50. A price that is not a number leaves it blank.
        try {
            String savingprice = new BigDecimal(allProductsModel.getPrice()).subtract(new BigDecimal(allProductsModel.getMembership_price())).toPlainString();
            holder.saving.setText("Your Saving : Rs." + savingprice);
        } catch (NumberFormatException e) {
            holder.saving.setText("");
        }

        holder.litre_product.setText(allProductsModel.getUnit());
        // Read from MainActivity's static field at bind time, so a change to it shows only on rows
        // bound afterwards.
        String currency_sign = MainActivity.currency_sign;

        holder.price_product.setText("MRP: " + currency_sign + allProductsModel.getPrice());

        // The subscribe button is hidden when the subscription price is empty or contains the text
        // "null". INVISIBLE keeps the button's space in the layout, so rows line up either way.
        if ((allProductsModel.getSubscription_price().contains("null")) || allProductsModel.getSubscription_price().isEmpty()) {
            holder.subscribe.setVisibility(View.INVISIBLE);
        } else {
            holder.subscribe.setVisibility(View.VISIBLE);
            holder.subscribe.setText("SUBSCRIBE @ " + currency_sign + allProductsModel.getSubscription_price());
        }

        // Cart state picks the control. For example, a product stored with quantity 3 shows the
        // stepper reading "3"; a product not in the cart shows buy-once. Both branches set both
        // views because a recycled holder may still carry the other state.
        if (dbcart.isInCart(allProductsModel.getProduct_id())) {
            holder.number.setText(dbcart.getCartItemQty(allProducts_models.get(position).getProduct_id()));
            holder.buyonce.setVisibility(View.GONE);
            holder.relative_qunatity.setVisibility(View.VISIBLE);

        } else {
            holder.buyonce.setVisibility(View.VISIBLE);
            holder.relative_qunatity.setVisibility(View.GONE);

        }
        // Buy-once checks membership with the server before touching the cart; the reply arrives
        // later on Volley's callback.
        holder.buyonce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Map<String, String> params = new HashMap<>();
                // The user id comes from the stored session details.
                params.put("user_id", session_management.getUserDetails().get("user_id"));

                CustomVolleyJsonRequest jsonObjReq = new CustomVolleyJsonRequest(Request.Method.POST,
                        BaseURL.checkmember, params, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(VolleyLog.TAG, response.toString());
                        try {
                            // A status containing "0" takes the non-member path. Any other status
                            // goes to the member branch, which shows the member total.
                            if (response.getString("status").contains("0")) {
                                if(checkmember.contains("false")) {
                                    checkmember = "true";
                                    // A title-less dialog built from the listview_ship layout,
                                    // sized to wrap its content, with yes and no buttons.
                                    final Dialog dialog = new Dialog(context);
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialog.setContentView(R.layout.listview_ship);
                                    dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                                    dialog.show();
                                    Button yes = dialog.findViewById(R.id.yes);
                                    Button no = dialog.findViewById(R.id.no);

                                    // Yes dismisses the dialog and opens the membership plan list;
                                    // the cart is not changed.
                                    yes.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                            Intent intent = new Intent(context, Member_planlist.class);
                                            context.startActivity(intent);
                                        }
                                    });
                                    // No dismisses the dialog and then adds the product at the
                                    // normal total, the same way the branch after the first dialog
                                    // does.
                                    no.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                            holder.buyonce.setVisibility(View.GONE);
                                            holder.relative_qunatity.setVisibility(View.VISIBLE);
                                            Home_Fragment.reltive_main.setVisibility(View.VISIBLE);

                                            // The cart row is keyed by product_id and stores the
                                            // image as a full URL.
                                            HashMap<String, String> map = new HashMap<>();
                                            map.put("product_id", allProductsModel.getProduct_id());
                                            map.put("product_name", allProductsModel.getProduct_name());
                                            map.put("category_id", allProductsModel.getCategory_id());
                                            map.put("product_description", allProductsModel.getDescription());
                                            map.put("price", allProductsModel.getPrice());
                                            map.put("member_price", allProductsModel.getMembership_price());
                                            map.put("product_image", BaseURL.IMG_CATEGORY_URL + allProductsModel.getProduct_image());
                                            map.put("unit", allProductsModel.getUnit());
                                            map.put("stock", allProductsModel.getStock());

                                            // If the product is already in the cart, only its
                                            // stored quantity and the totals are shown. Otherwise
                                            // it is inserted with quantity 1.
                                            if (dbcart.isInCart(map.get("product_id"))) {
                                                holder.number.setText(dbcart.getCartItemQty(map.get("product_id")));
                                                Home_Fragment.price.setText("₹ " + dbcart.getTotalAmount());
                                                Home_Fragment.items.setText(" " + String.valueOf(dbcart.getCartCount() + " Items"));

                                            } else {
                                                holder.number.setText("1");
                                                Home_Fragment.reltive_main.setVisibility(View.VISIBLE);
                                                // The quantity is parsed back from the label just
                                                // set, so "1" becomes 1.0f.
                                                dbcart.setCart(map, Float.valueOf(holder.number.getText().toString()));
                                                Home_Fragment.price.setText("₹ " + dbcart.getTotalAmount());
                                                Home_Fragment.items.setText(" " + String.valueOf(dbcart.getCartCount() + " Items"));
                                            }
                                        }
                                    });
                                }else {
                                    // Reached for non-members once the dialog has been shown in
                                    // this adapter; the product is added without asking.
                                    holder.buyonce.setVisibility(View.GONE);
                                    holder.relative_qunatity.setVisibility(View.VISIBLE);
                                    Home_Fragment.reltive_main.setVisibility(View.VISIBLE);

                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("product_id", allProductsModel.getProduct_id());
                                    map.put("product_name", allProductsModel.getProduct_name());
                                    map.put("category_id", allProductsModel.getCategory_id());
                                    map.put("product_description", allProductsModel.getDescription());
                                    map.put("price", allProductsModel.getPrice());
                                    map.put("member_price", allProductsModel.getMembership_price());
                                    map.put("product_image", BaseURL.IMG_CATEGORY_URL + allProductsModel.getProduct_image());
                                    map.put("unit", allProductsModel.getUnit());
                                    map.put("stock", allProductsModel.getStock());

                                    if (dbcart.isInCart(map.get("product_id"))) {
                                        holder.number.setText(dbcart.getCartItemQty(map.get("product_id")));
                                        Home_Fragment.price.setText("₹ " + dbcart.getTotalAmount());
                                        Home_Fragment.items.setText(" " + String.valueOf(dbcart.getCartCount() + " Items"));

                                    } else {
                                        holder.number.setText("1");
                                        Home_Fragment.reltive_main.setVisibility(View.VISIBLE);
                                        dbcart.setCart(map, Float.valueOf(holder.number.getText().toString()));
                                        Home_Fragment.price.setText("₹ " + dbcart.getTotalAmount());
                                        Home_Fragment.items.setText(" " + String.valueOf(dbcart.getCartCount() + " Items"));
                                    }
                                }
                            } else {
                                // Member path: same cart write as the other branches, but the bar
                                // shows the member total.
                                holder.buyonce.setVisibility(View.GONE);
                                holder.relative_qunatity.setVisibility(View.VISIBLE);
                                Home_Fragment.reltive_main.setVisibility(View.VISIBLE);

                                HashMap<String, String> map = new HashMap<>();
                                map.put("product_id", allProductsModel.getProduct_id());
                                map.put("product_name", allProductsModel.getProduct_name());
                                map.put("category_id", allProductsModel.getCategory_id());
                                map.put("product_description", allProductsModel.getDescription());
                                map.put("price", allProductsModel.getPrice());
                                map.put("member_price", allProductsModel.getMembership_price());
                                map.put("product_image", BaseURL.IMG_CATEGORY_URL + allProductsModel.getProduct_image());
                                map.put("unit", allProductsModel.getUnit());
                                map.put("stock", allProductsModel.getStock());

                                // This member path shows getTotalMemberamount. Every other
                                // path here shows getTotalAmount.
                                if (dbcart.isInCart(map.get("product_id"))) {
                                    holder.number.setText(dbcart.getCartItemQty(map.get("product_id")));
                                    Home_Fragment.price.setText("₹ " + dbcart.getTotalMemberamount());
                                    Home_Fragment.items.setText(" " + String.valueOf(dbcart.getCartCount() + " Items"));

                                } else {
                                    holder.number.setText("1");
                                    Home_Fragment.reltive_main.setVisibility(View.VISIBLE);
                                    dbcart.setCart(map, Float.valueOf(holder.number.getText().toString()));
                                    Home_Fragment.price.setText("₹ " + dbcart.getTotalMemberamount());
                                    Home_Fragment.items.setText(" " + String.valueOf(dbcart.getCartCount() + " Items"));
                                }
                            }
                        } catch (JSONException e) {
                            // A reply without a "status" field is only logged; the row stays on
                            // buy-once.
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d(VolleyLog.TAG, "Error: " + error.getMessage());
                        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                            Toast.makeText(context, "Connection timeout", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                // Adding request to request queue
                AppController.getInstance().addToRequestQueue(jsonObjReq, "json_delete_address_req");
            }
        });
        // onTouch runs for each MotionEvent of a gesture (down, move, up); only the press
        // (ACTION_DOWN) adds one. Returning false leaves the event to the view's own handling.
        holder.plus.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Only ACTION_DOWN gets past this check.
                if (event.getAction() != MotionEvent.ACTION_DOWN) {
                    return false;
                }

                holder.plus.setVisibility(View.VISIBLE);
                // Shows the bottom cart bar on Home_Fragment in case it was hidden.
                Home_Fragment.reltive_main.setVisibility(View.VISIBLE);

                // Plus does nothing while the label reads "0". Otherwise, for example, "2" becomes
                // "3", and setCart rewrites the row with quantity 3.0f before the bar totals are
                // refreshed.
                if (!(holder.number.getText().toString()).equalsIgnoreCase("0")) {
                    int i = Integer.valueOf(holder.number.getText().toString());
                    i = i + 1;
                    holder.number.setText(String.valueOf(i));
                    HashMap<String, String> map = new HashMap<>();
                    map.put("product_id", allProductsModel.getProduct_id());
                    map.put("product_name", allProductsModel.getProduct_name());
                    map.put("category_id", allProductsModel.getCategory_id());
                    map.put("product_description", allProductsModel.getDescription());
                    map.put("price", allProductsModel.getPrice());
                    map.put("product_image", BaseURL.IMG_CATEGORY_URL + allProductsModel.getProduct_image());
                    map.put("unit", allProductsModel.getUnit());
                    map.put("stock", allProductsModel.getStock());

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
                // Only ACTION_DOWN gets past this check.
                if (event.getAction() != MotionEvent.ACTION_DOWN) {
                    return false;
                }
                // The current quantity is taken from the label, so the label must hold an integer;
                // Integer.valueOf throws NumberFormatException otherwise.
                int i = Integer.valueOf(holder.number.getText().toString());

                // Above 1 the count goes down by one: for example "3" becomes "2" and the cart row
                // is rewritten with 2.0f.
                if (i > 1) {
                    holder.number.setText(String.valueOf(i - 1));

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
                } else if (i == 1) {
                    holder.number.setText(String.valueOf(i));
                    String check = holder.number.getText().toString();
                    if (check.contains("1")) {
                        HashMap<String, String> map = new HashMap<>();

                        map.put("product_id", allProductsModel.getProduct_id());
                        map.put("product_name", allProductsModel.getProduct_name());
                        map.put("category_id", allProductsModel.getCategory_id());
                        map.put("product_description", allProductsModel.getDescription());
                        map.put("price", allProductsModel.getPrice());
                        map.put("product_image", allProductsModel.getProduct_image());
                        map.put("unit", allProductsModel.getUnit());
                        map.put("stock", allProductsModel.getStock());

                        // Only the product_id entry of the map is used for the removal.
                        dbcart.removeItemFromCart(map.get("product_id"));
                        holder.relative_qunatity.setVisibility(View.GONE);
                        holder.buyonce.setVisibility(View.VISIBLE);

                        Home_Fragment.price.setText("₹ " + dbcart.getTotalAmount());
                        Home_Fragment.items.setText(" " + String.valueOf(dbcart.getCartCount() + " Items"));
                        // When the last product is removed, the bottom bar on Home_Fragment is
                        // hidden.
                        if (dbcart.getCartCount() == 0) {
                            Home_Fragment.reltive_main.setVisibility(View.GONE);
                            Home_Fragment.price.setText("₹ " + dbcart.getTotalAmount());
                            Home_Fragment.items.setText(" " + String.valueOf(dbcart.getCartCount() + " Items"));
                        }
                    }


                }

                // false leaves the touch to the view's own handling.
                return false;
            }
        });

        // Subscribe opens the subscription screen, passing the product's fields as string extras.
        // The image is passed as the bare name, without the base URL used for cart rows.
        holder.subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, subscription.class);
                intent.putExtra("product_name", allProductsModel.getProduct_name());
                intent.putExtra("product_image", allProductsModel.getProduct_image());
                intent.putExtra("description", allProductsModel.getDescription());
                intent.putExtra("productid", allProductsModel.getProduct_id());
                intent.putExtra("sub_price", allProductsModel.getSubscription_price());
                intent.putExtra("unit", allProductsModel.getUnit());
                intent.putExtra("qty", allProductsModel.getQty());
                intent.putExtra("price", allProductsModel.getPrice());

                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per model in the list.
        return allProducts_models.size();
    }

    /**
     * Looks up the row's views once per inflated row. plus and minus are TextViews used as touch
     * targets, and number holds the quantity that the stepper reads and writes.
     */
    public class holder extends RecyclerView.ViewHolder {
        TextView catgory_name, text_product, discrip_product, litre_product, price_product,
                member_price, saving, qty, number;
        ImageView image_product;
        Button subscribe, buyonce;
        RelativeLayout relative_qunatity;
        TextView plus, minus;

        public holder(@NonNull View itemView) {
            super(itemView);

            text_product = itemView.findViewById(R.id.text_product);
            discrip_product = itemView.findViewById(R.id.discrip_product);
            litre_product = itemView.findViewById(R.id.litre_product);
            price_product = itemView.findViewById(R.id.price_product);
            image_product = itemView.findViewById(R.id.image_product);
            // Several view ids differ from the field names, such as subsscribe_12 and minus1, so
            // go by the id when editing the layout.
            subscribe = itemView.findViewById(R.id.subsscribe_12);
            member_price = itemView.findViewById(R.id.memberprice_product);
            saving = itemView.findViewById(R.id.saving_product);
            qty = itemView.findViewById(R.id.qty);
            buyonce = itemView.findViewById(R.id.btn_buyonce);

            relative_qunatity = itemView.findViewById(R.id.relative_quantity);
            plus = itemView.findViewById(R.id.plus);
            minus = itemView.findViewById(R.id.minus1);
            number = itemView.findViewById(R.id.number);
        }
    }

    /**
     * Sends a broadcast with action "Grocery_cart" and extra type "update", which any receiver
     * registered for that action can handle.
     */
    private void updateintent() {
        Intent intent = new Intent("Grocery_cart");
        intent.putExtra("type", "update");
        context.sendBroadcast(intent);
    }
}
