// Stand-in for the AdMob mediation adapter class (Google Mobile Ads SDK); only its class literal
// is used, as the key of the network extras bundle.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
