/*
 * Image view for a logo, with its minimum and maximum size both set to one width and height and
 * its image scaled by center crop.
 */
package com.solsatra.android.GAND.GloftDA001.PackageUtils;

import android.app.Activity;
import android.widget.ImageView;

class LogoImageView extends ImageView {
   public LogoImageView(Activity activity, int imageResource, int width, int height) {
      super(activity);
      this.setImageResource(imageResource);
      this.setScaleType(ScaleType.CENTER_CROP);
      this.setSizeLimits(width, height);
   }

   /**
    * Setting the minimum and maximum to the same values pins the view to width by height, for
    * example 200 by 100.
    */
   public void setSizeLimits(int width, int height) {
      this.setMinimumWidth(width);
      this.setMinimumHeight(height);
      this.setMaxWidth(width);
      this.setMaxHeight(height);
   }
}
