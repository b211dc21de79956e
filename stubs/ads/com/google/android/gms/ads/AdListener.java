/*
 * Stand-in for the Google Mobile Ads AdListener, which no registry here serves. It is no ad
 * service: it holds only the callbacks that this app overrides, each doing nothing.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
