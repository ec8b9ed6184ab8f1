// Stand-in for the Facebook SDK (com.facebook.share.widget.ShareDialog): not served here and needs Facebook's
// app or web dialog. show() only keeps the content it was given.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {

    public enum Mode {
        AUTOMATIC, NATIVE, WEB, FEED
    }

    private static ShareLinkContent lastShown;

    public ShareDialog(Activity activity) {
    }

    public void show(ShareLinkContent content, Mode mode) {
        lastShown = content;
    }

    /** The content of the last show() call, or null (stand-in only). */
    public static ShareLinkContent getLastShown() {
        return lastShown;
    }
}
