// Stand-in for the Insider SDK core (com.pelteno.insider.interactive.DeleteInteractiveReceiver): not in the
// tree. When an interactive push is dismissed, it deletes the images cached for its campaign.
package com.pelteno.insider.interactive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.File;

public class DeleteInteractiveReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        File directory = context.getDir("interactive_push-" + intent.getStringExtra("camp_id"), Context.MODE_PRIVATE);
        InteractiveUtils.deleteRecursive(directory);
        directory.delete();
    }
}
