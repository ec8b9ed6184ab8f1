// Stand-in for Answers (com.crashlytics.android.answers.AnswersEvent): not served here.
package com.crashlytics.android.answers;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AnswersEvent<T extends AnswersEvent> {
    private final Map<String, Object> attributes = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    T put(String key, Object value) {
        attributes.put(key, value);
        return (T) this;
    }

    public T putCustomAttribute(String key, String value) {
        return put(key, value);
    }

    public T putCustomAttribute(String key, Number value) {
        return put(key, value);
    }

    /** Stand-in only: the attributes put so far, predefined and custom. */
    public Map<String, Object> getAttributes() {
        return attributes;
    }
}
