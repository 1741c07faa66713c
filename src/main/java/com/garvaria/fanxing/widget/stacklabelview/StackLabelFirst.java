/*
 * Builds one TextView per string in a horizontal row, and refreshLabels styles them: the selected
 * label is colorPrimary and bold, the rest black and normal. selectIndex is kept while select mode
 * is off, so turning the mode on later highlights that label.
 */
package com.garvaria.fanxing.widget.stacklabelview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvaria.fanxing.R;
import com.garvaria.fanxing.utils.DisplayUtil;
import com.garvaria.fanxing.widget.stacklabelview.interfaces.OnLabelClickListener;

import java.util.List;

/**
 * A row of labels. In select mode the tapped label becomes the one selected; setLabels starts
 * with the first label selected, setLabelsFirst with the given one.
 */
public class StackLabelFirst extends LinearLayout {

    private boolean selectMode;
    private int selectIndex;
    private OnLabelClickListener onLabelClickListener;

    public StackLabelFirst(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        refreshLabels();
    }

    public void setLabels(List<String> labels) {
        setLabelsFirst(labels, 0);
    }

    /**
     * The index is not checked: -1 or a value at least labels.size() leaves no label highlighted.
     */
    public void setLabelsFirst(List<String> labels, int selectIndex) {
        this.selectIndex = selectIndex;
        // Each call rebuilds every label, and the old labels and their listeners are dropped.
        removeAllViews();
        // 8dp padding at the sides and half of it, 4dp, above and below.
        int padding = DisplayUtil.dip2px(8);
        for (int i = 0; i < labels.size(); i++) {
            TextView label = new TextView(getContext());
            label.setText(labels.get(i));
            label.setTextSize(13);
            label.setGravity(Gravity.CENTER);
            label.setPadding(padding, padding / 2, padding, padding / 2);
            // A final copy of i for the lambda, so each label reports its own position.
            int index = i;
            label.setOnClickListener(v -> {
                if (selectMode) {
                    // The style is updated before the listener runs, so the listener already sees
                    // the new selection.
                    StackLabelFirst.this.selectIndex = index;
                    refreshLabels();
                }
                if (onLabelClickListener != null) {
                    onLabelClickListener.onClick(index, v, label.getText().toString());
                }
            });
            addView(label);
        }
        refreshLabels();
    }

    public void setOnLabelClickListener(OnLabelClickListener onLabelClickListener) {
        this.onLabelClickListener = onLabelClickListener;
    }

    private void refreshLabels() {
        for (int i = 0; i < getChildCount(); i++) {
            // The cast holds because setLabelsFirst adds only TextViews. Any other child would
            // throw here.
            TextView label = (TextView) getChildAt(i);
            // With select mode off, every label is black and normal.
            boolean selected = selectMode && i == selectIndex;
            label.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.colorPrimary : R.color.black));
            label.setTypeface(Typeface.defaultFromStyle(selected ? Typeface.BOLD : Typeface.NORMAL));
        }
    }
}
