// Stand-in for Answers (com.crashlytics.android.answers.SearchEvent): not served here.
package com.crashlytics.android.answers;

public class SearchEvent extends AnswersEvent<SearchEvent> {
    public SearchEvent putQuery(String value) {
        return put("query", value);
    }
}
