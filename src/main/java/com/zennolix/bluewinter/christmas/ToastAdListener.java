/*
 * An ad listener whose callbacks all do nothing; both activities subclass it and override
 * onAdLoaded to show their interstitial as soon as it is ready.
 */
package com.zennolix.bluewinter.christmas;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

public class ToastAdListener extends AdListener {

    private Context mContext;

    public ToastAdListener(Context context) {
        mContext = context;
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        switch (errorCode) {
            default:
                return;
        }
    }

    @Override
    public void onAdOpened() {
        // Do nothing.
    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdLeftApplication() {
        // Do nothing.
    }


}
