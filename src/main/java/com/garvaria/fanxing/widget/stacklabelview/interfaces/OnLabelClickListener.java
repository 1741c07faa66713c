package com.garvaria.fanxing.widget.stacklabelview.interfaces;

import android.view.View;

/**
 * Told when a label of a StackLabelFirst is tapped.
 */
public interface OnLabelClickListener {

    void onClick(int index, View v, String data);

    /**
     * StackLabelFirst never calls onDelete, only onClick.
     */
    void onDelete(int index, String data);
}
