/*
 * Shows a list of strings as clickable rows in a RecyclerView, with one row, chosen by index,
 * drawn as selected. onCreateViewHolder inflates each row and keeps its TextView and LinearLayout
 * in a BookViewHolder. onBindViewHolder then sets the text, the click handler and either the
 * selected or the plain colours. The selected index starts at 0 and changes only through
 * selectedItemPosition. Taps go to the single OnItemClickListener, if one is set.
 */
package com.garvaria.fanxing.widget.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garvaria.fanxing.R;

import java.util.List;

public class BillLeftAdapter extends RecyclerView.Adapter <RecyclerView.ViewHolder> {


    /**
     * The caller's list, held by reference. Changes to it appear only after the adapter is
     * notified, and a null list makes getItemCount throw.
     */
    public List<String> mBooks;

    private final Context mContext;

    private final LayoutInflater mLayoutInflater;

    private OnItemClickListener mOnItemClickListener;

    /**
     * Index of the highlighted row, so the first row is highlighted by default. A value outside 0
     * to size-1 highlights no row.
     */
    private  int  selectedPosition=0;

    public BillLeftAdapter(Activity activity, List<String> list) {
        mContext = activity;
        mBooks = list;
        mLayoutInflater = LayoutInflater.from(activity);
    }

    @Override
    public int getItemCount() {
        return mBooks.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Captured by the click lambda, so the listener receives the string this row was bound
        // with.
        final String book = mBooks.get(position);
        if(holder instanceof BookViewHolder){
            BookViewHolder recommendBook  = (BookViewHolder) holder;
            recommendBook.textView.setText(mBooks.get(position));
            recommendBook.item_bill_leftll.setOnClickListener(v->{
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(book, recommendBook.textView, holder.getBindingAdapterPosition());
                }
            });
                // Both branches set the text colour and the background because a recycled holder
                // keeps the styling of the row it showed last. For example, with selectedPosition
                // 2, row 2 gets primary-colour text on the divider colour, and every other row
                // gets black text on a transparent background.
                if (position==selectedPosition){
                    recommendBook.textView.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                    recommendBook.item_bill_leftll.setBackgroundColor(mContext.getResources().getColor(R.color.colorDivide));
                }else{
                    recommendBook.textView.setTextColor(mContext.getResources().getColor(R.color.black));
                    recommendBook.item_bill_leftll.setBackgroundColor(Color.TRANSPARENT);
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
     * Only stores the index, which onBindViewHolder reads. Rows already on screen keep their old
     * colours until they are rebound, for example through notifyItemChanged on the old and new
     * index.
     */
    public void selectedItemPosition(int  position){
        this.selectedPosition= position;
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
        TextView textView;
        LinearLayout item_bill_leftll;

        BookViewHolder(@NonNull View itemView) {
            super(itemView);

            textView = itemView.findViewById(R.id.item_bill_leftTv);
            item_bill_leftll = itemView.findViewById(R.id.item_bill_leftll);
        }



    }


    public interface OnItemClickListener {
        /**
         * pos comes from getBindingAdapterPosition and can be RecyclerView.NO_POSITION (-1) if the
         * row is being removed when it is tapped.
         */
        void onItemClick(String book, TextView bookPic, int pos);
    }



}
