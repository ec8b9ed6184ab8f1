// Stand-in for the Insider SDK core (com.pelteno.insider.ResourceUtils): not in the tree. Resources are
// looked up by name in the app's package.
package com.pelteno.insider;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.Closeable;
import java.io.InputStream;
import java.net.URL;

public final class ResourceUtils {
    private ResourceUtils() {
    }

    private static int getId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getDrawableId(Context context, String name) {
        return getId(context, name, "drawable");
    }

    public static int getViewId(Context context, String name) {
        return getId(context, name, "id");
    }

    public static int getLayoutId(Context context, String name) {
        return getId(context, name, "layout");
    }

    public static float getDimension(Context context, String name) {
        return context.getResources().getDimension(getId(context, name, "dimen"));
    }

    /** Downloads and decodes the image at url; null when that fails. */
    public static Bitmap loadBitmap(String url) {
        InputStream in = null;
        try {
            in = new URL(url).openStream();
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            Insider.Instance.putLog(e);
            return null;
        } finally {
            close(in);
        }
    }

    public static void close(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
    }
}
