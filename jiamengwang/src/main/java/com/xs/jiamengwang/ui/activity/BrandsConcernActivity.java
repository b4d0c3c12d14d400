/*
 * Lists the user's brand messages in a RecyclerView with pull-to-refresh. initData installs the
 * divider, layout and adapter, registers the refresh listener and starts the first load. loadData
 * asks the presenter, and a usable response goes through handler, which appends the items to mList
 * and ends a running header refresh. A refresh empties mList before reloading, so the results
 * replace the old list.
 */
package com.xs.jiamengwang.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xs.jiamengwang.R;
import com.xs.jiamengwang.base.view.BaseActivity;
import com.xs.jiamengwang.mvp.contract.ReturnDataListener;
import com.xs.jiamengwang.mvp.model.bean.BrandMessageForAppBean;
import com.xs.jiamengwang.mvp.presenter.AllDataPresenter;
import com.xs.jiamengwang.ui.adapter.message.MessageAdapter;

import java.util.ArrayList;
import java.util.List;

public class BrandsConcernActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.rl_collection)
    RelativeLayout rlCollection;
    @BindView(R.id.tv_head_content)
    TextView tvHeadContent;
    @BindView(R.id.rv_all)
    RecyclerView rvAll;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.header)
    MaterialHeader header;

    private MessageAdapter adapter;

    private AllDataPresenter allDataPresenter;

    /**
     * The same list is handed to the adapter at construction and again on each updataNotify, so
     * changes here are what the RecyclerView shows.
     */
    private List<BrandMessageForAppBean.ObjectBean> mList;

    @Override
    protected int layoutId() {
        return R.layout.activity_brands_concern;
    }

    @Override
    protected void init() {
        tvHeadContent.setText("全部消息");
        mList = new ArrayList<>();
        adapter = new MessageAdapter(BrandsConcernActivity.this, mList);
        // Loading more is switched off; the list only changes through the first load and
        // pull-to-refresh.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void initPresenter() {
        allDataPresenter = new AllDataPresenter();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dissLoading() {

    }

    /**
     * Needs allDataPresenter from initPresenter and adapter and mList from init, because loadData
     * and setAdapter use them here.
     */
    @Override
    public void initData() {
        super.initData();
        DividerItemDecoration itemDecoration = new DividerItemDecoration(BrandsConcernActivity.this,
                DividerItemDecoration.VERTICAL);
        // A color resource is used as the divider drawable between rows.
        itemDecoration.setDrawable(ContextCompat.getDrawable(BrandsConcernActivity.this,
                R.color.divider));
        rvAll.addItemDecoration(itemDecoration);
        rvAll.setLayoutManager(new LinearLayoutManager(this));
        rvAll.setAdapter(adapter);
        loadRefresh();
        loadData();
    }

    public void loadData() {
        // A null response or a null object list posts nothing and only ends a running refresh.
        allDataPresenter.getUpdataBrandMessage(new ReturnDataListener<BrandMessageForAppBean>() {
            @Override
            public void onResultData(BrandMessageForAppBean obj) {
                if (obj != null) {
                    if (obj.getObject() != null) {
                        Message message = Message.obtain();
                        message.what = 0;
                        message.obj = obj;
                        handler.sendMessage(message);
                        return;
                    }
                }
                if (refreshLayout != null) {    //页面已关闭时为 null
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    /**
     * Bound to the looper of the thread that constructs the activity, so appending to mList and
     * updating the adapter happen there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                try {
                    BrandMessageForAppBean obj = (BrandMessageForAppBean) msg.obj;
                    // Items are appended, not replaced; emptying the list is left to the refresh
                    // listener.
                    for (int i = 0; i < obj.getObject().size(); i++) {
                        mList.add(obj.getObject().get(i));
                    }
                    adapter.updataNotify(mList);
                    RefreshState state = refreshLayout.getState();
                    // The refresh is only finished when a header refresh is in progress; on a load
                    // not started by a pull, the state is left as it is.
                    if (state.isOpening) {
                        if (state.isHeader) {
                            // Fewer than 7 items in total marks no more data. For example, 5 items
                            // call finishRefreshWithNoMoreData, while 7 call finishRefresh.
                            if (mList.size() < 7) {
                                refreshLayout.finishRefreshWithNoMoreData();
                            } else {
                                refreshLayout.finishRefresh();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    public void loadRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is cleared and the adapter notified before reloading, so the refreshed
                // page does not keep or duplicate the old rows.
                mList.clear();
                adapter.updataNotify(mList);
                loadData();
            }
        });
    }

    /**
     * Only the back view is bound here, and it closes the page.
     */
    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }
}
