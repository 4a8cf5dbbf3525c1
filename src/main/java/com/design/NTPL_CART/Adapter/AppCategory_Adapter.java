/*
 * Binds a list of category models to rows that show each category's image, loaded through Glide
 * from the base image URL, and its name. Rows have no click handling.
 */
package com.design.NTPL_CART.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.design.NTPL_CART.Model.AppCategory_Model;
import com.design.NTPL_CART.utils.BaseURL;
import com.ntplcartuser.app.R;

import java.util.List;

public class AppCategory_Adapter extends RecyclerView.Adapter<AppCategory_Adapter.holder> {

    /**
     * Backing list; its size is the row count.
     */
    List<AppCategory_Model> appCategoryModels;
    Context context;

    public AppCategory_Adapter(List<AppCategory_Model> dataModels) {
        this.appCategoryModels = dataModels;
    }

    @NonNull
    @Override
    public AppCategory_Adapter.holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listitem_appcategory, parent, false);
        // Captured so onBindViewHolder can hand a context to Glide.
        context = parent.getContext();
        return new holder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull AppCategory_Adapter.holder holder, int position) {

        AppCategory_Model appCategory_model = appCategoryModels.get(position);
        // The URL is the base image URL plus the category's image name; dontAnimate, called after
        // crossFade, leaves the load without the fade.
        Glide.with(context)
                .load(BaseURL.IMG_CATEGORY_URL +appCategory_model.getCategory_image())
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(holder.category_image);
        holder.category_name.setText(appCategory_model.getCategory_name());

    }

    @Override
    public int getItemCount() {
        return appCategoryModels.size();
    }

    /**
     * Holds the image and name views, looked up once per inflated row.
     */
    public class holder extends RecyclerView.ViewHolder {
        TextView category_name;
        ImageView category_image;

        public holder(@NonNull View itemView) {
            super(itemView);
            category_image = itemView.findViewById(R.id.image_appcat);
            category_name = itemView.findViewById(R.id.text_appcat);
        }
    }
}
