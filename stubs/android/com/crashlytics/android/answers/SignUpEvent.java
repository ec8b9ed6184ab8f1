// Stand-in for Answers (com.crashlytics.android.answers.SignUpEvent): not served here.
package com.crashlytics.android.answers;

public class SignUpEvent extends AnswersEvent<SignUpEvent> {
    public SignUpEvent putMethod(String value) {
        return put("method", value);
    }

    public SignUpEvent putSuccess(boolean value) {
        return put("success", value);
    }
}
