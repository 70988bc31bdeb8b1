/*
 * Runnable that adds the owner's logo view to its container and then gives it focus.
 */
package com.solsatra.android.GAND.GloftDA001.PackageUtils;

class LogoShowTask implements Runnable {
   final LogoViewPlugin owner;

   LogoShowTask(LogoViewPlugin plugin) {
      this.owner = plugin;
   }

   @Override
   public void run() {
      owner.container.addView(owner.logoView);
      owner.logoView.requestFocus();
   }
}
