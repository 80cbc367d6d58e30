/*
 * Stand-in for the ad request of the Google Mobile Ads SDK: an ad service, not rebuilt here. It
 * carries nothing; RewardedVideoAd serves the same video to every request.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
