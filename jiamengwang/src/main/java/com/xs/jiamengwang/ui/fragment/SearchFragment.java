/*
 * Search overlay that turns taps on the back area and the search button into a SearchBean posted
 * on the default EventBus, so whichever subscriber listens for SearchBean decides what happens
 * next. The layout comes from getlayoutID, the views are bound through SearchFragment_ViewBinding,
 * and the root view swallows touches.
 */
package com.xs.jiamengwang.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.xs.jiamengwang.R;
import com.xs.jiamengwang.base.view.BaseFragment;
import com.xs.jiamengwang.mvp.model.bean.SearchBean;
import com.xs.jiamengwang.util.UIUtils;

import org.greenrobot.eventbus.EventBus;

public class SearchFragment extends BaseFragment implements View.OnTouchListener {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_search)
    TextView tvSearch;

    private SearchViewModel mViewModel;
    /**
     * One SearchBean instance is reused and mutated for every post, so a subscriber that keeps the
     * reference will see its fields change on the next tap.
     */
    private SearchBean searchBean=new SearchBean();

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }


    @Override
    public void initData() {
        super.initData();


    }

    /**
     * Back posts position 0 with an empty resultZhi; search posts position 1 with the typed text,
     * e.g. typing a brand name posts (1, that text) and then clears the box.
     */
    @OnClick({R.id.rl_back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                searchBean.position=0;
                searchBean.resultZhi="";
                EventBus.getDefault().post(searchBean);
                break;
            case R.id.tv_search:
                String content=etContent.getText().toString();
                // Empty input shows a toast asking for a brand name and posts nothing.
                if (TextUtils.isEmpty(content)) {
                    UIUtils.toast("请输入品牌名",false);
                    return;
                }

                searchBean.position=1;
                searchBean.resultZhi=content;
                EventBus.getDefault().post(searchBean);

                // Cleared only after posting; the text was already copied into searchBean as a
                // String, so clearing the box does not change what was sent.
                etContent.setText("");
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.setOnTouchListener(this);
    }

    @Override
    protected int getlayoutID() {
        return R.layout.search_fragment;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {

    }

    /**
     * Returning true consumes every touch on the root view, so taps on blank parts of this layout
     * don't reach views lying behind it.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
