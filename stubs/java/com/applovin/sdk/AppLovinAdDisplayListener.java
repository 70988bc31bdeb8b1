// Stand-in for com.applovin.sdk.AppLovinAdDisplayListener (AppLovin SDK); the project only passes
// null for it.
package com.applovin.sdk;

public interface AppLovinAdDisplayListener {
}
