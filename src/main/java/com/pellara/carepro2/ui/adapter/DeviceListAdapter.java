/*
 * Lists devices with a name, a round portrait and a highlight colour on the selected row. The
 * selected position is read from SPUtils under m_position when the adapter is created, defaulting
 * to 0. setSelection writes the new position back before redrawing, so the choice carries over to
 * later adapters.
 */
package com.pellara.carepro2.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.widget.ImageView;

import com.pellara.carepro2.R;
import com.pellara.carepro2.api.ApiConstant;
import com.pellara.carepro2.entity.DeviceListBean;
import com.pellara.carepro2.ui.utils.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.rong.imkit.emoticon.AndroidEmoji;

import java.util.List;

public class DeviceListAdapter extends BaseQuickAdapter<DeviceListBean.ResultBean, BaseViewHolder> {
    private Context mContext;
    /**
     * The field initializer runs before the constructor body, so the stored position is read when
     * the adapter is created.
     */
    private int selected = SPUtils.getInt("m_position", 0);
    private int size;

    public DeviceListAdapter(Context mContext, @Nullable List<DeviceListBean.ResultBean> data) {
        super(R.layout.item_device_list, data);
        this.mContext = mContext;
        // data must be non-null here because its size is read.
        size = data.size();
    }

    public void setSelection(int position) {
        selected = position;
        SPUtils.putInt("m_position", selected);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceListBean.ResultBean item) {
        SpannableStringBuilder nickName = new SpannableStringBuilder(item.getNick_name());
        nickName = AndroidEmoji.replaceEmojiWithText(nickName);
        AndroidEmoji.ensure(nickName);
        helper.setText(R.id.tv_name, nickName);
        // Calling equals on the literal means a null w_head_pic does not throw here. Only an exact
        // empty string falls back to the baby image.
        if (!"".equals(item.getW_head_pic())) {
            RequestOptions options = RequestOptions.circleCropTransform();
            Glide.with(mContext)
                    .load(ApiConstant.getBaseServerUrl(mContext) + item.getW_head_pic())
                    .apply(options)
                    .into(helper.<ImageView>getView(R.id.iv_head));
        } else {
            RequestOptions options = RequestOptions.circleCropTransform();
            Glide.with(mContext)
                    .load(R.mipmap.baby)
                    .apply(options)
                    .into(helper.<ImageView>getView(R.id.iv_head));
        }
        // The selected row gets the theme colour and every other row gets bar_title. Both branches
        // set a colour, so a recycled row never keeps a stale highlight.
        if (selected == helper.getLayoutPosition()) {
            helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.main_theme_color));
        } else {
            helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.bar_title));
        }
    }
}
