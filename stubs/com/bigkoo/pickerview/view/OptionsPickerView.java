// Stand-in for Android-PickerView 4.x's OptionsPickerView (one level of options): a platform AlertDialog
// with a single-choice list; choosing an item answers OnOptionsSelectListener.onOptionsSelect(index, 0, 0, v).
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private List<T> mItems = new ArrayList<>();
    private int mSelected;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setPicker(List<T> items) {
        mItems = items;
        mSelected = 0;
    }

    @Override
    protected AlertDialog createDialog() {
        CharSequence[] labels = new CharSequence[mItems.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(mItems.get(i));
        return new AlertDialog.Builder(mPickerOptions.context)
                .setSingleChoiceItems(labels, mSelected, (dialog, which) -> {
                    mSelected = which;
                    dialog.dismiss();
                    mPickerOptions.optionsSelectListener.onOptionsSelect(which, 0, 0, ((AlertDialog) dialog).getListView());
                })
                .setNegativeButton("取消", null)
                .create();
    }
}
