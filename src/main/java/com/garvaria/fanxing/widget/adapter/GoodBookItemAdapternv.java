/*
 * Binds a list of BooksBean to RecyclerView rows, each showing converted title, description and
 * author with category text plus a rounded, center-cropped cover from Glide. Row changes go
 * through addItem, addItems, removeItem and clearItems. Each of these pairs the list edit with a
 * notify call for the same range, so the view stays in step. Holders come from
 * getViewHolderByViewType via onCreateViewHolder, and onBindViewHolder wires the row and
 * change-batch clicks to the listener given to setOnItemClickListener.
 */
package com.garvaria.fanxing.widget.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.garvaria.fanxing.R;
import com.garvaria.fanxing.ui.net.model.Book;
import com.garvaria.fanxing.ui.net.model.BookMailModel;
import com.garvaria.fanxing.utils.GlideRoundTransform;
import com.garvaria.fanxing.utils.StringUtilTrim;
import com.garvaria.fanxing.utils.StringUtils;
import com.garvaria.fanxing.utils.TextConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * description: 自定义适配器 适配多种 item 类型
 */

public class GoodBookItemAdapternv extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Codes returned by getItemViewType: 89 inflates the picture layout into BookViewHolderPic, 88
     * the toplist layout into BookViewHolder.
     */
    public static final int TYPE_PIC = 89;
    public static final int TYPE_INFO = 88;
    private final LayoutInflater mLayoutInflater;
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;
    /**
     * Each instance has its own list, the one its constructor was given.
     */
    public List<BookMailModel.DataBean.FrameBean.BooksBean> mBooks = new ArrayList<>();

    /**
     * Stores the caller's list itself, so edits made through this adapter show in that list; the
     * context is kept for Glide and the inflater.
     */
    public GoodBookItemAdapternv(Activity context, List<BookMailModel.DataBean.FrameBean.BooksBean> books) {
        mContext = context;
        mBooks = books;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * attachToRoot is false because RecyclerView adds the view itself; an unknown viewType returns
     * null.
     */
    private RecyclerView.ViewHolder getViewHolderByViewType(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case TYPE_PIC:
                view = mLayoutInflater.inflate(R.layout.item_html2_screen3_good_book_shop_recommend_pic_notice1, parent, false);
                holder = new BookViewHolderPic(view);
                break;
            case TYPE_INFO:
                view = mLayoutInflater.inflate(R.layout.item_file3_user1_good_book_shop_toplist2, parent, false);
                holder = new BookViewHolder(view);
                break;
        }
        return holder;
    }


    /**
     * The regex matches whitespace runs and the single characters tab, CR and LF, and replaceAll
     * drops them, so "x \t y" gives "xy"; a null input returns "". The bind code uses
     * StringUtils.replaceBlank instead.
     */
    public static String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }

    /**
     * A position equal to the size appends; positions past the size are dropped with no notify; a
     * negative one throws from the list.
     */
    public void addItem(BookMailModel.DataBean.FrameBean.BooksBean data, int position) {
        if (position <= mBooks.size()) {
            mBooks.add(position, data);
            notifyItemInserted(position);
        }
    }

    public void addItem(BookMailModel.DataBean.FrameBean.BooksBean data) {
        addItem(data, mBooks.size());
    }


    /**
     * Skips null or empty input; position goes to addAll unchecked. E.g. with 5 rows, a batch of 3
     * at 2 moves old rows 2 to 4 down to 5 to 7 and announces 2 to 4.
     */
    public void addItems(List<BookMailModel.DataBean.FrameBean.BooksBean> data, int position) {
        if (data != null && data.size() > 0) {
            mBooks.addAll(position, data);
            // 刷新指定位置的坐后所有位置的数据
            notifyItemRangeInserted(position, data.size());
        }
    }

    public void addItems(List<BookMailModel.DataBean.FrameBean.BooksBean> data) {
        addItems(data, getItemCount());
    }


    /**
     * Size is saved first since clear makes it 0 and the notify needs the old count; nothing is
     * sent when already empty.
     */
    public void clearItems() {
        final int last = mBooks.size();
        if (last > 0) {
            mBooks.clear();
            notifyItemRangeRemoved(0, last);
        }
    }


    /**
     * Guarded only against too-large positions; a negative index throws.
     */
    public void removeItem(int position) {
        if (position < mBooks.size()) {
            mBooks.remove(position);
            notifyItemRemoved(position);
        }
    }


    @Override
    public int getItemCount() {
        return mBooks.size();
    }

    /**
     * The bean is fetched but the type is fixed at TYPE_INFO, so onCreateViewHolder always builds
     * a BookViewHolder; a position past the end still throws.
     */
    @Override
    public int getItemViewType(int position) {
        BookMailModel.DataBean.FrameBean.BooksBean bean = mBooks.get(position);

        // 全部用同一种布局渲染
        return TYPE_INFO;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Every view is set again on each bind because holders are recycled, and the click
        // listeners replace those from the row's previous bean.
        final BookMailModel.DataBean.FrameBean.BooksBean bean = mBooks.get(position);

        if (holder instanceof BookViewHolder) {
            final BookViewHolder bookHolder = (BookViewHolder) holder;
            bookHolder.itemType0.setVisibility(View.VISIBLE);
            bookHolder.book0Title.setText(TextConverter.convertCC(bean.getTitle()));
            bookHolder.book0Desc.setText(TextConverter.convertCC(StringUtils.replaceBlank(StringUtilTrim.trim(bean.getDescription()))));
            // Author and category are joined with " · " before TextConverter.convertCC; a null
            // part appears as the word null.
            bookHolder.book0Author.setText(TextConverter.convertCC(bean.getAuthor() + " · " + bean.getCatename()));

            // 换一批
            bookHolder.tvChange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks the field at click time, so a listener set after binding still
                    // receives onChange.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onChange();
                    }
                }
            });

            // Crop then rounding, in that order; the memory cache is skipped for this load, and
            // default_img covers both loading and error.
            RequestOptions requestOptions = new RequestOptions()
                    .transform(new CenterCrop(), new GlideRoundTransform())
                    .skipMemoryCache(true) // 清除内存缓存
                    .placeholder(R.mipmap.default_img)
                    .error(R.mipmap.default_img);
            Glide.with(mContext)
                    .load(bean.getThumb())
                    .apply(requestOptions)
                    .into(bookHolder.bookPic);


            // item 点击事件
            bookHolder.rlGoodBook.setOnClickListener(view -> {
                if (mOnItemClickListener != null) {
                    // getBindingAdapterPosition gives the row's current position, which can differ
                    // from the bind-time position after inserts or removals, or be NO_POSITION.
                    mOnItemClickListener.onItemClick(bean, bookHolder.bookPic, bookHolder.getBindingAdapterPosition());
                }
            });

        } else if (holder instanceof BookViewHolderPic) {
            // Picture holder: only the cover is loaded, with the same options as the toplist row.
            final BookViewHolderPic bookHolderPic = (BookViewHolderPic) holder;

            RequestOptions requestOptions = new RequestOptions()
                    .transform(new CenterCrop(), new GlideRoundTransform())
                    .skipMemoryCache(true) // 清除内存缓存
                    .placeholder(R.mipmap.default_img)
                    .error(R.mipmap.default_img);
            Glide.with(mContext)
                    .load(bean.getThumb())
                    .apply(requestOptions)
                    .into(bookHolderPic.ivBookTopPic0);

            bookHolderPic.ivBookTopPic0.setOnClickListener(view -> {
            });
        }
    }

    /**
     * Row clicks pass the bean, its cover view and position; onChange comes from the tvChange
     * text.
     */
    public interface OnItemClickListener {
        void onItemClick(BookMailModel.DataBean.FrameBean.BooksBean book, ImageView ivBookCover, int position);

        void onChange();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return getViewHolderByViewType(parent, viewType);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public static class BookViewHolderPic extends RecyclerView.ViewHolder {
        ImageView ivBookTopPic0;

        BookViewHolderPic(@NonNull View itemView) {
            super(itemView);
            ivBookTopPic0 = itemView.findViewById(R.id.iv_top_book_pic_0);
        }
    }

    public static class BookViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlRecommendGoodBook;
        RelativeLayout rlGoodBook;
        TextView tvCategoryHotWord;
        TextView tvCategoryDesc;
        ImageView bookPic;
        TextView book0Title;
        TextView book0Desc;
        TextView book0Author;
        TextView book0Score;
        TextView tvChange;
        TextView book0Comment;
        LinearLayout itemType0;

        ImageView ivBookCategory;
        ImageView ivBookTop;
        ImageView ivBookBoy;
        ImageView ivBookGirl;

        /**
         * Resolves all views once when the holder is created; an id absent from the inflated
         * layout leaves its field null.
         */
        BookViewHolder(@NonNull View itemView) {
            super(itemView);
            rlRecommendGoodBook = itemView.findViewById(R.id.rl_line_good_book_recommend);
            rlGoodBook = itemView.findViewById(R.id.rl_good_book);

            tvCategoryHotWord = itemView.findViewById(R.id.high_grade);
            tvCategoryDesc = itemView.findViewById(R.id.tv_book_category_desc);
            bookPic = itemView.findViewById(R.id.iv_high_score_selection);
            book0Title = itemView.findViewById(R.id.tv_high_score_selection_title);
            book0Desc = itemView.findViewById(R.id.tv_high_score_selection_desc);
            book0Author = itemView.findViewById(R.id.tv_book_author);
            book0Score = itemView.findViewById(R.id.tv_book_socre);
            tvChange = itemView.findViewById(R.id.tv_change_data_1);
            book0Comment = itemView.findViewById(R.id.tv_book_comment);
            itemType0 = itemView.findViewById(R.id.ll_item_type_0);


            ivBookCategory = itemView.findViewById(R.id.iv_top_category);
            ivBookTop = itemView.findViewById(R.id.iv_top_book);
            ivBookBoy = itemView.findViewById(R.id.iv_book_boy);
            ivBookGirl = itemView.findViewById(R.id.iv_book_girl);
        }
    }

    /**
     * Clears the rows via clearItems; the books parameter is never read.
     */
    public void resetItems(List<Book> books) {
        clearItems();
    }

    /**
     * The id equals the position, so it follows the slot, not the book.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

}
