/*
 * Shows at most the first four recommended books in a list view, each as a rounded cover image
 * plus a title, and passes taps on a row to an optional listener. getCount caps the rows, so
 * getView and getItem only receive positions 0 to 3. Each row keeps its looked-up child views in a
 * holder stored as the view's tag, so reused rows skip the lookups. The context must be an
 * Activity, because getView casts it to get the layout inflater.
 */
package com.garvaria.fanxing.widget.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.garvaria.fanxing.R;
import com.garvaria.fanxing.ui.net.model.BookMailModel;
import com.garvaria.fanxing.utils.GlideRoundTransform;

import java.util.List;

public class BookShopRecommentitemAdapter extends BaseAdapter {

    /**
     * Kept by reference as passed in. Later changes to the list show up only when the hosting view
     * asks this adapter again.
     */
    private List<BookMailModel.DataBean.RecommendBean> mBooks;

    private Context mContext;

    /**
     * Null until setOnItemClickListener is called. Taps before then are ignored.
     */
    private OnItemClickListener mOnItemClickListener;

    public BookShopRecommentitemAdapter(Context context, List<BookMailModel.DataBean.RecommendBean> books) {
        this.mBooks = books;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // A null or empty list gives 0 rows. Otherwise the count is the list size capped at 4: six
        // books give 4, three give 3.
        if (null != mBooks && mBooks.size() > 0) {
            if (mBooks.size() > 4) {
                return 4;
            }
            return mBooks.size();
        } else {
            return 0;
        }
    }

    @Override
    public BookMailModel.DataBean.RecommendBean getItem(int position) {
        // Has no bounds check of its own and relies on the host asking only for positions below
        // getCount.
        return mBooks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        RecommendViewHolder recommendViewHolder;
        // A null convertView means a fresh row: inflate it and cache its children in a new holder.
        // Otherwise the holder set by setTag below is reused.
        if (convertView == null) {
            recommendViewHolder = new RecommendViewHolder();
            //获取layoutInflater
            LayoutInflater layoutInflater = ((Activity) mContext).getLayoutInflater();
            view = layoutInflater.inflate(R.layout.item_sort3_click2_recom_shop_auto3, parent, false);
            recommendViewHolder.coverImage = view.findViewById(R.id.iv_high_score_selection);
            recommendViewHolder.title = view.findViewById(R.id.tv_recom_title);
            recommendViewHolder.container = view.findViewById(R.id.ll_recommend_book_1);
            view.setTag(recommendViewHolder);
        } else {
            view = convertView;
            recommendViewHolder = (RecommendViewHolder) view.getTag();
        }
        final BookMailModel.DataBean.RecommendBean bean = mBooks.get(position);
        ImageView coverImage = recommendViewHolder.coverImage;
        // The placeholder shows while the image loads and again if loading fails. CenterCrop runs
        // before the rounding transform, so the corners are cut on the cropped image.
        Glide.with(mContext)
                .load(bean.getThumb())
                .transform(new CenterCrop(), new GlideRoundTransform())
                .placeholder(R.mipmap.default_img)
                .error(R.mipmap.default_img)
                .into(coverImage);
        recommendViewHolder.title.setText(bean.getTitle());
        // The listener is replaced on every bind, so a reused row reports its current bean and
        // position rather than those of the item it was first built for.
        recommendViewHolder.container.setOnClickListener(v -> {
            if (null != mOnItemClickListener) {
                mOnItemClickListener.onItemClick(bean, coverImage, position);
            }
        });
        return view;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(BookMailModel.DataBean.RecommendBean object, ImageView imageView, int position);
    }

    private class RecommendViewHolder {
        ImageView coverImage;
        TextView title;
        LinearLayout container;
    }
}
