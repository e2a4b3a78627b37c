/*
 * Lists bills, each with a time and a content text, in one of two modes. In MODE_CHECK the
 * selection image is gone. In any other mode it shows one of two images depending on the bean's
 * isSelect flag. The adapter holds the list itself: notifyAdapter replaces or extends it,
 * getBillList creates it on first use, and each notifyAdapter or setEditMode call redraws every
 * row. A row tap is passed to the registered listener with the row's adapter position and the
 * whole list.
 */
package com.pellara.carepro2.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellara.carepro2.R;
import com.pellara.carepro2.entity.BillBean;

import java.util.ArrayList;
import java.util.List;

public class BillAdapter extends RecyclerView.Adapter<BillAdapter.ViewHolder> {
    /**
     * Only this value is compared against. Any other int given to setEditMode counts as edit mode.
     */
    private static final int MODE_CHECK = 0;
    private List<BillBean> mBillList;
    private OnItemClickListener mOnItemClickListener;
    private int mEditMode = MODE_CHECK;
    private Context context;

    public BillAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * When isAdd is false, the given list replaces the current one. When true, it is appended, so
     * a list must already be held, either from an earlier replace or from getBillList.
     */
    public void notifyAdapter(List<BillBean> billList, boolean isAdd) {
        if (!isAdd) {
            mBillList = billList;
        } else {
            mBillList.addAll(billList);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the held list itself, not a copy, so changes made by the caller appear after the
     * next notify call.
     */
    public List<BillBean> getBillList() {
        if (mBillList == null) {
            mBillList = new ArrayList<>();
        }
        return mBillList;
    }

    /**
     * 设置编辑的模式号以区分
     *
     * @param editMode
     */
    public void setEditMode(int editMode) {
        // Every row is rebound, so selection images appear or vanish on all rows at once.
        mEditMode = editMode;
        notifyDataSetChanged();
    }

    /**
     * 条目点击事件
     */
    public interface OnItemClickListener {
        void onItemClickListener(int position, List<BillBean> list);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_bill, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int i) {
        // mBillList is non-null whenever a row is bound, because getItemCount reports zero until a
        // list is held.
        final BillBean billBean = mBillList.get(holder.getAdapterPosition());
        holder.textView16.setText(billBean.getTime());
        holder.textView17.setText(billBean.getContent());
        if (mEditMode == MODE_CHECK) {
            holder.mCheckBox.setVisibility(View.GONE);
        } else {
            holder.mCheckBox.setVisibility(View.VISIBLE);
            // A selected bean shows ivs and an unselected one shows ivs2. Both branches set an
            // image, so a recycled row never keeps the previous row's image.
            if (billBean.isSelect()) {
                holder.mCheckBox.setImageResource(R.mipmap.ivs);
            } else {
                holder.mCheckBox.setImageResource(R.mipmap.ivs2);
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time, so it matches the row's current place. A
                // listener must be registered before any tap, because it is called without a null
                // check.
                mOnItemClickListener.onItemClickListener(holder.getAdapterPosition(), mBillList);
            }
        });
    }

    @Override
    public int getItemCount() {
        // With no list held, the adapter reports zero rows.
        return mBillList == null ? 0 : mBillList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textView16)
        TextView textView16;
        @BindView(R.id.textView17)
        TextView textView17;
        @BindView(R.id.check_box)
        ImageView mCheckBox;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
