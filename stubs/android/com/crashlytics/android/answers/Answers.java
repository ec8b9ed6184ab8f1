// Stand-in for Answers (com.crashlytics.android.answers.Answers): not served here and needs Fabric's servers.
// It keeps the logged events in memory.
package com.crashlytics.android.answers;

import java.util.ArrayList;
import java.util.List;

public class Answers {
    private static final Answers INSTANCE = new Answers();

    private final List<AnswersEvent<?>> loggedEvents = new ArrayList<>();

    /**
     * This stub always returns this object, while the real Answers needs Fabric initialized first
     * and otherwise throws.
     */
    public static Answers getInstance() {
        return INSTANCE;
    }

    /** Stand-in only: what was logged so far. */
    public List<AnswersEvent<?>> getLoggedEvents() {
        return new ArrayList<>(loggedEvents);
    }

    /**
     * A null event is added here too, while the real Answers throws NullPointerException for it.
     */
    public void logLogin(LoginEvent event) {
        loggedEvents.add(event);
    }

    public void logSignUp(SignUpEvent event) {
        loggedEvents.add(event);
    }

    public void logInvite(InviteEvent event) {
        loggedEvents.add(event);
    }

    public void logAddToCart(AddToCartEvent event) {
        loggedEvents.add(event);
    }

    public void logContentView(ContentViewEvent event) {
        loggedEvents.add(event);
    }

    public void logCustom(CustomEvent event) {
        loggedEvents.add(event);
    }

    public void logPurchase(PurchaseEvent event) {
        loggedEvents.add(event);
    }

    public void logSearch(SearchEvent event) {
        loggedEvents.add(event);
    }

    public void logStartCheckout(StartCheckoutEvent event) {
        loggedEvents.add(event);
    }
}
