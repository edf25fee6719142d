// Stand-in for the Android Support Library's android.support.v7.widget.SearchView:
// a query field (an AutoCompleteTextView with the app's search_src_text id) that reports text
// changes and submits to its listener, and lists the rows of its suggestions adapter under it.
package android.support.v7.widget;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.CursorAdapter;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SearchView extends LinearLayout {
    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    public interface OnSuggestionListener {
        boolean onSuggestionSelect(int position);

        boolean onSuggestionClick(int position);
    }

    private final QueryField query;
    private OnQueryTextListener queryListener;
    private OnSuggestionListener suggestionListener;
    private SearchableInfo searchable;
    private CursorAdapter suggestionsAdapter;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        query = new QueryField(context);
        query.setId(getResources().getIdentifier("search_src_text", "id", context.getPackageName()));
        query.setSingleLine(true);
        query.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addView(query, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Reported here, before the field looks at the suggestions when the change is done.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (queryListener != null) {
                    queryListener.onQueryTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        query.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                submit();
                return true;
            }
        });
        query.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                query.dismissDropDown();
                // The listener is only told of the click and its return value is ignored, while
                // the support SearchView launches the suggestion's intent when the listener
                // returns false.
                if (suggestionListener != null) {
                    suggestionListener.onSuggestionClick(position);
                }
            }
        });
        query.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (suggestionListener != null) {
                    suggestionListener.onSuggestionSelect(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public void setQueryHint(CharSequence hint) {
        query.setHint(hint);
    }

    public void setSearchableInfo(SearchableInfo searchable) {
        this.searchable = searchable;
    }

    /** Iconified, the view shows no query field. */
    public void setIconified(boolean iconify) {
        // Nothing takes the hidden field's place, so unlike the support SearchView there is no
        // search icon to expand the view again.
        query.setVisibility(iconify ? GONE : VISIBLE);
    }

    public void setSuggestionsAdapter(CursorAdapter adapter) {
        suggestionsAdapter = adapter;
        query.setAdapter(adapter);
    }

    public CursorAdapter getSuggestionsAdapter() {
        return suggestionsAdapter;
    }

    public void setQuery(CharSequence text, boolean submit) {
        query.setText(text);
        query.setSelection(query.length());
        if (submit) {
            submit();
        }
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        queryListener = listener;
    }

    public void setOnSuggestionListener(OnSuggestionListener listener) {
        suggestionListener = listener;
    }

    /** The listener handles the query; if it does not, the searchable activity is sent a search intent. */
    private void submit() {
        // Empty or blank queries are submitted here too, while the support SearchView ignores a
        // query that is empty after trimming.
        String text = query.getText().toString();
        if ((queryListener == null || !queryListener.onQueryTextSubmit(text)) && searchable != null) {
            getContext().startActivity(new Intent(Intent.ACTION_SEARCH)
                    .setComponent(searchable.getSearchActivity())
                    .putExtra(SearchManager.QUERY, text));
        }
    }

    /**
     * The query field: its suggestions are the adapter's rows as the listener last set them
     * (no filtering of its own), and picking one leaves the query text to the listener.
     */
    private static class QueryField extends AutoCompleteTextView {
        QueryField(Context context) {
            super(context);
        }

        @Override
        protected void performFiltering(CharSequence text, int keyCode) {
            if (getAdapter() != null && getAdapter().getCount() > 0 && enoughToFilter()
                    && hasFocus() && isAttachedToWindow()) {
                showDropDown();
            } else {
                dismissDropDown();
            }
        }

        @Override
        protected void replaceText(CharSequence text) {
        }
    }
}
