/*
 * Fills a spinner-style list with organisation position names taken from Select_organistionmodel
 * items. Both getView and getDropDownView go through createItemView. That method inflates the
 * given layout resource and sets its list_data text view to the item's position name, so the
 * closed and open views look the same.
 */
package com.design.NTPL_CART.Adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.design.NTPL_CART.Model.Select_organistionmodel;
import com.ntplcartuser.app.R;

import java.util.List;

public class Select_organisationadapter extends ArrayAdapter<String> {
    private final Context mContext;
    private final int mResource;
    private final LayoutInflater mInflater;
    private final List<Select_organistionmodel> items;

    /**
     * The list is taken as a raw type and passed to ArrayAdapter with a text view id of 0. Its
     * elements must be Select_organistionmodel, or the assignment in createItemView fails with
     * ClassCastException.
     */
    public Select_organisationadapter(@NonNull Context context, @LayoutRes int resource,
                                               @NonNull List items) {
        super(context, resource, 0, items);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mResource = resource;
        this.items = items;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }

    @Override
    public @NonNull View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }

    private View createItemView(int position, View convertView, ViewGroup parent){
        // A new view is inflated on every call and convertView is never reused; the layout must
        // contain a TextView with id list_data.
        final View view = mInflater.inflate(mResource, parent, false);

        Select_organistionmodel organisation = items.get(position);


        TextView mItemTextView = (TextView) view.findViewById(R.id.list_data);
        mItemTextView.setText(organisation.getPosition_name());

        return view;
    }
}
