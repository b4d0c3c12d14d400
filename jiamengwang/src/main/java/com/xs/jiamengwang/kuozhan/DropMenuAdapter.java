/*
 * Builds the panels for DropDownMenu and turns taps into EventBus events. The industry panel has a
 * left column of top-level industries and a right column with the chosen industry's
 * sub-industries. It draws from HangYeBean when that is set, otherwise from the flat industry list
 * of RetrievalConditionBean. Choosing a top-level industry only redraws, while picking "所有行业",
 * "全部" or a sub-industry posts an IndustriesBean.OneBean. The amount panel lists amounts and posts
 * InvestmentAmountBean.OneAmountBean.
 */
package com.xs.jiamengwang.kuozhan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.dropdown.contract.MenuAdapter;
import com.xs.jiamengwang.R;
import com.xs.jiamengwang.mvp.model.bean.HangYeBean;
import com.xs.jiamengwang.mvp.model.bean.IndustriesBean;
import com.xs.jiamengwang.mvp.model.bean.InvestmentAmountBean;
import com.xs.jiamengwang.mvp.model.bean.RetrievalConditionBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 品牌页的下拉菜单: 0 所有行业(一级行业和它的二级行业), 1 投资金额; 选择通过 EventBus 发出
 */
public class DropMenuAdapter implements MenuAdapter {
    private Context mContext;
    private String[] titles;
    /**
     * 行业菜单的位置
     */
    private int industryPosition;
    private HangYeBean hangYeBean;
    private RetrievalConditionBean industries;
    private RetrievalConditionBean amounts;
    /**
     * The latest inflated industry panel, which data updates redraw into; it stays null until that
     * menu is first opened.
     */
    private View industryView;

    public DropMenuAdapter(Context context, String[] titles, int industryPosition) {
        this.mContext = context;
        this.titles = titles;
        // Callers pass a 1-based position, so 1 makes menu 0 the industry menu; every other
        // position gets the amount panel.
        this.industryPosition = industryPosition - 1;
    }

    @Override
    public int getMenuCount() {
        return titles.length;
    }

    @Override
    public String getMenuTitle(int position) {
        return titles[position];
    }

    @Override
    public View getView(int position, FrameLayout parentContainer) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.drop_menu_lists, parentContainer, false);
        if (position == industryPosition) {
            industryView = view;
            // fillIndustries draws into industryView, so the field is set first.
            fillIndustries();
        } else {
            fillAmounts((LinearLayout) view.findViewById(R.id.ll_drop_left));
            // The amount panel uses only the left column.
            view.findViewById(R.id.sv_drop_right).setVisibility(View.GONE);
        }
        return view;
    }

    public void updataAllHangYe(HangYeBean bean) {
        this.hangYeBean = bean;
        fillIndustries();
    }

    public void updataAllIndustries(RetrievalConditionBean bean) {
        this.industries = bean;
        fillIndustries();
    }

    public void updataInvestmentAmount(RetrievalConditionBean bean) {
        // Nothing is redrawn here; the amounts appear the next time the amount panel is built,
        // since getView runs on each open.
        this.amounts = bean;
    }

    /**
     * @param reset true: 行业选择已重置, 重画行业菜单
     */
    public void currentUpdata(boolean reset) {
        // false leaves the industry panel as drawn.
        if (reset) {
            fillIndustries();
        }
    }

    private TextView addItem(LinearLayout parent, String text, boolean selected, View.OnClickListener listener) {
        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_select, parent, false);
        tv.setText(text);
        tv.setSelected(selected);
        tv.setOnClickListener(listener);
        parent.addView(tv);
        return tv;
    }

    private void fillIndustries() {
        if (industryView == null) {
            return;
        }
        LinearLayout left = industryView.findViewById(R.id.ll_drop_left);
        LinearLayout right = industryView.findViewById(R.id.ll_drop_right);
        left.removeAllViews();
        right.removeAllViews();
        // currentState 0 selects "所有行业"; a value k from 1 marks and expands object index k - 1.
        int current = hangYeBean == null ? 0 : hangYeBean.getCurrentState();
        addItem(left, "所有行业", current == 0, v -> EventBus.getDefault().post(new IndustriesBean.OneBean(-1, -1, "所有行业")));
        if (hangYeBean != null && hangYeBean.getObject() != null) {
            for (int i = 0; i < hangYeBean.getObject().size(); i++) {
                // Stored 1-based because 0 is reserved for "所有行业", so the third industry sets
                // state 3.
                int state = i + 1;
                addItem(left, hangYeBean.getObject().get(i).getTitle(), current == state, v -> {
                    // The selection is stored in the bean itself, so it survives later redraws and
                    // a fresh panel built by getView.
                    hangYeBean.setCurrentState(state);
                    fillIndustries();
                });
            }
            if (current > 0) {
                HangYeBean.ObjectBean industry = hangYeBean.getObject().get(current - 1);
                // Sub-id 0 stands for the whole top-level industry.
                addItem(right, "全部", false, v -> EventBus.getDefault().post(new IndustriesBean.OneBean(industry.getId(), 0, industry.getTitle())));
                if (industry.getChild() != null) {
                    for (HangYeBean.ChildBean child : industry.getChild()) {
                        addItem(right, child.getTitle(), false, v -> EventBus.getDefault()
                                .post(new IndustriesBean.OneBean(industry.getId(), child.getId(), child.getTitle())));
                    }
                }
            }
        } else if (industries != null && industries.getObject() != null) {
            // Fallback without HangYeBean: a single column with no sub-industries. Each name is
            // parsed with Integer.parseInt as the top-level id.
            for (RetrievalConditionBean.ObjectBean item : industries.getObject()) {
                addItem(left, item.getTitle(), false, v -> EventBus.getDefault()
                        .post(new IndustriesBean.OneBean(Integer.parseInt(item.getName()), 0, item.getTitle())));
            }
        }
    }

    private void fillAmounts(LinearLayout list) {
        // Position 0 with an empty name clears the amount filter, and the title resets the tab
        // text to "投资金额".
        addItem(list, "不限", false, v -> EventBus.getDefault().post(new InvestmentAmountBean.OneAmountBean(0, "", "投资金额")));
        if (amounts != null && amounts.getObject() != null) {
            for (int i = 0; i < amounts.getObject().size(); i++) {
                RetrievalConditionBean.ObjectBean item = amounts.getObject().get(i);
                // 1-based so it never equals the 0 used by "不限"; the first listed amount posts 1.
                int position = i + 1;
                addItem(list, item.getTitle(), false, v -> EventBus.getDefault()
                        .post(new InvestmentAmountBean.OneAmountBean(position, item.getName(), item.getTitle())));
            }
        }
    }
}
