// Stand-in for Answers (com.crashlytics.android.answers.InviteEvent): not served here.
package com.crashlytics.android.answers;

public class InviteEvent extends AnswersEvent<InviteEvent> {
    public InviteEvent putMethod(String value) {
        return put("method", value);
    }
}
