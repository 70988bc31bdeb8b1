/*
 * Runnable that hides the owner's logo view, removes it from the container, clears its image and
 * then drops the reference.
 */
package com.solsatra.android.GAND.GloftDA001.PackageUtils;

import android.view.View;

class LogoHideTask implements Runnable {
   final LogoViewPlugin owner;

   LogoHideTask(LogoViewPlugin plugin) {
      this.owner = plugin;
   }

   @Override
   public void run() {
      owner.logoView.setVisibility(View.GONE);
      owner.container.removeViewInLayout(owner.logoView);
      // Resource 0 clears the drawable before the field is set to null.
      owner.logoView.setImageResource(0);
      owner.logoView = null;
   }
}
