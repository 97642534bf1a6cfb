/*
 * Shows a list of card items as logo images in a RecyclerView, one item per row, and passes taps
 * on an image to the listener given through setListener, together with the tapped position.
 */
package tendency.hz.zhihuijiayuan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import tendency.hz.zhihuijiayuan.R;
import tendency.hz.zhihuijiayuan.adapter.holder.inter.WelAndHisCardItemOnClickInter;
import tendency.hz.zhihuijiayuan.bean.CardItem;

/**
 * Description: RecyclerView的适配器
 */

public class WelAndHisCardRecyclerAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * Backing list read by getItemCount and onBindViewHolder; the adapter holds the reference it
     * was given in the constructor.
     */
    private List<CardItem> mList;

    private WelAndHisCardItemOnClickInter mListener;

    public WelAndHisCardRecyclerAdapter(Context context, List<CardItem> list) {
        mContext = context;
        mList = list;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row inflates item_wel_and_his_recycler without attaching it, leaving attachment to
        // the RecyclerView.
        return new WelAndHisCardViewHolder(mInflater.inflate(R.layout.item_wel_and_his_recycler, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WelAndHisCardViewHolder cardHolder = (WelAndHisCardViewHolder) holder;
        // Rows are recycled, so each bind must set the logo URL of the item at this position,
        // replacing whatever image the holder showed before.
        cardHolder.mCardImage.setImageURI(mList.get(position).getLogoUrl());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    private class WelAndHisCardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private SimpleDraweeView mCardImage;

        public WelAndHisCardViewHolder(View itemView) {
            super(itemView);
            mCardImage  = itemView.findViewById(R.id.img_card);
            // Only the image view receives clicks, not the whole row.
            mCardImage.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // mListener is used without a null check, so setListener must be called before any
            // image is tapped; the position can be RecyclerView.NO_POSITION while updates are
            // pending.
            mListener.onItemOnClick(v, getAdapterPosition());
        }
    }

    public void setListener(WelAndHisCardItemOnClickInter listener) {
        mListener = listener;
    }
}
