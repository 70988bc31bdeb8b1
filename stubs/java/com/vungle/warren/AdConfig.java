// Stand-in for com.vungle.warren.AdConfig (Vungle SDK); the project passes null for it.
package com.vungle.warren;

public class AdConfig {
}
