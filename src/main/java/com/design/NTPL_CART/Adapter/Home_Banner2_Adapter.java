/*
 * A PagerAdapter that creates one ImageView page per banner. It hands image loading and the tap to
 * Home_Banner_Adapter.showBanner, so both banner sets behave the same.
 */
package com.design.NTPL_CART.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.design.NTPL_CART.Model.Home_Banner2_model;
import com.ntplcartuser.app.R;

import java.util.List;

/**
 * Home's second banner set, one page each; a tapped banner searches its keyword.
 */
public class Home_Banner2_Adapter extends PagerAdapter {

    Context context;
    /**
     * Held as passed; its size is the page count.
     */
    List<Home_Banner2_model> homeBanner2Models;

    public Home_Banner2_Adapter(Context context, List<Home_Banner2_model> homeBanner2Models) {
        this.context = context;
        this.homeBanner2Models = homeBanner2Models;
    }

    @Override
    public int getCount() {
        return homeBanner2Models.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The cast requires the root view of listitem_banner to be an ImageView.
        ImageView image = (ImageView) LayoutInflater.from(context).inflate(R.layout.listitem_banner, container, false);
        Home_Banner2_model banner = homeBanner2Models.get(position);
        Home_Banner_Adapter.showBanner(context, image, banner.getBanner_image(), banner.getKeyword());
        // The pager needs the page added to the container. The returned view also serves as the
        // page's key.
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key object is the page view itself, so it can be removed directly.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // A view matches only the key returned for it by instantiateItem.
        return view == object;
    }
}
