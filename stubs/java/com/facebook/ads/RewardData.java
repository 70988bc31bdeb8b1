// Stand-in for com.facebook.ads.RewardData (Audience Network SDK): who is rewarded with what, for server-side validation.
package com.facebook.ads;

public class RewardData {
    final String userId;
    final String currency;

    public RewardData(String userId, String currency) {
        this.userId = userId;
        this.currency = currency;
    }
}
