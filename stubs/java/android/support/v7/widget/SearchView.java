// Stand-in for the Android Support Library's SearchView: a query field with search, close and voice buttons that reports typing and submits.
package android.support.v7.widget;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.CursorAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Unlike the library view, this one is never collapsed to an icon and shows no suggestion list;
 * the suggestions adapter is only stored for callers.
 */
public class SearchView extends LinearLayout {

    private final EditText queryText;
    private final AppCompatImageView closeButton;
    private final AppCompatImageView voiceButton;
    private SearchableInfo searchable;
    private OnQueryTextListener queryTextListener;
    private OnSuggestionListener suggestionListener;
    private CursorAdapter suggestionsAdapter;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        // Shown only while the view is collapsed to an icon, which this one never is.
        AppCompatImageView searchButton = newIcon(context, android.support.design.R.id.search_button, android.R.drawable.ic_menu_search);
        searchButton.setVisibility(GONE);
        addView(searchButton);

        LinearLayout searchPlate = new LinearLayout(context);
        searchPlate.setId(android.support.design.R.id.search_plate);
        searchPlate.setOrientation(HORIZONTAL);
        searchPlate.setGravity(Gravity.CENTER_VERTICAL);
        searchPlate.setBackground(new ColorDrawable(Color.TRANSPARENT));
        addView(searchPlate, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        searchPlate.addView(newIcon(context, android.support.design.R.id.search_mag_icon, android.R.drawable.ic_menu_search));

        queryText = new EditText(context);
        queryText.setId(android.support.design.R.id.search_src_text);
        queryText.setSingleLine(true);
        queryText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        queryText.setBackground(null);
        searchPlate.addView(queryText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        closeButton = newIcon(context, android.support.design.R.id.search_close_btn, android.R.drawable.ic_menu_close_clear_cancel);
        closeButton.setVisibility(INVISIBLE);
        searchPlate.addView(closeButton);

        LinearLayout submitArea = new LinearLayout(context);
        submitArea.setId(android.support.design.R.id.submit_area);
        submitArea.setOrientation(HORIZONTAL);
        submitArea.setBackground(new ColorDrawable(Color.TRANSPARENT));
        addView(submitArea);

        // Offered only when the searchable asks for voice search.
        voiceButton = newIcon(context, android.support.design.R.id.search_voice_btn, android.R.drawable.ic_btn_speak_now);
        voiceButton.setVisibility(GONE);
        submitArea.addView(voiceButton);

        queryText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                closeButton.setVisibility(s.length() > 0 ? VISIBLE : INVISIBLE);
                if (queryTextListener != null) {
                    queryTextListener.onQueryTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        queryText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                submitQuery();
                return true;
            }
        });
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                queryText.setText("");
                queryText.requestFocus();
            }
        });
        voiceButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startVoiceSearch();
            }
        });
    }

    private static AppCompatImageView newIcon(Context context, int id, int drawableRes) {
        AppCompatImageView icon = new AppCompatImageView(context);
        icon.setId(id);
        icon.setImageResource(drawableRes);
        return icon;
    }

    public void setSearchableInfo(SearchableInfo searchable) {
        this.searchable = searchable;
        if (searchable != null && searchable.getHintId() != 0) {
            queryText.setHint(getContext().getString(searchable.getHintId()));
        }
        boolean voice = searchable != null && searchable.getVoiceSearchEnabled();
        // The library also hides this button when no activity can take the voice intent, while
        // this stub checks only the searchable's flag.
        voiceButton.setVisibility(voice ? VISIBLE : GONE);
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        queryTextListener = listener;
    }

    // Kept for callers; this view shows no suggestion list, so the listener is never called.
    public void setOnSuggestionListener(OnSuggestionListener listener) {
        suggestionListener = listener;
    }

    // The adapter holding the suggestion rows; this view shows no list of its own.
    public void setSuggestionsAdapter(CursorAdapter adapter) {
        suggestionsAdapter = adapter;
    }

    public CursorAdapter getSuggestionsAdapter() {
        return suggestionsAdapter;
    }

    // The listener sees the query first; unless it handles it, the searchable activity is started.
    private void submitQuery() {
        String query = queryText.getText().toString();
        if (query.trim().length() == 0) {
            return;
        }
        if (queryTextListener != null && queryTextListener.onQueryTextSubmit(query)) {
            return;
        }
        if (searchable != null) {
            Intent intent = new Intent(Intent.ACTION_SEARCH);
            intent.setComponent(searchable.getSearchActivity());
            intent.putExtra(SearchManager.QUERY, query);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        }
    }

    private void startVoiceSearch() {
        if (searchable == null) {
            return;
        }
        // This always asks for web search, where the library picks web search or free-form
        // recognition from the searchable's voice settings; an ActivityNotFoundException here
        // propagates, while the library catches it.
        Intent intent = new Intent(android.speech.RecognizerIntent.ACTION_WEB_SEARCH);
        intent.putExtra(android.speech.RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                android.speech.RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    public interface OnSuggestionListener {
        boolean onSuggestionSelect(int position);

        boolean onSuggestionClick(int position);
    }
}
