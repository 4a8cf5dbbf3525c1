/*
 * A RecyclerView adapter with one ImageView row per Home_Model_Model. The static showBanner holds
 * the loading and tap logic, which Home_Banner2_Adapter calls for its pages too, so a change there
 * affects both banner sets.
 */
package com.design.NTPL_CART.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.design.NTPL_CART.Activity.Search;
import com.design.NTPL_CART.Model.Home_Model_Model;
import com.design.NTPL_CART.utils.BaseURL;
import com.ntplcartuser.app.R;

import java.util.List;

/**
 * Home's banner row. A tapped banner searches its keyword.
 */
public class Home_Banner_Adapter extends RecyclerView.Adapter<Home_Banner_Adapter.holder> {

    Context context;
    /**
     * Held as passed; its size is the row count.
     */
    List<Home_Model_Model> homeModelModels;

    public Home_Banner_Adapter(Context context, List<Home_Model_Model> homeModelModels) {
        this.context = context;
        this.homeModelModels = homeModelModels;
    }

    @NonNull
    @Override
    public holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_banner, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull holder holder, int position) {
        final Home_Model_Model banner = homeModelModels.get(position);
        // Each bind sets a new click listener, replacing the one from the row's previous banner,
        // so a tap always searches the keyword of the banner now shown.
        showBanner(context, holder.image, banner.getBanner_image(), banner.getKeyword());
    }

    @Override
    public int getItemCount() {
        return homeModelModels.size();
    }

    /**
     * Loads the banner's image and makes a tap open Search with its keyword in "serach".
     */
    static void showBanner(final Context context, ImageView image, String banner_image, final String keyword) {
        // The address is IMG_CATEGORY_URL followed by the file name.
        Glide.with(context).load(BaseURL.IMG_CATEGORY_URL + banner_image).into(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starting an activity without FLAG_ACTIVITY_NEW_TASK requires that context be an
                // Activity.
                Intent intent = new Intent(context, Search.class);
                // The extra key is used exactly as spelled here.
                intent.putExtra("serach", keyword);
                context.startActivity(intent);
            }
        });
    }

    public class holder extends RecyclerView.ViewHolder {
        ImageView image;

        public holder(@NonNull View itemView) {
            super(itemView);
            // For rows built from listitem_banner, this is the view with the id banner.
            image = (ImageView) itemView.findViewById(R.id.banner);
        }
    }
}
