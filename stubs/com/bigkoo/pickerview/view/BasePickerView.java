// Stand-in for Android-PickerView 4.x's BasePickerView: here a picker is a platform dialog styled from
// the PickerOptions (title text/colours/size, submit/cancel colours and size).
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

public abstract class BasePickerView {
    protected final PickerOptions mPickerOptions;

    protected BasePickerView(PickerOptions options) {
        mPickerOptions = options;
    }

    protected abstract AlertDialog createDialog();

    /**
     * Each call builds and shows a new platform dialog. The library instead adds its own wheel
     * view to the decor view, which this stub ignores.
     */
    public void show() {
        AlertDialog dialog = createDialog();
        PickerOptions o = mPickerOptions;
        if (o.textContentTitle != null) {
            TextView title = new TextView(o.context);
            title.setText(o.textContentTitle);
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, o.textSizeTitle);
            int pad = (int) (12 * o.context.getResources().getDisplayMetrics().density);
            title.setPadding(pad, pad, pad, pad);
            if (o.textColorTitle != 0) title.setTextColor(o.textColorTitle);
            if (o.bgColorTitle != 0) title.setBackgroundColor(o.bgColorTitle);
            dialog.setCustomTitle(title);
        }
        dialog.show();
        style(dialog.getButton(AlertDialog.BUTTON_POSITIVE), o.textColorConfirm);
        style(dialog.getButton(AlertDialog.BUTTON_NEGATIVE), o.textColorCancel);
    }

    private void style(Button button, int color) {
        if (button == null) return;
        if (color != 0) button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeSubmitCancel);
    }
}
