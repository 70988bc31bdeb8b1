/*
 * Builds MainActivity through its setup lifecycle, prints each recorded engine call and an
 * indented dump of the decor view's tree, and then renders a rough PNG of the screen with Java2D.
 * The render walks the same tree as the dump. Each visible view adds its left and top to its
 * parent's offset, fills its background and, for image views, its drawable, and draws any text at
 * half its height. Hidden views are left out of the picture along with all their children, but the
 * dump still lists them.
 */
package com.solsatra.android.GAND.GloftDA001;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game as Android would (create, start, resume) with the engine stand-in, prints the
 * calls the engine got and the view tree the screen shows and saves target/screenshot.png. Robolectric's default (legacy)
 * graphics draws no pixels and its native graphics is missing on Arm Linux, so the picture is
 * painted here from the views' bounds, colours, images and texts. Run: mvn -B test -Pstart
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
    @Test
    public void start() throws Exception {
        // Created before the activity is built, so the launch happens after this mark.
        EngineCalls engine = EngineCalls.mark();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        for (String call : engine.calls()) {
            System.out.println("engine <- " + call);
        }
        print(screen, "");
        // A zero-sized decor view would make BufferedImage throw, so each side is at least one
        // pixel.
        BufferedImage image = new BufferedImage(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), BufferedImage.TYPE_INT_RGB);
        paint(screen, image.createGraphics(), 0, 0);
        File file = new File("target/screenshot.png");
        ImageIO.write(image, "png", file);
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    /**
     * Recursive dump with one line per view and two more spaces per depth. Each line gives the
     * class name, the position relative to the parent, the size, a hidden mark for anything not
     * VISIBLE, and the quoted text of TextViews, which includes their subclasses such as Button.
     */
    private static void print(View view, String indent) {
        System.out.println(indent + view.getClass().getSimpleName() + " [" + view.getLeft() + "," + view.getTop() + " "
                + view.getWidth() + "x" + view.getHeight() + "]" + (view.getVisibility() == View.VISIBLE ? "" : " hidden")
                + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    /**
     * Views that are INVISIBLE or GONE return before their offset is added, so nothing under them
     * is painted.
     */
    private static void paint(View view, Graphics2D g, int x, int y) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // getLeft and getTop are relative to the parent, so adding them to the parent's absolute x
        // and y places the view in the image; a child at left 10 inside a parent drawn at x 40
        // lands at x 50.
        x += view.getLeft();
        y += view.getTop();
        fill(view.getBackground(), g, x, y, view.getWidth(), view.getHeight());
        if (view instanceof ImageView) {
            fill(((ImageView) view).getDrawable(), g, x, y, view.getWidth(), view.getHeight());
        }
        if (view instanceof TextView) {
            // The true flag keeps the alpha byte of the ARGB colour, so a fully transparent text
            // colour paints nothing under the default composite.
            g.setColor(new Color(((TextView) view).getCurrentTextColor(), true));
            // drawString puts its baseline at half the view's height, so the text sits just above
            // the middle and is not wrapped to the view's width.
            g.drawString(String.valueOf(((TextView) view).getText()), x, y + view.getHeight() / 2);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                paint(((ViewGroup) view).getChildAt(i), g, x, y);
            }
        }
    }

    /**
     * Only plain colours and bitmaps are drawn; any other drawable type, and null, leave the area
     * as it is.
     */
    private static void fill(Drawable drawable, Graphics2D g, int x, int y, int w, int h) {
        if (drawable instanceof ColorDrawable) {
            g.setColor(new Color(((ColorDrawable) drawable).getColor(), true));
            g.fillRect(x, y, w, h);
        } else if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            // A bitmap is reduced to one colour, the pixel at its centre; for a 64x32 bitmap that
            // is pixel (32,16).
            g.setColor(new Color(bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2), true));
            g.fillRect(x, y, w, h);
        }
    }
}
