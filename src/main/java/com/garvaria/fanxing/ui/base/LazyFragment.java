package com.garvaria.fanxing.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Fragment base. Each time the view is created it inflates layoutId() into root and runs
 * initView, then initClick; initData runs once per view, on the first onResume after that, so a
 * page that is never shown loads nothing. Disposables added through addDisposable (from any
 * thread) are disposed in onDestroy.
 */
public abstract class LazyFragment extends Fragment {

    protected View root;
    private boolean mDataLoaded;
    /**
     * Disposed in onDestroy, not with the view, so requests outlive a recreated view.
     */
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    @LayoutRes
    protected abstract int layoutId();

    protected void initView() {
    }

    protected void initClick() {
    }

    protected void initData() {
    }

    protected <T extends View> T find(@IdRes int id) {
        // Only valid after onCreateView; root is null before then.
        return root.findViewById(id);
    }

    protected void addDisposable(Disposable disposable) {
        mDisposable.add(disposable);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(layoutId(), container, false);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reset for each new view, so a recreated view loads its data again on its next onResume.
        mDataLoaded = false;
        initView();
        initClick();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes of the same view skip initData.
        if (!mDataLoaded) {
            mDataLoaded = true;
            initData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once disposed, the composite disposes anything added afterwards at once.
        mDisposable.dispose();
    }
}
