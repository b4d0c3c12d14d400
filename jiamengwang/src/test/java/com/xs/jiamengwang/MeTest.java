/*
 * Checks the personal screen both as MeActivity and as the fourth tab of MainActivity. Logged out,
 * the entries open LoginActivity with an "index" extra for the page wanted after login: 0 for
 * login, 1 for intention, 2 for messages. Logged in, the entries open their pages directly, and
 * the intention entry first stores the member's industry, cost and zone in preferences. Logout
 * clears the phone. A third test checks that AboutActivity shows the title and loads the url it is
 * given as extras.
 */
package com.xs.jiamengwang;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.xs.jiamengwang.mvp.presenter.AllDataPresenter;
import com.xs.jiamengwang.ui.activity.AboutActivity;
import com.xs.jiamengwang.ui.activity.BrandsConcernActivity;
import com.xs.jiamengwang.ui.activity.FeedActivity;
import com.xs.jiamengwang.ui.activity.InterestIndustryActivity;
import com.xs.jiamengwang.ui.activity.LoginActivity;
import com.xs.jiamengwang.ui.activity.MeActivity;
import com.xs.jiamengwang.util.SharedPreferencesHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MeTest extends AppTestBase {

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void meScreenLogsInAsksMemberInfoOpensPagesAndLogsOut() throws Exception {
        MeActivity me = start(MeActivity.class);
        assertEquals("登录/注册", text(me, R.id.tv_login));
        assertEquals(View.GONE, me.findViewById(R.id.wtv_hp_logout).getVisibility());
        click(me, R.id.tv_login);
        // The login button itself carries index 0.
        assertEquals(0, follow(LoginActivity.class).getIntent().getIntExtra("index", 0));
        click(me, R.id.wtv_hp_like);
        // nextStarted reads the recorded intent without building the activity, which is enough to
        // check the index.
        assertEquals(1, nextStarted().getIntExtra("index", 0));
        click(me, R.id.wtv_hp_brand);
        assertEquals(2, nextStarted().getIntExtra("index", 0));
        click(me, R.id.wtv_hp_about);
        AboutActivity about = follow(AboutActivity.class);
        assertEquals("关于我们", text(about, R.id.tv_head_content));

        SharedPreferencesHelper.setSavePhone(me, "13800000003");
        boolean[] saved = new boolean[1];
        new AllDataPresenter().getSaveMemberInfo("2", "3", "杭州", "李四", data -> saved[0] = true);
        waitFor("member saved", () -> saved[0]);
        // The screen is started again so that it reads the newly saved phone when it is created.
        me = start(MeActivity.class);
        assertEquals("13800000003", text(me, R.id.tv_login));
        click(me, R.id.wtv_hp_like);
        follow(InterestIndustryActivity.class);
        // These equal what getSaveMemberInfo sent, showing that tapping the entry loaded the
        // member record into preferences.
        assertEquals("2", SharedPreferencesHelper.getUserIndustryId(me));
        assertEquals("3", SharedPreferencesHelper.getUserCost(me));
        assertEquals("杭州", SharedPreferencesHelper.getUserZone(me));
        click(me, R.id.wtv_hp_brand);
        follow(BrandsConcernActivity.class);
        click(me, R.id.wtv_hp_feed);
        follow(FeedActivity.class);

        click(me, R.id.wtv_hp_logout);
        assertEquals("登录/注册", text(me, R.id.tv_login));
        // Logout stores an empty string as the phone and hides the logout entry again.
        assertEquals("", SharedPreferencesHelper.getUserPhone(me));
        assertEquals(View.GONE, me.findViewById(R.id.wtv_hp_logout).getVisibility());
    }

    @Test
    public void meTabAsksLoginAndOpensPages() throws Exception {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tv_tab_me);
        View tab = main.findViewById(R.id.tv_tab_me);
        // The personal page is the fourth fragment, at index 3.
        View me = main.getSupportFragmentManager().getFragments().get(3).getView();
        me.findViewById(R.id.wtv_hp_like).performClick();
        assertEquals(1, nextStarted().getIntExtra("index", 0));
        // Idling clears the first start before the next tap.
        idle();
        me.findViewById(R.id.wtv_hp_entry).performClick();
        AboutActivity about = follow(AboutActivity.class);
        assertEquals("企业入驻", text(about, R.id.tv_head_content));
        // The personal tab is still marked selected after the page has been opened.
        assertEquals(true, tab.isSelected());
    }

    @Test
    public void aboutShowsItsTitleAndLoadsItsUrl() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class)
                .putExtra("title", "用户协议及隐私政策").putExtra("url", "http://www.franchise.example/about/mob_law.htm");
        AboutActivity about = start(AboutActivity.class, intent);
        assertEquals("用户协议及隐私政策", text(about, R.id.tv_head_content));
        WebView web = about.findViewById(R.id.wv_about);
        // The shadow records the last url passed to the WebView; its value proves the extra
        // reached loadUrl.
        assertEquals("http://www.franchise.example/about/mob_law.htm", shadowOf(web).getLastLoadedUrl());
    }
}
