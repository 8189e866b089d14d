/*
 * Hosts the search screen: an edit box with back, search and clear controls, plus two child
 * fragments in separate containers, one listing saved keywords under the tag "history" and one
 * showing results under the tag "result". On creation it asks SearchHistory for one keyword, and
 * HistoryEmptyCallback shows the history list if any exists. performSearch saves the keyword,
 * hides the history list and asks it to refresh, then either reuses the added result fragment or
 * adds a new one with the keyword as its "data" argument. Back first clears typed text, then
 * removes the result fragment and shows history again. The keyboard is shown by a delayed
 * ShowKeyboardTask and hidden before fragment changes.
 */
package tv.yixia.tube.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.thread.MainHandler;
import tv.yixia.tube.R;
import tv.yixia.tube.async.AppContext;
import tv.yixia.tube.async.ClickThrottle;
import tv.yixia.tube.base.fragment.BaseFragment;
import tv.yixia.tube.db.SearchHistory;

public class SearchFragment extends BaseFragment implements View.OnClickListener,
        TextView.OnEditorActionListener, TextWatcher {

    private ImageView backImage;

    private TextView goSearchText;

    /**
     * Package-visible so ShowKeyboardTask can pass it to toggleKeyboard.
     */
    EditText searchEdit;

    private ImageView closeImage;

    /**
     * Set by performSearch. HistoryEmptyCallback reads it to decide whether a shown result list
     * would be covered.
     */
    SearchResultFragment resultFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.tb_search_fragment;
    }

    /**
     * Written by HistoryEmptyCallback once the first-keyword query returns, and false until then.
     */
    boolean hasHistory = false;

    private HistoryEmptyCallback historyEmptyCallback;

    final void showHistoryFragment() {
        toggleKeyboard(searchEdit, false);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment searchHistoryFragment = fragmentManager.findFragmentByTag("history");
        // A fragment of another type under the "history" tag is replaced by a new
        // SearchHistoryFragment.
        if (searchHistoryFragment == null || !(searchHistoryFragment instanceof SearchHistoryFragment)) {
            searchHistoryFragment = new SearchHistoryFragment();
        }
        if (searchHistoryFragment instanceof SearchHistoryFragment) {
            ((SearchHistoryFragment) searchHistoryFragment).setSearchFragment(this);
        }
        // A new fragment is added to the history container, and an added one that performSearch
        // hid is shown again.
        if (!searchHistoryFragment.isAdded()) {
            fragmentTransaction.add(R.id.tb_search_history_content_fy, searchHistoryFragment, "history");
            fragmentTransaction.commit();
        } else {
            fragmentTransaction.show(searchHistoryFragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onDestroyView() {
        toggleKeyboard(searchEdit, false);
        super.onDestroyView();
    }

    @Override
    protected void initView(View cacheView) {
        backImage = cacheView.findViewById(R.id.tb_action_bar_back);
        goSearchText = cacheView.findViewById(R.id.tb_go_search_txt);
        searchEdit = cacheView.findViewById(R.id.tb_search_eTxt);
        closeImage = cacheView.findViewById(R.id.tb_search_close_img);
        backImage.setOnClickListener(this);
        goSearchText.setOnClickListener(this);
        searchEdit.setOnClickListener(this);
        searchEdit.setOnEditorActionListener(this);
        searchEdit.addTextChangedListener(this);
        // Sets the search button's initial state, since afterTextChanged runs only on later edits.
        goSearchText.setEnabled(!TextUtils.isEmpty(searchEdit.getText().toString()));
        closeImage.setOnClickListener(this);
        // The task is delayed by 300 ms on the main thread and shows the keyboard only if this
        // fragment is still alive by then.
        MainHandler.getInstance().postDelayed(new ShowKeyboardTask(this), 300);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks the database for one saved keyword only to learn whether any exist. The field keeps
        // the callback, which the query holds only weakly.
        historyEmptyCallback = new HistoryEmptyCallback(this);
        SearchHistory.queryFirst(historyEmptyCallback);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        // Whitespace-only text counts as empty: for "  " the clear icon is hidden and search is
        // disabled.
        if (text == null || text.trim().length() <= 0) {
            closeImage.setVisibility(View.GONE);
            goSearchText.setEnabled(false);
        } else {
            closeImage.setVisibility(View.VISIBLE);
            goSearchText.setEnabled(true);
        }
    }

    @Override
    public void onClick(View view) {
        // Taps that ClickThrottle reports as too quick after the previous one are dropped.
        if (ClickThrottle.isFastDoubleClick()) {
            return;
        }
        int id = view.getId();
        if (id != R.id.tb_action_bar_back) {
            if (id != R.id.tb_go_search_txt) {
                if (id == R.id.tb_search_close_img) {
                    searchEdit.setText("");
                    toggleKeyboard(searchEdit, false);
                }
            } else {
                performSearch(searchEdit.getText().toString());
            }
        } else {
            finishActivity();
        }
    }

    /**
     * Showing requests focus on searchEdit whatever EditText is passed, while hiding uses the
     * passed view's window token.
     */
    void toggleKeyboard(EditText editText, boolean showKeyboard) {
        InputMethodManager imm = (InputMethodManager) AppContext.getInstance()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (showKeyboard) {
            searchEdit.requestFocus();
            imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        } else {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    @Override
    public boolean onBackPressed() {
        if (searchEdit != null) {
            // Back works in two steps: the first press clears typed text, and a later one removes
            // the result fragment and brings history back. Returning false leaves the back press
            // to the caller.
            if (!TextUtils.isEmpty(searchEdit.getText().toString())) {
                searchEdit.setText("");
                return true;
            }
        }
        if (fragmentManager != null) {
            Fragment resultFragment = fragmentManager.findFragmentByTag("result");
            if (resultFragment != null && resultFragment instanceof SearchResultFragment) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.remove(resultFragment);
                fragmentTransaction.commit();
                showHistoryFragment();
                return true;
            }
        }
        return false;
    }

    public void performSearch(String key) {
        // Empty keys are ignored, but whitespace-only keys pass through here.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        toggleKeyboard(searchEdit, false);
        SearchHistory.saveKeyword(key);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        boolean exist = false;
        Fragment result = fragmentManager.findFragmentByTag("result");
        if (result != null && result instanceof SearchResultFragment) {
            resultFragment = (SearchResultFragment) result;
            exist = true;
        } else {
            resultFragment = new SearchResultFragment();
        }
        result = resultFragment;
        // Reuse the result fragment only when it is already added
        exist = exist && result.isAdded();
        Fragment history = fragmentManager.findFragmentByTag("history");
        // If the result fragment is reused, the hide is committed here. For a new result fragment
        // the hide goes out in the same commit as the add below.
        if (history != null) {
            if (history.isVisible()) {
                fragmentTransaction.hide(history);
                if (exist) {
                    fragmentTransaction.commit();
                }
            }
            // The history list is reloaded from its first page so the keyword just saved can
            // appear in it.
            if (history instanceof SearchHistoryFragment) {
                ((SearchHistoryFragment) history).startRefresh();
            }
        }
        if (exist) {
            // A reused fragment keeps its place and restarts its search with the new keyword.
            resultFragment.searchKeyword(key);
        } else {
            Bundle bundle = new Bundle();
            // Passed under "data", the key that SearchResultFragment.onCreate reads.
            bundle.putString("data", key);
            result.setArguments(bundle);
            fragmentTransaction.add(R.id.tb_search_content_fy, result, "result");
            fragmentTransaction.commit();
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the search action starts a search and consumes the event. Other actions return false
        // and keep their default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (searchEdit != null) {
                performSearch(searchEdit.getText().toString());
            }
            return true;
        }
        return false;
    }
}
