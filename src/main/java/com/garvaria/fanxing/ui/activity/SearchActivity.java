package com.garvaria.fanxing.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvaria.fanxing.R;
import com.garvaria.fanxing.model.search.BookSearchKeyWordModel;
import com.garvaria.fanxing.model.search.Search;
import com.garvaria.fanxing.presenter.SearchPresenter;
import com.garvaria.fanxing.presenter.contract.SearchContract;
import com.garvaria.fanxing.ui.adapter.holder.KeyWordHolder;
import com.garvaria.fanxing.ui.adapter.holder.SearchBookHolder;
import com.garvaria.fanxing.ui.base.BaseActivity;
import com.garvaria.fanxing.ui.base.adapter.BaseListAdapter;
import com.garvaria.fanxing.utils.DeviceUtils;
import com.garvaria.fanxing.utils.SharedPreUtils;

import java.util.List;

/**
 * Search screen. The box starts with the "keyword" extra (the hint of the screen that opened it)
 * or, without one, shows the server's default query as its hint. One list shows, in turn, the
 * hot words, the suggestions for the typed text and the books found; a tapped word is searched,
 * a tapped book opens its detail.
 */
public class SearchActivity extends BaseActivity implements SearchContract.View {

    private EditText mEtInput;
    private RecyclerView mRvContent;
    private TextView mTvEmpty;
    private SearchPresenter mPresenter;
    private List<String> mHotWords;
    /**
     * The query of the last search; the results highlight it.
     */
    private String mSearchQuery;

    @Override
    protected int getContentId() {
        return R.layout.activity_footmark3_cate2_search_quit3;
    }

    @Override
    protected void initWidget() {
        mPresenter = new SearchPresenter();
        mPresenter.attachView(this);
        mEtInput = find(R.id.search_LogiN_ScreeN_et_input_QuiT);
        mRvContent = find(R.id.refresh_QuiT_UseR_rv_content_s_CatE);
        mTvEmpty = find(R.id.tv_empty_msg);
        mRvContent.setLayoutManager(new LinearLayoutManager(this));

        // Set before the watcher is added, so the keyword asks for no suggestions.
        String keyword = getIntent().getStringExtra("keyword");
        // An empty or missing extra leaves the box empty, so the server's default query can show
        // as the hint instead.
        if (!TextUtils.isEmpty(keyword)) {
            mEtInput.setText(keyword);
            // The cursor goes to the end of the keyword, so typing continues it.
            mEtInput.setSelection(keyword.length());
        }

        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text of only spaces counts as empty and brings back the hot words.
                String query = s.toString().trim();
                if (query.isEmpty()) {
                    showHotWords();
                } else if (!query.equals(mSearchQuery)) {
                    // The text a search put into the box is not looked up again.
                    mPresenter.searchKeyWord(nsc(), query, SearchActivity.this, timestamp(), gid(), DeviceUtils.getDeviceInfoMap());
                }
            }
        });
        mEtInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                searchBook(mEtInput.getText().toString());
                return true;
            }
            return false;
        });
        // This button searches the box's text, the same as the keyboard's search action.
        find(R.id.btn_BilL_PlayeR_search_cancel_ReaD).setOnClickListener(v -> searchBook(mEtInput.getText().toString()));
    }

    @Override
    protected void processLogic() {
        // The default query only feeds the hint, so it is fetched only when no keyword has filled
        // the box.
        if (TextUtils.isEmpty(getIntent().getStringExtra("keyword"))) {
            mPresenter.searchBookdefault(nsc(), this, timestamp(), gid(), DeviceUtils.getDeviceInfoMap());
        }
        // Hot words are always fetched and kept, so they can be listed again whenever the box is
        // cleared.
        mPresenter.searchHotWord(nsc(), this, timestamp(), gid(), DeviceUtils.getDeviceInfoMap());
    }

    /**
     * Searches the trimmed query; an empty one searches nothing.
     */
    private void searchBook(String text) {
        String query = text.trim();
        if (query.isEmpty()) {
            return;
        }
        // Stored before setText, so the watcher sees this text as already searched and asks for no
        // suggestions.
        mSearchQuery = query;
        // The box is rewritten only when its trimmed text differs, as after a tapped word; typed
        // text keeps its cursor and spaces.
        if (!query.equals(mEtInput.getText().toString().trim())) {
            mEtInput.setText(query);
            mEtInput.setSelection(query.length());
        }
        mPresenter.searchBook(nsc(), query, this, timestamp(), gid(), DeviceUtils.getDeviceInfoMap());
    }

    private void showHotWords() {
        // Null until finishHotWords runs; clearing the box before then leaves the list as it is.
        if (mHotWords != null) {
            showWords(mHotWords, "");
        }
    }

    /**
     * Lists words that are searched when tapped, with the given text highlighted in them.
     */
    private void showWords(List<String> words, String highlight) {
        // Each call makes a new adapter, and every holder it creates takes the highlight captured
        // here.
        show(new BaseListAdapter<>(words, () -> {
            KeyWordHolder holder = new KeyWordHolder();
            holder.setQueryWord(highlight);
            return holder;
        }, this::searchBook));
    }

    private void show(RecyclerView.Adapter<?> adapter) {
        // Hides the empty message that a failed search may have left.
        mTvEmpty.setVisibility(View.GONE);
        mRvContent.setVisibility(View.VISIBLE);
        mRvContent.setAdapter(adapter);
    }

    private void openBook(Search book) {
        Intent intent = new Intent(this, BookDetailActivity.class);
        intent.putExtra("extra_book_id", book.getBid());
        startActivity(intent);
    }

    private static String nsc() {
        return SharedPreUtils.getString("is_vpn");
    }

    private static String timestamp() {
        return SharedPreUtils.getString("disId");
    }

    private static String gid() {
        return SharedPreUtils.getString("gender");
    }

    @Override
    public void finishBooks(BookSearchKeyWordModel model) {
        List<Search> books = model.getSearch();
        // A null or empty result shows the empty message instead of a list.
        if (books == null || books.isEmpty()) {
            errorBooks();
            return;
        }
        // Captured now, so a later search does not change the highlight of these rows when they
        // are bound.
        String query = mSearchQuery;
        show(new BaseListAdapter<>(books, () -> {
            SearchBookHolder holder = new SearchBookHolder();
            holder.setQueryWord(query);
            return holder;
        }, this::openBook));
    }

    @Override
    public void errorBooks() {
        mRvContent.setVisibility(View.GONE);
        mTvEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void finishKeyWordsdeaf(String keyword) {
        mEtInput.setHint(keyword);
    }

    @Override
    public void finishHotWords(List<String> hotWords) {
        mHotWords = hotWords;
        // Listed at once unless the user has already got suggestions or results.
        if (mRvContent.getAdapter() == null) {
            showHotWords();
        }
    }

    @Override
    public void finishKeyWords(List<String> keyWords) {
        // Late answers for text that has since been searched or cleared are dropped.
        String typed = mEtInput.getText().toString().trim();
        // A null list is ignored.
        if (keyWords != null && !typed.isEmpty() && !typed.equals(mSearchQuery)) {
            showWords(keyWords, typed);
        }
    }

    @Override
    public void showError() {
    }

    @Override
    public void complete() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }
}
