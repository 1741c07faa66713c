/*
 * Shows book categories in a RecyclerView, each as a rounded cover and a name converted with
 * TextConverter. A name of even length is broken across two lines. The adapter owns its list, and
 * setDataList and clearAllData replace it wholesale and redraw everything. Taps report the
 * holder's position at click time together with the category bound to it.
 */
package com.garvaria.fanxing.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.garvaria.fanxing.R;
import com.garvaria.fanxing.model.bean.BookSortModel;
import com.garvaria.fanxing.utils.GlideRoundTransform;
import com.garvaria.fanxing.utils.TextConverter;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    private final Context mContext;
    /**
     * Owned by the adapter. setDataList copies entries into it, so later additions to or removals
     * from the caller's list are not seen.
     */
    private final List<BookSortModel.DataBean.CateBean> mDataList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public CategoryAdapter(Context context) {
        this.mContext = context;
        setHasStableIds(true);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void clearAllData() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, and stable ids are turned on when the adapter is built. An id
        // therefore names a slot rather than a category.
        return position;
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        try {
            // The cast assumes a SimpleItemAnimator. Any failure is ignored. Stable ids are turned
            // on in the constructor, as they can't be once observers are registered.
            androidx.recyclerview.widget.SimpleItemAnimator animator = (androidx.recyclerview.widget.SimpleItemAnimator) recyclerView.getItemAnimator();
            if (animator != null) animator.setSupportsChangeAnimations(false);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        // Positions past the list and null entries bind nothing, so a recycled view keeps its
        // previous cover and title.
        if (mDataList.size() > position && mDataList.get(position) != null) {
            final BookSortModel.DataBean.CateBean bean = mDataList.get(position);

            // The category is captured at bind time, while the position is read when the row is
            // tapped. The two only come from the same bind if nothing moved in between.
            holder.itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.getBindingAdapterPosition(), bean);
                }
            });

            // dontAnimate turns off Glide's fade, so a reused row swaps covers without a
            // transition.
            Glide.with(mContext).load(bean.getExtend_thumb1())
                    .transform(new CenterCrop(), new GlideRoundTransform())
                    .placeholder(R.mipmap.default_img)
                    .error(R.mipmap.default_img)
                    .dontAnimate()
                    .into(holder.coverImage);

            String categoryCn = TextConverter.convertCC(bean.getName());
            if (!TextUtils.isEmpty(categoryCn)) {
                //😉 判断内容长度是否为双数，如果为单数则直接显示否则换行显示
                if (categoryCn.length() % 2 == 0) {
                    // Even length is split in half: a four-character name shows as two lines of
                    // two.
                    int length = categoryCn.length() / 2;
                    String subStringOne = categoryCn.substring(0, length);
                    String subStringTwo = categoryCn.substring(length);
                    holder.titleView.setText(String.format("%s\n%s", subStringOne, subStringTwo));
                } else {
                    holder.titleView.setText(categoryCn);
                }
            } else {
                // An empty or null converted name is set as is, which shows an empty title.
                holder.titleView.setText(categoryCn);
            }
        }
    }

    /**
     * dataList must not be null. addAll would throw after the old entries are already cleared.
     */
    public void setDataList(List<BookSortModel.DataBean.CateBean> dataList) {
        mDataList.clear();
        mDataList.addAll(dataList);
        // The size may change, so the whole list is redrawn.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, BookSortModel.DataBean.CateBean bean);
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        TextView titleView;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.iv_high_score_selectionzero);
            titleView = itemView.findViewById(R.id.tv_recom_title);
        }
    }

}
