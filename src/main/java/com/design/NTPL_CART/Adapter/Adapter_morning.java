/*
 * Binds a list of product models to RecyclerView rows that show name, description, image, MRP,
 * member price, the saving between the two, and a subscribe button when a subscription price
 * exists. Each row shows either a buy button or a quantity stepper, depending on whether dbcart
 * reports the product id as already in the cart. Tapping buy posts the user id to the member-check
 * endpoint. The response status decides whether a membership dialog appears; the product is then
 * written to dbcart, and the cart bar's static price, items and container views on Home_Fragment
 * are refreshed. Plus and minus change the stepper count and write it back to dbcart, and minus at
 * one removes the product and hides the cart bar once the cart is empty.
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

/**
 * The adapter keeps the list reference it is given, so changes the caller makes to that list
 * appear here once the adapter is told to refresh. The callbacks also depend on the context
 * captured in onCreateViewHolder, which RecyclerView always calls before binding.
 */
public class Adapter_morning extends RecyclerView.Adapter<Adapter_morning.holder> {

    /**
     * Taken from the parent in onCreateViewHolder. The Glide load, the dialogs and every
     * startActivity call below use it, so it stays null until the first row is inflated.
     */
    Context context;
    /**
     * Rebuilt on each bind and read only when buy is tapped, to get the user_id sent to the member
     * check.
     */
    Session_management session_management;
    List<AllProducts_Model> allProducts_models;
    /**
     * Replaced with a new handler on every bind. The listeners read this field when they fire, not
     * when they are created, so they use whichever handler the most recent bind made.
     */
    private DatabaseHandler dbcart;
    String o="0";

    /**
     * A single flag for the whole adapter, not one per row. It starts as "false" and becomes
     * "true" the first time the membership dialog is shown. After that, non-member taps on any row
     * skip the dialog and add the product straight to the cart.
     */
    String checkmember="false";

    /**
     * Only the list is set here; context, session and cart handler are filled in later by
     * onCreateViewHolder and onBindViewHolder.
     */
    public Adapter_morning(List<AllProducts_Model> allProducts_models) {
        this.allProducts_models = allProducts_models;}

    @NonNull
    @Override
    public holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the row's layout parameters be resolved.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_allproduct_home,parent,false);
        context = parent.getContext();
        return new holder(v);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull final holder holder, final int position) {
       final AllProducts_Model allProducts_model = allProducts_models.get(position);
        dbcart = new DatabaseHandler(context);
        session_management=new Session_management(context);
        // The image address is the category image base URL followed by the product's image name.
        // DiskCacheStrategy.ALL caches both the source and the resized image, so scrolling back to
        // a row does not download it again.
        Glide.with(context).load(BaseURL.IMG_CATEGORY_URL + allProducts_model.getProduct_image()).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(holder.image_product);
        // Home_Fragment.checkout is one static view shared by all rows, so each bind replaces its
        // listener. Every row installs the same action of opening Cart_activity, so the result
        // does not depend on which row was bound last.
        Home_Fragment.checkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent checkout = new Intent(context, Cart_activity.class);
                context.startActivity(checkout);
            }
        });
        holder.text_product.setText(allProducts_model.getProduct_name());
        holder.discrip_product.setText(allProducts_model.getDescription());
        holder.qty.setText(allProducts_model.getQty());
        // The membership price is shown as received, with no parsing. Only the saving calculation
        // below treats it as a number.
        holder.member_price.setText("Member Price : Rs."+allProducts_model.getMembership_price());
        // For example, price "50" and membership price "45" give "Your Saving : Rs.5", and "40"
        // and "35.50" give "Rs.4.50". A price that is not a number leaves the saving blank.
        try {
            // BigDecimal subtracts the decimal strings exactly, so the saving has no binary
            // floating-point rounding. toPlainString keeps the result out of scientific notation.
            String sum = new BigDecimal(allProducts_model.getPrice()).subtract(new BigDecimal(allProducts_model.getMembership_price())).toPlainString();
            holder.saving.setText("Your Saving : Rs."+sum);
        } catch (NumberFormatException e) {
            holder.saving.setText("");
        }
        holder.litre_product.setText(allProducts_model.getUnit());
        // The currency sign comes from a static field on MainActivity and is read on every bind,
        // so a change to it shows up the next time a row is bound.
        String currency =MainActivity.currency_sign;
        holder.price_product.setText("MRP: "+currency + allProducts_model.getPrice());
        // A subscription price that is empty or contains the text "null" hides the button.
        // INVISIBLE, unlike GONE, keeps the button's space, so the row layout stays the same size.
        if (allProducts_model.getSubscription_price().contains("null")||allProducts_model.getSubscription_price().isEmpty())
        {
            holder.subscribe.setVisibility(View.INVISIBLE);
            }
            else
            {
                // Visibility is set again in this branch because rows are recycled, and a holder
                // last used for a product without a subscription would otherwise keep its button
                // hidden.
                holder.subscribe.setVisibility(View.VISIBLE);
                holder.subscribe.setText("SUBSCRIBE @ "+currency + allProducts_model.getSubscription_price());
            }
        // Both branches set both views. Without that, a recycled holder would keep the
        // buy-or-stepper state of the product it showed before.
        if (dbcart.isInCart(allProducts_model.getProduct_id())) {
            // The stepper starts from the quantity dbcart has stored for this product, so rows
            // rebuilt after scrolling show the saved count rather than a default.
            holder.number.setText(dbcart.getCartItemQty(allProducts_models.get(position).getProduct_id()));
            holder.buyonce.setVisibility(View.GONE);
            holder.relative_qunatity.setVisibility(View.VISIBLE);

        } else {
            holder.buyonce.setVisibility(View.VISIBLE);
            holder.relative_qunatity.setVisibility(View.GONE);
        }
        // When user adds the product to the cart; non-members are offered a membership plan first
        holder.buyonce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // The only parameter sent is the user_id from the session; the server decides
                    // membership from it.
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("user_id",session_management.getUserDetails().get("user_id"));
                    // The request is POSTed to BaseURL.checkmember and answered asynchronously.
                    // All cart changes for a buy tap happen inside this callback, so nothing is
                    // added if the request fails.
                    CustomVolleyJsonRequest jsonObjReq = new CustomVolleyJsonRequest(Request.Method.POST,
                            BaseURL.checkmember, params, new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d(VolleyLog.TAG, response.toString());
                            try {
                                // Any status text containing the character "0" takes the
                                // non-member path; every other status takes the member path in the
                                // final else.
                                String Jsonstatus = response.getString("status");
                                if (Jsonstatus.contains("0")) {
                                    // The dialog is offered only while the shared flag is still
                                    // "false", and the flag is flipped before the dialog is built,
                                    // so later taps in any row go to the branch that adds
                                    // directly.
                                    if (checkmember.contains("false")) {
                                        checkmember = "true";
                                        final Dialog dialog = new Dialog(context);
                                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        dialog.setContentView(R.layout.listview_ship);
                                        // The window is sized to its content so the dialog does
                                        // not fill the screen.
                                        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        dialog.show();
                                        Button yesbtn = (Button) dialog.findViewById(R.id.yes);
                                        Button nobtn = (Button) dialog.findViewById(R.id.no);
                                        // Yes leaves the cart unchanged and opens the membership
                                        // plan list.
                                        yesbtn.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                                Intent checkout = new Intent(context, Member_planlist.class);
                                                context.startActivity(checkout);
                                            }
                                        });
                                        // No adds the product at regular price, with the same
                                        // steps as the later non-member branch.
                                        nobtn.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                                holder.buyonce.setVisibility(View.GONE);
                                                holder.relative_qunatity.setVisibility(View.VISIBLE);
                                                Home_Fragment.reltive_main.setVisibility(View.VISIBLE);
                                                // These are the keys dbcart.setCart receives on the
                                                // buy path; member_price is included so that both
                                                // totals can be computed.
                                                final HashMap<String, String> item = new HashMap<String, String>();
                                                item.put("product_id", allProducts_model.getProduct_id());
                                                item.put("product_name", allProducts_model.getProduct_name());
                                                item.put("category_id", allProducts_model.getCategory_id());
                                                item.put("product_description", allProducts_model.getDescription());
                                                item.put("price", allProducts_model.getPrice());
                                                item.put("member_price", allProducts_model.getMembership_price());
                                                item.put("product_image", BaseURL.IMG_CATEGORY_URL + allProducts_model.getProduct_image());
                                                item.put("unit", allProducts_model.getUnit());
                                                item.put("stock", allProducts_model.getStock());
                                                // If the product is already stored, only the
                                                // displayed count and totals are refreshed.
                                                // Otherwise quantity 1 is shown and then saved.
                                                if (dbcart.isInCart(item.get("product_id"))) {
                                                    holder.number.setText(dbcart.getCartItemQty(item.get("product_id")));
                                                    // Non-member paths show getTotalAmount, while the
                                                    // member path further down shows
                                                    // getTotalMemberamount.
                                                    Home_Fragment.price.setText("₹ " + dbcart.getTotalAmount());
                                                    Home_Fragment.items.setText(" " + String.valueOf(dbcart.getCartCount() + " Items"));
                                                } else {
                                                    holder.number.setText("1");
                                                    Home_Fragment.reltive_main.setVisibility(View.VISIBLE);
                                                    // The saved quantity is read back from the view, so
                                                    // for example the "1" set just above becomes 1.0f.
                                                    dbcart.setCart(item, Float.valueOf(holder.number.getText().toString()));
                                                    Home_Fragment.price.setText("₹ " + dbcart.getTotalAmount());
                                                    Home_Fragment.items.setText(" " + String.valueOf(dbcart.getCartCount() + " Items"));
                                                }
                                            }
                                        });
                                    } else {
                                        // Reached by a non-member once the dialog has already been
                                        // shown; the product is added without asking.
                                        holder.buyonce.setVisibility(View.GONE);
                                        holder.relative_qunatity.setVisibility(View.VISIBLE);
                                        Home_Fragment.reltive_main.setVisibility(View.VISIBLE);
                                        final HashMap<String, String> item = new HashMap<String, String>();
                                        item.put("product_id", allProducts_model.getProduct_id());
                                        item.put("product_name", allProducts_model.getProduct_name());
                                        item.put("category_id", allProducts_model.getCategory_id());
                                        item.put("product_description", allProducts_model.getDescription());
                                        item.put("price", allProducts_model.getPrice());
                                        item.put("member_price", allProducts_model.getMembership_price());
                                        item.put("product_image", BaseURL.IMG_CATEGORY_URL + allProducts_model.getProduct_image());
                                        item.put("unit", allProducts_model.getUnit());
                                        item.put("stock", allProducts_model.getStock());
                                        if (dbcart.isInCart(item.get("product_id"))) {
                                            holder.number.setText(dbcart.getCartItemQty(item.get("product_id")));
                                            Home_Fragment.price.setText("₹ " + dbcart.getTotalAmount());
                                            Home_Fragment.items.setText(" " + String.valueOf(dbcart.getCartCount() + " Items"));
                                        } else {
                                            holder.number.setText("1");
                                            Home_Fragment.reltive_main.setVisibility(View.VISIBLE);
                                            dbcart.setCart(item, Float.valueOf(holder.number.getText().toString()));
                                            Home_Fragment.price.setText("₹ " + dbcart.getTotalAmount());
                                            Home_Fragment.items.setText(" " + String.valueOf(dbcart.getCartCount() + " Items"));
                                        }
                                    }
                                } else {
                                    // Member path: the same add-or-refresh steps, but the cart bar
                                    // shows the member total.
                                    holder.buyonce.setVisibility(View.GONE);
                                    holder.relative_qunatity.setVisibility(View.VISIBLE);
                                    Home_Fragment.reltive_main.setVisibility(View.VISIBLE);
                                    final HashMap<String, String> item = new HashMap<String, String>();
                                    item.put("product_id", allProducts_model.getProduct_id());
                                    item.put("product_name", allProducts_model.getProduct_name());
                                    item.put("category_id", allProducts_model.getCategory_id());
                                    item.put("product_description", allProducts_model.getDescription());
                                    item.put("price", allProducts_model.getPrice());
                                    item.put("member_price", allProducts_model.getMembership_price());
                                    item.put("product_image", BaseURL.IMG_CATEGORY_URL + allProducts_model.getProduct_image());
                                    item.put("unit", allProducts_model.getUnit());
                                    item.put("stock", allProducts_model.getStock());
                                    if (dbcart.isInCart(item.get("product_id"))) {
                                        holder.number.setText(dbcart.getCartItemQty(item.get("product_id")));
                                        // Members see getTotalMemberamount here. The plus and
                                        // minus handlers always show getTotalAmount, so the
                                        // displayed total can change basis after a step.
                                        Home_Fragment.price.setText("₹ " + dbcart.getTotalMemberamount());
                                        Home_Fragment.items.setText(" " + String.valueOf(dbcart.getCartCount() + " Items"));
                                    } else {
                                        holder.number.setText("1");
                                        Home_Fragment.reltive_main.setVisibility(View.VISIBLE);
                                        dbcart.setCart(item, Float.valueOf(holder.number.getText().toString()));
                                        Home_Fragment.price.setText("₹ " + dbcart.getTotalMemberamount());
                                        Home_Fragment.items.setText(" " + String.valueOf(dbcart.getCartCount() + " Items"));
                                    }
                                }
                            }
                            catch (JSONException e)
                            {
                                    e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            VolleyLog.d(VolleyLog.TAG, "Error: " + error.getMessage());
                            // Only timeouts and missing connections produce a toast; other
                            // failures are just logged, and the tap then has no visible effect.
                            if ((error instanceof TimeoutError || error instanceof NoConnectionError)) {
                                Toast.makeText(context, "Connection timeout", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    // The request is queued under this tag on the app-wide Volley queue; the
                    // callbacks above run on the main thread when the response arrives.
                    AppController.getInstance().addToRequestQueue(jsonObjReq, "json_delete_address_req");
            }
        });
        // Only the press that starts a tap (ACTION_DOWN) runs the body, so one tap adds one.
        // Returning false leaves the event unconsumed, so other handlers still receive it.
        holder.plus.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() != MotionEvent.ACTION_DOWN) {
                    return false;
                }

                holder.plus.setVisibility(View.VISIBLE);
                Home_Fragment.reltive_main.setVisibility(View.VISIBLE);
                // A count of "0" blocks the increment. Otherwise the shown count goes up by one
                // and is saved; for example "2" becomes "3" and setCart gets 3.0f.
                String itemqty = holder.number.getText().toString();
                if (!itemqty.equalsIgnoreCase("0"))
                {
                    int quantity = Integer.valueOf(holder.number.getText().toString()) + 1;
                    holder.number.setText(String.valueOf(quantity));
                    final HashMap<String, String> item = new HashMap<String, String>();
                    item.put("product_id", allProducts_model.getProduct_id());
                    item.put("product_name", allProducts_model.getProduct_name());
                    item.put("category_id", allProducts_model.getCategory_id());
                    item.put("product_description", allProducts_model.getDescription());
                    item.put("price", allProducts_model.getPrice());
                    // Unlike the buy path, this map has no member_price entry, and the image is
                    // stored with the base URL prefix.
                    item.put("product_image", BaseURL.IMG_CATEGORY_URL + allProducts_model.getProduct_image());
                    item.put("unit", allProducts_model.getUnit());
                    item.put("stock", allProducts_model.getStock());
                    dbcart.setCart(item, Float.valueOf(holder.number.getText().toString()));
                    // The cart bar is refreshed from dbcart after the write, so it reflects the
                    // stored cart rather than just this row.
                    Home_Fragment.price.setText("₹ "+dbcart.getTotalAmount());
                    Home_Fragment.items.setText(" "+String.valueOf(dbcart.getCartCount()  + " Items"));
                }
                return false;
            }
        });

        // When user click on update quantity
        holder.minus.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() != MotionEvent.ACTION_DOWN) {
                    return false;
                }
                // The count shown in the row is the source of the current quantity, not dbcart.
                int qty = Integer.valueOf(holder.number.getText().toString());

                // Above one, the count is decreased and saved; for example "3" becomes "2" and
                // setCart gets 2.0f.
                if (qty > 1) {

                    holder.number.setText(String.valueOf(qty - 1));
                    final HashMap<String, String> item = new HashMap<String, String>();
                    item.put("product_id", allProducts_model.getProduct_id());
                    item.put("product_name", allProducts_model.getProduct_name());
                    item.put("category_id", allProducts_model.getCategory_id());
                    item.put("product_description", allProducts_model.getDescription());
                    item.put("price", allProducts_model.getPrice());
                    // Here the bare image name is stored without the base URL, unlike the plus
                    // handler and the buy path.
                    item.put("product_image", allProducts_model.getProduct_image());
                    item.put("unit", allProducts_model.getUnit());
                    item.put("stock", allProducts_model.getStock());
                    dbcart.setCart(item, Float.valueOf(holder.number.getText().toString()));
                    Home_Fragment.price.setText("₹ "+dbcart.getTotalAmount());
                    Home_Fragment.items.setText(" "+String.valueOf(dbcart.getCartCount()  + " Items"));
                } else {
                    // At exactly one the product is removed instead of set to zero. Counts of zero
                    // or below fall through with no change.
                    if (qty == 1) {

                        holder.number.setText(String.valueOf(qty));
                        // The text was just set to "1", so this check passes and removal always
                        // follows when the count is one.
                        if (holder.number.getText().toString().contains("1")) {
                            final HashMap<String, String> item = new HashMap<String, String>();
                            item.put("product_id", allProducts_model.getProduct_id());
                            item.put("product_name", allProducts_model.getProduct_name());
                            item.put("category_id", allProducts_model.getCategory_id());
                            item.put("product_description", allProducts_model.getDescription());
                            item.put("price", allProducts_model.getPrice());
                            item.put("product_image", allProducts_model.getProduct_image());
                            item.put("unit", allProducts_model.getUnit());
                            item.put("stock", allProducts_model.getStock());
                            dbcart.removeItemFromCart(item.get("product_id"));
                            // The row goes back to showing the buy button, matching the
                            // not-in-cart state set during binding.
                            holder.relative_qunatity.setVisibility(View.GONE);
                            holder.buyonce.setVisibility(View.VISIBLE);
                            Home_Fragment.price.setText("₹ " + dbcart.getTotalAmount());
                            Home_Fragment.items.setText(" " + String.valueOf(dbcart.getCartCount() + " Items"));

                            // When the last product is removed, the whole cart bar is hidden and
                            // its labels are reset from the now-empty cart.
                            if (dbcart.getCartCount() == 0) {
                                Home_Fragment.reltive_main.setVisibility(View.GONE);
                                Home_Fragment.price.setText("₹ " + dbcart.getTotalAmount());
                                Home_Fragment.items.setText(" " + String.valueOf(dbcart.getCartCount() + " Items"));
                            }
                        }



                    }
                }

                return false;
            }
        });

        // subscription button
        holder.subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The subscription screen receives product details as string extras under these
                // keys, including both the subscription price and the regular price.
                Intent intent = new Intent(context, subscription.class);
                intent.putExtra("product_name", allProducts_model.getProduct_name());
                intent.putExtra("product_image", allProducts_model.getProduct_image());
                intent.putExtra("description", allProducts_model.getDescription());
                intent.putExtra("productid", allProducts_model.getProduct_id());
                intent.putExtra("sub_price", allProducts_model.getSubscription_price());
                intent.putExtra("unit", allProducts_model.getUnit());
                intent.putExtra("qty", allProducts_model.getQty());
                intent.putExtra("price",allProducts_model.getPrice());
                context.startActivity(intent);
            }
        });
    }
    @Override
    public int getItemCount() {
        // One row per model; the list is read live, so its size at call time decides the count.
        return allProducts_models.size();
    }

    /**
     * Each holder looks up its views once, when its row is inflated; binding only reassigns their
     * contents and listeners.
     */
    public class holder extends RecyclerView.ViewHolder {
        ImageView image_product;
        TextView text_product;
        TextView discrip_product;
        TextView litre_product;
        TextView price_product;
        TextView catgory_name;
        Button subscribe;

        RelativeLayout relative_qunatity;
        TextView plus;
        TextView minus;
        TextView number;
        Button buyonce;

        TextView member_price;
        TextView saving;
        TextView qty;
        public holder(@NonNull View v) {
            super(v);
            text_product = (TextView) v.findViewById(R.id.text_product);
            discrip_product = (TextView) v.findViewById(R.id.discrip_product);
            litre_product = (TextView) v.findViewById(R.id.litre_product);
            price_product = (TextView) v.findViewById(R.id.price_product);
            image_product = (ImageView) v.findViewById(R.id.image_product);
            // The subscribe button is found under the id subsscribe_12 in
            // listitem_allproduct_home.
            subscribe = (Button) v.findViewById(R.id.subsscribe_12);
            member_price=(TextView)v.findViewById(R.id.memberprice_product);
            saving=(TextView)v.findViewById(R.id.saving_product);
            qty=(TextView)v.findViewById(R.id.qty);
            buyonce=(Button)v.findViewById(R.id.btn_buyonce);
            relative_qunatity=(RelativeLayout)v.findViewById(R.id.relative_quantity);
            plus=(TextView)v.findViewById(R.id.plus) ;
            // The minus control uses the id minus1; plus and number use their plain names.
            minus=(TextView)v.findViewById(R.id.minus1) ;
            number=(TextView)v.findViewById(R.id.number) ;
        }
    }


    // Update Grocery cart Count
    private void updateintent() {
        // Sends an app broadcast with action "Grocery_cart" and extra type "update", which any
        // receiver registered for that action can use to refresh the cart count.
        Intent intent = new Intent("Grocery_cart");
        intent.putExtra("type", "update");
        context.sendBroadcast(intent);
    }
}
