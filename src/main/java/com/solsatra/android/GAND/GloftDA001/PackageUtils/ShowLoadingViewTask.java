/*
 * Runnable that, when run, casts the owning plugin's activity to MainActivity and tells it to show
 * its loading view.
 */
package com.solsatra.android.GAND.GloftDA001.PackageUtils;

import com.solsatra.android.GAND.GloftDA001.MainActivity;

class ShowLoadingViewTask implements Runnable {
   final LogoViewPlugin owner;

   ShowLoadingViewTask(LogoViewPlugin plugin) {
      this.owner = plugin;
   }

   @Override
   public void run() {
      ((MainActivity)owner.activity).showLoadingView();
   }
}
