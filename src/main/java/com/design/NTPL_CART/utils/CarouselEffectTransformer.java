/*
 * Page transformer for a ViewPager that shrinks each page and pulls it toward the centre by how
 * far the page's centre sits from the pager's centre, so the centred page is largest and drawn on
 * top.
 */
package com.design.NTPL_CART.utils;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

public class CarouselEffectTransformer implements ViewPager.PageTransformer {
 private int maxTranslateOffsetX;
 private ViewPager viewPager;

 public CarouselEffectTransformer(Context context) {
  this.maxTranslateOffsetX = dp2px(context, 180);
 }

 @Override
 public void transformPage(View view, float position) {
  // The parent is cached on first call; the cast requires each page to be a direct child of a
  // ViewPager.
  if(viewPager == null) {
   viewPager = (ViewPager) view.getParent();
  }

  int leftInScreen = view.getLeft() - viewPager.getScrollX();
  int centerXInViewPager = leftInScreen + view.getMeasuredWidth() / 2 - viewPager.getMeasuredWidth() / 2;
  // Example: pager 1000 px wide, page centre 500 px right gives offsetRate 0.025, scale 0.975, and
  // a shift of 0.025 × the max offset back toward the centre.
  float offsetRate = 0.05f * centerXInViewPager / viewPager.getMeasuredWidth();
  float scaleFactor = 1 - Math.abs(offsetRate);
  if (scaleFactor > 0) {
   view.setScaleX(scaleFactor);
   view.setScaleY(scaleFactor);
   view.setTranslationX(-maxTranslateOffsetX * offsetRate);
  }

  // Elevation follows scale, so the centred page sits above its neighbours.
  ViewCompat.setElevation(view, scaleFactor);
 }

 private int dp2px(Context context, float dipValue) {
  float scale = context.getResources().getDisplayMetrics().density;
  return (int) (dipValue * scale + 0.5f);
 }

}
