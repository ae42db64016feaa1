/*
 * Declares the calls a show fragment makes on a banner: attach, detach, bind views, load ads,
 * switch orientation.
 */
package com.vv51.vvlive.ui.show.banner2;

import android.view.View;

import com.vv51.vvlive.ui.show.interaction.BaseShowFragment;

public interface BannerView {

    void setPresenter(BaseShowFragment presenter);

    void detach();

    void bindViews(View view);

    void loadAds();

    void setLandscape(boolean landscape);
}
