/*
 * Fills the expanded view of an interactive notification from the InteractivePushData carried in
 * the interactivePush extra, and prepares its images beforehand. cacheImages must run first: it
 * scales each slide image, saves it as a PNG in a private directory named after the campaign, and
 * rewrites the slide's image_url to that file path. The setup methods later decode those paths.
 * Both setup methods pick the slides to show from the insCurrentPage extra and wire content taps
 * to InsiderActivity. Navigation taps become broadcasts back to InteractiveDirectionReceiver that
 * carry all original extras plus the new page, so every tap redraws the notification.
 */
package com.pelteno.insider.interactive;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RemoteViews;

import com.pelteno.insider.Insider;
import com.pelteno.insider.InsiderActivity;
import com.pelteno.insider.R;
import com.pelteno.insider.model.InteractivePushData;
import com.pelteno.insider.ResourceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

public class InteractiveNotifications {
    /**
     * Shared by both PendingIntent builders; addAndGet makes each increment atomic across threads,
     * and the int wraps around on overflow instead of failing.
     */
    private static final AtomicInteger requestCode =
            new AtomicInteger((int) System.currentTimeMillis());

    /**
     * The request code comes from a counter that starts at the class-load time (cut to an int)
     * and advances by a random 1..100 for each intent.
     * Distinct codes stop FLAG_UPDATE_CURRENT from overwriting the extras of another page's
     * PendingIntent. For example, a counter at 1,000,000 advanced by 42 gives request code
     * 1,000,042.
     */
    private static PendingIntent getDirectionPendingIntent(Context context, Intent oldIntent, int
            currentIndex) {
        try {
            Random generator = new Random();
            int messageNumber = generator.nextInt(100) + 1;
            int intentRequestCode = requestCode.addAndGet(messageNumber);
            // Copying every extra of oldIntent carries the push data, title, message and
            // notificationId forward so the receiver can rebuild the same notification;
            // insCurrentPage is put after the copy so it replaces the old page.
            Intent intent = new Intent("direction_clicked");
            intent.setClass(context, InteractiveDirectionReceiver.class);
            intent.putExtras(oldIntent);
            intent.putExtra("insCurrentPage", currentIndex);
            return PendingIntent.getBroadcast(context, intentRequestCode, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }

        return null;
    }

    /**
     * Builds the tap target for one slide. The id entry is removed from oldMap and stored under
     * the key given by type (discovery, carousel or slider), and every remaining map entry becomes
     * a string extra. Map entries are put after oldIntent's extras, so a slide key with the same
     * name as an old extra wins, while an old extra wins over the type key. Example: slide {id=7,
     * url=a} with type carousel yields carousel=7 and url=a beside the original extras. Callers
     * pass a copy because the map is modified.
     */
    private static PendingIntent getActivityPendingIntent(Context context, Intent oldIntent,
                                                          HashMap<String, String> oldMap,
                                                          String type) {
        try {
            Random generator = new Random();
            int messageNumber = generator.nextInt(100) + 1;
            int intentRequestCode = requestCode.addAndGet(messageNumber);
            Intent intent = new Intent(context, InsiderActivity.class);
            String id = oldMap.remove("id");
            intent.putExtra(type, id);
            intent.putExtras(oldIntent);
            if (oldMap.size() > 0) {
                for (String key : oldMap.keySet()) {
                    intent.putExtra(key, oldMap.get(key));
                }
            }
            return PendingIntent.getActivity(context, intentRequestCode, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }

        return null;
    }

    /**
     * Prepares images before first display. It empties the campaign's private directory, then, for
     * each slide, scales the remote image for the push type and saves it as a PNG named by its
     * position (0, 1, ...). Each saved slide's image_url becomes the absolute file path that
     * decodeBitmapFile later reads. If any image cannot be loaded or saved, the slide list is
     * emptied and the loop stops, leaving the push with no slides rather than a partial set.
     */
    public static void cacheImages(Context context, InteractivePushData interactivePushData,
                                   String campId) {
        try {
            ArrayList<HashMap<String, String>>
                    slides = interactivePushData.getSlides();
            ContextWrapper contextWrapper = new ContextWrapper(context);
            // getDir creates the directory if needed; an existing one is emptied first so files
            // from an earlier push with the same campId are not mixed in.
            File directory = contextWrapper.getDir("interactive_push-" + campId,
                    Context.MODE_PRIVATE);
            if (directory.isDirectory()) {
                InteractiveUtils.deleteRecursive(directory);
            }

            for (int i = 0, size = slides.size(); i < size; i++) {
                HashMap<String, String> slide = slides.get(i);
                Bitmap bitmap = InteractiveUtils.getScaledBitmap(context,
                        slide.get("image_url"),
                        interactivePushData.getType());
                if (bitmap == null) {
                    slides.clear();
                    break;
                }

                String fileName = InteractiveUtils.saveBitmap(bitmap, directory, String.valueOf
                        (i));
                // saveBitmap reports any write failure as an empty string.
                if (fileName.equals("")) {
                    bitmap.recycle();
                    slides.clear();
                    break;
                }
                slide.put("image_url", fileName);
            }

            // Writing the list back stores the rewritten paths, or the emptied list after a
            // failure.
            interactivePushData.setSlides(slides);
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
    }

    /**
     * Draws the discovery layout: a strip of thumbnails img_0, img_1, ... with borders, plus a
     * large img_main, a headline and a button for the slide at insCurrentPage. Tapping a thumbnail
     * rebroadcasts with that thumbnail's index, so the chosen slide becomes the large one. Tapping
     * the large image or the button opens InsiderActivity with the current slide's remaining data.
     * Returns false as soon as a slide image file cannot be decoded.
     */
    public static boolean setupDiscoveryView(Context context, Notification notification, Intent
            oldIntent,
                                             int resId) {
        try {
            InteractivePushData pushData = (InteractivePushData) oldIntent.getSerializableExtra
                    ("interactivePush");
            int current = oldIntent.getIntExtra("insCurrentPage", 0);
            ArrayList<HashMap<String, String>>
                    slides = pushData.getSlides();
            int size = slides.size();
            notification.bigContentView = new RemoteViews(context.getPackageName(),
                    ResourceUtils.getLayoutId(context, "ins_lay_xcv_discovery"));

            HashMap<String, String> details = pushData.getDetails();
            notification.bigContentView.setTextViewText(ResourceUtils.getViewId(context,
                    "ins_direction_bt"),
                    details.get("button_text"));

            // Colors are applied only for keys present in details, so absent keys keep the
            // layout's defaults.
            InteractiveUtils.setColor(context, notification, details, "setBackgroundColor",
                    "ins_discovery_background", "background_color");
            InteractiveUtils.setColor(context, notification, details, "setBackgroundColor",
                    "ins_direction_bt", "button_background_color");
            InteractiveUtils.setColor(context, notification, details, "setTextColor",
                    "ins_direction_bt", "button_color");
            InteractiveUtils.setColor(context, notification, details, "setTextColor",
                    "ins_dis_title", "text_color");

            for (int i = 0; i < size; i++) {
                // Copying the slide lets image_url and headline be removed without touching the
                // stored push data, leaving only the keys meant for the activity intent.
                HashMap<String, String> slide = new HashMap<>(slides.get(i));
                Bitmap bitmap = InteractiveUtils.decodeBitmapFile(slide.remove("image_url"));
                if (bitmap == null) {
                    return false;
                }

                InteractiveUtils.setColor(context, notification, details, "setBackgroundColor",
                        String.format("bord_%d", i), "background_color");
                InteractiveUtils.setColor(context, notification, details, "setBackgroundColor",
                        String.format("inner_color_%d", i), "background_color");
                if (current == i) {
                    notification.bigContentView.setImageViewBitmap(
                            ResourceUtils.getViewId(context, "img_main"),
                            bitmap);
                    notification.bigContentView.setTextViewText(ResourceUtils.getViewId(context,
                            "ins_dis_title"),
                            slide.remove("headline"));
                    PendingIntent activityIntent = InteractiveNotifications
                            .getActivityPendingIntent(context, oldIntent, slide, "discovery");
                    notification.bigContentView.setOnClickPendingIntent(ResourceUtils.getViewId(context,
                            "img_main"), activityIntent);
                    notification.bigContentView.setOnClickPendingIntent(ResourceUtils.getViewId(context,
                            "ins_direction_bt"), activityIntent);

                    // The current thumbnail's border gets highlight_color on top of the
                    // background_color set above; with insCurrentPage 2, only bord_2 is
                    // highlighted.
                    InteractiveUtils.setColor(context, notification, details, "setBackgroundColor",
                            String.format("bord_%d", i), "highlight_color");
                }

                notification.bigContentView.setImageViewBitmap(ResourceUtils.getViewId(context,
                        String.format("img_%d", i)), bitmap);
                // Each thumbnail sends its own index i as the new page.
                notification.bigContentView.setOnClickPendingIntent(ResourceUtils.getViewId(context,
                        String.format("img_%d", i)), InteractiveNotifications
                        .getDirectionPendingIntent(context, oldIntent,
                                i));
                notification.bigContentView.setImageViewResource(R.id.discoveryIconIv, resId);
            }
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
        return true;
    }

    /**
     * Draws the carousel layout (type 0) or the slider layout (any other type). Slot layout_0
     * shows the slide at insCurrentPage, and later slots show the following slides, wrapping past
     * the end. Example with 3 slides and insCurrentPage 4: current is 1, previous is 0, and slots
     * 0, 1 and 2 show slides 1, 2 and 0. The left and right buttons rebroadcast with the previous
     * and next page. Returns false if a slide image cannot be decoded.
     */
    public static boolean setupCarouselView(Context context, Notification notification, Intent
            oldIntent,
                                            int resId) {
        boolean allLoaded = true;
        try {
            InteractivePushData pushData = (InteractivePushData) oldIntent.getSerializableExtra
                    ("interactivePush");
            ArrayList<HashMap<String, String>>
                    slides = pushData.getSlides();
            int size = slides.size();
            // Reducing the page modulo size lets the right button pass current + 1 unreduced; with
            // 3 slides, a page of 3 comes back here as 0.
            int current = oldIntent.getIntExtra("insCurrentPage", 0) % size;
            // Wraps around to the last slide when on the first one
            int previous = (current == 0) ? size - 1 : current - 1;
            String type;
            if (pushData.getType() == 0) {
                type = "carousel";
            } else {
                type = "slider";
            }
            notification.bigContentView = new RemoteViews(context.getPackageName(),
                    ResourceUtils.getLayoutId(context, String.format("ins_lay_xcv_%s", type)));

            for (int i = 0; i < size; i++) {
                int index = (i + oldIntent.getIntExtra("insCurrentPage", 0)) % size;
                HashMap<String, String> slide = new HashMap<>(slides.get(index));
                Bitmap bitmap = InteractiveUtils.decodeBitmapFile(slide.remove("image_url"));
                if (bitmap == null) {
                    allLoaded = false;
                    break;
                }

                int layout = ResourceUtils.getViewId(context,
                        String.format("layout_%d", i));
                // Each filled slot is made visible here; slots beyond the slide count are left as
                // the layout defines them.
                notification.bigContentView.setViewVisibility(layout, View.VISIBLE);
                notification.bigContentView.setImageViewBitmap(ResourceUtils.getViewId(context,
                        String.format("img_%d", i)),
                        bitmap);
                notification.bigContentView.setTextViewText(ResourceUtils.getViewId(context,
                        String.format("title_%d", i)),
                        slide.remove("headline"));
                notification.bigContentView.setTextViewText(ResourceUtils.getViewId(context,
                        String.format("content_%d", i)),
                        slide.remove("description"));
                // Tapping the whole slot opens InsiderActivity with the slide's id under the
                // carousel or slider key.
                notification.bigContentView.setOnClickPendingIntent(layout, InteractiveNotifications
                        .getActivityPendingIntent(context, oldIntent, slide, type));
            }

            // With a single slide there is nowhere to move, so both arrows are hidden.
            if (size == 1) {
                notification.bigContentView.setViewVisibility(R.id.leftBt, View.GONE);
                notification.bigContentView.setViewVisibility(R.id.rightBt, View.GONE);
            } else {
                notification.bigContentView.setOnClickPendingIntent(R.id.leftBt, InteractiveNotifications
                        .getDirectionPendingIntent(context, oldIntent,
                                previous));
                notification.bigContentView.setOnClickPendingIntent(R.id.rightBt, InteractiveNotifications
                        .getDirectionPendingIntent(context, oldIntent,
                                current + 1));
            }
            notification.bigContentView.setImageViewResource(R.id.carouselIconIv, resId);
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
        return allLoaded;
    }
}
