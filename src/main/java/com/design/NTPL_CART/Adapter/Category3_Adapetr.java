/*
 * Binds a list of product models to RecyclerView rows and keeps each row in step with a local cart
 * database and with the static cart views in Home_Fragment (total price, item count and the bottom
 * cart bar). On each bind, the row shows the product's image and text, and shows either a buy-once
 * button or a quantity stepper depending on whether the product is already in the cart. Buy-once
 * posts the user id to the member-check endpoint. The reply decides whether the item is stored at
 * the regular or the membership price, and non-members see a one-time prompt offering a membership
 * plan. The plus and minus controls rewrite the stored quantity, and minus at 1 removes the item
 * from the cart. The context field is set in onCreateViewHolder and is read by every later bind
 * and listener.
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Row data comes only from the list given to the constructor. The row count and each row's content
 * follow that list, so changes to it show only after the adapter is notified.
 */
public class Category3_Adapetr extends RecyclerView.Adapter<Category3_Adapetr.holder> {
    /**
     * Taken from the parent view in onCreateViewHolder, which runs before any bind, so binds and
     * click handlers always find it set.
     */
    Context context;
    List<AllProducts_Model> allProducts_models;
    /**
     * Replaced with a new handler on every bind. Listeners read the field when they fire, so they
     * use whichever handler the latest bind created.
     */
    private DatabaseHandler dbcart;
    String o="0";
    int count = 1;
    // The membership prompt is shown only once per adapter
    String checkmember="false";

    /**
     * Also recreated on every bind. It supplies the user_id sent in the member check.
     */
    Session_management session_management;

    /**
     * Keeps a reference to the caller's list. The context is not available here and is captured
     * later from the parent view.
     */
    public Category3_Adapetr(List<AllProducts_Model> allProducts_models) {
        this.allProducts_models = allProducts_models;
    }

    @NonNull
    @Override
    public holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates without attaching (false), because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listitem_allproduct_home, viewGroup, false);
        context = viewGroup.getContext();
        return new holder(view);
    }


    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onBindViewHolder(@NonNull final holder holder, final int i) {
        final AllProducts_Model allProductsModel = allProducts_models.get(i);
        dbcart = new DatabaseHandler(context);
        session_management = new Session_management(context);

        // The image URL is the category image base URL joined with the product's image file name.
        // DiskCacheStrategy.ALL keeps both the source and the resized image on disk, so recycled
        // rows can reload the image without a network call.
        Glide.with(context).load(BaseURL.IMG_CATEGORY_URL + allProductsModel.getProduct_image())
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(holder.image_product);

        // Home_Fragment.checkout is a single static view, so every bind replaces its listener with
        // one that opens the cart screen. Only the most recent bind's listener is active.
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
        holder.litre_product.setText(allProductsModel.getUnit());
        final String currency_sign = MainActivity.currency_sign;
        // For example, currency sign "₹" and price "40" give "MRP: ₹40".
        holder.price_product.setText("MRP: "+currency_sign + allProductsModel.getPrice());


        // The subscribe button is shown only when the subscription price is non-empty and does not
        // contain the text "null". For example, "35" shows "SUBSCRIBE @ ₹35". INVISIBLE keeps the
        // button's space in the layout, so rows line up whether or not the button shows.
        if(!allProductsModel.getSubscription_price().contains("null")&& !allProductsModel.getSubscription_price().isEmpty()){
            holder.subscribe.setVisibility(View.VISIBLE);
            holder.subscribe.setText("SUBSCRIBE @ " + currency_sign + allProductsModel.getSubscription_price());
        }else {
            holder.subscribe.setVisibility(View.INVISIBLE);
        }

        // Both branches set both controls' visibility, so a recycled holder never keeps the
        // buy-once or stepper state of the product it showed before. The stepper's number comes
        // from the quantity already stored in the database.
        if (dbcart.isInCart(allProductsModel.getProduct_id())) {
            holder.number.setText(dbcart.getCartItemQty(allProducts_models.get(i).getProduct_id()));
            holder.buyonce.setVisibility(View.GONE);
            holder.relative_qunatity.setVisibility(View.VISIBLE);
        }else {
            holder.buyonce.setVisibility(View.VISIBLE);
            holder.relative_qunatity.setVisibility(View.GONE);
        }

        // The cart is not changed until the member-check reply arrives, so a tap with no network
        // does nothing beyond a possible toast.
        holder.buyonce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Map<String, String> params_new = new HashMap<String, String>();
                // The request body holds only the user id from the session. The server's "status"
                // field decides which price is stored.
                params_new.put("user_id", session_management.getUserDetails().get("user_id"));

                CustomVolleyJsonRequest jsonObjReq_new = new CustomVolleyJsonRequest(Request.Method.POST,
                        BaseURL.checkmember, params_new, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(VolleyLog.TAG, response.toString());

                        try {
                            // This is a substring test, so any status text containing the digit 0
                            // takes the non-member branch. Every other status takes the
                            // membership-price branch.
                            if (response.getString("status").contains("0")) {

                                if (checkmember.contains("false")) {

                                    // The flag is set before the dialog is shown. If the user
                                    // dismisses the dialog without choosing, later non-member taps
                                    // on any row of this adapter still go straight to the
                                    // add-to-cart branch. Nothing in this class sets the flag back
                                    // to "false".
                                    checkmember = "true";

                                    final Dialog dialog = new Dialog(context);
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialog.setContentView(R.layout.listview_ship);
                                    // Sizes the dialog window to its content rather than the
                                    // theme's default width.
                                    dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                                    dialog.show();

                                    Button yes = dialog.findViewById(R.id.yes);
                                    Button no = dialog.findViewById(R.id.no);

                                    yes.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            // Choosing yes only opens the plan list. The product
                                            // is not added to the cart on this path.
                                            dialog.dismiss();
                                            Intent intent = new Intent(context, Member_planlist.class);
                                            context.startActivity(intent);
                                        }
                                    });


                                    no.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            dialog.dismiss();

                                            // Choosing no swaps the row to the stepper and shows
                                            // the bottom cart bar before the item is stored,
                                            // matching the add-to-cart branch below.
                                            holder.buyonce.setVisibility(View.GONE);
                                            holder.relative_qunatity.setVisibility(View.VISIBLE);
                                            Home_Fragment.reltive_main.setVisibility(View.VISIBLE);

                                            HashMap<String, String> map = new HashMap<String, String>();
                                            map.put("product_id", allProductsModel.getProduct_id());
                                            map.put("product_name", allProductsModel.getProduct_name());
                                            map.put("category_id", allProductsModel.getCategory_id());
                                            map.put("product_description", allProductsModel.getDescription());
                                            // This path uses the regular price, so a non-member
                                            // who declines the plan is charged the listed price.
                                            map.put("price", allProductsModel.getPrice());
                                            map.put("product_image", BaseURL.IMG_CATEGORY_URL + allProductsModel.getProduct_image());
                                            map.put("unit", allProductsModel.getUnit());
                                            map.put("stock", allProductsModel.getStock());

                                            // If the product is already in the cart, the stored
                                            // quantity is only shown again, not reset. Otherwise
                                            // the product is inserted with quantity 1
                                            // (Float.valueOf("1") gives 1.0).
                                            if (dbcart.isInCart(map.get("product_id"))) {
                                                holder.number.setText(dbcart.getCartItemQty(map.get("product_id")));
                                                // The bottom bar total is written with a fixed rupee
                                                // sign, not MainActivity.currency_sign.
                                                Home_Fragment.price.setText("₹ " + dbcart.getTotalAmount());
                                                // For example, a cart count of 3 shows " 3 Items".
                                                Home_Fragment.items.setText(" " + String.valueOf(dbcart.getCartCount() + " Items"));

                                            } else {
                                                holder.number.setText("1");
                                                Home_Fragment.reltive_main.setVisibility(View.VISIBLE);
                                                dbcart.setCart(map, Float.valueOf(holder.number.getText().toString()));
                                                Home_Fragment.price.setText("₹ " + dbcart.getTotalAmount());
                                                Home_Fragment.items.setText(" " + String.valueOf(dbcart.getCartCount() + " Items"));

                                            }

                                        }
                                    });


                                } else {
                                    // A non-member who has already seen the prompt gets the
                                    // product added at the regular price, with the same
                                    // keep-or-insert logic as the dialog's no button.
                                    holder.buyonce.setVisibility(View.GONE);
                                    holder.relative_qunatity.setVisibility(View.VISIBLE);
                                    Home_Fragment.reltive_main.setVisibility(View.VISIBLE);

                                    HashMap<String, String> map = new HashMap<String, String>();
                                    map.put("product_id", allProductsModel.getProduct_id());
                                    map.put("product_name", allProductsModel.getProduct_name());
                                    map.put("category_id", allProductsModel.getCategory_id());
                                    map.put("product_description", allProductsModel.getDescription());
                                    map.put("price", allProductsModel.getPrice());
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
                                // Members get the membership price
                                holder.buyonce.setVisibility(View.GONE);
                                holder.relative_qunatity.setVisibility(View.VISIBLE);
                                Home_Fragment.reltive_main.setVisibility(View.VISIBLE);

                                HashMap<String, String> map = new HashMap<String, String>();
                                map.put("product_id", allProductsModel.getProduct_id());
                                map.put("product_name", allProductsModel.getProduct_name());
                                map.put("category_id", allProductsModel.getCategory_id());
                                map.put("product_description", allProductsModel.getDescription());
                                // The membership price is stored under the same "price" key, so
                                // the cart total reflects it for this entry.
                                map.put("price", allProductsModel.getMembership_price());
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


                        } catch (JSONException e) {
                            // A reply without a "status" string ends here. The row and the cart
                            // are left unchanged apart from the stack trace.
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d(VolleyLog.TAG, "Error: " + error.getMessage());
                        // Only timeouts and lost connections tell the user. Other Volley errors
                        // are only logged.
                        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                            Toast.makeText(context, "Connection timeout", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

// Adding request to request queue
                AppController.getInstance().addToRequestQueue(jsonObjReq_new,
                        "json_delete_address_req");


            }
        });

        // This runs for every touch event the view receives (down, move, up), so only the press
        // (ACTION_DOWN) steps the count. Returning false leaves the event to the view's own
        // handling.
        holder.plus.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Move and up events return at once, so a single press adds exactly one unit.
                if (event.getAction() != MotionEvent.ACTION_DOWN) {
                    return false;
                }
                holder.plus.setVisibility(View.VISIBLE);
                Home_Fragment.reltive_main.setVisibility(View.VISIBLE);

                // A displayed "0" blocks the increment. The text must parse as an integer, because
                // Integer.valueOf throws on anything else. For example, "2" becomes 3 and is
                // stored as 3.0.
                if (!holder.number.getText().toString().equalsIgnoreCase("0")) {
                    int qty = Integer.valueOf(holder.number.getText().toString()) + 1;
                    holder.number.setText(String.valueOf(qty));
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("product_id", allProductsModel.getProduct_id());
                    map.put("product_name", allProductsModel.getProduct_name());
                    map.put("category_id", allProductsModel.getCategory_id());
                    map.put("product_description", allProductsModel.getDescription());
                    map.put("price", allProductsModel.getPrice());
                    map.put("product_image", BaseURL.IMG_CATEGORY_URL + allProductsModel.getProduct_image());
                    map.put("unit", allProductsModel.getUnit());
                    map.put("stock", allProductsModel.getStock());
                    // setCart is given the full product map together with the new quantity, here
                    // always at the regular price.
                    dbcart.setCart(map, Float.valueOf(holder.number.getText().toString()));

                    Home_Fragment.price.setText("₹ " + dbcart.getTotalAmount());
                    Home_Fragment.items.setText(" " + String.valueOf(dbcart.getCartCount() + " Items"));
                }
                return false;
            }
        });

        holder.minus.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() != MotionEvent.ACTION_DOWN) {
                    return false;
                }
                // The displayed number, not the database, is the source of the current quantity.
                int qty = Integer.valueOf(holder.number.getText().toString());

                // For example, "3" becomes 2 and is written back to the cart. A value below 1
                // matches neither branch and changes nothing.
                if (qty > 1) {

                    qty = qty - 1;

                    holder.number.setText(String.valueOf(qty));
                    HashMap<String, String> map = new HashMap<>();
                    map.put("product_id", allProductsModel.getProduct_id());
                    map.put("product_name", allProductsModel.getProduct_name());
                    map.put("category_id", allProductsModel.getCategory_id());
                    map.put("product_description", allProductsModel.getDescription());
                    map.put("price", allProductsModel.getPrice());
                    // The image value here is the bare file name, without the base URL that the
                    // buy-once and plus paths add.
                    map.put("product_image", allProductsModel.getProduct_image());
                    map.put("unit", allProductsModel.getUnit());
                    map.put("stock", allProductsModel.getStock());
                    dbcart.setCart(map, Float.valueOf(holder.number.getText().toString()));
                    Home_Fragment.price.setText("₹ " + dbcart.getTotalAmount());
                    Home_Fragment.items.setText(" " + String.valueOf(dbcart.getCartCount() + " Items"));


                } else if (qty == 1) {

                    holder.number.setText(String.valueOf(qty));

                    // The text was just set to "1", so this test holds whenever qty was 1.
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

                        // Removing the last unit deletes the entry by product id only. The row
                        // then goes back to the buy-once button.
                        dbcart.removeItemFromCart(map.get("product_id"));
                        holder.relative_qunatity.setVisibility(View.GONE);
                        holder.buyonce.setVisibility(View.VISIBLE);

                        Home_Fragment.price.setText("₹ " + dbcart.getTotalAmount());
                        Home_Fragment.items.setText(" " + String.valueOf(dbcart.getCartCount() + " Items"));

                        // When the cart becomes empty, the bottom cart bar is hidden. Otherwise it
                        // stays visible with the refreshed total and count.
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

        holder.subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The subscription screen receives the product's details as extras. The image is
                // passed as the bare file name and the price as the subscription price plus the
                // regular price.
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
        // The row count is the size of the list given to the constructor, so an empty list shows
        // no rows.
        return allProducts_models.size();
    }

    /**
     * Sends a broadcast with action "Grocery_cart" and extra type "update", for any receiver
     * registered for that action.
     */
    private void updateintent() {
        Intent intent = new Intent("Grocery_cart");
        intent.putExtra("type", "update");
        context.sendBroadcast(intent);
    }


    /**
     * Looks up each row's views once, when the row is inflated, so binds and listeners reuse these
     * references instead of searching the view tree again.
     */
    public class holder extends RecyclerView.ViewHolder {
        TextView text_product, discrip_product, litre_product, price_product;
        TextView qty;
        ImageView image_product;
        Button buyonce,subscribe;
        RelativeLayout relative_qunatity;
        /**
         * The plus and minus controls are TextViews driven by touch listeners rather than click
         * listeners.
         */
        TextView plus, minus;
        /**
         * Shows the quantity the stepper handlers parse and write back, so it must always hold
         * integer text.
         */
        TextView number;

        TextView catgory_name;

        public holder(@NonNull View itemView) {
            super(itemView);


            text_product = (TextView) itemView.findViewById(R.id.text_product);
            discrip_product = (TextView) itemView.findViewById(R.id.discrip_product);
            litre_product = (TextView) itemView.findViewById(R.id.litre_product);
            price_product = (TextView) itemView.findViewById(R.id.price_product);
            image_product = (ImageView) itemView.findViewById(R.id.image_product);
            subscribe = (Button) itemView.findViewById(R.id.subsscribe_12);
            qty = (TextView) itemView.findViewById(R.id.qty);
            buyonce = (Button) itemView.findViewById(R.id.btn_buyonce);
            relative_qunatity=(RelativeLayout)itemView.findViewById(R.id.relative_quantity);

            plus = (TextView)itemView.findViewById(R.id.plus);
            minus = (TextView)itemView.findViewById(R.id.minus1);
            number = (TextView)itemView.findViewById(R.id.number);


        }
    }
}
