package com.example.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.myapplication.activity.in.OneFragment;
import com.example.myapplication.activity.in.ThreeFragment;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startOpensHomeTabWithTheServersBrands() {
        MainActivity main = TestApp.start(MainActivity.class);
        assertTrue(main.findViewById(R.id.tv_main01).isSelected());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_ONE) instanceof OneFragment);

        RecyclerView brands = main.findViewById(R.id.rv_one1);
        TestApp.await(() -> brands.getChildCount() > 0);
        TextView first = brands.getChildAt(0).findViewById(R.id.tv_title_home1);
        assertEquals("茶溪里奶茶", first.getText().toString());
    }

    @Test
    public void tabClickShowsItsFragmentAndHidesTheOther() {
        MainActivity main = TestApp.start(MainActivity.class);
        main.findViewById(R.id.lay_main03).performClick();
        TestApp.idle();

        Fragment one = main.getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_ONE);
        Fragment three = main.getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_THREE);
        assertTrue(three instanceof ThreeFragment);
        assertTrue(three.isVisible());
        assertFalse(one.isVisible());
        assertTrue(main.findViewById(R.id.tv_main03).isSelected());
        assertFalse(main.findViewById(R.id.tv_main01).isSelected());
    }

    @Test
    public void aReusedRecommendedRowShowsOnlyItsOwnProjectsLabels() {
        MainActivity main = TestApp.start(MainActivity.class);
        RecyclerView recommended = main.findViewById(R.id.rv_one2);
        TestApp.await(() -> recommended.getChildCount() > 2);
        RecyclerView.ViewHolder row = recommended.getChildViewHolder(recommended.getChildAt(0));
        assertTrue(row.itemView.findViewById(R.id.tv_home_lable3).isShown());
        int twoLabels = -1;
        for (int i = 0; i < recommended.getChildCount(); i++) {
            View child = recommended.getChildAt(i);
            if (TestApp.text(child, R.id.tv_title_home2).equals("指尖花语美甲")) {
                twoLabels = recommended.getChildAdapterPosition(child);
            }
        }
        recommended.getAdapter().bindViewHolder(row, twoLabels);
        assertEquals("指尖花语美甲", TestApp.text(row.itemView, R.id.tv_title_home2));
        assertEquals(View.GONE, row.itemView.findViewById(R.id.tv_home_lable3).getVisibility());
    }

    @Test
    public void aBannerTapWhileARefreshIsLoadingOpensNothing() {
        MainActivity main = TestApp.start(MainActivity.class);
        ViewGroup pager = (ViewGroup) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        TestApp.await(() -> pager.getChildCount() > 0);
        TestApp.pull(main.findViewById(R.id.smrl));
        pager.getChildAt(0).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Answers every request once the gate opens: the envelope, or an empty list for the recommended list. */
    static void answering(String envelope, CountDownLatch gate, Runnable steps) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try {
                gate.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            byte[] body = (exchange.getRequestURI().getPath().contains("recommend") ? "[]" : envelope).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String stub = System.getProperty("api.server");
        System.setProperty("api.server", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            steps.run();
        } finally {
            System.setProperty("api.server", stub);
            server.stop(0);
        }
    }

    @Test
    public void aRefusedBrandListClosesTheLoadingPopup() throws Exception {
        answering("{\"code\":0,\"data\":[]}", new CountDownLatch(0), () -> {
            TestApp.start(MainActivity.class);
            TestApp.await(() -> !TestApp.popup().isShowing());
        });
    }

    @Test
    public void answersArrivingAfterTheHomeScreenIsGoneAreDropped() throws Exception {
        CountDownLatch gate = new CountDownLatch(1);
        answering("{\"code\":1,\"data\":[]}", gate, () -> {
            ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("type", "1")).setup();
            home.pause().stop().destroy();
            gate.countDown();
            idleAWhile();
        });
    }

    /** Lets answers come in and runs the main looper for half a second. */
    static void idleAWhile() {
        for (int i = 0; i < 10; i++) {
            TestApp.idleFor(100);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
