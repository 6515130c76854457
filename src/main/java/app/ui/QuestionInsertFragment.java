package app.ui;

import android.os.Bundle;

/**
 * Loads the page for asking the shop a new question: the "com.torlanix.extra.url" argument when
 * given, else the shop's question insert page.
 */
public class QuestionInsertFragment extends WebViewFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate has already read the url argument by this point, so the shop's question
        // page is used only when that argument is absent.
        if (this.url == null) {
            this.url = ApiConfig.getQuestionInsertUrl();
        }
    }
}
