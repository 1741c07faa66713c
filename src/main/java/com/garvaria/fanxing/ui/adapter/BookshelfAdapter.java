/*
 * Drives the bookshelf RecyclerView. Every book is a normal row, and one entry whose own view type
 * is the footer value sits last and doubles as the empty-shelf placeholder. The adapter owns its
 * list and changes it through setDataList, remove and moveSelectedToTop, while selection is stored
 * on the books themselves as a select state of 1 or 0. Data and selection-mode changes mostly go
 * through notifyItemRangeChangedAndListener, which tells the state listener whether every book is
 * selected. Binding fills in the name, the reading progress from the local book record and the
 * cover, and shows check boxes only in selection mode.
 */
package com.garvaria.fanxing.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.signature.ObjectKey;
import com.garvaria.fanxing.R;
import com.garvaria.fanxing.model.bean.BookRecordBean;
import com.garvaria.fanxing.model.local.BookRepository;
import com.garvaria.fanxing.ui.adapter.holder.BookDiffCallback;
import com.garvaria.fanxing.ui.reader.model.book.ShanDianBook;
import com.garvaria.fanxing.utils.Constant;
import com.garvaria.fanxing.utils.GlideRoundTransform;
import com.garvaria.fanxing.utils.TextConverter;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BookshelfAdapter extends RecyclerView.Adapter<BookshelfAdapter.BookshelfViewHolder> {

    public static final int VIEW_TYPE_NORMAL = 1;
    public static final int VIEW_TYPE_FOOTER = 2;
    private final Context mContext;
    private final LayoutInflater mInflater;
    /**
     * Owned by the adapter. getDataList hands out this same list, so callers that edit it must
     * notify the adapter themselves.
     */
    private final List<ShanDianBook> mDataList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private boolean isShowCheckBox = false;
    /**
     * Controls whether the footer row and its empty image are visible. It is toggled through
     * isShowFooterView.
     */
    private boolean isShowFooterView = true;
    private OnItemLongClickListener onItemLongClickListener;
    private OnSelectStateListener onSelectStateListener;

    public BookshelfAdapter(Context context) {
        this.mContext = context;
        this.mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public List<ShanDianBook> getDataList() {
        return mDataList;
    }

    /**
     * A context that is not an Activity is never treated as destroyed, so image loads for it
     * always run.
     */
    private boolean isDestroyed() {
        return mContext instanceof Activity
                && (((Activity) mContext).isFinishing() || ((Activity) mContext).isDestroyed());
    }

    /**
     * Copies the entries into the adapter's own list. A null argument throws from addAll.
     */
    public void setDataList(List<ShanDianBook> dataList) {
        mDataList.clear();
        mDataList.addAll(dataList);
        // The size may change, so the whole list is redrawn.
        notifyDataSetChanged();
        selectStateListener();
    }

    /**
     * The removed row is animated out, then every row after it is rebound so its contents match
     * the shifted list. Example: removing position 2 of 6 leaves 5 entries and rebinds positions 2
     * to 4. Removing the last entry skips this step, because nothing moved, and so the
     * select-state report does not run.
     */
    public void remove(int position) {
        mDataList.remove(position);
        notifyItemRemoved(position);
        if (position != mDataList.size()) {
            notifyItemRangeChangedAndListener(position, mDataList.size() - position);
        }
    }

    /**
     * Selection is matched by bid, so books without a bid never count as selected here.
     */
    public void moveSelectedToTop(List<ShanDianBook> selectedBooks) {
        if (selectedBooks == null || selectedBooks.isEmpty()) return;
        Set<String> selectedIds = new HashSet<>();
        for (ShanDianBook b : selectedBooks) {
            if (b != null && !TextUtils.isEmpty(b.getBid())) {
                selectedIds.add(b.getBid());
            }
        }
        // A snapshot of the current order is kept as the old side of the diff before the list is
        // replaced.
        List<ShanDianBook> oldList = new ArrayList<>(mDataList);
        List<ShanDianBook> newList = new ArrayList<>();
        ShanDianBook footer = null;
        for (ShanDianBook b : oldList) {
            if (b != null && b.getViewType() == VIEW_TYPE_FOOTER) {
                footer = b;
            } else {
                newList.add(b);
            }
        }
        // Two passes keep the relative order within each group: selected books first, then the
        // rest including null entries, then the footer. Example: A, B, C, D, footer with B and D
        // selected gives B, D, A, C, footer.
        List<ShanDianBook> merged = new ArrayList<>();
        for (ShanDianBook b : newList) {
            if (b != null && selectedIds.contains(b.getBid())) {
                merged.add(b);
            }
        }
        for (ShanDianBook b : newList) {
            if (b == null || !selectedIds.contains(b.getBid())) {
                merged.add(b);
            }
        }
        if (footer != null) {
            merged.add(footer);
        }
        // The diff is computed before mDataList changes and dispatched after it, so the
        // RecyclerView sees moves against the list it already shows and ends up on the new
        // contents.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new BookDiffCallback(oldList, merged));
        mDataList.clear();
        mDataList.addAll(merged);
        diffResult.dispatchUpdatesTo(this);
    }

    public void isShowFooterView(boolean isShowFooterView) {
        this.isShowFooterView = isShowFooterView;
        notifyItemRangeChangedAndListener(0, mDataList.size());
    }

    /**
     * Only ever sets the state to selected. cancelAll is the way back to 0.
     */
    public void setSelectedPosition(int position) {
        mDataList.get(position).setSelectState(1);
        notifyItemRangeChangedAndListener(position, 1);
    }

    private void selectStateListener() {
        try {
            if (onSelectStateListener != null) {
                int size = 0;
                for (int i = 0; i < mDataList.size(); i++) {
                    if (mDataList.get(i) != null && mDataList.get(i).getSelectState() == 1) {
                        size++;
                    }
                }
                // Reports "all selected" when selected count equals size minus one, which assumes
                // exactly one footer entry that is never selected. Example: 5 books plus footer, 5
                // selected, gives true. A null entry counts as unselected, so the state is still
                // reported. Exceptions from the listener are swallowed.
                onSelectStateListener.onState((mDataList.size() - 1) == size);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Every range refresh also recomputes the all-selected report, which keeps the listener in
     * step with what is drawn.
     */
    private void notifyItemRangeChangedAndListener(int positionStart, int itemCount) {
        notifyItemRangeChanged(positionStart, itemCount);
        selectStateListener();
    }

    public void isShowCheckBox(boolean isShowCheckBox) {
        this.isShowCheckBox = isShowCheckBox;
        notifyItemRangeChangedAndListener(0, mDataList.size());
    }

    /**
     * The footer is left unselected, so the selected count stays one below the list size and the
     * all-selected check holds.
     */
    public void selectAll() {
        for (int i = 0; i < mDataList.size(); i++) {
            if (mDataList.get(i).getViewType() != VIEW_TYPE_FOOTER) {
                mDataList.get(i).setSelectState(1);
            }
        }
        notifyItemRangeChangedAndListener(0, mDataList.size());
    }

    /**
     * Unlike selectAll, this also writes 0 to the footer entry.
     */
    public void cancelAll() {
        for (int i = 0; i < mDataList.size(); i++) {
            mDataList.get(i).setSelectState(0);
        }
        notifyItemRangeChangedAndListener(0, mDataList.size());
    }

    /**
     * Uses the same rule as the listener report. With an empty list the target is -1, so it
     * returns false.
     */
    public boolean isSelectedAll() {
        int size = 0;
        for (int i = 0; i < mDataList.size(); i++) {
            if (mDataList.get(i) != null && mDataList.get(i).getSelectState() == 1) {
                size++;
            }
        }
        return (mDataList.size() - 1) == size;
    }


    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public void setOnSelectStateListener(OnSelectStateListener onSelectStateListener) {
        this.onSelectStateListener = onSelectStateListener;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the entry's own view type field, and any value other than the footer
        // maps to normal.
        if (mDataList.get(position).getViewType() == VIEW_TYPE_FOOTER) {
            return VIEW_TYPE_FOOTER;
        } else {
            return VIEW_TYPE_NORMAL;
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        try {
            // A fresh DefaultItemAnimator with change animations off replaces whatever animator
            // the view had. The frequent range refreshes in this adapter then redraw rows in place
            // instead of cross-fading them. Failures are ignored.
            androidx.recyclerview.widget.SimpleItemAnimator animator = new androidx.recyclerview.widget.DefaultItemAnimator();
            animator.setSupportsChangeAnimations(false);
            recyclerView.setItemAnimator(animator);
        } catch (Exception ignored) {
        }
    }

    @NonNull
    @Override
    public BookshelfViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than normal inflates the footer layout. Both layouts share one
        // holder class.
        int layoutId = (viewType == VIEW_TYPE_NORMAL) ? R.layout.item_bookshelf_normal_book : R.layout.item_footer_more_book;

        View view = mInflater.inflate(layoutId, parent,false);
        return new BookshelfViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BookshelfViewHolder holder, int position) {
        onBindItemHolder(holder, position, null);
    }

    @Override
    public void onBindViewHolder(@NonNull BookshelfViewHolder holder, int position, @NonNull List<Object> payloads) {
        onBindItemHolder(holder, position, payloads);
    }

    private void onBindItemHolder(@NonNull final BookshelfViewHolder holder, final int position, List<Object> payloads) {
        // Out-of-range positions and null entries bind nothing and leave the recycled view as it
        // was.
        if (position < 0 || position >= mDataList.size()) return;
        final ShanDianBook book = mDataList.get(position);
        if (book == null) return;
        // Both listeners are attached before the footer check, so the footer gets the click
        // listener too, while the long-click path refuses it. Positions are read at click time
        // rather than taken from the bound position.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onClick(book, holder.getBindingAdapterPosition());
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (onItemLongClickListener != null && book.getViewType() != VIEW_TYPE_FOOTER) {
                return onItemLongClickListener.onClick(book, holder.getBindingAdapterPosition());
            }
            return false;
        });
        if (book.getViewType() == VIEW_TYPE_FOOTER) {
            if (isShowFooterView) {
                if (getItemCount() == 1) {
                    //😉 此处是书架为空时的判断，如果不存在书架为空的情况就一定不会显示
                    holder.emptyView.setVisibility(View.VISIBLE);
                } else {
                    holder.emptyView.setVisibility(View.GONE);
                }
                holder.parentLayout.setVisibility(View.VISIBLE);
            } else {
                holder.emptyView.setVisibility(View.GONE);
                holder.parentLayout.setVisibility(View.GONE);
            }
            return;
        } else {
            // A book without a bid gets its layout hidden and nothing else filled in, including
            // the check box.
            if (TextUtils.isEmpty(book.getBid())) {
                holder.parentLayout.setVisibility(View.GONE);
                return;
            } else {
                holder.parentLayout.setVisibility(View.VISIBLE);
            }
        }
        holder.nameView.setText(TextConverter.convertCC(book.getTitle()));
        if (book.getBid() != null) {
            // A book with no stored record keeps whatever progress label and bar the recycled view
            // last showed.
            BookRecordBean bookRecordBean = BookRepository.getInstance().getBookRecord(book.getBid());
            if (bookRecordBean != null) {
                // Serial status "2" picks the first label and any other value picks the second.
                // Both show the one-based chapter.
                if(book.getIsserial().equals("2")){
                    holder.progressLabel.setText(TextConverter.convertCC("完本 · 读到 " + (bookRecordBean.getCurrentChapter() + 1) + "章"));
                }else {
                    holder.progressLabel.setText(TextConverter.convertCC("连载中 · 读到" + (bookRecordBean.getCurrentChapter() + 1) + "章"));
                }
                if (bookRecordBean.getTotalChapterCount() == 999 && bookRecordBean.getCurrentChapter() == 0) {
                    if(book.getIsserial().equals("2")){
                        holder.progressLabel.setText(TextConverter.convertCC("完本 · 读到 " + (bookRecordBean.getCurrentChapter() + 1) + "章"));
                    }else {
                        holder.progressLabel.setText(TextConverter.convertCC("连载中 · 读到" + (bookRecordBean.getCurrentChapter() + 1) + "章"));
                    }
                }
                DecimalFormat decimalFormat = new DecimalFormat("0");
                // Progress is the one-based current chapter as a percentage of the total, rounded
                // by the whole-number pattern. Example: chapter index 4 of 20 gives 5 * 100 / 20 =
                // 25.
                holder.progressBar.setProgress(Integer.parseInt(decimalFormat.format(((bookRecordBean.getCurrentChapter() + 1) * 100.0f) / bookRecordBean.getTotalChapterCount())));
            }
        }
        final String thumb = book.getThumb();
        String imgUrl;
        // A full URL is cut down to its path from uploads onward, so it must contain that segment,
        // and then it is rejoined to the host. A bare path is appended as is. Example: a thumb
        // ending in uploads/a.jpg becomes the host, a separator and uploads/a.jpg.
        if (thumb.contains("http")) {
            int uploadsIndex = thumb.indexOf("uploads");
            String uploadsPath = thumb.substring(uploadsIndex);
            imgUrl = Constant.host("https://api.novel.example") + File.separator + uploadsPath;
        } else {
            imgUrl = Constant.host("https://api.novel.example") + File.separator + thumb;
        }
        if (!isDestroyed()) {
            // The bid is added to Glide's cache key as a signature, so cached covers are told
            // apart per book as well as per URL.
            Glide.with(mContext)
                    .load(imgUrl)
                    .signature(new ObjectKey(book.getBid()))
                    .error(R.mipmap.default_img)
                    .transform(new CenterCrop(), new GlideRoundTransform())
                    .into(holder.coverImage);
        }
        if (isShowCheckBox) {
            holder.selectCheckBox.setVisibility(View.VISIBLE);
            holder.selectCheckBox.setChecked(book.getSelectState() == 1);
            holder.selectCheckBox.setOnClickListener(v -> {
                // The holder's current position is looked up at click time, because the bound
                // position can be stale after removals or moves. A holder that is no longer bound
                // ignores the click. The check box is updated directly, without a rebind.
                int current = holder.getBindingAdapterPosition();
                if (current == RecyclerView.NO_POSITION) return;
                ShanDianBook bookTemp = getDataList().get(current);
                bookTemp.setSelectState(bookTemp.getSelectState() == 1 ? 0 : 1);
                holder.selectCheckBox.setChecked(bookTemp.getSelectState() == 1);
                selectStateListener();
            });
        } else {
            holder.selectCheckBox.setVisibility(View.GONE);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives true when the selected count is one below the list size, meaning every book except
     * the footer is selected.
     */
    public interface OnSelectStateListener {
        void onState(boolean bookState);
    }

    public interface OnItemClickListener {
        void onClick(ShanDianBook book, int position);
    }

    public interface OnItemLongClickListener {
        boolean onClick(ShanDianBook book, int position);
    }

    /**
     * ============================== ViewHolder定義 ==============================
     */
    static class BookshelfViewHolder extends RecyclerView.ViewHolder {

        ImageView coverImage;
        RelativeLayout parentLayout;
        TextView nameView;
        TextView progressTextView;
        TextView progressLabel;
        ProgressBar progressBar;
        CheckBox selectCheckBox;
        ImageView emptyView;
        public BookshelfViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.book_cover_img);
            parentLayout = itemView.findViewById(R.id.rl_parent);
            nameView = itemView.findViewById(R.id.book_name_tv);
            progressTextView = itemView.findViewById(R.id.book_progress_tv);
            progressLabel = itemView.findViewById(R.id.jindu);
            progressBar = itemView.findViewById(R.id.progress_bar_h);
            selectCheckBox = itemView.findViewById(R.id.book_selected_cd);
            emptyView = itemView.findViewById(R.id.iv_empty);
        }
    }
}
