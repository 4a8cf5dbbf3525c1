/*
 * Shows products in a RecyclerView and lets the user put each one in a cart kept in a local
 * database. For each row, onBindViewHolder fills the views from an AllProducts_Model and then
 * attaches listeners. The buy-once button first asks the server whether the user is a member, and
 * the plus and minus controls change the quantity stored through DatabaseHandler. After each
 * change the cart total and item count are written to static views on the Product activity, and
 * its bottom bar is shown or hidden. The context, cart handler and session fields are shared by
 * all rows and are set during view creation and binding, so binding relies on onCreateViewHolder
 * having run at least once.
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
import com.design.NTPL_CART.Activity.Product;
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
 * Rows are inflated from listitem_allproduct_home, and the holder inner class keeps their views.
 * Each row has two states: the buy-once button alone, or the quantity stepper once the product is
 * in the cart.
 */
public class App_Product_Adapter extends RecyclerView.Adapter<App_Product_Adapter.holder> {

    /**
     * Taken from the parent view in onCreateViewHolder. Every row uses it for Glide, dialogs,
     * intents and toasts.
     */
    Context context;
    int count = 1;
    List<AllProducts_Model> allProducts_models;
    /**
     * Replaced with a new handler on every bind. Listeners read this field when they run, not when
     * they were attached, so they use the handler from the most recent bind.
     */
    private DatabaseHandler dbcart;
    /**
     * Also replaced on every bind. It supplies the user_id sent with the membership check.
     */
    Session_management session_management;
    String zeroValue = "0";
    /**
     * Holds the text "false" or "true" and is shared by all rows. The first non-member tap sets it
     * to "true" and nothing sets it back, so the membership dialog appears at most once for this
     * adapter, not once per row.
     */
    String checkmember = "false";

    /**
     * Keeps the given list itself rather than a copy. Binding and getItemCount read the list as it
     * stands when they are called.
     */
    public App_Product_Adapter(List<AllProducts_Model> allProducts_models) {
        this.allProducts_models = allProducts_models;
    }

    @NonNull
    @Override
    public holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.listitem_allproduct_home, viewGroup, false);
        // Saved here because onBindViewHolder receives no context. A holder is always created
        // before any bind, so the field is set before it is used.
        context = viewGroup.getContext();
        return new holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final holder holder, final int position) {

        final AllProducts_Model allProductsModel = allProducts_models.get(position);
        dbcart = new DatabaseHandler(context);
        session_management = new Session_management(context);
        // The image name from the model is appended to BaseURL.IMG_CATEGORY_URL, and Glide caches
        // the result on disk.
        Glide.with(context).load(BaseURL.IMG_CATEGORY_URL +allProductsModel.getProduct_image()).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(holder.image_product);

        // The checkout button is a static view on Home_Fragment, so every bind sets the same
        // listener on it again. Whichever row was bound last, a tap opens Cart_activity.
        Home_Fragment.checkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, Cart_activity.class);
                context.startActivity(intent);
            }
        });

        holder.text_product.setText(allProductsModel.getProduct_name());
        holder.discrip_product.setText(allProductsModel.getDescription());
        // qty shows the quantity the product is sold in, as given by the model. The number view
        // further down shows how many are in the cart.
        holder.qty.setText(allProductsModel.getQty());
        holder.litre_product.setText(allProductsModel.getUnit());
        final String currency_sign = MainActivity.currency_sign;
        // The MRP uses the currency sign held in MainActivity, while the member price always uses
        // a fixed "Rs." prefix.
        holder.price_product.setText("MRP: "+currency_sign+allProductsModel.getPrice());
        holder.member_price.setText("Member Price : Rs."+allProductsModel.getMembership_price());
        // For example, a price of "50" and a membership price of "45" show "Your Saving : Rs.5",
        // and "40" and "35.50" show "Rs.4.50". A price that is not a number leaves it blank.
        try {
            String savingvalue = new BigDecimal(allProductsModel.getPrice()).subtract(new BigDecimal(allProductsModel.getMembership_price())).toPlainString();
            holder.saving.setText("Your Saving : Rs."+savingvalue);
        } catch (NumberFormatException e) {
            holder.saving.setText("");
        }
        // A subscription price that contains "null" anywhere, or is empty, hides the subscribe
        // button. INVISIBLE keeps its space in the layout, so rows stay aligned.
        if (allProductsModel.getSubscription_price().contains("null") || allProductsModel.getSubscription_price().isEmpty()){
            holder.subscribe.setVisibility(View.INVISIBLE);
        }else {
            holder.subscribe.setVisibility(View.VISIBLE);
            holder.subscribe.setText("SUBSCRIBE @ "+currency_sign+allProductsModel.getSubscription_price());
        }

        // The row state comes from the cart database, not the model. A product already in the cart
        // shows its stored quantity in the stepper; otherwise only the buy-once button shows.
        if (dbcart.isInCart(allProductsModel.getProduct_id())) {
            holder.number.setText(dbcart.getCartItemQty(allProducts_models.get(position).getProduct_id()));
            holder.buyonce.setVisibility(View.GONE);
            holder.relative_qunatity.setVisibility(View.VISIBLE);
        } else {
            holder.buyonce.setVisibility(View.VISIBLE);
            holder.relative_qunatity.setVisibility(View.GONE);
        }

        // Each tap sends a POST to BaseURL.checkmember, and nothing changes until the reply
        // arrives. The reply then chooses one of three paths: the membership dialog, adding the
        // product straight away, or adding it and showing the member total.
        holder.buyonce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Map<String, String> params = new HashMap<String, String>();
                // The user id comes from the saved session; the server reply decides the member
                // path.
                params.put("user_id", session_management.getUserDetails().get("user_id"));

                CustomVolleyJsonRequest jsonObjectRequest = new CustomVolleyJsonRequest(Request.Method.POST, BaseURL.checkmember, params, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        Log.d(VolleyLog.TAG, response.toString());

                        try {
                            // status "0": user is not a member
                            if (response.getString("status").contains("0")) {
                                // Only reached for the first non-member tap in this adapter. It
                                // switches the flag and shows the dialog instead of adding the
                                // product. Because the status check uses contains, any status text
                                // with a "0" in it, such as "10", also takes this path.
                                if (checkmember.contains("false")) {
                                    checkmember = "true";
                                    // custom dialog
                                    final Dialog dialog = new Dialog(context);
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialog.setContentView(R.layout.listview_ship);
                                    dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                                    dialog.show();
                                    // Both buttons are looked up in the listview_ship layout that
                                    // was just set on the dialog.
                                    Button yes = (Button) dialog.findViewById(R.id.yes);
                                    Button no = (Button) dialog.findViewById(R.id.no);

                                    // Accepting closes the dialog and opens Member_planlist. The
                                    // product is not added to the cart on this path.
                                    yes.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                            Intent intent = new Intent(context, Member_planlist.class);
                                            context.startActivity(intent);
                                        }
                                    });
                                    // Declining does the same add as a later non-member tap: it
                                    // swaps the row to the stepper, shows Product's bar and puts
                                    // the product in the cart.
                                    no.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                            holder.buyonce.setVisibility(View.GONE);
                                            holder.relative_qunatity.setVisibility(View.VISIBLE);
                                            Product.visibile_rlayout.setVisibility(View.VISIBLE);
                                            // This map is the cart row. It holds the full image
                                            // URL and the member price, so the cart can later
                                            // total either price.
                                            HashMap<String, String> map = new HashMap<String, String>();
                                            map.put("product_id", allProductsModel.getProduct_id());
                                            map.put("product_name", allProductsModel.getProduct_name());
                                            map.put("category_id", allProductsModel.getCategory_id());
                                            map.put("product_description", allProductsModel.getDescription());
                                            map.put("price", allProductsModel.getPrice());
                                            map.put("member_price", allProductsModel.getMembership_price());
                                            map.put("product_image", BaseURL.IMG_CATEGORY_URL + allProductsModel.getProduct_image());
                                            map.put("unit", allProductsModel.getUnit());
                                            map.put("stock", allProductsModel.getStock());
                                            // If the product is already in the cart, the stored
                                            // quantity is only shown again and nothing is written.
                                            // Otherwise the quantity starts at "1" and setCart
                                            // stores it as 1.0.
                                            if (dbcart.isInCart(map.get("product_id"))) {
                                                holder.number.setText(dbcart.getCartItemQty(map.get("product_id")));
                                                Product.pricetvl.setText("₹ " + dbcart.getTotalAmount());
                                                // The count is joined to " Items" before valueOf, so
                                                // a cart of 3 products shows " 3 Items".
                                                Product.itemstvl.setText(" "+String.valueOf(dbcart.getCartCount()+" Items"));
                                            } else {
                                                holder.number.setText("1");
                                                dbcart.setCart(map, Float.valueOf(holder.number.getText().toString()));
                                                Product.pricetvl.setText("₹ " + dbcart.getTotalAmount());
                                                Product.itemstvl.setText(" "+String.valueOf(dbcart.getCartCount()+" Items"));
                                            }

                                        }
                                    });

                                } else {
                                    // Later non-member taps skip the dialog because the flag is
                                    // already "true". They add the product at once and show the
                                    // regular total.
                                    holder.buyonce.setVisibility(View.GONE);
                                    holder.relative_qunatity.setVisibility(View.VISIBLE);
                                    Product.visibile_rlayout.setVisibility(View.VISIBLE);
                                    HashMap<String, String> map = new HashMap<String, String>();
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
                                        Product.pricetvl.setText("₹ " + dbcart.getTotalAmount());
                                        Product.itemstvl.setText(" "+String.valueOf(dbcart.getCartCount()+" Items"));
                                    } else {
                                        holder.number.setText("1");
                                        dbcart.setCart(map, Float.valueOf(holder.number.getText().toString()));
                                        Product.pricetvl.setText("₹ " + dbcart.getTotalAmount());
                                        Product.itemstvl.setText(" "+String.valueOf(dbcart.getCartCount()+" Items"));
                                    }
                                }

                            } else {
                                    // A status without "0" is treated as a member. The add is the
                                    // same, but the total shown is getTotalMemberamount.
                                    holder.buyonce.setVisibility(View.GONE);
                                    holder.relative_qunatity.setVisibility(View.VISIBLE);
                                    Product.visibile_rlayout.setVisibility(View.VISIBLE);
                                    HashMap<String, String> map = new HashMap<String, String>();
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
                                        // A member is shown the member total, here and in the
                                        // new-item branch below.
                                        Product.pricetvl.setText("₹ " + dbcart.getTotalMemberamount());
                                        Product.itemstvl.setText(" "+String.valueOf(dbcart.getCartCount()+" Items"));
                                    } else {
                                        holder.number.setText("1");
                                        dbcart.setCart(map, Float.valueOf(holder.number.getText().toString()));
                                        Product.pricetvl.setText("₹ " + dbcart.getTotalMemberamount());
                                        Product.itemstvl.setText(" "+String.valueOf(dbcart.getCartCount()+" Items"));
                                    }

                                }
                        } catch (JSONException e) {
                            // A reply without a status field ends here. The row keeps its buy-once
                            // button and the cart is unchanged.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d(VolleyLog.TAG, "Error: " + error.getMessage());

                        // Only timeouts and missing connections produce a toast. Any other error,
                        // such as a server error status, is only logged, and the row is left as it
                        // was.
                        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                            Toast.makeText(context, "Connection timeout", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                // Adding request to request queue
                AppController.getInstance().addToRequestQueue(jsonObjectRequest, "json_delete_address_req");

            }
        });

        // Only the press that starts a tap (ACTION_DOWN) adds one to the quantity. Returning false
        // leaves the event to the view's own handling.
        holder.plus.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() != MotionEvent.ACTION_DOWN) {
                    return false;
                }

                holder.plus.setVisibility(View.VISIBLE);
                Product.visibile_rlayout.setVisibility(View.VISIBLE);

                // A quantity of "0" leaves everything unchanged. Any other text must be an integer
                // string, or Integer.valueOf below throws.
                if (!holder.number.getText().toString().equalsIgnoreCase("0")) {
                    // if plus button clicked add
                    int qty = Integer.valueOf(holder.number.getText().toString());
                    // For example, "2" becomes "3", and setCart receives 3.0. The full new
                    // quantity is stored, not an amount to add.
                    holder.number.setText(String.valueOf(qty + 1));

                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("product_id", allProductsModel.getProduct_id());
                    map.put("product_name", allProductsModel.getProduct_name());
                    map.put("category_id", allProductsModel.getCategory_id());
                    map.put("product_description", allProductsModel.getDescription());
                    map.put("price", allProductsModel.getPrice());
                    map.put("product_image", BaseURL.IMG_CATEGORY_URL + allProductsModel.getProduct_image());
                    map.put("unit", allProductsModel.getUnit());
                    map.put("stock", allProductsModel.getStock());
                    dbcart.setCart(map, Float.valueOf(holder.number.getText().toString()));

                    Product.pricetvl.setText("₹ " + dbcart.getTotalAmount());
                    Product.itemstvl.setText(" "+String.valueOf(dbcart.getCartCount()+" Items"));
                }
                return false;
            }
        });

        // As with plus, only the press of a tap counts as one step.
        holder.minus.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() != MotionEvent.ACTION_DOWN) {
                    return false;
                }
                // The number view must hold an integer string here, or Integer.valueOf throws.
                int qty = Integer.valueOf(holder.number.getText().toString());

                // For example, 3 becomes 2, and setCart stores 2.0. The total and count are then
                // read back from the database.
                if (qty > 1) {
                    holder.number.setText(String.valueOf(qty - 1));

                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("product_id", allProductsModel.getProduct_id());
                    map.put("product_name", allProductsModel.getProduct_name());
                    map.put("category_id", allProductsModel.getCategory_id());
                    map.put("product_description", allProductsModel.getDescription());
                    map.put("price", allProductsModel.getPrice());
                    map.put("product_image", allProductsModel.getProduct_image());
                    map.put("unit", allProductsModel.getUnit());
                    map.put("stock", allProductsModel.getStock());
                    dbcart.setCart(map, Float.valueOf(holder.number.getText().toString()));

                    Product.pricetvl.setText("₹ " + dbcart.getTotalAmount());
                    Product.itemstvl.setText(" "+String.valueOf(dbcart.getCartCount()+" Items"));
                } else if (qty == 1) {
                    holder.number.setText(String.valueOf(qty));
                    // The text was just set to "1", so this check always passes.
                    if (holder.number.getText().toString().contains("1")){

                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("product_id", allProductsModel.getProduct_id());
                        map.put("product_name", allProductsModel.getProduct_name());
                        map.put("category_id", allProductsModel.getCategory_id());
                        map.put("product_description", allProductsModel.getDescription());
                        map.put("price", allProductsModel.getPrice());
                        map.put("product_image", allProductsModel.getProduct_image());
                        map.put("unit", allProductsModel.getUnit());
                        map.put("stock", allProductsModel.getStock());
                        // The whole cart row is deleted by product id. The map built above serves
                        // only to supply that id.
                        dbcart.removeItemFromCart(map.get("product_id"));
                        // The row returns to its first state, with only the buy-once button
                        // showing.
                        holder.relative_qunatity.setVisibility(View.GONE);
                        holder.buyonce.setVisibility(View.VISIBLE);

                        Product.pricetvl.setText("₹ " + dbcart.getTotalAmount());
                        Product.itemstvl.setText(" "+String.valueOf(dbcart.getCartCount()+" Items"));

                        // When the last product leaves the cart, Product's bar is hidden. The
                        // total and count are written again, so the bar will show the empty values
                        // if it appears again.
                        if (dbcart.getCartCount()==0){
                            Product.visibile_rlayout.setVisibility(View.GONE);
                            Product.pricetvl.setText("₹ " + dbcart.getTotalAmount());
                            Product.itemstvl.setText(" "+String.valueOf(dbcart.getCartCount()+" Items"));
                        }
                    }
                }
                return false;
            }
        });

        // Opens the subscription screen for this product. It passes the raw image name, not the
        // full URL, together with the regular and subscription prices.
        holder.subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // One row per model in the list given to the constructor.
        return allProducts_models.size();
    }

    /**
     * Looks up each row view once, when the holder is created, so binding only sets text,
     * visibility and listeners.
     */
    public class holder extends RecyclerView.ViewHolder {
        TextView catgory_name;
        ImageView image_product;
        TextView text_product, discrip_product, litre_product, price_product;
        Button subscribe;
        RelativeLayout relative_qunatity;
        TextView qty,minus,plus,number,member_price,saving;
        Button buyonce;

        public holder(@NonNull View itemView) {
            super(itemView);
            text_product = (TextView) itemView.findViewById(R.id.text_product);
            discrip_product = (TextView) itemView.findViewById(R.id.discrip_product);
            litre_product = (TextView) itemView.findViewById(R.id.litre_product);
            price_product = (TextView) itemView.findViewById(R.id.price_product);
            image_product = (ImageView) itemView.findViewById(R.id.image_product);
            // The subscribe button uses the layout id subsscribe_12.
            subscribe = (Button) itemView.findViewById(R.id.subsscribe_12);
            qty = (TextView) itemView.findViewById(R.id.qty);
            member_price = (TextView) itemView.findViewById(R.id.memberprice_product);
            saving = (TextView) itemView.findViewById(R.id.saving_product);
            buyonce = (Button) itemView.findViewById(R.id.btn_buyonce);
            relative_qunatity = (RelativeLayout) itemView.findViewById(R.id.relative_quantity);
            plus = (TextView) itemView.findViewById(R.id.plus);
            // The minus control uses the id minus1.
            minus = (TextView) itemView.findViewById(R.id.minus1);
            // number shows the cart quantity for this row. The plus and minus listeners read it to
            // get the current quantity before storing a new one.
            number = (TextView) itemView.findViewById(R.id.number);


        }
    }

    /**
     * Sends a broadcast with the action "Grocery_cart" and the extra type "update". It uses the
     * shared context field, so it can only run after a holder has been created.
     */
    private void updateintent() {
        Intent intent = new Intent("Grocery_cart");
        intent.putExtra("type", "update");
        context.sendBroadcast(intent);
    }

}
