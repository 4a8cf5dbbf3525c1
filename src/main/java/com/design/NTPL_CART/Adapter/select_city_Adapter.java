/*
 * Shows a list of cities, each row built from listitem_select_city with an image and a name taken
 * from a select_city_model. onCreateViewHolder records the Context, and onBindViewHolder uses it
 * to load the image with Glide, so binding needs a row created first. The item count is the size
 * of the list given to the constructor.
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
import com.design.NTPL_CART.Model.select_city_model;
import com.design.NTPL_CART.utils.BaseURL;
import com.ntplcartuser.app.R;

import java.util.List;

public class select_city_Adapter extends RecyclerView.Adapter<select_city_Adapter.holder> {

    Context context;
    List<select_city_model> selectCityModels;

    public select_city_Adapter(List<select_city_model> selectCityModels) {
        this.selectCityModels = selectCityModels;
    }

    @NonNull
    @Override
    public holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_select_city, parent, false);
        context = parent.getContext();

        return new holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull holder holder, int position) {

        select_city_model select_city_model = selectCityModels.get(position);

        // The image URL is the category image base URL plus the model's image name;
        // DiskCacheStrategy.ALL keeps both the downloaded source and the transformed result on
        // disk.
        Glide.with(context)
                .load(BaseURL.IMG_CATEGORY_URL + select_city_model.getCity_image())
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(holder.city_image);

        holder.city_name.setText(select_city_model.getCity_name());



    }



    @Override
    public int getItemCount() {
        return selectCityModels.size();
    }

    public class holder extends RecyclerView.ViewHolder {

        TextView city_name;
        ImageView city_image;

        /**
         * Finds the image and name views by ids city_image and city once per inflated row.
         */
        public holder(@NonNull View itemView) {
            super(itemView);
            city_image = itemView.findViewById(R.id.city_image);
            city_name = itemView.findViewById(R.id.city);

        }

    }

}
