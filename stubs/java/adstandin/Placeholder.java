// Stand-in helper shared by the ad network stand-ins (AdMob, Audience Network, IronSource,
// AppLovin, Vungle, Unity Ads): they answer on the main looper and show plain solid-colour
// placeholder creatives instead of real ads. No network traffic.
package adstandin;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public final class Placeholder {
    public static final int BANNER = 0xFF2E7D32;
    public static final int INTERSTITIAL = 0xFF1565C0;
    public static final int REWARDED = 0xFF6A1B9A;
    public static final int NATIVE = 0xFFEF6C00;

    private Placeholder() {
    }

    /** Runs r later on the main looper, as the SDKs deliver their callbacks. */
    public static void later(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static View view(Context context, int color) {
        View view = new View(context);
        view.setBackgroundColor(color);
        return view;
    }

    /** Replaces the content of an ad container with a solid view of widthDp x heightDp. */
    public static void fill(FrameLayout container, int widthDp, int heightDp, int color) {
        float density = container.getResources().getDisplayMetrics().density;
        container.removeAllViews();
        container.addView(view(container.getContext(), color), new FrameLayout.LayoutParams(
                (int) (widthDp * density), (int) (heightDp * density), Gravity.CENTER));
    }

    /**
     * Presents a full-screen placeholder. onOpen runs once it is shown, onClose when the user taps
     * it or backs out of it.
     */
    public static void present(Context context, int color, Runnable onOpen, Runnable onClose) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_NoTitleBar_Fullscreen);
        View view = view(context, color);
        view.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> onClose.run());
        dialog.show();
        onOpen.run();
    }
}
