/*
 * Hosts four bottom tabs, each an image and label pair, that swap fragments in the floot container
 * through Navigation. Views are looked up in doInitView during BaseActivity's onCreate, and then
 * ButterKnife binds tab clicks to onViewClicked. Selecting a tab clears all eight selected states
 * before marking the chosen pair. The launch intent's "type" extra can preselect a tab, and
 * leaving with the back key needs two presses within two seconds.
 */
package com.example.myapplication;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

public class MainActivity extends BaseActivity {
    ImageView imgMain01;
    TextView tvMain01;
    ImageView imgMain02;
    TextView tvMain02;
    ImageView imgMain03;
    TextView tvMain03;
    ImageView imgMain04;
    TextView tvMain04;

    public static final String TAG_ONE = "tag_one";
    public static final String TAG_TWO = "tag_two";
    public static final String TAG_THREE = "tag_three";
    public static final String TAG_FOUR = "tag_four";
    FrameLayout floot;

    /**
     * Time of the last back press that was swallowed; 0 means none yet.
     */
    private long firstTime = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void doInitId() {

    }

    @Override
    protected void doLoadData() {

    }

    @Override
    protected void doInitView() {
        floot = $(R.id.floot);

        imgMain01 = $(R.id.img_main01);
        imgMain02 = $(R.id.img_main02);
        imgMain03 = $(R.id.img_main03);
        imgMain04 = $(R.id.img_main04);

        tvMain01 = $(R.id.tv_main01);
        tvMain02 = $(R.id.tv_main02);
        tvMain03 = $(R.id.tv_main03);
        tvMain04 = $(R.id.tv_main04);


        // Only "1" and "3" preselect a tab; any other or missing value leaves every tab unselected
        // and adds no fragment.
        if ("1".equals(getIntent().getStringExtra("type"))) {
            showHomeTab();
        }
        if ("3".equals(getIntent().getStringExtra("type"))) {
            showConsultTab();
        }
    }

    private void showHomeTab() {
        selectFalse();
        imgMain01.setSelected(true);
        tvMain01.setSelected(true);
        Navigation.showOne(MainActivity.this);
    }

    private void showConsultTab() {
        selectFalse();
        imgMain03.setSelected(true);
        tvMain03.setSelected(true);
        Navigation.showThree(MainActivity.this);
    }

    /**
     * Clears selection on all four images and labels, so only the pair the caller selects next is
     * highlighted.
     */
    private void selectFalse() {
        tvMain01.setSelected(false);
        tvMain02.setSelected(false);
        tvMain03.setSelected(false);
        tvMain04.setSelected(false);

        imgMain01.setSelected(false);
        imgMain02.setSelected(false);
        imgMain03.setSelected(false);
        imgMain04.setSelected(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long secondTime = System.currentTimeMillis();
            // A press at time T after a long gap is swallowed and stored. A second press at T+1500
            // ms has a gap of 1500, not over 2000, so it reaches super and performs the normal
            // back action.
            if (secondTime - firstTime > 2000) {
                firstTime = secondTime;
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so every hook has already run before the click bindings
        // exist.
        ButterKnife.bind(this);
    }

    /**
     * Tabs one and three repeat the steps of showHomeTab and showConsultTab.
     */
    @OnClick({R.id.lay_main01, R.id.lay_main02, R.id.lay_main03, R.id.lay_main04})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_main01:
                selectFalse();
                imgMain01.setSelected(true);
                tvMain01.setSelected(true);
                Navigation.showOne(MainActivity.this);
                break;
            case R.id.lay_main02:
                selectFalse();
                imgMain02.setSelected(true);
                tvMain02.setSelected(true);
                Navigation.showTwo(MainActivity.this);
                break;
            case R.id.lay_main03:
                selectFalse();
                imgMain03.setSelected(true);
                tvMain03.setSelected(true);
                Navigation.showThree(MainActivity.this);
                break;
            case R.id.lay_main04:
                selectFalse();
                imgMain04.setSelected(true);
                tvMain04.setSelected(true);
                Navigation.showFour(MainActivity.this);
                break;
        }
    }

}
