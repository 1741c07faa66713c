package com.garvaria.fanxing.ui.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.garvaria.fanxing.R;

/**
 * Activity base: onCreate sets the layout from getContentId, then runs initWidget, then
 * setUpToolbar when the layout has a view with id "toolbar", then processLogic.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @LayoutRes
    protected abstract int getContentId();

    protected void initWidget() {
    }

    protected void processLogic() {
    }

    /**
     * Makes the toolbar the action bar; subclasses call super and then set the title.
     */
    protected void setUpToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /**
     * Returns null when the layout has no view with this id; the result is cast to T unchecked, so
     * a wrong type throws where it is assigned.
     */
    protected <T extends View> T find(@IdRes int id) {
        return findViewById(id);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentId());
        // initWidget runs before the toolbar is set up, and processLogic runs after both, so the
        // views found in initWidget exist by then.
        initWidget();
        Toolbar toolbar = find(R.id.toolbar);
        if (toolbar != null) {
            setUpToolbar(toolbar);
        }
        processLogic();
    }
}
