/*
 * Shows products as list cards where the user can buy once, step the quantity up or down, or open
 * a subscription screen, and keeps a local cart and a shared summary bar in step.
 * onCreateViewHolder inflates a row and saves the parent's Context. onBindViewHolder then uses
 * that Context to load the image with Glide, read cart state from DatabaseHandler and wire the
 * listeners. The buy-once button first posts the user id to BaseURL.checkmember and, depending on
 * the returned status, either asks once about the plan list or adds the item straight to the cart.
 * The plus and minus counters write the new quantity back through setCart or removeItemFromCart,
 * and every path that changes the cart rewrites the static price, item count and bar views held by
 * Home_Fragment, so those must exist before any row is bound.
 */
package com.design.NTPL_CART.Adapter;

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
 * Binds AllProducts_Model entries; the list is kept by reference and getItemCount reads its size
 * on every call, so whoever changes the list must notify the adapter.
 */
public class Adapter_Subsofday extends RecyclerView.Adapter<Adapter_Subsofday.holder> {

    /**
     * Set in onCreateViewHolder, not in the constructor, so it stays null until the first row is
     * created; the Glide call and every listener read it.
     */
    Context context;
    List<AllProducts_Model> allProducts_models;
    /**
     * Replaced with a new DatabaseHandler on each bind; listeners read this field when they fire,
     * so they use whichever instance the latest bind created.
     */
    private DatabaseHandler dbcart;
    Session_management session_management;
    /**
     * Adapter-wide flag kept as a string: it starts as "false" and becomes "true" the first time
     * the plan dialog is shown, after which every row skips the dialog and adds to the cart
     * directly.
     */
    String checkmember = "false";

    /**
     * Only the list is taken here; the Context arrives later from the parent view.
     */
    public Adapter_Subsofday(List<AllProducts_Model> allProducts_models) {
        this.allProducts_models = allProducts_models;
    }

    @NonNull
    @Override
    public holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.listitem_allproduct_home, viewGroup, false);
        // Captured here because the constructor receives no Context.
        context = viewGroup.getContext();

        return new holder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final holder holder, int i) {
        final AllProducts_Model allProductsModel = allProducts_models.get(i);
        dbcart = new DatabaseHandler(context);
        session_management = new Session_management(context);
        Glide.with(context)
                .load(BaseURL.IMG_CATEGORY_URL + allProductsModel.getProduct_image())
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(holder.image_product);

        // The checkout view is static on Home_Fragment, so every bind replaces the same single
        // listener, which opens Cart_activity with the Context stored here.
        Home_Fragment.checkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent CartIntent = new Intent(context, Cart_activity.class);
                context.startActivity(CartIntent);
            }
        });
        holder.text_product.setText(allProductsModel.getProduct_name());
        holder.discrip_product.setText(allProductsModel.getDescription());
        holder.qty.setText(allProductsModel.getQty());
        holder.litre_product.setText(allProductsModel.getUnit());

        // Row prices use MainActivity's currency sign, while the summary bar updates below always
        // write a rupee sign.
        String currency_sign = MainActivity.currency_sign;
        holder.price_product.setText("MRP: " + currency_sign + allProductsModel.getPrice());

        // The subscribe button is hidden with INVISIBLE, keeping its space, when the price is
        // empty or contains the text "null"; a price of "45" shows "SUBSCRIBE @ " plus the sign
        // plus "45".
        if (!(allProductsModel.getSubscription_price().contains("null")) && !(allProductsModel.getSubscription_price().isEmpty())) {
            holder.subscribe.setVisibility(View.VISIBLE);
            holder.subscribe.setText("SUBSCRIBE @ " + currency_sign + allProductsModel.getSubscription_price());
        } else {
            holder.subscribe.setVisibility(View.INVISIBLE);
        }
        // A product already in the cart shows its stored quantity and the counter instead of the
        // buy-once button; both branches set both views because recycled rows would otherwise keep
        // the previous product's state.
        if (dbcart.isInCart(allProductsModel.getProduct_id())) {
            holder.number.setText(dbcart.getCartItemQty(allProducts_models.get(i).getProduct_id()));
            holder.buyonce.setVisibility(View.GONE);
            holder.relative_qunatity.setVisibility(View.VISIBLE);
        } else {
            holder.buyonce.setVisibility(View.VISIBLE);
            holder.relative_qunatity.setVisibility(View.GONE);
        }
        holder.buyonce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> params = new HashMap<>();
                HashMap<String, String> user = session_management.getUserDetails();

                // The id is read from the session map at click time, not at bind time.
                String user_id = user.get("user_id");
                params.put("user_id", user_id);

                // The request is asynchronous, so nothing on screen changes until onResponse or
                // onErrorResponse runs.
                CustomVolleyJsonRequest jsonObjectRequest = new CustomVolleyJsonRequest(Request.Method.POST, BaseURL.checkmember, params,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                Log.d(VolleyLog.TAG, response.toString());

                                try {
                                    // Uses contains, not equals, so any status containing a 0,
                                    // such as "0" or "10", takes this branch and any other status
                                    // goes to the member path below. A missing status key throws
                                    // JSONException, which is only printed, so the click then has
                                    // no visible effect.
                                    if (response.getString("status").contains("0")) {
                                        // The flag flips before the dialog appears, so a second
                                        // buy-once press on any row, even while this dialog is
                                        // open, adds the item without asking.
                                        if (checkmember.contains("false")) {
                                            checkmember = "true";
                                            final Dialog dialog = new Dialog(context);
                                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                            dialog.setContentView(R.layout.listview_ship);

                                            dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                                            dialog.show();

                                            final Button yes = (Button) dialog.findViewById(R.id.yes);
                                            final Button no = (Button) dialog.findViewById(R.id.no);

                                            // Yes leaves the cart untouched and opens
                                            // Member_planlist.
                                            yes.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dialog.dismiss();
                                                    Intent intent = new Intent(context, Member_planlist.class);
                                                    context.startActivity(intent);

                                                }
                                            });
                                            // No adds the product as a one-off purchase with the
                                            // same steps as the else branch below, with totals
                                            // from getTotalAmount.
                                            no.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dialog.dismiss();
                                                    holder.buyonce.setVisibility(View.GONE);
                                                    holder.relative_qunatity.setVisibility(View.VISIBLE);
                                                    Home_Fragment.reltive_main.setVisibility(View.VISIBLE);
                                                    // These keys are the fields handed to setCart;
                                                    // member_price is included on this path but not in
                                                    // the plus and minus handlers.
                                                    HashMap<String, String> cart = new HashMap<String, String>();
                                                    cart.put("product_id", allProductsModel.getProduct_id());
                                                    cart.put("product_name", allProductsModel.getProduct_name());
                                                    cart.put("category_id", allProductsModel.getCategory_id());
                                                    cart.put("product_description", allProductsModel.getDescription());
                                                    cart.put("price", allProductsModel.getPrice());
                                                    cart.put("member_price", allProductsModel.getMembership_price());
                                                    cart.put("product_image", BaseURL.IMG_CATEGORY_URL + allProductsModel.getProduct_image());
                                                    cart.put("unit", allProductsModel.getUnit());
                                                    cart.put("stock", allProductsModel.getStock());
                                                    // A product already in the cart only has its stored
                                                    // quantity displayed, not changed; otherwise it is
                                                    // stored with quantity 1, parsed back from the
                                                    // counter text as 1.0f.
                                                    if (dbcart.isInCart(cart.get("product_id"))) {
                                                        holder.number.setText(dbcart.getCartItemQty(cart.get("product_id")));
                                                        Home_Fragment.price.setText("₹ " + dbcart.getTotalAmount());
                                                        Home_Fragment.items.setText(" " + dbcart.getCartCount() + " Items");
                                                    } else {
                                                        holder.number.setText("1");
                                                        Home_Fragment.reltive_main.setVisibility(View.VISIBLE);
                                                        dbcart.setCart(cart, Float.valueOf(holder.number.getText().toString()));
                                                        Home_Fragment.price.setText("₹ " + dbcart.getTotalAmount());
                                                        Home_Fragment.items.setText(" " + dbcart.getCartCount() + " Items");
                                                    }
                                                }
                                            });

                                        } else {
                                            // The dialog has already been shown once, so the item
                                            // is added straight away, the same as the No button
                                            // does.
                                            holder.buyonce.setVisibility(View.GONE);
                                            holder.relative_qunatity.setVisibility(View.VISIBLE);
                                            Home_Fragment.reltive_main.setVisibility(View.VISIBLE);
                                            HashMap<String, String> cart = new HashMap<String, String>();
                                            cart.put("product_id", allProductsModel.getProduct_id());
                                            cart.put("product_name", allProductsModel.getProduct_name());
                                            cart.put("category_id", allProductsModel.getCategory_id());
                                            cart.put("product_description", allProductsModel.getDescription());
                                            cart.put("price", allProductsModel.getPrice());
                                            cart.put("member_price", allProductsModel.getMembership_price());
                                            cart.put("product_image", BaseURL.IMG_CATEGORY_URL + allProductsModel.getProduct_image());
                                            cart.put("unit", allProductsModel.getUnit());
                                            cart.put("stock", allProductsModel.getStock());
                                            if (dbcart.isInCart(cart.get("product_id"))) {
                                                holder.number.setText(dbcart.getCartItemQty(cart.get("product_id")));
                                                Home_Fragment.price.setText("₹ " + dbcart.getTotalAmount());
                                                Home_Fragment.items.setText(" " + dbcart.getCartCount() + " Items");
                                            } else {
                                                holder.number.setText("1");
                                                Home_Fragment.reltive_main.setVisibility(View.VISIBLE);
                                                dbcart.setCart(cart, Float.valueOf(holder.number.getText().toString()));
                                                Home_Fragment.price.setText("₹ " + dbcart.getTotalAmount());
                                                Home_Fragment.items.setText(" " + dbcart.getCartCount() + " Items");
                                            }


                                        }


                                    }
                                    else {
                                        // Status without a 0: the same add steps as above, with
                                        // the member total from the cart used for the summary.
                                        holder.buyonce.setVisibility(View.GONE);
                                        holder.relative_qunatity.setVisibility(View.VISIBLE);
                                        Home_Fragment.reltive_main.setVisibility(View.VISIBLE);
                                        HashMap<String, String> cart = new HashMap<String, String>();
                                        cart.put("product_id", allProductsModel.getProduct_id());
                                        cart.put("product_name", allProductsModel.getProduct_name());
                                        cart.put("category_id", allProductsModel.getCategory_id());
                                        cart.put("product_description", allProductsModel.getDescription());
                                        cart.put("price", allProductsModel.getPrice());
                                        cart.put("member_price", allProductsModel.getMembership_price());
                                        cart.put("product_image", BaseURL.IMG_CATEGORY_URL + allProductsModel.getProduct_image());
                                        cart.put("unit", allProductsModel.getUnit());
                                        cart.put("stock", allProductsModel.getStock());
                                        if (dbcart.isInCart(cart.get("product_id"))) {
                                            holder.number.setText(dbcart.getCartItemQty(cart.get("product_id")));
                                            // On this member path the total shown comes from
                                            // getTotalMemberamount.
                                            Home_Fragment.price.setText("₹ " + dbcart.getTotalMemberamount());
                                            Home_Fragment.items.setText(" " + dbcart.getCartCount() + " Items");
                                        } else {
                                            holder.number.setText("1");
                                            Home_Fragment.reltive_main.setVisibility(View.VISIBLE);
                                            dbcart.setCart(cart, Float.valueOf(holder.number.getText().toString()));
                                            Home_Fragment.price.setText("₹ " + dbcart.getTotalMemberamount());
                                            Home_Fragment.items.setText(" " + dbcart.getCartCount() + " Items");
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d(VolleyLog.TAG, "Error: " + error.getMessage());
                        // Only timeouts and missing connections show a toast; other failures are
                        // just logged.
                        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                            Toast.makeText(context, "Connection timeout", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                // Adding request to request queue
                AppController.getInstance().addToRequestQueue(jsonObjectRequest,
                        "json_delete_address_req");


            }

        });
        // Acts only on ACTION_DOWN; every path returns false, so the touch is not consumed and the
        // view still receives the later events.
        holder.plus.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() != MotionEvent.ACTION_DOWN) {
                    return false;
                }
                holder.plus.setVisibility(View.VISIBLE);
                Home_Fragment.reltive_main.setVisibility(View.VISIBLE);
                String value = holder.number.getText().toString();
                // A counter of "0" is left alone; otherwise "2" becomes "3", setCart is called
                // with 3.0f and the summary is refreshed from getTotalAmount.
                if (!value.equalsIgnoreCase("0")) {
                    int value1 = Integer.valueOf(holder.number.getText().toString());
                    value1++;
                    holder.number.setText(String.valueOf(value1));
                    // This map omits member_price and prefixes the image with
                    // BaseURL.IMG_CATEGORY_URL.
                    HashMap<String, String> cart = new HashMap<String, String>();
                    cart.put("product_id", allProductsModel.getProduct_id());
                    cart.put("product_name", allProductsModel.getProduct_name());
                    cart.put("category_id", allProductsModel.getCategory_id());
                    cart.put("product_description", allProductsModel.getDescription());
                    cart.put("price", allProductsModel.getPrice());
                    cart.put("product_image", BaseURL.IMG_CATEGORY_URL + allProductsModel.getProduct_image());
                    cart.put("unit", allProductsModel.getUnit());
                    cart.put("stock", allProductsModel.getStock());
                    dbcart.setCart(cart, Float.valueOf(holder.number.getText().toString()));
                    Home_Fragment.price.setText("₹ " + dbcart.getTotalAmount());
                    Home_Fragment.items.setText(" " + dbcart.getCartCount() + " Items");
                }


                return false;
            }
        });
        // Same ACTION_DOWN-only rule and non-consuming return as the plus handler.
        holder.minus.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() != MotionEvent.ACTION_DOWN) {
                    return false;
                }
                int value = Integer.valueOf(holder.number.getText().toString());

                // Above 1 the count drops by one, e.g. 3 to 2, and the new quantity is stored with
                // setCart; at exactly 1 the item is removed instead; 0 or below changes nothing.
                if (value > 1) {
                    value--;
                    holder.number.setText(String.valueOf(value));
                    HashMap<String, String> cart = new HashMap<String, String>();
                    cart.put("product_id", allProductsModel.getProduct_id());
                    cart.put("product_name", allProductsModel.getProduct_name());
                    cart.put("category_id", allProductsModel.getCategory_id());
                    cart.put("product_description", allProductsModel.getDescription());
                    cart.put("price", allProductsModel.getPrice());
                    cart.put("product_image", allProductsModel.getProduct_image());
                    cart.put("unit", allProductsModel.getUnit());
                    cart.put("stock", allProductsModel.getStock());
                    dbcart.setCart(cart, Float.valueOf(holder.number.getText().toString()));
                    Home_Fragment.price.setText("₹ " + dbcart.getTotalAmount());
                    Home_Fragment.items.setText(" " + dbcart.getCartCount() + " Items");
                } else {
                    // The value is read again and written back unchanged, so the contains("1")
                    // test below holds whenever this branch runs.
                    if (value == 1){
                        value = Integer.valueOf(holder.number.getText().toString());
                        holder.number.setText(String.valueOf(value));
                        if (holder.number.getText().toString().contains("1")){
                            HashMap<String, String> cart = new HashMap<String, String>();
                            cart.put("product_id", allProductsModel.getProduct_id());
                            cart.put("product_name", allProductsModel.getProduct_name());
                            cart.put("category_id", allProductsModel.getCategory_id());
                            cart.put("product_description", allProductsModel.getDescription());
                            cart.put("price", allProductsModel.getPrice());
                            cart.put("product_image", allProductsModel.getProduct_image());
                            cart.put("unit", allProductsModel.getUnit());
                            cart.put("stock", allProductsModel.getStock());

                            // Removal uses only the product id; the row then switches back to the
                            // buy-once button.
                            dbcart.removeItemFromCart(cart.get("product_id"));
                            holder.relative_qunatity.setVisibility(View.GONE);
                            holder.buyonce.setVisibility(View.VISIBLE);
                            Home_Fragment.price.setText("₹ " + dbcart.getTotalAmount());
                            Home_Fragment.items.setText(" " + dbcart.getCartCount() + " Items");
                            // When the cart is empty the summary bar is hidden, and price and
                            // count are written again with the same values.
                            if (dbcart.getCartCount()==0){
                                Home_Fragment.reltive_main.setVisibility(View.GONE);
                                Home_Fragment.price.setText("₹ " + dbcart.getTotalAmount());
                                Home_Fragment.items.setText(" " + dbcart.getCartCount() + " Items");
                            }
                        }
                    }
                }


                return false;
            }
        });
        // Opens the subscription screen with the product fields as extras; the image is passed as
        // the raw model value, without the BaseURL prefix that Glide uses above.
        holder.subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, subscription.class);
                intent.putExtra("product_name", allProductsModel.getProduct_name());
                intent.putExtra("product_image", allProductsModel.getProduct_image());
                intent.putExtra("description", allProductsModel.getDescription());
                intent.putExtra("productid", allProductsModel.getProduct_id());
                intent.putExtra("sub_price", allProductsModel.getSubscription_price());
                intent.putExtra("unit", allProductsModel.getUnit());
                intent.putExtra("price", allProductsModel.getPrice());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return allProducts_models.size();
    }

    /**
     * Holds the row's views, looked up once per inflated row so later binds reuse them.
     */
    public class holder extends RecyclerView.ViewHolder {

        ImageView image_product;
        TextView text_product, discrip_product, litre_product, price_product, qty,catgory_name;
        Button subscribe, buyonce;
        RelativeLayout relative_qunatity;
        TextView plus, minus, number;

        /**
         * Each id must exist in listitem_allproduct_home; subscribe maps to subsscribe_12 and
         * minus to minus1.
         */
        public holder(@NonNull View itemView) {
            super(itemView);
            text_product = itemView.findViewById(R.id.text_product);
            discrip_product = itemView.findViewById(R.id.discrip_product);
            litre_product = itemView.findViewById(R.id.litre_product);
            price_product = itemView.findViewById(R.id.price_product);
            image_product = itemView.findViewById(R.id.image_product);
            subscribe = itemView.findViewById(R.id.subsscribe_12);
            qty = itemView.findViewById(R.id.qty);
            buyonce = itemView.findViewById(R.id.btn_buyonce);
            relative_qunatity = itemView.findViewById(R.id.relative_quantity);
            plus = itemView.findViewById(R.id.plus);
            minus = itemView.findViewById(R.id.minus1);
            number = itemView.findViewById(R.id.number);
        }

    }


    private void updateintent() {
        Intent intent = new Intent("Grocery_cart");
        intent.putExtra("type", "update");
        context.sendBroadcast(intent);
    }
}
