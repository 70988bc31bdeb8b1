// Stand-in for the IronSource SDK's rewarded video listener, under the names the project's code
// uses (com.ironsource.mediationsdk.sdk.ka).
package com.ironsource.mediationsdk.sdk;

import com.ironsource.mediationsdk.model.l;

public interface ka {
    /** Availability changed. */
    void a(boolean available);

    /** Clicked. */
    void b(l placement);

    /** Show failed. */
    void c(com.ironsource.mediationsdk.logger.b error);

    /** Started. */
    void f();

    void onRewardedVideoAdClosed();

    void onRewardedVideoAdOpened();

    /** Rewarded. */
    void a(l placement);

    /** Ended. */
    void b();
}
