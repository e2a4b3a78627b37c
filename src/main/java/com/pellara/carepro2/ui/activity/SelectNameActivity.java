/*
 * Lets the user pick a relationship name from a fixed list or type a custom one. Both paths end in
 * back(), which is the only place a result is set. Pressing the back control finishes without a
 * result, so the caller receives RESULT_CANCELED.
 */
package com.pellara.carepro2.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellara.carepro2.R;
import com.pellara.carepro2.presenter.BasePresenter;
import com.pellara.carepro2.ui.utils.AMUtils;
import com.hjq.toast.ToastUtils;

/**
 * 选择与宝贝的关系（或自定义名称），返回 RESULT_OK + "select_name"
 */
public class SelectNameActivity extends BaseActivity {

    /**
     * Row positions index this array directly in the item listener, so the order here is the order
     * on screen.
     */
    private static final String[] NAMES = {"爸爸", "妈妈", "爷爷", "奶奶", "外公", "外婆", "叔叔", "阿姨", "老师"};

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.et_name)
    EditText etName;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_select_name;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        title.setText(R.string.relationship);
        lv.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, NAMES));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                back(NAMES[position]);
            }
        });
    }

    /**
     * Single exit that sets the result; both the list tap and the custom-name button end here.
     */
    private void back(String name) {
        Intent intent = new Intent();
        intent.putExtra("select_name", name);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick({R.id.back, R.id.btn_go})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_go://自定义名称
                // Trimmed first, so whitespace-only input counts as empty and shows the null_name
                // toast instead of returning.
                String name = etName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.show(R.string.null_name);
                } else {
                    AMUtils.onInactive(this, etName);
                    back(name);
                }
                break;
        }
    }
}
