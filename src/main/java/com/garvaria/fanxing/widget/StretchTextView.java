/*
 * A TextView that shows a fixed number of lines with a trailing ellipsis and switches to full
 * height when clicked. After each text change, a delayed check of the line count decides whether
 * the text is long enough to toggle, and clicks on shorter text do nothing. The view registers
 * itself as its own click handler and keeps any outside listener separately, calling it after each
 * toggle. spreadHeight caches a measured height, first read after a delayed layout.
 */
package com.garvaria.fanxing.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

import com.garvaria.fanxing.R;

public class StretchTextView extends AppCompatTextView implements View.OnClickListener {

    /**
     * Collapsed line limit, applied in init and restored on each collapse; text with at least this
     * many lines is treated as toggleable.
     */
    private int maxLines = 6;
    /**
     * True while expanded; starts false, matching the collapsed limit set in init.
     */
    private boolean isSpread;
    /**
     * Zero until first measured; only its zero check is read, and that check chooses the delayed
     * path on the first expansion.
     */
    private int spreadHeight;

    /**
     * Outside click listener, stored by the setOnClickListener override instead of being installed
     * on the view.
     */
    private OnClickListener listener;

    public StretchTextView(Context context) {
        super(context);
        init(context);
    }

    private int getScreenWidth() {
        //获取WindowManager
        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        //获取屏幕的分辨率
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Fills the metrics from the default display, so the width is that of the whole screen,
        // not of this view.
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }


    public StretchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StretchTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context cxt) {
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(maxLines);
        addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // Delayed 100 ms so the line count is read after the new text has been laid out;
                // e.g. text of exactly 6 lines takes the first branch.
                postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (getLineCount() >= maxLines) {
                            resetDrawable2();
                        } else {
                            // Resource id 0 means no drawable on any side.
                            setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        }
                    }
                }, 100);


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
            }
        });
        // Calls super directly because the override below would only store this view as the
        // outside listener and never install the handler.
        super.setOnClickListener(this);
    }

    /**
     * Toggles between the expanded and the collapsed state.
     */
    @Override
    public void onClick(View v) {

        int lines = getLineCount();
        // Short text neither toggles nor reaches the outside listener.
        if (lines < maxLines) {
            return;
        }

        isSpread = !isSpread;

        if (isSpread) {
            setMaxLines(Integer.MAX_VALUE);
            requestLayout();
            if (spreadHeight == 0) {
                resetDrawable2();
                // The new line limit takes effect only after the requested layout pass, so the
                // height is read 100 ms later.
                postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        spreadHeight = getMeasuredHeight();

                        resetDrawable();

                    }
                }, 100);
            } else {
                resetDrawable();
            }
        } else {
            setMaxLines(maxLines);
            requestLayout();

            // No layout pass has run since requestLayout, so this reads the height measured while
            // still expanded.
            spreadHeight = getMeasuredHeight();

            resetDrawable2();

        }

        if (listener != null) {
            listener.onClick(v);
        }

    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating to round to the nearest value: 1080 px at density 3.0 gives
        // 360.5, so 360.
        return (int) (pxValue / scale + 0.5f);
    }

    private void resetDrawable() {
        int screenWidth = px2dip(getContext(), getScreenWidth());

        Drawable drawableLeft = getResources().getDrawable(R.drawable.editor_comment_fold);
        int drawableWidth = px2dip(getContext(), drawableLeft.getIntrinsicWidth());
        drawableLeft.setBounds(0, 0, drawableLeft.getIntrinsicWidth(),
                drawableLeft.getIntrinsicHeight());
        setCompoundDrawables(null, null, null, null);
    }

    private void resetDrawable2() {
        int screenWidth = px2dip(getContext(), getScreenWidth());

        Drawable drawableLeft = getResources().getDrawable(R.drawable.editor_comment_unfold);
        int drawableWidth = px2dip(getContext(), drawableLeft.getIntrinsicWidth());
        drawableLeft.setBounds(0, 0, drawableLeft.getIntrinsicWidth(),
                drawableLeft.getIntrinsicHeight());
        setCompoundDrawables(null, null, null, null);
    }


    @Override
    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }
}
