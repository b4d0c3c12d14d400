/*
 * Builds the home screen: a RecyclerView whose single HomeAdapter is filled from three banner
 * groups (1, 2 and 4) and one brand search, all requested through AllDataPresenter. Each presenter
 * callback packs its result into a Message for the fragment's Handler, which stores the data in
 * fields and pushes it into the adapter on the handler's thread. Pull-to-refresh waits one second
 * and then sends message 2, which reloads only banner group 2 and the brand data before closing
 * the refresh header. initView creates the adapter and presenter, and initData expects both to
 * exist before it starts its requests.
 */
package com.xs.jiamengwang.ui.fragment.home;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xs.jiamengwang.R;
import com.xs.jiamengwang.banner.bean.DataBean;
import com.xs.jiamengwang.base.view.BaseFragment;
import com.xs.jiamengwang.mvp.contract.ReturnDataListener;
import com.xs.jiamengwang.mvp.model.bean.BannerBean;
import com.xs.jiamengwang.mvp.model.bean.BrandSearchBean;
import com.xs.jiamengwang.mvp.presenter.AllDataPresenter;
import com.xs.jiamengwang.ui.adapter.home.HomeAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {


    @BindView(R.id.rv_all)
    RecyclerView rvAll;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private AllDataPresenter presenter;
    private HomeAdapter adapter;
    /**
     * Overwritten by every banner result, whatever its group; the handler reads it only right
     * after assigning it.
     */
    private BannerBean bannerBean;
    /**
     * Image-banner entries built from group 1; the adapter gets this same list instance at
     * construction and again on each update.
     */
    private List<DataBean> list;
    private BannerBean bannerBeanIcon;
    private BrandSearchBean brandSearchBean;



    @Override
    protected int getlayoutID() {
        return R.layout.fragment_home;

    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initView() {
        list = new ArrayList<>();
        presenter=new AllDataPresenter();
        // Load-more is switched off, so the layout only offers pull-down refresh.
        refreshLayout.setEnableLoadMore(false);
        // bannerBean, bannerBeanIcon and brandSearchBean are still null here, so the adapter
        // starts without them and receives them later through its update calls.
        adapter = new HomeAdapter(getActivity(), list,bannerBean,bannerBeanIcon,brandSearchBean);
    }

    @Override
    public void initData() {
        super.initData();
        // The refresh listener is installed before the first load. The requests below do not wait
        // for each other, so their results can reach the handler in any order.
        loadRefresh();
        rvAll.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvAll.setAdapter(adapter);
        // Indices 1, 2 and 4 are the only ones the handler acts on; a result for any other index
        // would be delivered but ignored.
        updataList(1);
        updataList(2);
        updataList(4);
        loadShowData();
    }
    /**
     * 获取数据
     */
    public void updataList(int index) {
        // Null results, or results with no object list, are dropped and the adapter stays as it
        // was. arg1 carries the requested index because all banner results share what = 0, and the
        // handler uses it to tell the groups apart.
        presenter.getGroupBanner(index, new ReturnDataListener<BannerBean>() {
            @Override
            public void onResultData(BannerBean obj) {
                if (obj != null && obj.getObject() != null) {
                    Message message = Message.obtain();
                    message.what = 0;
                    message.obj = obj;
                    message.arg1=index;
                    handler.sendMessage(message);
                }
            }
        });
    }
    /**
     * 下拉操作刷新
     */
    public void loadRefresh() {
        // Does nothing if refreshLayout has not been bound yet.
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    //下拉刷新后间隔一秒刷新
                    refreshLayout.getLayout().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The actual reload happens in the handler's case 2, which also ends
                            // the refresh animation.
                            handler.sendEmptyMessage(2);
                        }
                    }, 1000);
                }
            });

        }
    }
    /**
     * 获取首页品牌信息
     */

    private void loadShowData() {
        // The dialog is dismissed on every callback, including one whose result is then dropped.
        showLoadingDialog();
        presenter.getBrandSearch(loadingDialog,"","","","",0,"",new ReturnDataListener<BrandSearchBean>() {
            @Override
            public void onResultData(BrandSearchBean obj) {
                dismissDialog();
                if (obj != null && obj.getObject() != null) {
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = obj;
                    handler.sendMessage(message);
                }
            }
        });
    }
    /**
     * Built with the no-argument constructor, so it runs messages on the Looper of the thread that
     * constructs the fragment. Presenter callbacks can therefore come from any thread and still
     * update the adapter there. Each case catches its own exception, so a bad payload only prints
     * a stack trace.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    try {
                        bannerBean = (BannerBean) msg.obj;
                        int groupIndex = msg.arg1;
                        // Group 1 appends one DataBean per banner item (image url, null second
                        // argument, type 1, link) to the shared list, so three items add three
                        // entries, and then refreshes the adapter. Group 2 only hands the bean to
                        // the adapter, and group 4 also keeps it in bannerBeanIcon.
                        if(groupIndex==1){
                            for (int i = 0; i < bannerBean.getObject().size(); i++) {
                                list.add(new DataBean(bannerBean.getObject().get(i).getImgurl(), null, 1, bannerBean.getObject().get(i).getLink()));
                            }
                            adapter.updataNotify(list);
                        }else if(groupIndex==2){
                            adapter.updataBannerBeanNotify(bannerBean);
                        }else if(groupIndex==4){
                            bannerBeanIcon=bannerBean;
                            adapter.updataBannerBeanIcon(bannerBean);

                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    try {
                        brandSearchBean = (BrandSearchBean) msg.obj;
                        adapter.updataBrand(brandSearchBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        //更新界面
                        updataList(2);
                        loadShowData();
                        // finishRefresh is called only while the layout is in a header state, so a
                        // message arriving at another time closes nothing.
                        if (refreshLayout.getState().isHeader) {
                            refreshLayout.finishRefresh();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;


            }
        }
    };


    /**
     * Only ask_my is bound to this method; it opens the page that ARouter has registered under the
     * given path.
     */
    @OnClick(R.id.ask_my)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ask_my:
                ARouter.getInstance().build("/boss/MeActivity").navigation();

                break;
        }
    }
}
