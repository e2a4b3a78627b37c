/*
 * ListView adapter that shows one text per entry with a checkbox. The checkbox state is read from
 * a SparseBooleanArray supplied by the caller. The adapter only reads that map. A state the caller
 * changes appears the next time getView runs for that position.
 */
package com.pellara.carepro2.ui.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pellara.carepro2.R;

import java.util.List;

public class DuplicateDateAdapter extends BaseAdapter {

    private List<String> data;

    private ViewHolder holder;

    private Context mContext;

    /**
     * 状态管理
     */
    private SparseBooleanArray stateCheckedMap;

    private boolean isShowCheckBox = false;

    public DuplicateDateAdapter(Context mContext, List<String> list, SparseBooleanArray stateCheckedMap) {
        this.data = list;
        this.mContext = mContext;
        this.stateCheckedMap = stateCheckedMap;
    }

    @Override
    public int getCount() {
        // list must be non-null, because its size gives the row count.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Always returns null, so callers must read entries from their own list.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A view is inflated only when no recycled view is passed in. Its holder is stored as the
        // view's tag so a recycled view brings the holder back.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_duplicate_date, null);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // These lookups run on every call and refill the holder with the views of the view being
        // bound.
        holder.mTvData = convertView.findViewById(R.id.tv_data);
        holder.checkBox = convertView.findViewById(R.id.select_way_point);
        holder.mTvData.setText(data.get(position));
        holder.checkBox.setChecked(stateCheckedMap.get(position));

        return convertView;
    }

    public boolean isShowCheckBox() {
        return isShowCheckBox;
    }

    public void setShowCheckBox(boolean showCheckBox) {
        isShowCheckBox = showCheckBox;
    }

    public class ViewHolder {
        public TextView mTvData;
        public CheckBox checkBox;
    }
}
