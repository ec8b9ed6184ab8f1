package tr.com.belroria;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.lantefen.bexandroidsdk.WalletFlowJobTest;

import stub.backend.BackendServer;
import stub.chat.ChatServer;
import tr.com.belroria.ui2.splash.SplashActivity;
import tr.com.belroria.ui2.tutorial.TutorialActivity;

/**
 * Starts the app as Android does (its Application, then the launcher activity) against the
 * backend, chat and wallet stand-ins, follows the screens it opens and prints each one's title and visible
 * texts. Not a test of a job: run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        BackendServer backend = new BackendServer();
        System.setProperty("belroria.api.url", backend.start());
        System.setProperty("belroria.places.url", backend.baseUrl() + "places/");
        ChatServer chat = new ChatServer();
        System.setProperty("belroria.chat.url", chat.startServer());
        WalletFlowJobTest.server();
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int step = 0; step < 5 && screen != null; step++) {
            JobTest.settle();
            System.out.println("== " + screen.getClass().getSimpleName() + ": " + screen.getTitle());
            print(screen.getWindow().getDecorView());
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null && screen instanceof TutorialActivity) {
                // A new user pages to the end of the tutorial and skips it.
                ViewPager pager = screen.findViewById(R.id.vpTutorialPager);
                pager.setCurrentItem(pager.getAdapter().getCount() - 1);
                screen.findViewById(R.id.btnTutorialSkip).performClick();
                next = shadowOf(screen).getNextStartedActivity();
            }
            screen = next == null || next.getComponent() == null ? null : (Activity) Robolectric
                    .buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
        }
        chat.stopServer();
        backend.stop();
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
