/*
 * Stand-in for the Banner 1.x library (not served by any registry): the click callback.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
