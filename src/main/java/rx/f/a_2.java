package rx.f;

import rx.Subscription;

/**
 * Shared Subscription that always reports itself unsubscribed; a() returns the same instance on
 * every call.
 */
public final class a_2 {
    private static final a_3 a = new a_3();

    static final class a_3 implements Subscription {
        @Override
        public boolean isUnsubscribed() {
            return true;
        }

        @Override
        public void unsubscribe() {
        }
    }

    public static Subscription a() {
        return a;
    }
}
