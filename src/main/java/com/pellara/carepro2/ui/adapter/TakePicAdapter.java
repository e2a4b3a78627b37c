/*
 * Shows a grid of remote pictures loaded by URL through Glide. The adapter supports a plain
 * viewing mode and a selection mode. mPicList stays null until notifyAdapter(..., false) or
 * getPicList supplies it. Until then getItemCount reports zero rows. In any mode other than
 * MODE_CHECK, every row shows a check box that is tinted when its RemotePic is selected. A row
 * click passes the click-time position and the whole list to the registered listener.
 */
package com.pellara.carepro2.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellara.carepro2.R;
import com.pellara.carepro2.entity.RemotePic;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class TakePicAdapter extends RecyclerView.Adapter<TakePicAdapter.ViewHolder> {
    private List<RemotePic> mPicList;
    private static final int MODE_CHECK = 0;
    /**
     * Package-private, so classes in this package can read the mode directly; any value other than
     * MODE_CHECK counts as selection mode.
     */
    int mEditMode = MODE_CHECK;
    private Context context;

    public TakePicAdapter(Context context) {
        this.context = context;
    }

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClickListener(int position, List<RemotePic> picList);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * With isAdd true the new items are appended to the current list, so that list must already
     * exist; with false the caller's list reference replaces it without a copy.
     */
    public void notifyAdapter(List<RemotePic> picList, final boolean isAdd) {
        if (!isAdd) {
            mPicList = picList;
        } else {
            mPicList.addAll(picList);
        }
        TakePicAdapter.this.notifyDataSetChanged();
    }

    public List<RemotePic> getPicList() {
        // Creating the list lazily gives callers a non-null list that later appends and binds
        // share.
        if (mPicList == null) {
            mPicList = new ArrayList<>();
        }
        return mPicList;
    }

    public void setEditMode(int editMode) {
        mEditMode = editMode;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TakePicAdapter.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent,final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_take_pic, parent, false);
        return new TakePicAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final TakePicAdapter.ViewHolder holder, int position) {

        // The holder's adapter position is read instead of the position parameter, so binding and
        // the list index stay in step.
        RemotePic remotePic = mPicList.get(holder.getAdapterPosition());
        Glide.with(context).load(remotePic.getUrl()).into(holder.imageView);
        if (mEditMode == MODE_CHECK) {
            holder.mCheckBox.setVisibility(View.GONE);
        } else {
            holder.mCheckBox.setVisibility(View.VISIBLE);
            if (remotePic.isSelect()) {
                holder.mCheckBox.setBackgroundColor(context.getResources().getColor(R.color.color_check));
            } else {
                holder.mCheckBox.setBackgroundColor(Color.TRANSPARENT);
            }
        }

        // The listener is assigned on every bind and reads the position at click time, so rows
        // that have moved report their current index. A listener must be set before any row is
        // tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClickListener(holder.getAdapterPosition(), mPicList);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never called before data arrives.
        return mPicList == null ? 0 : mPicList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv)
        ImageView imageView;
        @BindView(R.id.check_box)
        ImageView mCheckBox;

        public ViewHolder(View itemView) {
            super(itemView);
            // Runs the generated ViewBinding, which fills imageView and mCheckBox from the
            // inflated item view.
            ButterKnife.bind(this, itemView);
        }
    }
}
