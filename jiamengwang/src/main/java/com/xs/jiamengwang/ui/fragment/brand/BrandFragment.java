/*
 * Shows a paged, filterable list of brands and keeps it in step with a drop-down filter menu,
 * pull-to-refresh and load-more, and a search page. The filter fields (link, industrySub, amount,
 * keyword) and page feed loadData, which asks the presenter for one page. Results and menu choices
 * come back as handler messages, and the handler applies them. Case 2 appends items and closes the
 * refresh indicators. Menu choices, searches and outside jumps arrive as sticky EventBus events.
 * initData relies on initView having created the presenter and the list, and it registers for
 * events only after the adapter exists.
 */
package com.xs.jiamengwang.ui.fragment.brand;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dropdown.DropDownMenu;
import com.example.dropdown.contract.CaseItemListener;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xs.jiamengwang.R;
import com.xs.jiamengwang.base.view.BaseFragment;
import com.xs.jiamengwang.kuozhan.DropMenuAdapter;
import com.xs.jiamengwang.mvp.contract.ReturnDataListener;
import com.xs.jiamengwang.mvp.model.bean.BrandSearchBean;
import com.xs.jiamengwang.mvp.model.bean.GoFragmentBean;
import com.xs.jiamengwang.mvp.model.bean.HangYeBean;
import com.xs.jiamengwang.mvp.model.bean.IndustriesBean;
import com.xs.jiamengwang.mvp.model.bean.InvestmentAmountBean;
import com.xs.jiamengwang.mvp.model.bean.RetrievalConditionBean;
import com.xs.jiamengwang.mvp.model.bean.SearchBean;
import com.xs.jiamengwang.mvp.presenter.AllDataPresenter;
import com.xs.jiamengwang.ui.adapter.brand.BrandAdapter;
import com.xs.jiamengwang.ui.fragment.SearchFragment;
import com.xs.jiamengwang.util.RecyclerViewSpacesItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * --------品牌选加盟
 */
public class BrandFragment extends BaseFragment implements CaseItemListener {

    @BindView(R.id.rv_all)
    RecyclerView rvAll;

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

    @BindView(R.id.drop_down_menu)
    DropDownMenu dropDownMenu;

    @BindView(R.id.header)
    MaterialHeader header;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.layout_loaddata)
    LinearLayout layoutLoaddata;

    @BindView(R.id.fl_content)
    FrameLayout flContent;

    /**
     * Each filter is sent to getBrandSearch exactly as stored; where a menu choice means "all",
     * the code stores an empty string, and every reset path puts the fields back to empty.
     */
    private String link = "";       //行业ID
    private String industrySub = "";    //二级菜单行业id
    private String amount = "";     //投资金额

    private String keyword = "";    //搜索框输入的内容

    private BrandAdapter brandAdapter;
    /**
     * The same list object is handed to BrandAdapter and grows page by page; resets clear it
     * rather than replace it, so the adapter keeps its reference.
     */
    private List<BrandSearchBean.ObjectBean> brandSearchList;

    private DropMenuAdapter menuAdapter;
    /**
     * Created lazily in getFragment, which also sets fragmentManager, so backHideFragment can use
     * fragmentManager whenever search is non-null.
     */
    private SearchFragment search;
    FragmentManager fragmentManager;

    private AllDataPresenter presenter;
    /**
     * Stays null until handler message 3 arrives; every reset path touches the industry menu state
     * only when this is non-null.
     */
    private HangYeBean hangYeBean;
    /**
     * Page numbers start at 1; only load-more raises the page, a failed load-more lowers it again,
     * and every reset puts it back to 1.
     */
    private int page = 1;
    private int loads;  //已发出的列表请求数, 只显示最后一个的结果

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        // The presenter is built here rather than in initPresenter, which is left empty, so it
        // exists before initData sends the first requests.
        presenter = new AllDataPresenter();
        tvHeadContent.setText("品牌");
        initFilterDropDownView();
        rlBack.setVisibility(View.GONE);
        // The collection slot in the header is reused as the search button: its icon is swapped,
        // and a click on rl_collection opens the search page.
        rlCollection.setVisibility(View.VISIBLE);
        ivCollection.setImageResource(R.drawable.search);
        brandSearchList = new ArrayList<>();
    }

    private void initFilterDropDownView() {
        String[] headers = {"所有行业", "投资金额"};
        // Header order sets the indicator indices used later: 0 is the industry column and 1 is
        // the amount column in setPositionIndicatorText.
        menuAdapter = new DropMenuAdapter(getActivity(), headers, 1);
        dropDownMenu.setMenuAdapter(menuAdapter);
        dropDownMenu.setCaseItemListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Only the bottom spacing is non-zero, so each item gets a gap of 25 below it and none on
        // the other sides.
        HashMap<String, Integer> spaceParams = new HashMap<>();
        spaceParams.put("top_decoration", 0);
        spaceParams.put("bottom_decoration", 25);
        spaceParams.put("left_decoration", 0);
        spaceParams.put("right_decoration", 0);
        rvAll.addItemDecoration(new RecyclerViewSpacesItemDecoration(spaceParams));   //----item间距

        brandAdapter = new BrandAdapter(getActivity(), brandSearchList);
        rvAll.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvAll.setAdapter(brandAdapter);

        // Three independent requests start here: industry data for the menu (message 3), the
        // amount options ("money" takes the amount branch of loadRetrieval), and the first brand
        // page.
        loadHandYe();   //获取行业基本数据
        loadRetrieval("money");
        // onViewCreated and getFragmentData also send a first-page request; the loads counter in
        // loadData makes sure only the last one sent is shown.
        loadShowData(true);//品牌列表
        loadRefresh();
        // Paired with the unregister in onDestroy; the subscribers below are sticky, so a matching
        // event already posted is delivered as soon as registration happens, once list and adapter
        // exist.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // With no arguments bundle, getArguments() is null and the NullPointerException is
            // caught below, so link keeps its previous value and no request is sent from here.
            link = getArguments().getString("link");        //----别个页面跳转带来的参数
            industrySub = "";
            amount = "";
            keyword = "";
            loadShowData(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getFragmentData(GoFragmentBean noticeBean) {
        // The old items are dropped before the new first page is requested, because case 2 appends
        // to whatever the list holds.
        brandSearchList.clear();
        brandAdapter.notifyDataSetChanged();
        link = noticeBean.getLink();

        // The menu's industry state and its indicator text are reset only once industry data has
        // arrived; before that there is nothing to reset.
        if (hangYeBean != null) {
            hangYeBean.setCurrentState(0);
            menuAdapter.currentUpdata(true);
            dropDownMenu.setPositionIndicatorText(0, "所有行业");
        }
        industrySub = "";
        amount = "";
        keyword = "";
        page = 1;
        loadShowData(true);
    }

    //刷新加载更多事件
    public void loadRefresh() {
        if (refreshLayout != null) {
            // Load-more stays off while the list does not fill the screen, so a short first page
            // cannot trigger a page-2 request on its own.
            refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    // The reload runs after a 1000 ms delay; by then the view may be gone, so the
                    // runnable checks getView first.
                    refreshLayout.getLayout().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getView() == null) {    //页面已销毁
                                return;
                            }
                            if (hangYeBean != null) {
                                hangYeBean.setCurrentState(0);
                                menuAdapter.currentUpdata(true);
                                dropDownMenu.setPositionIndicatorText(0, "所有行业");
                            }
                            amount = "";
                            // Refresh clears the industry and amount filters here, and loadReset
                            // clears the keyword, so a refresh always returns to the unfiltered
                            // first page.
                            link = "";
                            industrySub = "";
                            loadReset(true);
                        }
                    }, 1000);
                }
            });
            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    refreshLayout.getLayout().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // loadReset(false) keeps the current items and filters, so the next
                            // page is appended to them.
                            page++;
                            loadReset(false);
                        }
                    }, 200);
                }
            });
        }
    }

    //重置记载数据
    public void loadReset(boolean isReset) {
        // A reset starts again from page 1 with an empty list. setNoMoreData(false) turns
        // load-more back on after an earlier finishLoadMoreWithNoMoreData.
        if (isReset) {
            page = 1;
            keyword = "";
            brandSearchList.clear();
            brandAdapter.notifyDataSetChanged();
            refreshLayout.setNoMoreData(false);
            loadShowData(true);
        } else {
            // Load-more keeps the current filters and page, and shows no loading dialog, because
            // the footer indicator already shows progress.
            loadShowData(false);
        }
    }

    /**
     * isShow only decides whether the loading dialog is shown first; the request itself is the
     * same either way.
     */
    private void loadShowData(boolean isShow) {
        if (isShow) {
            showLoadingDialog();
        }
        loadData();
    }

    public void loadData() {
        // Example: a refresh sends request 5, then a filter choice sends 6 before 5 returns; when
        // 5 arrives, load is 5 but loads is 6, so it is dropped.
        int load = ++loads;
        presenter.getBrandSearch(loadingDialog, link, industrySub, amount, keyword, page, "", new ReturnDataListener<BrandSearchBean>() {
            @Override
            public void onResultData(BrandSearchBean searchBean) {
                // Only the latest request's result is shown: an earlier one was asked with other
                // filters or page. A null result is not posted; it finishes the indicators, and a
                // failed load-more asks for the same page next time.
                if (load != loads) {
                    return;
                }
                if (searchBean == null || searchBean.getObject() == null) {
                    if (page > 1) {
                        page--;
                    }
                    if (refreshLayout != null) {    //页面已销毁时为 null
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                    return;
                } else {
                    // The page goes through the handler as message 2, so appending and closing the
                    // indicators happen in handleMessage.
                    Message msg = Message.obtain();
                    msg.what = 2;
                    msg.obj = searchBean;
                    handler.sendMessage(msg);
                }
            }
        });
    }

    //加载过滤条件细节
    public void loadRetrieval(String style) {
        // style picks the menu column to fill: "industry" updates the industry list, and any other
        // value updates the investment amounts.
        presenter.getRetrievalCondition(style, new ReturnDataListener<RetrievalConditionBean>() {
            @Override
            public void onResultData(RetrievalConditionBean retrievalCondition) {
                if (retrievalCondition == null || retrievalCondition.getObject() == null) {
                    return;
                } else {
                    if (style.equals("industry")) {
                        menuAdapter.updataAllIndustries(retrievalCondition);
                    } else {
                        menuAdapter.updataInvestmentAmount(retrievalCondition);
                    }
                }
            }
        });
    }

    //        1. 点击扩展头布局 所有行业
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void InDuestriesEventBus(IndustriesBean.OneBean oneBean) {
        // The choice is passed to handler case 0 as a message. Because the subscription is sticky,
        // a choice posted before registering is still delivered.
        Message msg = Message.obtain();
        msg.what = 0;
        msg.obj = oneBean;
        handler.sendMessage(msg);
    }

    //        2. 点击扩展头布局 投资金额
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void amountEventBus(InvestmentAmountBean.OneAmountBean oneAmountBean) {
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = oneAmountBean;
        handler.sendMessage(msg);
    }

    //    搜索栏---获取搜索的关键字，通过请求品牌加盟展示列表详情
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void backHideFragment(SearchBean searchBean) {
        if (search != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.setCustomAnimations(R.anim.from_left, R.anim.out_right);
            ft.hide(search);
            ft.commit();
            // A SearchBean with position 0 only hides the search page. Any other position runs a
            // keyword search from page 1 with industry, sub-industry and amount cleared.
            if (searchBean.position != 0) {
                amount = "";
                link = "";
                industrySub = "";
                keyword = searchBean.getResultZhi();
                page = 1;
                brandSearchList.clear();
                brandAdapter.notifyDataSetChanged();
                refreshLayout.setNoMoreData(false);        //恢复上拉刷新
                loadShowData(true);
            }
        }
    }

    /**
     * Message codes: 0 is an industry choice, 1 an amount choice, 2 a loaded brand page, and 3 the
     * industry data for the menu. Each case catches its own exceptions, so one bad message does
     * not stop later ones.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    try {
                        // ----1  所有行业分类
                        IndustriesBean.OneBean oneBean = (IndustriesBean.OneBean) msg.obj;
                        // ids -1 with s -1 means all industries, so both filters are cleared.
                        // Otherwise link is the ids value, and s of 0 means no sub-industry.
                        // Example: ids 12, s 34 gives link "12" and industrySub "34"; ids 12, s 0
                        // gives link "12" and industrySub "".
                        if (oneBean.getIds() == -1 && oneBean.getS() == -1) {
                            industrySub = "";
                            link = "";
                        } else {
                            if (oneBean.getS() == 0) {
                                industrySub = "";
                            } else {
                                industrySub = "" + oneBean.getS();
                            }
                            link = "" + oneBean.getIds();
                        }
                        dropDownMenu.setPositionIndicatorText(0, oneBean.getTitle());
                        dropDownMenu.close();
                        keyword = "";
                        loadReset(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    try {
                        // ----2  投资金额
                        InvestmentAmountBean.OneAmountBean oneAmountBean = (InvestmentAmountBean.OneAmountBean) msg.obj;
                        // Position 0 clears the amount filter; any other position sends the
                        // option's name as the amount. This choice also clears industrySub but
                        // keeps link.
                        if (oneAmountBean.getPosition() == 0) {
                            amount = "";
                        } else {
                            amount = "" + oneAmountBean.getName();
                        }
                        dropDownMenu.setPositionIndicatorText(1, oneAmountBean.getTitle());
                        dropDownMenu.close();
                        keyword = "";
                        industrySub = "";
                        loadReset(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                //品牌展示记载数据
                case 2:
                    try {
                        BrandSearchBean searchBean = (BrandSearchBean) msg.obj;
                        // Items are appended rather than replacing the list, which is how
                        // load-more pages stack up; resets clear the list before they request.
                        for (int i = 0; i < searchBean.getObject().size(); i++) {
                            brandSearchList.add(searchBean.getObject().get(i));
                        }
                        brandAdapter.updataNotify(brandSearchList);

                        //-----------Refresh 状态标识
                        RefreshState state = refreshLayout.getState();
                        // After a filter choice, search or first load, no header or footer is
                        // open, so there is no indicator to finish.
                        if (!state.isOpening)   //表示不可用
                            return;
                        if (state.isHeader) {
                            // A refresh that yields fewer than 4 items marks the list as complete.
                            // Example: 3 items after refresh turns off load-more until the next
                            // reset.
                            if (brandSearchList.size() < 4) {
                                refreshLayout.finishRefreshWithNoMoreData();    //刷新完成，没有更多数据
                            } else {
                                refreshLayout.finishRefresh();
                            }
                        } else if (state.isFooter) {      //上拉
                            // Example: total 25 with 20 items shown closes the footer normally;
                            // total 25 with 25 shown marks no more data.
                            if (searchBean.getTotal() > brandSearchList.size()) {
                                refreshLayout.finishLoadMore();
                            } else {
                                refreshLayout.finishLoadMoreWithNoMoreData();   //加载完成，没有更多数据
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    //所有行业数据
                    try {
                        // Stored so that refresh and the GoFragmentBean reset can put the industry
                        // menu back to its first entry.
                        hangYeBean = (HangYeBean) msg.obj;
                        menuAdapter.updataAllHangYe(hangYeBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    public void loadHandYe() {
        // The result is forwarded unchanged as message 3, including a null one, and case 3 stores
        // it.
        presenter.getUpdataIndustryInfo(new ReturnDataListener<HangYeBean>() {
            @Override
            public void onResultData(HangYeBean hangYe) {
                Message msg = Message.obtain();
                msg.what = 3;
                msg.obj = hangYe;
                handler.sendMessage(msg);
            }
        });
    }

    //------调用过滤下拉回调方法
    @Override
    public void OnClick(boolean selected, int pos) {
        System.out.println();
    }

    //关闭下拉
    @Override
    public void upDataClose() {
        // When the drop-down closes, the adapter is told with currentUpdata(false); the reset
        // paths call it with true.
        menuAdapter.currentUpdata(false);
    }

    @Override
    protected int getlayoutID() {
        return R.layout.fragment_brand;
    }

    //----跳转fragment
    public void getFragment() {
        // The search page is added once and then only shown and hidden, so its state is kept
        // between visits; once Back has removed it, a new one is added.
        fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.setCustomAnimations(R.anim.from_right, R.anim.out_left);
        ft.addToBackStack(null);
        if (search == null || !search.isAdded()) {
            search = new SearchFragment();
            ft.add(R.id.fl_content, search);
        } else {
            ft.show(search);
        }
        ft.commit();
    }

    /**
     * BrandFragment_ViewBinding wires this to rl_collection through a debouncing listener.
     */
    @OnClick({R.id.rl_collection})
    public void onViewClicked() {
        getFragment();      //--------搜索
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
