/*
 * Process-wide publish/subscribe channel. post pushes any object into one shared RxJava subject,
 * and subscribers from getSubject receive only objects posted after they subscribed.
 */
package tr.com.belroria.bus;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class EventBus {

    private static EventBus mInstance;

    private final Subject<Object, Object> subject;

    private EventBus() {
        // SerializedSubject lets post be called from several threads and still delivers the events
        // one at a time.
        subject = new SerializedSubject<>(PublishSubject.create());
    }

    public static EventBus getInstance() {
        if (mInstance == null) {
            mInstance = new EventBus();
        }
        return mInstance;
    }

    public void post(Object object) {
        subject.onNext(object);
    }

    public Observable<Object> getSubject() {
        return subject;
    }

}
