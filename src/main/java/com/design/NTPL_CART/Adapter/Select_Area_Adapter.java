/*
 * Shows a list of area names, one text row per Select_Area_Model inflated from listitem_area.
 * Binding only copies the model's area name into the row's text view, with no click handling
 * attached here. The item count is the size of the list given to the constructor.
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

import com.design.NTPL_CART.Model.Select_Area_Model;
import com.ntplcartuser.app.R;

import java.util.List;

public class Select_Area_Adapter extends RecyclerView.Adapter<Select_Area_Adapter.holder> {

    Context context;
    List<Select_Area_Model> select_area_models;

    public Select_Area_Adapter(List<Select_Area_Model> select_area_models) {
        this.select_area_models = select_area_models;
    }

    @NonNull
    @Override
    public holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_area, parent, false);
        // The context is stored here, but onBindViewHolder in this class does not read it.
        context = parent.getContext();

        return new holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull holder holder, int position) {

        Select_Area_Model select_area_model = select_area_models.get(position);

        holder.area_name.setText(select_area_model.getArea_name());



    }



    @Override
    public int getItemCount() {
        return select_area_models.size();
    }

    /**
     * Finds the area text view by id area once per inflated row, so each bind only sets its text.
     */
    public class holder extends RecyclerView.ViewHolder {

        TextView area_name;
        ImageView city_image;

        public holder(@NonNull View itemView) {
            super(itemView);
            area_name = itemView.findViewById(R.id.area);

        }

    }

}
