// Stand-in for the Insider SDK core (com.pelteno.insider.InsiderActivity): not in the tree. Opened from a
// push, it opens the app's launcher screen and closes.
package com.pelteno.insider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class InsiderActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launch != null) {
            startActivity(launch);
        }
        finish();
    }
}
