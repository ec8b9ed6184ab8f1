/*
 * Handles an incoming link. It records the link URI as an analytics event when there is one and
 * closes itself, then shows a toast while a sync is pending or starts the splash screen.
 */
package tr.com.belroria.deeplinking;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.util.HashMap;

import tr.com.belroria.R;
import tr.com.belroria.analytics.EventTracker;
import tr.com.belroria.appbase.AppSession;
import tr.com.belroria.log.Logger;
import tr.com.belroria.ui2.splash.SplashActivity;
import tr.com.belroria.util.UiMessages;

public class ActivityUri extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uri);

        Intent intent = getIntent();
        Uri data = intent.getData();

        if(data!=null){
            HashMap eventValue = new HashMap();
            eventValue.put("uri",data.toString());
            EventTracker.trackEvent("af_open_deeplink", eventValue);
        }

        // finish() only schedules the teardown and onCreate keeps running, so the branch below
        // still shows the toast or launches the splash screen after this call.
        this.finish();

        Logger.logError("AppData.getInstance().isSplashSuccessful()");

        Logger.logError(AppSession.getInstance().getPendingSync());
        if (AppSession.getInstance().getPendingSync()) {
            UiMessages.showLongToast("finish();");
        } else {
            startActivity(new Intent(this, SplashActivity.class));
        }
    }
}
