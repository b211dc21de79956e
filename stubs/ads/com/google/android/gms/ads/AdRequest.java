/*
 * Stand-in for the Google Mobile Ads AdRequest, which no registry here serves. A request carries
 * nothing; Builder().build() makes one.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
