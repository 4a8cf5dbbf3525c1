/*
 * Shows a list of discounted products, one row each, with image, name, description, prices and a
 * computed saving. Each row shows either a buy button or a plus/minus quantity stepper, chosen by
 * whether the local cart database already holds that product. The buy button posts the user id to
 * the membership-check endpoint, and the reply decides whether a membership prompt appears and
 * which price is written to the cart. The stepper and buy paths write to the cart and refresh the
 * static total, item-count and summary views on DiscountFragment. onCreateViewHolder stores the
 * Context that binding and every listener later use, so it must run before any bind.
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
import com.design.NTPL_CART.Fragments.DiscountFragment;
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

/**
 * The fields below are shared by every row this adapter binds, so listeners created for one row
 * read values that a later bind of another row may have replaced.
 */
public class Adapter_showdiscountitems extends RecyclerView.Adapter<Adapter_showdiscountitems.holder> {
    /**
     * Held by reference, not copied: getItemCount reports this list's size and onBindViewHolder
     * indexes it by position.
     */
    List<AllProducts_Model> allProducts_models;
    /**
     * Reassigned on every bind, so every listener, whichever row created it, uses the handler made
     * by the most recent bind.
     */
    private DatabaseHandler dbcart;


    /**
     * Also recreated on every bind; the buy listener reads the user id through whichever instance
     * is current when it is tapped.
     */
    Session_management session_management;
    String initialStatus = "0";
    /**
     * Holds "false" until the first non-member tap on any row's buy button, which sets it to
     * "true" before showing the membership prompt. Nothing in this class sets it back, so later
     * non-member taps on this adapter skip the prompt and add at the regular price.
     */
    String checkmember = "false";
    /**
     * Taken from the parent in onCreateViewHolder and used for Glide, the database handler, the
     * session, dialogs, toasts and every startActivity here.
     */
    Context context;

    /**
     * The adapter keeps this list itself, so changes to it show up only once the RecyclerView is
     * notified.
     */
    public Adapter_showdiscountitems(List<AllProducts_Model> allProducts_models) {
        this.allProducts_models = allProducts_models;
    }

    @NonNull
    @Override
    public holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the RecyclerView add the row itself, while the
        // parent still supplies layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_discount, parent, false);
        // Overwritten on each new row; every row comes from the same RecyclerView, so the value is
        // effectively the same each time.
        context = parent.getContext();
        return new holder(view);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull final holder holder, final int position) {
        // Final so that the click and touch listeners below can capture this row's product, even
        // after the holder is rebound.
        final AllProducts_Model allProductsModel = allProducts_models.get(position);

        // Both objects are rebuilt from the stored context on each bind, before anything below
        // reads the cart or the session.
        dbcart = new DatabaseHandler(context);
        session_management = new Session_management(context);

        // The image URL is the category image base followed by the product's file name.
        // DiskCacheStrategy.ALL keeps both the source and resized copies on disk, so scrolling
        // back to a row doesn't fetch it again.
        Glide.with(context).load(BaseURL.IMG_CATEGORY_URL + allProductsModel.getProduct_image())
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(holder.image_product);

        // The checkout button is a static view on DiscountFragment. Every bind replaces its
        // listener with an identical one that opens Cart_activity, so the last bind wins with no
        // change in behavior.
        DiscountFragment.checkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, Cart_activity.class);
                context.startActivity(intent);

            }
        });

        holder.text_product.setText(allProductsModel.getProduct_name());
        holder.discrip_product.setText(allProductsModel.getDescription());
        // The quantity text comes straight from the model; this is the pack size shown, not the
        // cart count held in number.
        holder.qty.setText(allProductsModel.getQty());
        // Shows the membership price as given, for example "Member Price : Rs.100".
        holder.member_price.setText("Member Price : Rs." + allProductsModel.getMembership_price());
        // Price "120" and member price "100" show "Rs.20"; "40" and "35.50" show "Rs.4.50". A
        // price that is missing or not a number leaves the saving blank.
        try {
            holder.saving.setText("Your Saving : Rs." + new BigDecimal(allProductsModel.getPrice()).subtract(new BigDecimal(allProductsModel.getMembership_price())).toPlainString());
        } catch (NumberFormatException e) {
            holder.saving.setText("");
        }
        holder.litre_product.setText(allProductsModel.getUnit());
        // The symbol comes from a static on MainActivity, so it must be set before rows bind. With
        // currency_sign "Rs." and price "120" the label reads "MRP: Rs.120".
        String currencySymbol = MainActivity.currency_sign;
        holder.price_product.setText("MRP: " + currencySymbol + allProductsModel.getPrice());

        // The literal text "null" is treated like an empty string, as when a server writes a JSON
        // null into a string. INVISIBLE keeps the button's space in the layout, so rows without a
        // subscription keep the same shape.
        if (allProductsModel.getSubscription_price().contains("null") || allProductsModel.getSubscription_price().isEmpty()) {
            holder.subscribe.setVisibility(View.INVISIBLE);

        } else {
            holder.subscribe.setVisibility(View.VISIBLE);
            holder.subscribe.setText("SUBSCRIBE @ " + currencySymbol + allProductsModel.getSubscription_price());
        }

        // Both branches set both visibilities because holders are recycled: a row last used for an
        // in-cart product must switch back to the buy button when it shows a product that isn't in
        // the cart.
        if (dbcart.isInCart(allProductsModel.getProduct_id())) {
            // The stored cart quantity becomes the stepper's text, which the plus and minus
            // listeners later parse as an integer.
            holder.number.setText(dbcart.getCartItemQty(allProducts_models.get(position).getProduct_id()));
            holder.buyonce.setVisibility(View.GONE);
            holder.relative_qunatity.setVisibility(View.VISIBLE);

        } else {
            holder.buyonce.setVisibility(View.VISIBLE);
            holder.relative_qunatity.setVisibility(View.GONE);
        }
        // A tap sends a request and returns; every cart change and visibility switch for this path
        // happens later, in the response callback.
        holder.buyonce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Map<String, String> params = new HashMap<String, String>();
                // The only request parameter is the logged-in user's id from the session details.
                params.put("user_id", session_management.getUserDetails().get("user_id"));
                CustomVolleyJsonRequest jsonObjReq = new CustomVolleyJsonRequest(Request.Method.POST,
                        BaseURL.checkmember, params,
                        new Response.Listener<JSONObject>() {

                            @Override
                            public void onResponse(JSONObject response) {
                                Log.d(VolleyLog.TAG, response.toString());
                                try {

                                    // A status containing "0" is handled as a non-member, so "0"
                                    // and also "10" go this way; any other status, for example
                                    // "1", takes the member branch below and stores the membership
                                    // price.
                                    if (response.getString("status").contains("0")) {


                                        // Only the first non-member tap on this adapter shows the
                                        // prompt; checkmember is flipped before the dialog opens,
                                        // so a second tap before answering goes to the plain add
                                        // branch.
                                        if (checkmember.contains("false")) {

                                            checkmember = "true";


                                            // The no-title feature must be requested before
                                            // setContentView, and the window size is set after it
                                            // so that it applies to the inflated layout.
                                            final Dialog dialog = new Dialog(context);
                                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                            dialog.setContentView(R.layout.listview_ship);
                                            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                                            //show dialog
                                            dialog.show();

                                            // Both buttons are looked up in the dialog's own
                                            // layout, not in the row.
                                            final Button yes = (Button) dialog.findViewById(R.id.yes);
                                            Button no = (Button) dialog.findViewById(R.id.no);


                                            // Yes dismisses the prompt and opens Member_planlist;
                                            // nothing is added to the cart, and the row keeps its
                                            // buy button.
                                            yes.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dialog.dismiss();

                                                    Intent intent = new Intent(context, Member_planlist.class);

                                                    context.startActivity(intent);
                                                }
                                            });

                                            // No adds the product at the regular price, exactly as
                                            // the non-member branch does once the prompt has been
                                            // used.
                                            no.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dialog.dismiss();

                                                    // The row switches to the stepper and the fragment's
                                                    // summary bar is shown before the cart is touched.
                                                    holder.buyonce.setVisibility(View.GONE);
                                                    holder.relative_qunatity.setVisibility(View.VISIBLE);
                                                    DiscountFragment.reltive_main.setVisibility(View.VISIBLE);


                                                    // For non-members "price" holds the regular price,
                                                    // and the membership price is kept separately under
                                                    // "member_price".
                                                    final HashMap<String, String> map = new HashMap<>();
                                                    map.put("product_id", allProductsModel.getProduct_id());
                                                    map.put("product_name", allProductsModel.getProduct_name());
                                                    map.put("category_id", allProductsModel.getCategory_id());
                                                    map.put("product_description", allProductsModel.getDescription());
                                                    map.put("price", allProductsModel.getPrice());
                                                    map.put("member_price", allProductsModel.getMembership_price());
                                                    map.put("product_image", BaseURL.IMG_CATEGORY_URL + allProductsModel.getProduct_image());
                                                    map.put("unit", allProductsModel.getUnit());
                                                    map.put("stock", allProductsModel.getStock());

                                                    // If the product is already in the cart nothing is
                                                    // written; the row and the totals are only refreshed
                                                    // from the stored quantity.
                                                    if (dbcart.isInCart(map.get("product_id"))) {
                                                        holder.number.setText(dbcart.getCartItemQty(map.get("product_id")));
                                                        DiscountFragment.price.setText("₹ " + dbcart.getTotalAmount());
                                                        DiscountFragment.items.setText(" " + String.valueOf(dbcart.getCartCount() + " Items"));


                                                    } else {

                                                        // Otherwise the count starts at "1", and that text
                                                        // is parsed back to 1.0 as the quantity passed to
                                                        // setCart, followed by the totals.
                                                        holder.number.setText("1");
                                                        DiscountFragment.reltive_main.setVisibility(View.VISIBLE);
                                                        dbcart.setCart(map, Float.valueOf(holder.number.getText().toString()));
                                                        DiscountFragment.price.setText("₹ " + dbcart.getTotalAmount());
                                                        DiscountFragment.items.setText(" " + String.valueOf(dbcart.getCartCount() + " Items"));

                                                    }
                                                }
                                            });


                                        } else {
                                            // A non-member tap made after the prompt has been used
                                            // takes this path: it goes straight to a regular-price
                                            // add, with the same in-cart check.
                                            holder.buyonce.setVisibility(View.GONE);
                                            holder.relative_qunatity.setVisibility(View.VISIBLE);
                                            DiscountFragment.reltive_main.setVisibility(View.VISIBLE);
                                            final HashMap<String, String> map = new HashMap<>();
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
                                                DiscountFragment.price.setText("₹ " + dbcart.getTotalAmount());
                                                DiscountFragment.items.setText(" " + String.valueOf(dbcart.getCartCount() + " Items"));


                                            } else {

                                                holder.number.setText("1");
                                                DiscountFragment.reltive_main.setVisibility(View.VISIBLE);
                                                dbcart.setCart(map, Float.valueOf(holder.number.getText().toString()));
                                                DiscountFragment.price.setText("₹ " + dbcart.getTotalAmount());
                                                DiscountFragment.items.setText(" " + String.valueOf(dbcart.getCartCount() + " Items"));

                                            }
                                        }
                                    } else {
                                        // Members get the membership price stored under both
                                        // "price" and "member_price". A product with price "120"
                                        // and member price "100" is saved with price "100", so
                                        // cart totals use 100.
                                        holder.buyonce.setVisibility(View.GONE);
                                        holder.relative_qunatity.setVisibility(View.VISIBLE);
                                        DiscountFragment.reltive_main.setVisibility(View.VISIBLE);
                                        final HashMap<String, String> map = new HashMap<>();
                                        map.put("product_id", allProductsModel.getProduct_id());
                                        map.put("product_name", allProductsModel.getProduct_name());
                                        map.put("category_id", allProductsModel.getCategory_id());
                                        map.put("product_description", allProductsModel.getDescription());
                                        map.put("price", allProductsModel.getMembership_price());
                                        map.put("member_price", allProductsModel.getMembership_price());
                                        map.put("product_image", BaseURL.IMG_CATEGORY_URL + allProductsModel.getProduct_image());
                                        map.put("unit", allProductsModel.getUnit());
                                        map.put("stock", allProductsModel.getStock());

                                        if (dbcart.isInCart(map.get("product_id"))) {
                                            holder.number.setText(dbcart.getCartItemQty(map.get("product_id")));
                                            DiscountFragment.price.setText("₹ " + dbcart.getTotalAmount());
                                            DiscountFragment.items.setText(" " + String.valueOf(dbcart.getCartCount() + " Items"));


                                        } else {

                                            holder.number.setText("1");
                                            DiscountFragment.reltive_main.setVisibility(View.VISIBLE);
                                            dbcart.setCart(map, Float.valueOf(holder.number.getText().toString()));
                                            DiscountFragment.price.setText("₹ " + dbcart.getTotalAmount());
                                            DiscountFragment.items.setText(" " + String.valueOf(dbcart.getCartCount() + " Items"));

                                        }
                                    }
                                } catch (JSONException e) {
                                    // A reply without a "status" key lands here; the stack trace
                                    // is printed and the row is left as it was.
                                    e.printStackTrace();
                                }

                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Every error is logged, but only timeouts and missing connections show a
                        // toast, and both show the same "Connection timeout" message.
                        VolleyLog.d(VolleyLog.TAG, "Error: " + error.getMessage());
                        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                            Toast.makeText(context, "Connection timeout", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                // The request goes onto the app-wide Volley queue under the given tag; its
                // callbacks run later on the main thread.
                AppController.getInstance().addToRequestQueue(jsonObjReq, "json_delete_address_req");


            }
        });


        // onTouch runs for each motion event in a gesture, so only the press (ACTION_DOWN) steps
        // the count. Returning false leaves the event unconsumed, so other touch handling on the
        // view still runs.
        holder.plus.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() != MotionEvent.ACTION_DOWN) {
                    return false;
                }

                holder.plus.setVisibility(View.VISIBLE);

                DiscountFragment.reltive_main.setVisibility(View.VISIBLE);
                // A row showing "0" is not stepped. Otherwise "2" becomes "3", and 3.0 is passed
                // to setCart: the new total count, not the step of one.
                if (!holder.number.getText().toString().equalsIgnoreCase("0")) {
                    int number = Integer.valueOf(holder.number.getText().toString()) + 1;
                    holder.number.setText(String.valueOf(number));

                    // The map is rebuilt from the row's product on each press, with "price"
                    // holding the regular price.
                    final HashMap<String, String> map = new HashMap<>();
                    map.put("product_id", allProductsModel.getProduct_id());
                    map.put("product_name", allProductsModel.getProduct_name());
                    map.put("category_id", allProductsModel.getCategory_id());
                    map.put("product_description", allProductsModel.getDescription());
                    map.put("price", allProductsModel.getPrice());
                    map.put("product_image", BaseURL.IMG_CATEGORY_URL + allProductsModel.getProduct_image());
                    map.put("unit", allProductsModel.getUnit());
                    map.put("stock", allProductsModel.getStock());

                    dbcart.setCart(map, Float.valueOf(holder.number.getText().toString()));
                    // The totals are read after the write, so they include the new quantity.
                    DiscountFragment.price.setText("₹ " + dbcart.getTotalAmount());
                    DiscountFragment.items.setText(" " + String.valueOf(dbcart.getCartCount() + " Items"));


                }
                return false;
            }
        });

        // Only ACTION_DOWN acts, as with plus; the listener returns false so other touch handling
        // on the view still runs.
        holder.minus.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() != MotionEvent.ACTION_DOWN) {
                    return false;
                }

                // The current count is parsed from the text that the bind, buy or plus paths last
                // wrote.
                int number = Integer.valueOf(holder.number.getText().toString());
                // Above 1 the count drops by one: "3" becomes "2", and 2.0 is passed to setCart as
                // the new total.
                if (number > 1) {
                    holder.number.setText(String.valueOf(number - 1));

                    final HashMap<String, String> map = new HashMap<>();
                    map.put("product_id", allProductsModel.getProduct_id());
                    map.put("product_name", allProductsModel.getProduct_name());
                    map.put("category_id", allProductsModel.getCategory_id());
                    map.put("product_description", allProductsModel.getDescription());
                    map.put("price", allProductsModel.getPrice());
                    map.put("product_image", allProductsModel.getProduct_image());
                    map.put("unit", allProductsModel.getUnit());
                    map.put("stock", allProductsModel.getStock());

                    dbcart.setCart(map, Float.valueOf(holder.number.getText().toString()));
                    DiscountFragment.price.setText("₹ " + dbcart.getTotalAmount());
                    DiscountFragment.items.setText(" " + String.valueOf(dbcart.getCartCount() + " Items"));

                } else if (number == 1) {

                    holder.number.setText(String.valueOf(number));


                    // The text was just set to "1", so this check passes and the removal always
                    // runs in this branch.
                    if (holder.number.getText().toString().contains("1")) {


                        final HashMap<String, String> map = new HashMap<>();
                        map.put("product_id", allProductsModel.getProduct_id());
                        map.put("product_name", allProductsModel.getProduct_name());
                        map.put("category_id", allProductsModel.getCategory_id());
                        map.put("product_description", allProductsModel.getDescription());
                        map.put("price", allProductsModel.getPrice());
                        map.put("product_image", allProductsModel.getProduct_image());
                        map.put("unit", allProductsModel.getUnit());
                        map.put("stock", allProductsModel.getStock());

                        // Removal uses only the product id from the map.
                        dbcart.removeItemFromCart(map.get("product_id"));

                        holder.relative_qunatity.setVisibility(View.GONE);
                        holder.buyonce.setVisibility(View.VISIBLE);


                        DiscountFragment.price.setText("₹ " + dbcart.getTotalAmount());
                        DiscountFragment.items.setText(" " + String.valueOf(dbcart.getCartCount() + " Items"));


                        // Once the last item is gone the fragment's summary bar is hidden, and its
                        // price and count labels are refreshed one more time.
                        if (dbcart.getCartCount() == 0) {
                            DiscountFragment.reltive_main.setVisibility(View.GONE);
                            DiscountFragment.price.setText("₹ " + dbcart.getTotalAmount());
                            DiscountFragment.items.setText(" " + String.valueOf(dbcart.getCartCount() + " Items"));

                        }



                    }
                }
                return false;
            }
        });



        // The subscription screen gets the product's details as string extras; the product id goes
        // under the key "productid" and the subscription price under "sub_price".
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
                intent.putExtra("qty", allProductsModel.getQty());
                intent.putExtra("price", allProductsModel.getPrice());
                context.startActivity(intent);
            }
        });


    }


    @Override
    public int getItemCount() {
        // Reads the list's size on each call, so it reflects the held list.
        return allProducts_models.size();
    }

    /**
     * Sends a broadcast with action "Grocery_cart" and extra type "update" through the stored
     * context; any receiver registered for that action gets it.
     */
    private void updateintent() {
        Intent intent = new Intent("Grocery_cart");
        // You can also include some extra data.
        intent.putExtra("type", "update");

        context.sendBroadcast(intent);
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter. Views are looked up once
     * when a row is inflated, and every later bind reuses them.
     */
    public class holder extends RecyclerView.ViewHolder {
        TextView catgory_name, text_product, discrip_product, litre_product, price_product, member_price, saving, qty;
        ImageView image_product;
        TextView plus, minus;
        TextView number;
        RelativeLayout relative_qunatity;
        Button buyonce, subscribe;


        public holder(@NonNull View itemView) {
            super(itemView);

            text_product = itemView.findViewById(R.id.text_product);
            discrip_product = itemView.findViewById(R.id.discrip_product);
            litre_product = itemView.findViewById(R.id.litre_product);
            price_product = itemView.findViewById(R.id.price_product);
            image_product = itemView.findViewById(R.id.image_product);
            // Several layout ids differ from the field names (subsscribe_12, memberprice_product,
            // minus1), so check the layout before renaming either side.
            subscribe = itemView.findViewById(R.id.subsscribe_12);
            member_price = itemView.findViewById(R.id.memberprice_product);
            saving = itemView.findViewById(R.id.saving_product);
            qty = itemView.findViewById(R.id.qty);
            buyonce = itemView.findViewById(R.id.btn_buyonce);

            // The stepper row; bind, buy and minus switch it against buyonce so that only one of
            // the two is visible at a time.
            relative_qunatity = itemView.findViewById(R.id.relative_quantity);

            plus = itemView.findViewById(R.id.plus);
            minus = itemView.findViewById(R.id.minus1);
            // The count text is the stepper's only state: plus and minus parse it, change it and
            // pass the parsed value to the cart.
            number = itemView.findViewById(R.id.number);

        }

    }
}
