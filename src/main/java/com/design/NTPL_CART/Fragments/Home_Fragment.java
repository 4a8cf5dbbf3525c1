/*
 * Builds a shop home screen. On creation it inflates the layout, finds its views, and wires the
 * drawer menu, search, cart summary bar and section taps. Only when a connection is reported does
 * it queue eleven Volley POST requests, whose listeners parse JSON into model lists held in fields
 * and bind them to horizontal RecyclerViews, a banner ViewPager and text views. Touch handlers
 * read those same lists by adapter position, so each list must keep the order its adapter was
 * built from. One cancelable progress dialog, shown at start, is closed by the first listener that
 * reaches one of its dismiss calls. A Timer started by the second-banner response pages that
 * banner every three seconds through static counters, and onDestroyView cancels it.
 */
package com.design.NTPL_CART.Fragments;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.design.NTPL_CART.Activity.Cart_activity;
import com.design.NTPL_CART.Activity.Completed_order;
import com.design.NTPL_CART.Activity.Login;
import com.design.NTPL_CART.Activity.My_Account;
import com.design.NTPL_CART.Activity.Product;
import com.design.NTPL_CART.Activity.Search;
import com.design.NTPL_CART.Activity.Shop_by_category;
import com.design.NTPL_CART.Activity.select_city;
import com.design.NTPL_CART.Adapter.Adapter_Subsofday;
import com.design.NTPL_CART.Adapter.Adapter_discountbox;
import com.design.NTPL_CART.Adapter.Adapter_morning;
import com.design.NTPL_CART.Adapter.AllProduct_Adapter;
import com.design.NTPL_CART.Adapter.AppCategory_Adapter;
import com.design.NTPL_CART.Adapter.Home_Banner2_Adapter;
import com.design.NTPL_CART.Adapter.Home_Banner_Adapter;
import com.design.NTPL_CART.Model.AllProducts_Model;
import com.design.NTPL_CART.Model.AppCategory_Model;
import com.design.NTPL_CART.Model.DeliveryMorining_Model;
import com.design.NTPL_CART.Model.Discountbox_Model;
import com.design.NTPL_CART.Model.Home_Banner2_model;
import com.design.NTPL_CART.Model.Home_Model_Model;
import com.design.NTPL_CART.utils.AppController;
import com.design.NTPL_CART.utils.BaseURL;
import com.design.NTPL_CART.utils.ConnectivityReceiver;
import com.design.NTPL_CART.utils.CustomVolleyJsonArrayRequest;
import com.design.NTPL_CART.utils.CustomVolleyJsonRequest;
import com.design.NTPL_CART.utils.DatabaseHandler;
import com.design.NTPL_CART.utils.RecyclerTouchListener;
import com.design.NTPL_CART.utils.Session_management;
import com.ntplcartuser.app.R;
import com.viewpagerindicator.CirclePageIndicator;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Several handlers call replace on R.id.container_12 through getFragmentManager(), so the activity
 * hosting this fragment must have a container with that id, or the transaction fails when it runs.
 */
public class Home_Fragment extends Fragment {

    private static int currentPage = 0;
    private static final Integer[] IMAGES = {R.drawable.ic_headset_black_24dp, R.drawable.ic_headset_black_24dp};
    private static ViewPager mPager;
    private static int NUM_PAGES = 0;

    /**
     * Static, so it is shared by every instance and survives view recreation. It holds the index
     * the auto-scroll will show next, and the indicator's page listener overwrites it when the
     * user swipes.
     */
    private static int currentPage1 = 0;
    private static final Integer[] IMAGES1 = {R.drawable.ic_headset_black_24dp, R.drawable.ic_headset_black_24dp};
    private static ViewPager mPager1;
    /**
     * Static page count for the second banner pager. It is rewritten as each banner is appended,
     * so it always equals homeBanner2Models.size() after a response; a later instance can see the
     * value left by an earlier one until its own response arrives.
     */
    private static int NUM_PAGES1 = 0;
    CirclePageIndicator indicator;
    CirclePageIndicator indicator1;

    private ArrayList<Integer> ImagesArray = new ArrayList<Integer>();
    /**
     * Backing list for the first banner RecyclerView. It is only appended to, never cleared, so
     * entries persist for the life of this fragment instance.
     */
    List<Home_Model_Model> homeModelModels = new ArrayList<>();
    Session_management session_management;

    /**
     * Discount buttons in the order the adapter shows them. The discout_recycler click handler
     * reads getDiscount_type_id() from it by position.
     */
    List<Discountbox_Model> discountbox_modelList = new ArrayList<>();
    private ArrayList<Integer> ImagesArray1 = new ArrayList<Integer>();
    List<Home_Banner2_model> homeBanner2Models = new ArrayList<>();
    List<AppCategory_Model> appCategoryModels = new ArrayList<>();
    /**
     * Categories for the top section, filled from element 0 of the newhome array. The
     * allProductsModelList click handler indexes it by position.
     */
    List<AppCategory_Model> allProducts_models = new ArrayList<>();
    List<AppCategory_Model> category3_models = new ArrayList<>();
    List<AppCategory_Model> category2_models = new ArrayList<>();
    List<AppCategory_Model> category4_models = new ArrayList<>();
    List<AppCategory_Model> category5_models = new ArrayList<>();
    List<AppCategory_Model> category6_models = new ArrayList<>();
    List<AppCategory_Model> category7_models = new ArrayList<>();
    List<AppCategory_Model> category8_models = new ArrayList<>();
    List<AppCategory_Model> category9_models = new ArrayList<>();
    List<AppCategory_Model> category10_models = new ArrayList<>();

    /**
     * Products parsed from the homecategory response and shown in allProductsModelList1.
     * AllProduct() clears it before each request.
     */
    List<AllProducts_Model> allProducts_models1 = new ArrayList<>();
    List<AllProducts_Model> products_models = new ArrayList<>();
    /**
     * Products for morning_recycler, cleared on every response of the type "1" timeslot request.
     */
    List<AllProducts_Model> morning_models = new ArrayList<>();
    /**
     * Products for evening_recycler, cleared on every response of the type "2" timeslot request.
     */
    List<AllProducts_Model> productsModelList = new ArrayList<>();
    List<Home_Model_Model> home_banners = new ArrayList<>();

    /**
     * Products for the subscriplist carousel. Their category, stock and membership fields are
     * always set to empty strings because that response is not read for them.
     */
    List<AllProducts_Model> subsofdayModels = new ArrayList<>();
    List<DeliveryMorining_Model> deliveryMoriningModels = new ArrayList<>();

    RecyclerView home_list, app_cat_list, allProductsModelList, allProductsModelList1;
    ViewPager pager, pager1;
    TextView close, searchView;
    LinearLayout linearLayout, allproduct_lay, layout, layout_data;
    TextView quick;
    ProgressDialog progressDialog;
    /**
     * Created only inside the second-banner response, so it stays null if that response never
     * arrives or the activity is gone; onDestroyView checks for null before cancelling.
     */
    Timer swipeTimer;
    TextView cat_name, text_daily, text_time;
    Context context;
    RecyclerView evening_recycler, morning_recycler;
    RecyclerView subscriplist;
    String search_item;
    Adapter_discountbox adapter_discountbox;
    ImageView imge_logo;
    String banner_name;
    /**
     * user_id comes from the session and is sent to the credit endpoint; cityadmin_id comes from
     * the cityAdmin preferences and is sent to most other endpoints.
     */
    String user_id, cityadmin_id;
    SharedPreferences sharedPreferences, cityAdminprefrence;
    /**
     * editor is reassigned to the cityAdmin preferences editor in the click handlers. After the
     * first tap it no longer writes to product_category.
     */
    SharedPreferences.Editor editor, editorprefrences;

    RecyclerView category2List, category3List, category4List, category5List, category6List, category7List, category8List, category9List, category10List;
    TextView cat2_name, cat3_name, cat4_name, cat5_name, cat6_name, cat7_name, cat8_name, cat9_name, cat10_name;

    LinearLayout cat_l1, cat_l2, cat_l3, cat_l4, cat_l5, cat_l6, cat_l7, cat_l8, cat_l9, cat_ll0;
    /**
     * allproduct_adapter is overwritten by each section newhomecategory builds. After a full
     * response it refers to the last section's adapter, not the top one.
     */
    AppCategory_Adapter allproduct_adapter, category_adapter2, category_adapter3;
    String category_id, logoimage, delivery_timing_text, delivery_time_slot;
    RecyclerView discout_recycler;
    Animation slideUpAnimation, slideDownAnimation;
    private DatabaseHandler db;
    /**
     * Static, so the views of the most recent instance created replace those of any earlier one
     * for anything reading them through the class.
     */
    public static TextView price, items, checkout;
    public static RelativeLayout reltive_main;
    TextView search_layout;
    TextView user_name, wallet_balance;
    Button recharge_wallet;
    CircleImageView user_dp;
    TextView productname, text_daily1, text_time1;

    public Home_Fragment() {

        // Required empty public constructor
    }

    /**
     * Work runs in this order: session and preference reads, view lookups, layout managers,
     * listeners, the cart summary, then the network calls. Every field a listener uses is assigned
     * before any request is queued, so callbacks never meet an unset view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_home_, container, false);
        // The user map is read once here; user_id keeps whatever the session held at creation,
        // even if the session changes later.
        session_management = new Session_management(getContext());
        HashMap<String, String> user = session_management.getUserDetails();
        user_id = user.get("user_id");
        allproduct_lay = (LinearLayout) view.findViewById(R.id.allproduct_lay);
        recharge_wallet = (Button) view.findViewById(R.id.recharge_wallet);
        // The dialog is shown before any request exists, so it appears even when offline. Being
        // cancelable, the back key can close it if no listener does.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(true);
        progressDialog.setMessage("Please Wait!!!!");
        progressDialog.show();
        discout_recycler = (RecyclerView) view.findViewById(R.id.discout_recycler);
        layout_data = (LinearLayout) view.findViewById(R.id.layout_data);

        imge_logo = (ImageView) view.findViewById(R.id.logo);
        cat_name = (TextView) view.findViewById(R.id.category_name);

        text_daily = (TextView) view.findViewById(R.id.text_daily);
        text_time = (TextView) view.findViewById(R.id.text_time);
        user_dp = (CircleImageView) view.findViewById(R.id.user_dp);
        user_name = (TextView) view.findViewById(R.id.user_name);
        wallet_balance = (TextView) view.findViewById(R.id.wallet_balnce);

        db = new DatabaseHandler(getActivity());

        text_daily1 = (TextView) view.findViewById(R.id.text_daily1);
        text_time1 = (TextView) view.findViewById(R.id.text_time1);

        // search_layout and searchView are looked up by the same id, so both fields refer to one
        // TextView; only search_layout gets a click listener.
        search_layout = (TextView) view.findViewById(R.id.search);
        search_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), Search.class);
                // The Search activity receives the extra under the key "serach" with value
                // "false"; that spelling is the key the receiving side must use.
                intent.putExtra("serach", "false");
                startActivity(intent);
            }
        });

        searchView = (TextView) view.findViewById(R.id.search);
        // category_id is read from the product_category preferences with "" as default, while the
        // tap handlers below write category ids to the cityAdmin preferences.
        sharedPreferences = getActivity().getSharedPreferences("product_category", getActivity().MODE_PRIVATE);
        editor = sharedPreferences.edit();
        category_id = sharedPreferences.getString("category_id", "");


        cat2_name = (TextView) view.findViewById(R.id.category2_name);
        cat3_name = (TextView) view.findViewById(R.id.category3_name);
        cat4_name = (TextView) view.findViewById(R.id.category4_name);
        cat5_name = (TextView) view.findViewById(R.id.category5_name);
        cat6_name = (TextView) view.findViewById(R.id.category6_name);
        cat7_name = (TextView) view.findViewById(R.id.category7_name);
        cat8_name = (TextView) view.findViewById(R.id.category8_name);
        cat9_name = (TextView) view.findViewById(R.id.category9_name);
        cat10_name = (TextView) view.findViewById(R.id.category10_name);


        // With no city chosen yet, cityadmin_id is the empty default and is still sent in each
        // request that includes it.
        cityAdminprefrence = getActivity().getSharedPreferences("cityAdmin", getActivity().MODE_PRIVATE);
        editorprefrences = cityAdminprefrence.edit();
        cityadmin_id = cityAdminprefrence.getString("cityadmin_id", "");
        Log.d("jd", cityadmin_id);

        morning_recycler = (RecyclerView) view.findViewById(R.id.morning_recycler);

        // A GridLayoutManager with span count 1 and HORIZONTAL orientation lays items in one row
        // that scrolls sideways. Every RecyclerView gets its own manager instance because
        // RecyclerView rejects a manager already attached to another view.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1, GridLayoutManager.HORIZONTAL, false);
        morning_recycler.setLayoutManager(gridLayoutManager);

        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(getContext(), 1, GridLayoutManager.HORIZONTAL, false);
        discout_recycler.setLayoutManager(gridLayoutManager1);

        evening_recycler = (RecyclerView) view.findViewById(R.id.evning_recycler1);
        GridLayoutManager gridLayoutManager3 = new GridLayoutManager(getContext(), 1, GridLayoutManager.HORIZONTAL, false);
        evening_recycler.setLayoutManager(gridLayoutManager3);


        home_list = (RecyclerView) view.findViewById(R.id.recycler_banner);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getContext(), 1, GridLayoutManager.HORIZONTAL, false);
        home_list.setLayoutManager(gridLayoutManager2);


        reltive_main = (RelativeLayout) view.findViewById(R.id.reltive_main);
        price = (TextView) view.findViewById(R.id.price);
        items = (TextView) view.findViewById(R.id.item);
        checkout = (TextView) view.findViewById(R.id.checkout);
        checkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), Cart_activity.class);
                startActivity(intent);
            }
        });

        recharge_wallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Replaces whatever fragment sits in container_12 with the wallet screen. It is
                // not added to the back stack, so back does not return here through the fragment
                // manager.
                Wallet_Fragment wallet_fragment = new Wallet_Fragment();
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.container_12, wallet_fragment);
                transaction.commit();
            }
        });

        // The cart summary bar shows only when the local database holds at least one cart row.
        // With 3 rows and a total of 450, it reads "₹ 450" and " 3 Items"; the count is
        // concatenated with " Items" before String.valueOf, which leaves the string as is.
        if (db.getCartCount() > 0) {
            reltive_main.setVisibility(View.VISIBLE);
            price.setText("₹ " + db.getTotalAmount());
            items.setText(" " + String.valueOf(db.getCartCount() + " Items"));
        } else {
            reltive_main.setVisibility(View.GONE);
        }


        cat_l2 = (LinearLayout) view.findViewById(R.id.category2_l2);
        cat_l3 = (LinearLayout) view.findViewById(R.id.category3_l3);
        cat_l1 = (LinearLayout) view.findViewById(R.id.category1_l1);
        cat_l4 = (LinearLayout) view.findViewById(R.id.category4_l4);
        cat_l5 = (LinearLayout) view.findViewById(R.id.category5_l5);
        cat_l6 = (LinearLayout) view.findViewById(R.id.category6_l6);
        cat_l7 = (LinearLayout) view.findViewById(R.id.category7_l7);
        cat_l8 = (LinearLayout) view.findViewById(R.id.category8_l8);
        cat_l9 = (LinearLayout) view.findViewById(R.id.category9_l9);
        cat_ll0 = (LinearLayout) view.findViewById(R.id.category10_l10);

        productname = (TextView) view.findViewById(R.id.productname);
        allProductsModelList1 = (RecyclerView) view.findViewById(R.id.product_recycler);
        allProductsModelList = (RecyclerView) view.findViewById(R.id.allproducts_recycler);
        GridLayoutManager gridLayoutManager41 = new GridLayoutManager(getContext(), 1, GridLayoutManager.HORIZONTAL, false);
        allProductsModelList1.setLayoutManager(gridLayoutManager41);
        // Fixed size lets RecyclerView skip measuring itself again when adapter contents change;
        // the item area stays whatever the layout gives it.
        allProductsModelList1.setHasFixedSize(true);

        GridLayoutManager gridLayoutManager4 = new GridLayoutManager(getContext(), 1, GridLayoutManager.HORIZONTAL, false);
        allProductsModelList.setLayoutManager(gridLayoutManager4);
        allProductsModelList.setHasFixedSize(true);


        subscriplist = (RecyclerView) view.findViewById(R.id.recycler_subsofday);
        GridLayoutManager gridLayoutManager7 = new GridLayoutManager(getContext(), 1, GridLayoutManager.HORIZONTAL, false);
        subscriplist.setLayoutManager(gridLayoutManager7);


        category2List = (RecyclerView) view.findViewById(R.id.category2_recycler);
        GridLayoutManager gridLayoutManager5 = new GridLayoutManager(getContext(), 1, GridLayoutManager.HORIZONTAL, false);
        category2List.setLayoutManager(gridLayoutManager5);
        category2List.setHasFixedSize(true);

        category3List = (RecyclerView) view.findViewById(R.id.category3_recycler);
        GridLayoutManager gridLayoutManager6 = new GridLayoutManager(getContext(), 1, GridLayoutManager.HORIZONTAL, false);
        category3List.setLayoutManager(gridLayoutManager6);
        category3List.setHasFixedSize(true);


        category4List = (RecyclerView) view.findViewById(R.id.category4_recycler);
        GridLayoutManager gridLayoutManager9 = new GridLayoutManager(getContext(), 1, GridLayoutManager.HORIZONTAL, false);
        category4List.setLayoutManager(gridLayoutManager9);
        category4List.setHasFixedSize(true);

        category5List = (RecyclerView) view.findViewById(R.id.category5_recycler);
        GridLayoutManager gridLayoutManager10 = new GridLayoutManager(getContext(), 1, GridLayoutManager.HORIZONTAL, false);
        category5List.setLayoutManager(gridLayoutManager10);
        category5List.setHasFixedSize(true);

        category6List = (RecyclerView) view.findViewById(R.id.category6_recycler);
        GridLayoutManager gridLayoutManager11 = new GridLayoutManager(getContext(), 1, GridLayoutManager.HORIZONTAL, false);
        category6List.setLayoutManager(gridLayoutManager11);
        category6List.setHasFixedSize(true);

        category7List = (RecyclerView) view.findViewById(R.id.category7_recycler);
        GridLayoutManager gridLayoutManager12 = new GridLayoutManager(getContext(), 1, GridLayoutManager.HORIZONTAL, false);
        category7List.setLayoutManager(gridLayoutManager12);
        category7List.setHasFixedSize(true);


        category8List = (RecyclerView) view.findViewById(R.id.category8_recycler);
        GridLayoutManager gridLayoutManager13 = new GridLayoutManager(getContext(), 1, GridLayoutManager.HORIZONTAL, false);
        category8List.setLayoutManager(gridLayoutManager13);
        category8List.setHasFixedSize(true);


        category9List = (RecyclerView) view.findViewById(R.id.category9_recycler);
        GridLayoutManager gridLayoutManager14 = new GridLayoutManager(getContext(), 1, GridLayoutManager.HORIZONTAL, false);
        category9List.setLayoutManager(gridLayoutManager14);
        category9List.setHasFixedSize(true);


        category10List = (RecyclerView) view.findViewById(R.id.category10_recycler);
        GridLayoutManager gridLayoutManager15 = new GridLayoutManager(getContext(), 1, GridLayoutManager.HORIZONTAL, false);
        category10List.setLayoutManager(gridLayoutManager15);
        category10List.setHasFixedSize(true);

        // The tapped position indexes allProducts_models, the same list the adapter was built from
        // in newhomecategory, so the two stay aligned as long as the list is only changed by that
        // method. The id is saved under "category_id" in the cityAdmin preferences with commit,
        // which writes synchronously before the Product activity starts.
        allProductsModelList.addOnItemTouchListener(new RecyclerTouchListener(getContext(), allProductsModelList, new RecyclerTouchListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                final String category_id = allProducts_models.get(position).getCategory_id();
                Intent intent = new Intent(getContext(), Product.class);
                intent.putExtra("category_id", category_id);
                intent.putExtra("category_name", allProducts_models.get(position).getCategory_name());
                editor = cityAdminprefrence.edit();
                editor.putString("category_id", category_id);
                Log.d("sdf", category_id);
                editor.commit();
                startActivity(intent);


            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));

        // Same flow as the top section but reads category2_models. That list is filled from
        // element 1 of the newhome array, so the tapped category comes from the second section
        // object.
        category2List.addOnItemTouchListener(new RecyclerTouchListener(getContext(), category2List, new RecyclerTouchListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                final String category_id = category2_models.get(position).getCategory_id();
                Intent intent = new Intent(getContext(), Product.class);
                intent.putExtra("category_id", category_id);
                intent.putExtra("category_name", category2_models.get(position).getCategory_name());
                editor = cityAdminprefrence.edit();
                editor.putString("category_id", category_id);
                Log.d("sdf", category_id);
                editor.commit();
                startActivity(intent);


            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));

        // Opens DiscountFragment in container_12 with the tapped button's discount_type_id in its
        // arguments under "discount_type". The position indexes discountbox_modelList, which
        // discountbox() fills in server order.
        discout_recycler.addOnItemTouchListener(new RecyclerTouchListener(getContext(), discout_recycler, new RecyclerTouchListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                DiscountFragment fragment = new DiscountFragment();
                Bundle bundle = new Bundle();
                bundle.putString("discount_type", discountbox_modelList.get(position).getDiscount_type_id());
                fragment.setArguments(bundle);

                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.container_12, fragment);
                transaction.commit();
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));

        // Reads category3_models, filled from element 2 of the newhome array; otherwise identical
        // to the handlers above.
        category3List.addOnItemTouchListener(new RecyclerTouchListener(getContext(), category3List, new RecyclerTouchListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                final String category_id = category3_models.get(position).getCategory_id();
                Intent intent = new Intent(getContext(), Product.class);
                intent.putExtra("category_id", category_id);
                intent.putExtra("category_name", category3_models.get(position).getCategory_name());
                editor = cityAdminprefrence.edit();
                editor.putString("category_id", category_id);
                Log.d("sdf", category_id);
                editor.commit();
                startActivity(intent);


            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));

        final Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar_00);
        final DrawerLayout drawerLayout = (DrawerLayout) view.findViewById(R.id.dwarer);
        NavigationView navigationView = (NavigationView) view.findViewById(R.id.nav_view);
        // The toggle links the drawer to the toolbar's navigation button. syncState sets the icon
        // to match the drawer's current open or closed state, and the arrow drawable is tinted
        // white after that.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
        actionBarDrawerToggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.white));


        TextView home = (TextView) view.findViewById(R.id.home1);
        TextView account = (TextView) view.findViewById(R.id.account1);
        TextView about = (TextView) view.findViewById(R.id.about);
        ImageView edit = (ImageView) view.findViewById(R.id.edit);
        TextView shop = (TextView) view.findViewById(R.id.shop);
        TextView share = (TextView) view.findViewById(R.id.share);
        TextView rating = (TextView) view.findViewById(R.id.Rating);
        TextView logout = (TextView) view.findViewById(R.id.logout);
        ImageView my_account = (ImageView) view.findViewById(R.id.account);
        ImageView main = (ImageView) view.findViewById(R.id.image_banner2);

        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), select_city.class);
                startActivity(intent);
            }
        });
        // This local session object shadows the field of the same name. The logout handler below
        // uses this local instance.
        Session_management session_management = new Session_management(getContext());
        final String userimage = session_management.getUserDetails().get("userimage");
        final String name = session_management.getUserDetails().get("username");
        user_name.setText(name);
        // The profile image URL is the category image base plus the stored file name.
        // DiskCacheStrategy.ALL keeps both the downloaded original and the resized result on disk.
        Glide.with(getContext()).load(BaseURL.IMG_CATEGORY_URL + userimage).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(user_dp);


        //Navigation drawe side menu
        my_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), My_Account.class);
                startActivity(intent);
            }
        });

        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-in user is logged out and sent to Login; otherwise the logout entry is
                // simply hidden, because there is no session to end.
                if (session_management.isLoggedIn()) {
                    session_management.logoutSession();
                    Intent intent = new Intent(getContext(), Login.class);
                    startActivity(intent);
                } else {
                    logout.setVisibility(View.GONE);
                }
            }
        });

        pager1 = (ViewPager) view.findViewById(R.id.homebanner2);
        indicator1 = (CirclePageIndicator) view.findViewById(R.id.homeindicator);

        Button report = (Button) view.findViewById(R.id.report);
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(getContext(), Completed_order.class);
                startActivity(in);
            }
        });

        rating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rate();
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The shared text carries a store link built from this app's package name, so it
                // points at whichever package is installed.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Hi friends i am using . http://play.google.com/store/apps/details?id=" + getActivity().getPackageName() + " APP");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "SMART ANDROID COURSE");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "share via"));
            }
        });

        shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), Shop_by_category.class);
                startActivity(intent);
            }
        });

        quick = (TextView) view.findViewById(R.id.quick);
        linearLayout = (LinearLayout) view.findViewById(R.id.Linear_home);
        layout = (LinearLayout) view.findViewById(R.id.layout);

        quick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The slide animation starts before the visibility change. The panel becomes
                // visible in the same frame, so the slide-down plays on a shown view.
                Animation slide = AnimationUtils.loadAnimation(getContext(), R.anim.slide_down);
                linearLayout.startAnimation(slide);
                quick.setVisibility(View.GONE);
                linearLayout.setVisibility(View.VISIBLE);
            }
        });

        close = (TextView) view.findViewById(R.id.close);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closing plays slide_up, then hides the panel at once and brings back the quick
                // button; the two buttons are never visible together after either handler runs.
                Animation slide = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up);
                linearLayout.startAnimation(slide);
                linearLayout.setVisibility(View.GONE);
                quick.setVisibility(View.VISIBLE);
            }
        });

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // A fresh Home_Fragment replaces this one, which repeats every view setup and
                // network request; the static banner counters carry over to it.
                Home_Fragment homeFragment = new Home_Fragment();
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.container_12, homeFragment);
                transaction.commit();
            }
        });

        account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                {
                    Intent intent = new Intent(getContext(), My_Account.class);
                    startActivity(intent);
                }
            }
        });
        // All eleven requests are queued at once and nothing orders their responses, so each
        // listener only touches its own views and lists, apart from the shared progress dialog and
        // banner_name field.
        if (ConnectivityReceiver.isConnected()) {
            home_banner();
            AllProduct();
            home_banner2();
            Subsoftheday();
            logo();
            text_daily();
            newhomecategory();
            wallet_balance();
            timeslotmornng();
            timeslotevng();
            discountbox();
        } else {
            // Offline, no request is sent and the OK button only closes the alert. The progress
            // dialog shown earlier stays open until the user cancels it, and there is no retry.
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
            alertDialog.setMessage("Check Your Internet Connection").setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {


                }
            });
            AlertDialog alert = alertDialog.create();
            alert.show();
        }


        return view;
    }

    /**
     * Tries the store app first through a market: URI. When no activity can handle that scheme,
     * startActivity throws ActivityNotFoundException and the same page opens over HTTP instead.
     */
    public void rate() {

        final String appPackageName = getContext().getPackageName(); // getPackageName() from Context or Activity object
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
        // NO_HISTORY keeps the store screen out of the back stack. NEW_DOCUMENT together with
        // MULTIPLE_TASK opens it as its own task in recents.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getContext().getPackageName())));
        }
    }

    /**
     * Posts cityadmin_id with type "1" to the timeslot product endpoint and binds the parsed
     * products to morning_recycler with Adapter_morning.
     */
    private void timeslotmornng() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("cityadmin_id", cityadmin_id);
        params.put("type", "1");

        CustomVolleyJsonRequest jsonObjectRequest = new CustomVolleyJsonRequest(Request.Method.POST, BaseURL.timesloteproduct, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("Tag", response.toString());
                try {
                    // Both status and message must be present; a missing key throws JSONException,
                    // the catch logs it, and nothing is shown.
                    String status = response.getString("status");
                    String message = response.getString("message");

                    // The list is cleared before the status check, so a response whose status
                    // lacks "1" leaves it empty without installing a new adapter.
                    morning_models.clear();

                    // contains("1") is a substring test: statuses "1", "10" and "21" all pass,
                    // while "0" and "2" do not.
                    if (status.contains("1")) {
                        JSONArray jsonArray = response.getJSONArray("data");
                        if (jsonArray.length() > 0) {
                            // Every listed key must exist in each entry. If entry 3 of 5 lacks
                            // "membership_price", entries 0 to 2 are in the list but the loop
                            // stops and no adapter is set.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                String product_name = jsonObject.getString("product_name");
                                String category_name = jsonObject.getString("category_name");
                                String category_id = jsonObject.getString("category_id");
                                String stock = jsonObject.getString("stock");
                                String product_image = jsonObject.getString("product_image");
                                String description = jsonObject.getString("description");
                                String price = jsonObject.getString("price");
                                String unit = jsonObject.getString("unit");
                                String subscription_price = jsonObject.getString("subscription_price");
                                String qty = jsonObject.getString("qty");
                                String product_id = jsonObject.getString("product_id");
                                String membership_price = jsonObject.getString("membership_price");

                                // Dismissing inside the loop closes the shared dialog on the first
                                // parsed entry; later calls on an already dismissed dialog have no
                                // effect.
                                progressDialog.dismiss();
                                AllProducts_Model allProducts_model = new AllProducts_Model();
                                allProducts_model.setProduct_name(product_name);
                                allProducts_model.setProduct_image(product_image);
                                allProducts_model.setProduct_id(product_id);
                                allProducts_model.setCategory_id(category_id);
                                allProducts_model.setStock(stock);
                                allProducts_model.setMembership_price(membership_price);
                                allProducts_model.setDescription(description);
                                allProducts_model.setPrice(price);
                                allProducts_model.setUnit(unit);
                                allProducts_model.setSubscription_price(subscription_price);
                                allProducts_model.setCategory_name(category_name);
                                allProducts_model.setQty(qty);
                                morning_models.add(allProducts_model);


                            }
                            // A new adapter is built on each successful response and set on the
                            // RecyclerView; notifyDataSetChanged on a freshly set adapter only
                            // repeats the refresh setAdapter already causes.
                            Adapter_morning productAdapter = new Adapter_morning(morning_models);
                            morning_recycler.setAdapter(productAdapter);
                            productAdapter.notifyDataSetChanged();


                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {


            }
        });

        AppController.getInstance().

                addToRequestQueue(jsonObjectRequest, "json store req");
    }

    /**
     * Same request and parsing as the morning list, but with type "2", the productsModelList field
     * and AllProduct_Adapter bound to evening_recycler.
     */
    private void timeslotevng() {

        Map<String, String> params = new HashMap<String, String>();
        params.put("cityadmin_id", cityadmin_id);
        params.put("type", "2");

        CustomVolleyJsonRequest jsonObjectRequest = new CustomVolleyJsonRequest(Request.Method.POST, BaseURL.timesloteproduct, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("Tag", response.toString());
                try {
                    String status = response.getString("status");
                    String message = response.getString("message");

                    // Cleared before the status test, as in the morning version; a non-matching
                    // status leaves the list empty and the previous adapter in place.
                    productsModelList.clear();

                    if (status.contains("1")) {
                        JSONArray jsonArray = response.getJSONArray("data");
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                String product_name = jsonObject.getString("product_name");
                                String category_name = jsonObject.getString("category_name");
                                String product_image = jsonObject.getString("product_image");
                                String description = jsonObject.getString("description");
                                String price = jsonObject.getString("price");
                                String unit = jsonObject.getString("unit");
                                String subscription_price = jsonObject.getString("subscription_price");
                                String qty = jsonObject.getString("qty");
                                String product_id = jsonObject.getString("product_id");
                                String category_id = jsonObject.getString("category_id");
                                String stock = jsonObject.getString("stock");
                                String membership_price = jsonObject.getString("membership_price");

                                progressDialog.dismiss();
                                AllProducts_Model allProducts_model = new AllProducts_Model();
                                allProducts_model.setProduct_name(product_name);
                                allProducts_model.setProduct_image(product_image);
                                allProducts_model.setProduct_id(product_id);
                                allProducts_model.setCategory_id(category_id);
                                allProducts_model.setStock(stock);
                                allProducts_model.setDescription(description);
                                allProducts_model.setMembership_price(membership_price);
                                allProducts_model.setPrice(price);
                                allProducts_model.setUnit(unit);
                                allProducts_model.setSubscription_price(subscription_price);
                                allProducts_model.setCategory_name(category_name);
                                allProducts_model.setQty(qty);

                                productsModelList.add(allProducts_model);

                            }
                            AllProduct_Adapter productAdapter = new AllProduct_Adapter(productsModelList);
                            evening_recycler.setAdapter(productAdapter);
                            productAdapter.notifyDataSetChanged();


                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {


            }
        });

        AppController.getInstance().

                addToRequestQueue(jsonObjectRequest, "json store req");
    }


    /**
     * Posts cityadmin_id to the banner endpoint and fills the first, RecyclerView-based banner
     * strip. There is no auto-scroll for this strip.
     */
    public void home_banner() {


        Map<String, String> params = new HashMap<String, String>();

        params.put("cityadmin_id", cityadmin_id);
        CustomVolleyJsonRequest jsonObjectRequest = new CustomVolleyJsonRequest(Request.Method.POST, BaseURL.homebanner, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("TAG", response.toString());


                try {
                    String status = response.getString("status");
                    String message = response.getString("message");
                    // When the status has no "1", the data array is not read and the strip keeps
                    // whatever adapter it had, none on first load.
                    if (status.contains("1")) {

                        JSONArray jsonArray = response.getJSONArray("data");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            String banner_image = jsonObject.getString("banner_image");
                            // banner_name is a field that home_banner2() also writes, so its value
                            // after both responses depends on which arrived last.
                            banner_name = jsonObject.getString("keyword");


                            progressDialog.dismiss();
                            Home_Model_Model home_banner = new Home_Model_Model();
                            home_banner.setBanner_image(banner_image);
                            home_banner.setKeyword(banner_name);
                            // Banners are appended without clearing, so calling this method twice
                            // on one instance would show each banner twice.
                            homeModelModels.add(home_banner);


                            // The adapter is rebuilt and set on every pass of the loop. With 4
                            // banners the strip is reset four times and ends with one adapter over
                            // all 4.
                            Home_Banner_Adapter homeBannerAdapter = new Home_Banner_Adapter(getActivity(), homeModelModels);
                            home_list.setAdapter(homeBannerAdapter);


                        }
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {


            }
        });
        AppController.getInstance().addToRequestQueue(jsonObjectRequest, "json_cateary_req");


    }

    /**
     * Sends an empty parameter map and reads the top-level "home_discount_button" array with no
     * status check; a response without that key throws and the list is left as it was.
     */
    public void discountbox() {

        final HashMap<String, String> params = new HashMap<String, String>();

        CustomVolleyJsonRequest jsonObjectRequest = new CustomVolleyJsonRequest(Request.Method.POST, BaseURL.discountbutton, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("TAG", response.toString());


                try {

                    JSONArray jsonArray = response.getJSONArray("home_discount_button");
                    // Clearing happens only after the array was found, so a malformed response
                    // keeps the previous buttons and positions intact for the click handler.
                    discountbox_modelList.clear();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        String discount_type_id = jsonObject.getString("discount_type_id");
                        String discount_type_name = jsonObject.getString("discount_type_name");
                        String discount_type_percent = jsonObject.getString("discount_type_percent");


                        Discountbox_Model model = new Discountbox_Model();

                        model.setDiscount_type_id(discount_type_id);
                        model.setDiscount_type_name(discount_type_name);
                        model.setDiscount_type_percent(discount_type_percent);


                        discountbox_modelList.add(model);
                    }

                    adapter_discountbox = new Adapter_discountbox(discountbox_modelList);
                    discout_recycler.setAdapter(adapter_discountbox);
                    adapter_discountbox.notifyDataSetChanged();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {


            }
        });
        AppController.getInstance().addToRequestQueue(jsonObjectRequest, "json_cateary_req");


    }

    /**
     * Posts cityadmin_id to the home category endpoint and shows the products of one category in
     * allProductsModelList1, titled by productname.
     */
    private void AllProduct() {

        // Cleared when the request is queued, not when it answers, so the old list is empty even
        // if the response later fails.
        allProducts_models1.clear();

        Map<String, String> params = new HashMap<String, String>();
        params.put("cityadmin_id", cityadmin_id);


        CustomVolleyJsonRequest jsonObjectRequest = new CustomVolleyJsonRequest(Request.Method.POST, BaseURL.homecategory, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("Tag", response.toString());
                try {
                    String status = response.getString("status");
                    String message = response.getString("message");


                    if (status.contains("1")) {
                        JSONArray jsonArray = response.getJSONArray("data");
                        // Takes element 1 of "data", not 0, then its array stored under the key
                        // "0". For data = [A, {"category_name": N, "0": [p1, p2]}] the list gets
                        // p1 and p2, both labelled N. A data array with one element throws and
                        // nothing is shown.
                        JSONObject jsonObject = jsonArray.getJSONObject(1);
                        JSONArray jsonArray1 = jsonObject.getJSONArray("0");
                        for (int i = 0; i < jsonArray1.length(); i++) {
                            JSONObject jsonObject1 = jsonArray1.getJSONObject(i);
                            // The category name is read from the outer object, so every product in
                            // this list carries the same name; setting it each pass just rewrites
                            // the same title.
                            String category = jsonObject.getString("category_name");
                            String product_name1 = jsonObject1.getString("product_name");
                            String subcat_id = jsonObject1.getString("subcat_id");
                            String product_image1 = jsonObject1.getString("product_image");
                            String product_discription1 = jsonObject1.getString("description");
                            String price1 = jsonObject1.getString("price");
                            String membership_price = jsonObject1.getString("membership_price");
                            String unit1 = jsonObject1.getString("unit");
                            String subscriptiom_price1 = jsonObject1.getString("subscription_price");
                            String product_id1 = jsonObject1.getString("product_id");
                            String category_id1 = jsonObject1.getString("category_id");
                            String stock = jsonObject1.getString("stock");
                            String qty = jsonObject1.getString("qty");


                            productname.setText(category);

                            progressDialog.dismiss();
                            AllProducts_Model allProducts_model = new AllProducts_Model();
                            allProducts_model.setProduct_name(product_name1);
                            allProducts_model.setProduct_image(product_image1);
                            allProducts_model.setProduct_id(product_id1);
                            allProducts_model.setCategory_id(category_id1);
                            allProducts_model.setStock(stock);
                            allProducts_model.setCategory_name(category);
                            allProducts_model.setDescription(product_discription1);
                            allProducts_model.setPrice(price1);
                            allProducts_model.setUnit(unit1);
                            allProducts_model.setSubscription_price(subscriptiom_price1);
                            allProducts_model.setCategory_name(category);
                            allProducts_model.setQty(qty);
                            allProducts_model.setMembership_price(membership_price);


                            allProducts_models1.add(allProducts_model);


                        }
                        // Built once after the loop. An empty inner array still installs an empty
                        // adapter and leaves productname unchanged.
                        AllProduct_Adapter allProductAdapter = new AllProduct_Adapter(allProducts_models1);
                        allProductsModelList1.setAdapter(allProductAdapter);
                        allProductAdapter.notifyDataSetChanged();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {


            }
        });

        AppController.getInstance().

                addToRequestQueue(jsonObjectRequest, "json store req");
    }

    /**
     * Posts cityadmin_id to the second banner endpoint, fills a ViewPager, then binds the circle
     * indicator and starts the auto-advance timer.
     */
    public void home_banner2() {


        Map<String, String> params = new HashMap<String, String>();
        params.put("cityadmin_id", cityadmin_id);


        CustomVolleyJsonRequest jsonObjectRequest = new CustomVolleyJsonRequest(Request.Method.POST, BaseURL.home2banner, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("TAG", response.toString());


                try {
                    String status = response.getString("status");
                    String message = response.getString("message");
                    if (status.contains("1")) {

                        JSONArray jsonArray = response.getJSONArray("data");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            String banner_image = jsonObject.getString("banner_image");


                            banner_name = jsonObject.getString("keyword");


                            Home_Banner2_model home_banner = new Home_Banner2_model();
                            home_banner.setBanner_image(banner_image);
                            home_banner.setKeyword(banner_name);


                            progressDialog.dismiss();
                            homeBanner2Models.add(home_banner);

                            // Keeping the static count in step with each append means the timer
                            // wraps at the real number of pages. With 3 banners it ends at 3.
                            NUM_PAGES1 = homeBanner2Models.size();

                            // The adapter is rebuilt for every banner, and again after the loop.
                            // Each setAdapter resets the pager over the list as it stands at that
                            // moment.
                            Home_Banner2_Adapter homeBanner2Adapter = new Home_Banner2_Adapter(getActivity(), homeBanner2Models);
                            pager1.setAdapter(homeBanner2Adapter);


                        }
                    }


                    // After adapter created with view pager and arraylist of images.
                    if (getActivity() != null) {

                        // The radius is given in pixels, so 5 is scaled by screen density: on a
                        // density of 2.0 the dots have a 10 px radius. This block runs even when
                        // the status check failed, binding an empty pager.
                        float density = getResources().getDisplayMetrics().density;

                        indicator1.setRadius(5 * density);

                        // Writing the selected page into currentPage1 makes the next timer tick
                        // continue from where the user swiped, not from the timer's own count.
                        indicator1.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrollStateChanged(int pos) {

                            }

                            @Override
                            public void onPageScrolled(int pos, float arg1, int arg2) {

                            }

                            @Override
                            public void onPageSelected(int pos) {

                                currentPage1 = pos;

                            }
                        });

                        // The Handler takes the looper of the thread that creates it. Volley
                        // delivers responses on the main thread, so Update runs there and may
                        // touch the pager, while the Timer's own thread only posts.
                        final Handler handler = new Handler();
                        final Runnable Update = new Runnable() {
                            public void run() {
                                // currentPage1 and NUM_PAGES1 are static, so they outlive this
                                // fragment instance. The wrap happens when the counter reaches or
                                // passes the page count. With 3 banners the pager is sent to 0,
                                // 1, 2, 0, 1 and so on. setCurrentItem receives the value before
                                // the increment, so the counter always points one page ahead of
                                // the one shown.
                                if (currentPage1 >= NUM_PAGES1) {
                                    currentPage1 = 0;
                                }
                                pager1.setCurrentItem(currentPage1++, true);
                            }
                        };
                        // The first tick comes 3000 ms after scheduling, then one every 3000 ms. A
                        // second call on the same instance would overwrite swipeTimer and leave
                        // the earlier timer running.
                        swipeTimer = new Timer();
                        swipeTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                handler.post(Update);
                            }
                        }, 3000, 3000);

                        // The indicator is bound only after the pager has an adapter, because
                        // CirclePageIndicator needs one when setViewPager is called.
                        final Home_Banner2_Adapter homeBanner2Adapter = new Home_Banner2_Adapter(getActivity(), homeBanner2Models);
                        pager1.setAdapter(homeBanner2Adapter);

                        indicator1.setViewPager(pager1);

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {


            }
        });
        AppController.getInstance().addToRequestQueue(jsonObjectRequest, "json_cateary_req");


    }


    /**
     * Posts cityadmin_id to the subscription-of-the-day endpoint and shows or hides the whole
     * layout_data block depending on whether any products came back.
     */
    private void Subsoftheday() {

        Map<String, String> params = new HashMap<String, String>();
        params.put("cityadmin_id", cityadmin_id);

        CustomVolleyJsonRequest jsonObjectRequest = new CustomVolleyJsonRequest(Request.Method.POST, BaseURL.subscriptionoftheday, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("Tag", response.toString());
                try {
                    String status = response.getString("status");
                    String message = response.getString("message");

                    // The list is cleared before the status check; a status without "1" leaves
                    // layout_data at its current visibility.
                    subsofdayModels.clear();

                    if (status.contains("1")) {
                        JSONArray jsonArray = response.getJSONArray("data");

                        // An empty data array hides the block instead of showing an empty
                        // carousel; a non-empty one makes it visible before parsing.
                        if (jsonArray.length() > 0) {
                            layout_data.setVisibility(View.VISIBLE);

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                String product_name2 = jsonObject.getString("product_name");
                                String product_image2 = jsonObject.getString("product_image");
                                String product_discription2 = jsonObject.getString("description");
                                String price2 = jsonObject.getString("price");
                                String unit2 = jsonObject.getString("unit");
                                String subscriptiom_price2 = jsonObject.getString("subscription_price");
                                String qty = jsonObject.getString("qty");
                                String product_id2 = jsonObject.getString("product_id");

                                progressDialog.dismiss();
                                AllProducts_Model allProducts_model = new AllProducts_Model();
                                allProducts_model.setProduct_name(product_name2);
                                allProducts_model.setProduct_image(product_image2);
                                allProducts_model.setProduct_id(product_id2);
                                // This response is not read for category, stock or membership
                                // price, so those model fields get empty strings.
                                allProducts_model.setCategory_id("");
                                allProducts_model.setStock("");
                                allProducts_model.setDescription(product_discription2);
                                allProducts_model.setPrice(price2);
                                allProducts_model.setUnit(unit2);
                                allProducts_model.setMembership_price("");
                                allProducts_model.setSubscription_price(subscriptiom_price2);
                                allProducts_model.setCategory_name("");
                                allProducts_model.setQty(qty);
                                subsofdayModels.add(allProducts_model);

                            }
                            // Built after the loop from the whole list. A JSONException part way
                            // through skips this, though layout_data was already made visible.
                            Adapter_Subsofday subsofday = new Adapter_Subsofday(subsofdayModels);
                            subscriplist.setAdapter(subsofday);
                            subsofday.notifyDataSetChanged();

                        } else {
                            layout_data.setVisibility(View.GONE);
                        }


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        AppController.getInstance().

                addToRequestQueue(jsonObjectRequest, "json store req");
    }

    /**
     * Sends a null parameter map to the logo endpoint. Only the "logo_image" of each entry is
     * read, and each one overwrites logoimage, so the last entry's value remains.
     */
    private void logo() {

        final Map<String, String> params = new HashMap<String, String>();

        CustomVolleyJsonRequest jsonObjectRequest = new CustomVolleyJsonRequest(Request.Method.POST, BaseURL.logo, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("Tag", response.toString());
                try {
                    String status = response.getString("status");
                    String message = response.getString("message");

                    if (status.contains("1")) {
                        JSONArray jsonArray = response.getJSONArray("data");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // The value is stored in the field only; nothing in this method loads
                            // it into imge_logo.
                            logoimage = jsonObject.getString("logo_image");


                            progressDialog.dismiss();

                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        AppController.getInstance().

                addToRequestQueue(jsonObjectRequest, "json store req");
    }

    /**
     * Fetches two delivery timing entries and shows the first in text_daily and text_time, the
     * second in text_daily1 and text_time1.
     */
    private void text_daily() {

        final Map<String, String> params = new HashMap<String, String>();

        CustomVolleyJsonRequest jsonObjectRequest = new CustomVolleyJsonRequest(Request.Method.POST, BaseURL.subsdelivery_timing, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("Tag", response.toString());
                try {
                    String status = response.getString("status");
                    String message = response.getString("message");

                    // Here success means a status containing "2", not "1" as in the other calls;
                    // "2" and "12" both pass.
                    if (status.contains("2")) {
                        JSONArray jsonArray = response.getJSONArray("data");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            // The loop index is ignored: entries 0 and 1 are read on every pass.
                            // With 2 entries the same four texts are set twice. With 1 entry, the
                            // first pair is set and then getJSONObject(1) throws, which the catch
                            // logs.
                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                            delivery_timing_text = jsonObject.getString("delivery_timing_text");
                            delivery_time_slot = jsonObject.getString("delivery_time_slot");

                            progressDialog.dismiss();
                            text_daily.setText(delivery_timing_text);
                            text_time.setText(delivery_time_slot);

                            JSONObject jsonObject1 = jsonArray.getJSONObject(1);
                            String delivery_timing_text1 = jsonObject1.getString("delivery_timing_text");
                            String delivery_time_slot1 = jsonObject1.getString("delivery_time_slot");


                            text_daily1.setText(delivery_timing_text1);
                            text_time1.setText(delivery_time_slot1);

                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        AppController.getInstance().

                addToRequestQueue(jsonObjectRequest, "json store req");
    }

    /**
     * Posts user_id with amount "0" to the credit endpoint and writes the balance into the drawer
     * header.
     */
    private void wallet_balance() {

        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", user_id);
        params.put("amount", "0");


        CustomVolleyJsonRequest jsonObjectRequest = new CustomVolleyJsonRequest(Request.Method.POST, BaseURL.showcredit, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("Tag", response.toString());
                try {
                    String status = response.getString("status");
                    String message = response.getString("message");


                    if (status.contains("1")) {
                        JSONArray jsonArray = response.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);


                            String credits = jsonObject.getString("wallet_credits");

                            // Each entry overwrites the text, so the last one wins: wallet_credits
                            // "150" shows "Rs 150". A missing key throws and leaves the previous
                            // text.
                            wallet_balance.setText("Rs " + credits);


                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {


            }
        });
        AppController.getInstance().addToRequestQueue(jsonObjectRequest, "json store req");
    }


    /**
     * Fetches a JSON array of section objects from the newhome endpoint. Element 0 feeds the top
     * section and elements 1 to 9 feed sections 2 to 10. Each element may have a "name" and a
     * "data" array of categories.
     */
    private void newhomecategory() {

        Map<String, String> params = new HashMap<String, String>();
        params.put("cityadmin_id", cityadmin_id);

        // Clears the lists for all products and sections 2 to 10 before the request is sent. Their
        // adapters are rebuilt when a response arrives.
        allProducts_models.clear();
        category2_models.clear();
        category3_models.clear();
        category4_models.clear();
        category5_models.clear();
        category6_models.clear();
        category7_models.clear();
        category8_models.clear();
        category9_models.clear();
        category10_models.clear();


        CustomVolleyJsonArrayRequest jsonObjectRequest = new CustomVolleyJsonArrayRequest(Request.Method.POST, BaseURL.newhome, params, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Log.d("Tag", response.toString());
                try {
                    // Every section follows the same rules: no "name" hides its layout; a name
                    // with an empty "data" array hides it after the title was set; otherwise the
                    // title is set and an AppCategory_Adapter is built from the parsed entries.
                    JSONObject jsonObjectall = response.getJSONObject(0);

                    if (jsonObjectall.has("name")) {
                        String name = jsonObjectall.getString("name");

                        // The layout is made visible before "data" is read, so a missing "data"
                        // key throws with the section already shown and stops every later section.
                        allproduct_lay.setVisibility(View.VISIBLE);
                        cat_name.setText(name);
                        JSONArray jsonArray = jsonObjectall.getJSONArray("data");
                        if (jsonArray.length() > 0) {
                            allproduct_lay.setVisibility(View.VISIBLE);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                                String category_name = jsonObject1.getString("category_name");
                                String category_image = jsonObject1.getString("category_image");
                                String category_id = jsonObject1.getString("category_id");


                                progressDialog.dismiss();
                                AppCategory_Model appCategory_model = new AppCategory_Model();
                                appCategory_model.setCategory_name(category_name);
                                appCategory_model.setCategory_image(category_image);
                                appCategory_model.setCategory_id(category_id);


                                allProducts_models.add(appCategory_model);

                            }


                            // The adapter wraps allProducts_models, the same list the top
                            // section's tap handler indexes by position.
                            allproduct_adapter = new AppCategory_Adapter(allProducts_models);
                            allProductsModelList.setAdapter(allproduct_adapter);
                            allproduct_adapter.notifyDataSetChanged();
                        } else {
                            allproduct_lay.setVisibility(View.GONE);
                        }

                    } else {
                        allproduct_lay.setVisibility(View.GONE);
                    }


                    // Sections are read strictly in index order. If the array holds only 4
                    // objects, getJSONObject(4) throws and sections 5 to 10 keep the visibility
                    // their layouts already had.
                    JSONObject jsonObject = response.getJSONObject(1);

                    if (jsonObject.has("name")) {
                        String name = jsonObject.getString("name");

                        cat_l2.setVisibility(View.VISIBLE);
                        cat2_name.setText(name);
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        if (jsonArray.length() > 0) {
                            cat_l2.setVisibility(View.VISIBLE);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject11 = jsonArray.getJSONObject(i);

                                String category_name2 = jsonObject11.getString("category_name");
                                String category_image2 = jsonObject11.getString("category_image");
                                String category_id2 = jsonObject11.getString("category_id");


                                progressDialog.dismiss();
                                AppCategory_Model appCategory_model2 = new AppCategory_Model();
                                appCategory_model2.setCategory_name(category_name2);
                                appCategory_model2.setCategory_image(category_image2);
                                appCategory_model2.setCategory_id(category_id2);


                                category2_models.add(appCategory_model2);

                            }
                            // allproduct_adapter is reused for each section's adapter; only the
                            // RecyclerView keeps a link to each one.
                            allproduct_adapter = new AppCategory_Adapter(category2_models);
                            category2List.setAdapter(allproduct_adapter);
                            allproduct_adapter.notifyDataSetChanged();

                        } else {
                            cat_l2.setVisibility(View.GONE);
                        }

                    } else {
                        cat_l2.setVisibility(View.GONE);
                    }


                    // Element 2 becomes section 3. Its list is the one category3List's tap handler
                    // reads by position.
                    JSONObject category3 = response.getJSONObject(2);
                    if (category3.has("name")) {
                        String name = category3.getString("name");
                        cat_l3.setVisibility(View.VISIBLE);
                        cat3_name.setText(name);
                        JSONArray jsonArray = category3.getJSONArray("data");
                        if (jsonArray.length() > 0) {
                            cat_l3.setVisibility(View.VISIBLE);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject12 = jsonArray.getJSONObject(i);

                                String category_name2 = jsonObject12.getString("category_name");
                                String category_image2 = jsonObject12.getString("category_image");
                                String category_id2 = jsonObject12.getString("category_id");


                                progressDialog.dismiss();
                                AppCategory_Model appCategory_model3 = new AppCategory_Model();
                                appCategory_model3.setCategory_name(category_name2);
                                appCategory_model3.setCategory_image(category_image2);
                                appCategory_model3.setCategory_id(category_id2);


                                category3_models.add(appCategory_model3);

                            }
                            allproduct_adapter = new AppCategory_Adapter(category3_models);
                            category3List.setAdapter(allproduct_adapter);
                            allproduct_adapter.notifyDataSetChanged();

                        } else {
                            cat_l3.setVisibility(View.GONE);
                        }

                    } else {
                        cat_l3.setVisibility(View.GONE);
                    }


                    // Element 3 becomes section 4, handled with the same visible, parse and bind
                    // steps.
                    JSONObject category4 = response.getJSONObject(3);
                    if (category4.has("name")) {
                        String name = category4.getString("name");

                        cat_l4.setVisibility(View.VISIBLE);
                        cat4_name.setText(name);
                        JSONArray jsonArray = category4.getJSONArray("data");
                        if (jsonArray.length() > 0) {
                            cat_l4.setVisibility(View.VISIBLE);

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                                String category_name = jsonObject1.getString("category_name");
                                String category_image = jsonObject1.getString("category_image");
                                String category_id = jsonObject1.getString("category_id");


                                progressDialog.dismiss();
                                AppCategory_Model appCategory_model = new AppCategory_Model();
                                appCategory_model.setCategory_name(category_name);
                                appCategory_model.setCategory_image(category_image);
                                appCategory_model.setCategory_id(category_id);


                                category4_models.add(appCategory_model);

                            }

                            allproduct_adapter = new AppCategory_Adapter(category4_models);
                            category4List.setAdapter(allproduct_adapter);
                            allproduct_adapter.notifyDataSetChanged();


                        } else {
                            cat_l4.setVisibility(View.GONE);

                        }

                    } else {
                        cat_l4.setVisibility(View.GONE);

                    }


                    // Element 4 becomes section 5; a JSONException in any earlier section means
                    // this code is never reached.
                    JSONObject category5 = response.getJSONObject(4);

                    if (category5.has("name")) {
                        String name = category5.getString("name");

                        cat_l5.setVisibility(View.VISIBLE);
                        cat5_name.setText(name);

                        JSONArray jsonArray1 = category5.getJSONArray("data");
                        if (jsonArray1.length() > 0) {
                            cat_l5.setVisibility(View.VISIBLE);
                            for (int i = 0; i < jsonArray1.length(); i++) {
                                JSONObject jsonObject1 = jsonArray1.getJSONObject(i);

                                String category_name = jsonObject1.getString("category_name");
                                String category_image = jsonObject1.getString("category_image");
                                String category_id = jsonObject1.getString("category_id");


                                progressDialog.dismiss();
                                AppCategory_Model appCategory_model = new AppCategory_Model();
                                appCategory_model.setCategory_name(category_name);
                                appCategory_model.setCategory_image(category_image);
                                appCategory_model.setCategory_id(category_id);


                                category5_models.add(appCategory_model);

                            }
                            allproduct_adapter = new AppCategory_Adapter(category5_models);
                            category5List.setAdapter(allproduct_adapter);
                            allproduct_adapter.notifyDataSetChanged();


                        } else {
                            cat_l5.setVisibility(View.GONE);

                        }

                    } else {
                        cat_l5.setVisibility(View.GONE);
                    }


                    // Element 5 becomes section 6.
                    JSONObject category6 = response.getJSONObject(5);

                    if (category6.has("name")) {
                        String name = category6.getString("name");
                        cat_l6.setVisibility(View.VISIBLE);
                        cat6_name.setText(name);
                        JSONArray jsonArray2 = category6.getJSONArray("data");
                        if (jsonArray2.length() > 0) {
                            cat_l6.setVisibility(View.VISIBLE);
                            for (int i = 0; i < jsonArray2.length(); i++) {
                                JSONObject jsonObject2 = jsonArray2.getJSONObject(i);

                                String category_name = jsonObject2.getString("category_name");
                                String category_image = jsonObject2.getString("category_image");
                                String category_id = jsonObject2.getString("category_id");


                                progressDialog.dismiss();
                                AppCategory_Model appCategory_model = new AppCategory_Model();
                                appCategory_model.setCategory_name(category_name);
                                appCategory_model.setCategory_image(category_image);
                                appCategory_model.setCategory_id(category_id);


                                category6_models.add(appCategory_model);

                            }
                            allproduct_adapter = new AppCategory_Adapter(category6_models);
                            category6List.setAdapter(allproduct_adapter);
                            allproduct_adapter.notifyDataSetChanged();


                        } else {
                            cat_l6.setVisibility(View.GONE);
                        }

                    } else {
                        cat_l6.setVisibility(View.GONE);
                    }

                    // Element 6 becomes section 7.
                    JSONObject category7 = response.getJSONObject(6);

                    if (category7.has("name")) {

                        String name = category7.getString("name");
                        cat_l7.setVisibility(View.VISIBLE);
                        cat7_name.setText(name);
                        JSONArray jsonArray3 = category7.getJSONArray("data");
                        if (jsonArray3.length() > 0) {
                            cat_l7.setVisibility(View.VISIBLE);
                            for (int i = 0; i < jsonArray3.length(); i++) {
                                JSONObject jsonObject3 = jsonArray3.getJSONObject(i);

                                String category_name = jsonObject3.getString("category_name");
                                String category_image = jsonObject3.getString("category_image");
                                String category_id = jsonObject3.getString("category_id");


                                progressDialog.dismiss();
                                AppCategory_Model appCategory_model = new AppCategory_Model();
                                appCategory_model.setCategory_name(category_name);
                                appCategory_model.setCategory_image(category_image);
                                appCategory_model.setCategory_id(category_id);


                                category7_models.add(appCategory_model);

                            }
                            allproduct_adapter = new AppCategory_Adapter(category7_models);
                            category7List.setAdapter(allproduct_adapter);
                            allproduct_adapter.notifyDataSetChanged();


                        } else {
                            cat_l7.setVisibility(View.GONE);
                        }

                    } else {
                        cat_l7.setVisibility(View.GONE);
                    }

                    // Element 7 becomes section 8.
                    JSONObject category8 = response.getJSONObject(7);

                    if (category8.has("name")) {
                        String name = category8.getString("name");
                        cat_l8.setVisibility(View.VISIBLE);
                        cat8_name.setText(name);
                        JSONArray jsonArray4 = category8.getJSONArray("data");
                        if (jsonArray4.length() > 0) {
                            cat_l8.setVisibility(View.VISIBLE);
                            for (int i = 0; i < jsonArray4.length(); i++) {
                                JSONObject jsonObject4 = jsonArray4.getJSONObject(i);

                                String category_name = jsonObject4.getString("category_name");
                                String category_image = jsonObject4.getString("category_image");
                                String category_id = jsonObject4.getString("category_id");


                                progressDialog.dismiss();
                                AppCategory_Model appCategory_model = new AppCategory_Model();
                                appCategory_model.setCategory_name(category_name);
                                appCategory_model.setCategory_image(category_image);
                                appCategory_model.setCategory_id(category_id);


                                category8_models.add(appCategory_model);

                            }
                            allproduct_adapter = new AppCategory_Adapter(category8_models);
                            category8List.setAdapter(allproduct_adapter);
                            allproduct_adapter.notifyDataSetChanged();


                        } else {
                            cat_l8.setVisibility(View.GONE);
                        }

                    } else {
                        cat_l8.setVisibility(View.GONE);
                    }

                    // Element 8 becomes section 9.
                    JSONObject category9 = response.getJSONObject(8);

                    if (category9.has("name")) {

                        String name = category9.getString("name");

                        cat_l9.setVisibility(View.VISIBLE);
                        cat9_name.setText(name);
                        JSONArray jsonArray5 = category9.getJSONArray("data");
                        if (jsonArray5.length() > 0) {
                            cat_l9.setVisibility(View.VISIBLE);
                            for (int i = 0; i < jsonArray5.length(); i++) {
                                JSONObject jsonObject5 = jsonArray5.getJSONObject(i);

                                String category_name = jsonObject5.getString("category_name");
                                String category_image = jsonObject5.getString("category_image");
                                String category_id = jsonObject5.getString("category_id");


                                progressDialog.dismiss();
                                AppCategory_Model appCategory_model = new AppCategory_Model();
                                appCategory_model.setCategory_name(category_name);
                                appCategory_model.setCategory_image(category_image);
                                appCategory_model.setCategory_id(category_id);


                                category9_models.add(appCategory_model);

                            }
                            allproduct_adapter = new AppCategory_Adapter(category9_models);
                            category9List.setAdapter(allproduct_adapter);
                            allproduct_adapter.notifyDataSetChanged();


                        } else {
                            cat_l9.setVisibility(View.GONE);
                        }

                    } else {
                        cat_l9.setVisibility(View.GONE);
                    }


                    // Element 9 becomes section 10, the last one read; elements past index 9 are
                    // ignored.
                    JSONObject category10 = response.getJSONObject(9);

                    if (category10.has("name")) {
                        String name = category10.getString("name");
                        cat_ll0.setVisibility(View.VISIBLE);
                        cat10_name.setText(name);
                        JSONArray jsonArray6 = category10.getJSONArray("data");
                        if (jsonArray6.length() > 0) {
                            cat_ll0.setVisibility(View.VISIBLE);
                            for (int i = 0; i < jsonArray6.length(); i++) {
                                JSONObject jsonObject6 = jsonArray6.getJSONObject(i);

                                String category_name = jsonObject6.getString("category_name");
                                String category_image = jsonObject6.getString("category_image");
                                String category_id = jsonObject6.getString("category_id");


                                progressDialog.dismiss();
                                AppCategory_Model appCategory_model = new AppCategory_Model();
                                appCategory_model.setCategory_name(category_name);
                                appCategory_model.setCategory_image(category_image);
                                appCategory_model.setCategory_id(category_id);


                                category10_models.add(appCategory_model);

                            }
                            allproduct_adapter = new AppCategory_Adapter(category10_models);
                            category10List.setAdapter(allproduct_adapter);
                            allproduct_adapter.notifyDataSetChanged();


                        } else {
                            cat_ll0.setVisibility(View.GONE);
                        }

                    } else {
                        cat_ll0.setVisibility(View.GONE);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or parse error at the Volley level, the dialog is closed and a
                // short toast shown. The context check avoids making a Toast once the fragment is
                // detached.
                progressDialog.dismiss();
                if (getContext() != null) {
                    Toast.makeText(getContext(), "Categories could not be loaded", Toast.LENGTH_SHORT).show();
                }
            }
        });

        AppController.getInstance().

                addToRequestQueue(jsonObjectRequest, "json store req");
    }

    /** The banner timer stops with the view; a new view fetches the banners and starts one again. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops future TimerTask runs; an Update already posted to the handler can
        // still run once against pager1.
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
    }

}
