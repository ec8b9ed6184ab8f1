/*
 * Provides the helpers behind interactive pushes: parsing the JSON payload into
 * InteractivePushData, scaling, saving and reloading slide images in private storage, coloring
 * views of the expanded layout, and building the delete broadcast. The image methods work as a
 * pair. getScaledBitmap and saveBitmap run while caching, and decodeBitmapFile reads the saved
 * files back on each redraw. Most methods log exceptions through Insider.Instance.putLog and
 * return a fallback (null, an empty string or nothing) instead of throwing.
 */
package com.pelteno.insider.interactive;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.DisplayMetrics;

import com.pelteno.insider.Insider;
import com.pelteno.insider.model.InteractivePushData;
import com.pelteno.insider.ResourceUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class InteractiveUtils {

    private static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * A zero id from the lookup of the drawable insider_notification_icon falls back to the
     * application's own icon.
     */
    public static int getNotificationIcon(Context context) {
        int resId;
        resId = ResourceUtils.getDrawableId(context,
                "insider_notification_icon");
        if (resId == 0) {
            resId = context.getApplicationInfo().icon;
        }
        return resId;
    }

    /**
     * Explicit broadcast to DeleteInteractiveReceiver carrying the campaign id;
     * getDeletePendingIntent wraps it as the notification's delete intent.
     */
    public static Intent createDeleteIntent(Context context, String campId) {
        Intent intent = new Intent("delete_interactive_broadcast");
        intent.setClass(context, DeleteInteractiveReceiver.class);
        intent.putExtra("camp_id", campId);

        return intent;
    }

    public static PendingIntent getDeletePendingIntent(Context context, String campId) {
        try {
            Intent intent = createDeleteIntent(context, campId);
            long currentTimeLong = System.currentTimeMillis();
            // The millisecond clock cut to an int serves as the request code, so delete intents
            // built at different times are separate PendingIntents.
            int currentTimeInt = (int) (currentTimeLong);
            return PendingIntent.getBroadcast(context, currentTimeInt, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }

        return null;
    }

    /**
     * Fits the image at path into a box chosen by type: 0 is a square of ins_car_im_size, 1 is
     * screen width by ins_car_im_size, and 2 is half the screen width by ins_car_disc_size. Any
     * other type leaves the width at 0, and null is returned. The smaller scale factor is used,
     * which keeps the aspect ratio and also enlarges images smaller than the box. Example: an
     * 800x400 source in a 200x200 box gives scaleY 0.5 and scaleX 0.25, so the result is 200x100.
     */
    public static Bitmap getScaledBitmap(Context context, String path, int type) {
        Bitmap bitmap = null;

        try {
            float defHeight = ResourceUtils.getDimension(context,
                    "ins_car_im_size");
            float defWidth = 0;

            switch (type) {
                case 0:
                    defWidth = defHeight;
                    break;
                case 1:
                    defWidth = getDisplayMetrics(context).widthPixels;
                    break;
                case 2:
                    defWidth = (float) getDisplayMetrics(context).widthPixels / 2;
                    defHeight = ResourceUtils.getDimension(context,
                            "ins_car_disc_size");
                    break;
            }

            Bitmap source = ResourceUtils.loadBitmap(path);
            if (source != null && defWidth != 0) {
                float scaleY = defHeight / (float) source.getHeight();
                float scaleX = defWidth / (float) source.getWidth();
                // The smaller factor keeps the image inside the target box
                float scale = (scaleY > scaleX) ? scaleX : scaleY;
                if (scale != 1) {
                    bitmap = Bitmap.createScaledBitmap(source, (int) (source.getWidth() * scale),
                            (int) (source.getHeight() * scale),
                            true);
                    // createScaledBitmap can return the source itself, which must not be recycled
                    // in that case.
                    if (bitmap != source) {
                        source.recycle();
                    }
                } else {
                    bitmap = source;
                }
            }
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }

        return bitmap;
    }

    /**
     * Returns null when the file is missing or cannot be decoded, or when the path is null,
     * because the File constructor then throws inside the try.
     */
    public static Bitmap decodeBitmapFile(String path) {
        Bitmap bitmap = null;
        try {
            File directory = new File(path);
            if (directory.exists()) {
                FileInputStream fis = new FileInputStream(directory);
                bitmap = BitmapFactory.decodeStream(fis);
                ResourceUtils.close(fis);
            }
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }

        return bitmap;
    }

    /**
     * Writes the bitmap as a PNG (the quality argument has no effect for PNG) and returns its
     * absolute path. An empty string is returned if compression, writing or closing fails, and
     * callers test for it.
     */
    public static String saveBitmap(Bitmap bitmap, File directory, String fileName) {
        String name = "";
        FileOutputStream fos = null;
        try {
            name = directory.getAbsolutePath() + "/" + fileName;
            File file = new File(directory, fileName);
            fos = new FileOutputStream(file);
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                name = "";
            }
        } catch (Exception e) {
            Insider.Instance.putLog(e);
            name = "";
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception e) {
                Insider.Instance.putLog(e);
                name = "";
            }
        }

        return name;
    }

    /**
     * Calls the named int setter, such as setBackgroundColor or setTextColor, on the view whose
     * resource name is id, using the color string stored under colorIdentifier in details. A
     * missing key does nothing; a value Color.parseColor rejects is logged and the view keeps its
     * color.
     */
    public static void setColor(Context context, Notification notification,
                                HashMap<String, String> details,
                                String method,
                                String id,
                                String colorIdentifier) {
        try {
            if (details.containsKey(colorIdentifier)) {
                notification.bigContentView.setInt(ResourceUtils.getViewId(context, id), method,
                        Color.parseColor(details.get(colorIdentifier)));
            }
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
    }

    /**
     * Deletes the contents depth first but keeps the given directory itself, which cacheImages
     * goes on to reuse.
     */
    public static void deleteRecursive(File directory) {
        try {
            if (directory.isDirectory()) {
                for (File child : directory.listFiles()) {
                    deleteRecursive(child);
                    child.delete();
                }
            }
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
    }

    /**
     * Expects an object with a slides array, an int type and an optional details object. Each
     * slide becomes a flat string map, with the entries of its deep_links object merged into the
     * same map instead of kept nested. Example: {"id":5,"deep_links":{"screen":"home"}} becomes
     * {id=5, screen=home}, with getString turning the number into text. Bad JSON or a missing
     * slides or type is logged, and null is returned.
     */
    public static InteractivePushData parseInteractivePush(String interactivePush) {
        InteractivePushData pushData = null;

        try {
            JSONObject mainObject = new JSONObject(interactivePush);
            JSONArray slides = mainObject.getJSONArray("slides");
            int size = slides.length();
            ArrayList<HashMap<String, String>> arrayList = new ArrayList<>();

            for (int i = 0; i < size; i++) {
                JSONObject object = slides.getJSONObject(i);
                HashMap<String, String> hashMap = new HashMap<>();
                Iterator<String> slideIterator = object.keys();

                while (slideIterator.hasNext()) {
                    String key = slideIterator.next();
                    if (key.equals("deep_links")) {
                        JSONObject deepLinks = object.getJSONObject(key);
                        Iterator<String> deepLinksIterator = deepLinks.keys();
                        while (deepLinksIterator.hasNext()) {
                            String linkKey = deepLinksIterator.next();
                            hashMap.put(linkKey, deepLinks.getString(linkKey));
                        }
                    } else {
                        hashMap.put(key, object.getString(key));
                    }
                }

                arrayList.add(hashMap);
            }

            int type = mainObject.getInt("type");
            pushData = new InteractivePushData(arrayList);
            pushData.setType(type);
            if (mainObject.has("details")) {
                pushData.setDetails(mainObject.getJSONObject("details"));
            }
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }

        return pushData;
    }
}
