/*
 * Shows a list of strings as clickable rows in a RecyclerView, passing each string through
 * TextConverter.convertCC before display and drawing one row, chosen by index, as selected. Rows
 * use the same layout as BillLeftAdapter, with their views kept in a BookViewHolder.
 * onBindViewHolder sets the text, the click handler and the colours. The selected row gets
 * primary-colour text on white, and every other row gets black text on the esan colour. The
 * selected index starts at 0 and is set only by selectedItemPosition.
 */
package com.garvaria.fanxing.widget.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garvaria.fanxing.R;
import com.garvaria.fanxing.utils.TextConverter;

import java.util.List;

public class BillLeftAdaptertwo extends RecyclerView.Adapter <RecyclerView.ViewHolder> {

    /**
     * The caller's list, held by reference. A null list makes getItemCount throw.
     */
    public List<String> mBooks;

    private final Context mContext;

    private final LayoutInflater mLayoutInflater;

    private OnItemClickListener mOnItemClickListener;

    /**
     * Compared with each bound position to pick the row's colours, so the first row is selected by
     * default.
     */
    private  int  selectedPositon=0;

    public BillLeftAdaptertwo(Activity activity, List<String> list) {
        mContext = activity;
        mBooks = list;
        mLayoutInflater = LayoutInflater.from(activity);
    }

    @Override
    public int getItemCount() {
        return mBooks.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,@SuppressLint("RecyclerView") int position) {
        // The listener receives this raw string, while the row displays the converted text.
        final String book = mBooks.get(position);
        if(holder instanceof BookViewHolder){
            BookViewHolder recommendBook  = (BookViewHolder) holder;
            recommendBook.item_bill_leftTv.setText(TextConverter.convertCC(mBooks.get(position)));
            recommendBook.item_bill_leftll.setOnClickListener(v->{
                if (mOnItemClickListener != null) {
                    // The row's current position, as inserts or removals don't rebind it.
                    mOnItemClickListener.onItemClick(book, recommendBook.item_bill_leftTv, recommendBook.getBindingAdapterPosition());
                }
            });






            // Both branches set both colours because a recycled holder keeps the colours of the
            // row it showed last. For example, with selectedPositon 0, row 0 is white and rows 1
            // onward use the esan colour.
            if (position==selectedPositon){
                recommendBook.item_bill_leftTv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                recommendBook.item_bill_leftll.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }else{
                recommendBook.item_bill_leftTv.setTextColor(mContext.getResources().getColor(R.color.black));
                recommendBook.item_bill_leftll.setBackgroundColor(mContext.getResources().getColor(R.color.esan));
            }

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = mLayoutInflater.inflate(R.layout.item_cate3_bill3_bill_left_order3, parent, false);
        return new BookViewHolder(itemView);
    }

    /**
     * Stores the index without notifying the adapter, so the caller must rebind the affected rows
     * for the highlight to move.
     */
    public void selectedItemPosition(int  position){
        this.selectedPositon= position;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public long getItemId(int position) {
        // The id is the index, so it follows the position rather than the string at that position.
        return position;
    }

    public static class BookViewHolder extends RecyclerView.ViewHolder {
        TextView item_bill_leftTv;
        LinearLayout item_bill_leftll;

        BookViewHolder(@NonNull View itemView) {
            super(itemView);

            item_bill_leftTv = itemView.findViewById(R.id.item_bill_leftTv);
            item_bill_leftll = itemView.findViewById(R.id.item_bill_leftll);
        }



    }


    public interface OnItemClickListener {
        /**
         * pos can be RecyclerView.NO_POSITION (-1) if the row is being removed when it is tapped.
         */
        void onItemClick(String book, TextView bookPic, int pos);
    }



}
