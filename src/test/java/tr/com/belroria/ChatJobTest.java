/*
 * Drives the help centre and the live chat screen against a local chat stub server, checking both
 * what the screens show and what the stub received. Before each test the stub is started and its
 * address is set as a system property. After each test, any chat screen still alive is torn down
 * before the stub stops. Tests reach the chat through the help centre, where startChat picks a
 * reason, builds the chat screen from the intent the help centre started, and waits for the stub
 * to register the request. Waits are bounded loops of at most twenty rounds, so an event that
 * never comes fails an assertion instead of hanging.
 */
package tr.com.belroria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stub.chat.ChatServer;
import tr.com.belroria.appbase.AppSession;
import tr.com.belroria.ui2.customercenter.CustomerCenterHomeActivity;
import tr.com.belroria.ui2.customercenter.LapsNubMessengerActivity;
import tr.com.belroria.ui2.home.HomeActivity;
import tr.com.belroria.ui2.home.WebViewActivity;

/** Issue 14: the help centre and the live chat. */
public class ChatJobTest extends JobTest {
    /**
     * Stub chat server, created fresh for each test; tests both drive it (agent joins, messages,
     * closing) and query what the app sent it.
     */
    private ChatServer chat;
    /**
     * Controller of the chat screen built by startChat; it stays null in tests that never start a
     * chat, which stopChat checks for.
     */
    private ActivityController<LapsNubMessengerActivity> chatScreen;

    @Before
    public void startChat() throws Exception {
        chat = new ChatServer();
        // startServer returns the stub's address, which is set under the system property before
        // any screen of the test is opened.
        System.setProperty("belroria.chat.url", chat.startServer());
    }

    /** Leaves the chat screen, then stops the server. */
    @After
    public void stopChat() throws Exception {
        // Several tests destroy the screen themselves, so it is only driven through pause, stop
        // and destroy when it is not already destroyed.
        if (chatScreen != null && !chatScreen.get().isDestroyed()) chatScreen.pause().stop().destroy();
        chat.stopServer();
    }

    /**
     * Clicks the view with this id on the screen and then settles.
     */
    private static void click(Activity screen, int id) throws InterruptedException {
        screen.findViewById(id).performClick();
        settle();
    }

    /**
     * Clicks a button (DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE) of the dialog shown
     * last; that dialog must be an AlertDialog or the cast throws.
     */
    private static void press(int which) throws InterruptedException {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        settle();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Opens the help centre from the home tab bar. */
    private Activity helpCentre() throws Exception {
        // Selecting tab 1 of the home tab bar starts the help centre.
        HomeActivity home = open(HomeActivity.class, null);
        ((TabLayout) home.findViewById(R.id.tlHomeNavigation)).getTabAt(1).select();
        return follow(home);
    }

    /** Picks the complaint reason in the help centre and starts the chat, waiting for the server's answer. */
    private LapsNubMessengerActivity startChat(Activity help) throws Exception {
        ((LinearLayout) help.findViewById(R.id.llHelpTypesRoot)).getChildAt(1).performClick();
        // Reason row 1 is the one the stub later reports as satisfaction; the start button then
        // starts the chat screen, whose intent is taken back from the help centre's shadow.
        click(help, R.id.btnHelpStartConversation);
        Intent next = shadowOf(help).getNextStartedActivity();
        // setup runs the chat screen from create through resume with that intent, so it carries
        // the reason chosen above.
        chatScreen = Robolectric.buildActivity(LapsNubMessengerActivity.class, next).setup();
        // Settles up to 20 times until the stub has seen the chat request; if the request never
        // arrives, the loop simply ends and later assertions fail.
        for (int i = 0; i < 20 && !chat.isChatRequested(); i++) settle();
        settle();
        return chatScreen.get();
    }

    @Test
    public void helpCentreSelectsOneReasonAndOpensTheFaq() throws Exception {
        startApp();
        Activity help = helpCentre();
        LinearLayout reasons = help.findViewById(R.id.llHelpTypesRoot);
        // The help centre shows three reason rows and keeps the start button disabled until one is
        // picked.
        assertEquals(3, reasons.getChildCount());
        assertFalse(help.findViewById(R.id.btnHelpStartConversation).isEnabled());
        // Picking row 2 after row 0 leaves only row 2 selected, so the choice is single.
        reasons.getChildAt(0).performClick();
        reasons.getChildAt(2).performClick();
        assertFalse(reasons.getChildAt(0).isSelected());
        assertTrue(reasons.getChildAt(2).isSelected());
        assertTrue(help.findViewById(R.id.btnHelpStartConversation).isEnabled());
        click(help, R.id.btnHelpStartConversation);
        // Row 2 is passed on as the TYPE_REASON extra with the value others.
        assertEquals("others", shadowOf(help).getNextStartedActivity().getStringExtra("TYPE_REASON"));
        click(help, R.id.tvHelpFAQ);
        Intent faq = shadowOf(help).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), faq.getComponent().getClassName());
    }

    @Test
    public void chatWithAnAgentEndsWithARating() throws Exception {
        signInSeededCustomer();
        LapsNubMessengerActivity screen = startChat(helpCentre());
        // The stub received the session's token and the reason of row 1.
        assertEquals(AppSession.getInstance().getToken(), chat.customerToken());
        assertEquals("satisfaction", chat.chatReason());
        assertEquals(screen.getString(R.string.chat_waiting_for_agent), text(screen, R.id.tvMessengerInfoMessage));
        // Until an agent joins, the screen shows the waiting notice and the send button stays
        // disabled.
        assertFalse(screen.findViewById(R.id.ivMessengerSendMessage).isEnabled());

        chat.agentJoin("Deniz");
        settle();
        assertEquals(screen.getString(R.string.chat_agent_conntected), text(screen, R.id.tvMessengerInfoMessage));
        chat.agentSay("Merhaba, nasıl yardımcı olabilirim?");
        chat.agentTyping();
        settle();
        // The agent's typing event shows the writing indicator.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.incWriting).getVisibility());
        ((EditText) screen.findViewById(R.id.etMessengerInputMessage)).setText("Siparişim gecikti");
        click(screen, R.id.ivMessengerSendMessage);
        // Sending counts as one customer typing event on the stub, and the message text reaches
        // the stub unchanged.
        assertEquals(1, chat.customerTypingCount());
        assertEquals("Siparişim gecikti", chat.lastCustomerMessages().get(0));
        ListView list = screen.findViewById(R.id.lvMessengerMessageList);
        // The list holds the agent's message and then the customer's; masking with
        // HORIZONTAL_GRAVITY_MASK drops any vertical gravity bits, so the agent row must be
        // aligned left and the customer row right.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(Gravity.LEFT, ((LinearLayout) list.getAdapter().getView(0, null, list)).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals(Gravity.RIGHT, ((LinearLayout) list.getAdapter().getView(1, null, list)).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);

        // Back asks before leaving; the negative button leaves, and because an agent wrote, the
        // rating dialog follows.
        screen.onBackPressed();
        press(DialogInterface.BUTTON_NEGATIVE);
        Dialog rating = ShadowDialog.getLatestDialog();
        ((RatingBar) rating.findViewById(R.id.rbChatEndRate)).setRating(4);
        ((EditText) rating.findViewById(R.id.etChatEndComment)).setText("Hızlı çözüldü");
        rating.findViewById(R.id.btnChatEndSend).performClick();
        settle();
        // The rating reached the backend stub with the rate, the comment and the chat stub's
        // session id, and the chat screen finishes.
        JsonObject rate = backend.chatRatings().get(0);
        assertEquals(4, rate.get("rate").getAsInt());
        assertEquals("Hızlı çözüldü", rate.get("comment").getAsString());
        assertEquals(chat.sessionId(), rate.get("sessionId").getAsString());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void leavingBeforeAnAgentWroteClosesTheSessionWithoutRating() throws Exception {
        startApp();
        LapsNubMessengerActivity screen = startChat(helpCentre());
        // With no agent message, the same negative button finishes the screen without a rating
        // dialog.
        screen.onBackPressed();
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(screen.isFinishing());
        chatScreen.pause().stop().destroy();
        // After destroy, waits up to 20 settles for the stub to drop the chat request, then checks
        // that no rating was sent.
        for (int i = 0; i < 20 && chat.isChatRequested(); i++) settle();
        assertFalse(chat.isChatRequested());
        assertEquals(0, backend.chatRatings().size());
    }

    @Test
    public void outsideWorkingHoursTheChatEndsWithItsNotice() throws Exception {
        startApp();
        chat.setWorkingHours(false);
        LapsNubMessengerActivity screen = startChat(helpCentre());
        // The closing notice is a dialog that may appear only after some settles; its message
        // mentions the opening hour 09:00, and its positive button finishes the screen.
        for (int i = 0; i < 20 && ShadowDialog.getLatestDialog() == null; i++) settle();
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString().contains("09:00"));
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void sessionClosedByTheServerEndsTheScreenCleanly() throws Exception {
        startApp();
        LapsNubMessengerActivity screen = startChat(helpCentre());
        // The agent joins and the stub then closes the session; the screen finishes on its own
        // within 20 settles, and the test destroys it here so stopChat skips it.
        chat.agentJoin();
        chat.closeSession();
        for (int i = 0; i < 20 && !screen.isFinishing(); i++) settle();
        assertTrue(screen.isFinishing());
        chatScreen.pause().stop().destroy();
    }

    @Test
    public void keepAliveClosesAChatLeftInTheBackground() throws Exception {
        startApp();
        startChat(helpCentre());
        assertTrue(chat.isCustomerConnected());
        // Only pause, so the screen stays alive in the background until the stub reports the
        // customer disconnected. The loop waits in real time with Thread.sleep, up to 20 × 500 ms
        // = 10 s, rather than settling.
        chatScreen.pause();
        for (int i = 0; i < 20 && chat.isCustomerConnected(); i++) Thread.sleep(500);
        assertFalse(chat.isCustomerConnected());
        chatScreen.stop().destroy();
    }
}
