/*
 * Class names of SDK plugins that PluginManager loads after the core plugins; a class that is
 * missing is skipped.
 */
package com.solsatra.android.GAND.GloftDA001.PackageUtils.plugin;

public class SdkPlugins {
    public static String[] classNames = {
        "com.solsatra.GLSocialLib.SocialPlugin",
        "com.solsatra.popupslib.PopupslibPlugin",
        "com.solsatra.adsmanager.AdsManagerPlugin",
        "com.solsatra.glads.GLAdsV2Plugin",
        "com.solsatra.igp.InGamePromotionPlugin"
    };
}
