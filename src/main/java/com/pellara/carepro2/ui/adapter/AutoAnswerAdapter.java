/*
 * Shows contacts with a checkbox each and collects the user ids of the checked rows. Checked state
 * is kept in a SparseBooleanArray keyed by position. The constructor seeds it, a checkbox tap
 * flips the entry for that row, and convert reads it back on every bind. getSelectedItem walks the
 * list given to the constructor and returns the user_id of each checked position. A portrait comes
 * from the server path in head_pic, or from a built-in image picked by nick name when that path is
 * empty.
 */
package com.pellara.carepro2.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.pellara.carepro2.R;
import com.pellara.carepro2.api.ApiConstant;
import com.pellara.carepro2.entity.AutoAnswerBean;
import com.pellara.carepro2.ui.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.rong.imkit.emoticon.AndroidEmoji;

import java.util.ArrayList;
import java.util.List;

public class AutoAnswerAdapter extends BaseQuickAdapter<AutoAnswerBean.ResultBean, BaseViewHolder> {
    private Context mContext;
    private List<AutoAnswerBean.ResultBean> mList;

    public AutoAnswerAdapter(Context context, @Nullable List<AutoAnswerBean.ResultBean> data) {
        super(R.layout.item_auto_answer, data);
        mContext = context;
        // getSelectedItem indexes this list with the same positions the checkboxes are stored
        // under. Each position starts from auto_answer_type ("1" means checked).
        mList = data;
        // data must be non-null here because its size is read, even though the parameter is marked
        // nullable.
        for (int i = 0; i < data.size(); i++) {
            setItemChecked(i, "1".equals(data.get(i).getAuto_answer_type()));
        }
    }

    /**
     * Field initializers run before the constructor body, so this map already exists when the
     * constructor's loop calls setItemChecked.
     */
    private SparseBooleanArray mSelectedPositions = new SparseBooleanArray();
    private boolean mIsSelectable = false;

    private void setItemChecked(int position, boolean isChecked) {
        mSelectedPositions.put(position, isChecked);
    }

    /**
     * SparseBooleanArray.get returns false for a position that was never stored, so such a row
     * reads as unchecked.
     */
    private boolean isItemChecked(int position) {
        return mSelectedPositions.get(position);
    }

    /**
     * The result follows list order. For example, with three entries where positions 0 and 2 are
     * checked, it returns the user ids of entries 0 and 2 in that order.
     */
    public ArrayList<String> getSelectedItem() {
        ArrayList<String> selectedItems = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            if (isItemChecked(i)) {
                selectedItems.add(mList.get(i).getUser_id());
            }
        }
        return selectedItems;
    }

    @Override
    protected void convert(BaseViewHolder helper, AutoAnswerBean.ResultBean item) {
        CheckBox checkBox = helper.getView(R.id.c1);
        // Every bind shows the stored state, so a tap made earlier survives the row being bound
        // again.
        checkBox.setChecked(isItemChecked(helper.getLayoutPosition()));
        // The position is read when the tap happens, not captured at bind time, so a recycled
        // holder updates the row it currently shows. The CheckBox has already toggled itself on
        // screen, and the stored flag is flipped to match it.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Together the two branches invert the stored flag for this position.
                if (isItemChecked(helper.getLayoutPosition())) {
                    setItemChecked(helper.getLayoutPosition(), false);
                } else {
                    setItemChecked(helper.getLayoutPosition(), true);
                }
            }
        });
        ImageView imageView = helper.getView(R.id.iv_head);

        // head_pic must be non-null because its length is read. When it is empty, the portrait is
        // picked in two steps: the nick name becomes an index from 0 to 8, and the index picks a
        // mipmap. Any other name gives -1 and the default portrait.
        if (item.getHead_pic().length() == 0) {
            int index;
            switch (item.getNick_name()) {
                case "爸爸":
                    index = 0;
                    break;
                case "妈妈":
                    index = 1;
                    break;
                case "爷爷":
                    index = 2;
                    break;
                case "奶奶":
                    index = 3;
                    break;
                case "外公":
                    index = 4;
                    break;
                case "外婆":
                    index = 5;
                    break;
                case "叔叔":
                    index = 6;
                    break;
                case "阿姨":
                    index = 7;
                    break;
                case "老师":
                    index = 8;
                    break;
                default:
                    index = -1;
                    break;
            }
            switch (index) {
                case 0:
                    GlideUtils.loadRound(mContext, R.mipmap.dad, imageView);
                    break;
                case 1:
                    GlideUtils.loadRound(mContext, R.mipmap.mom, imageView);
                    break;
                case 2:
                    GlideUtils.loadRound(mContext, R.mipmap.grandpa, imageView);
                    break;
                case 3:
                    GlideUtils.loadRound(mContext, R.mipmap.grandma, imageView);
                    break;
                case 4:
                    GlideUtils.loadRound(mContext, R.mipmap.grandfather, imageView);
                    break;
                case 5:
                    GlideUtils.loadRound(mContext, R.mipmap.grandmother, imageView);
                    break;
                case 6:
                    GlideUtils.loadRound(mContext, R.mipmap.uncle, imageView);
                    break;
                case 7:
                    GlideUtils.loadRound(mContext, R.mipmap.aunt, imageView);
                    break;
                case 8:
                    GlideUtils.loadRound(mContext, R.mipmap.teacher, imageView);
                    break;
                default:
                    GlideUtils.loadRound(mContext, R.mipmap.default_portrait, imageView);
                    break;
            }
        } else {
            // The server image URL is the base URL from ApiConstant followed by the relative
            // head_pic path.
            GlideUtils.loadRound(mContext, ApiConstant.getBaseServerUrl(mContext) + item.getHead_pic(), helper.<ImageView>getView(R.id.iv_head));
        }
        SpannableStringBuilder ni = new SpannableStringBuilder(item.getNick_name());
        ni = AndroidEmoji.replaceEmojiWithText(ni);
        AndroidEmoji.ensure(ni);
        helper.setText(R.id.tv_name, ni)
                .setText(R.id.tv_content, item.getPhone())
                .setText(R.id.tv_short, "短号/亲情号：" + item.getShort_horn());
        // BaseViewHolder.setGone shows the view when passed true and removes it from layout when
        // passed false. So tv appears only when identity is "0", and identity must be non-null.
        helper.setGone(R.id.tv, item.getIdentity().equals("0"));
    }
}
