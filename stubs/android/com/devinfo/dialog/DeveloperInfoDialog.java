// Stand-in for com.devinfo.dialog.DeveloperInfoDialog (a developer-info dialog library): not served here.
// Shows the app's version and the device's details.
package com.devinfo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DeveloperInfoDialog extends Dialog {

    public DeveloperInfoDialog(Context context) {
        super(context);
        setTitle("Developer info");
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        String version;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = info.versionName + " (" + info.versionCode + ")";
        } catch (Exception e) {
            version = "?";
        }
        String[] lines = {
                "Package: " + context.getPackageName(),
                "Version: " + version,
                "Device: " + Build.MANUFACTURER + " " + Build.MODEL,
                "Android: " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")",
        };
        for (String line : lines) {
            TextView text = new TextView(context);
            text.setText(line);
            layout.addView(text);
        }
        setContentView(layout);
    }
}
