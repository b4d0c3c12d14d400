/*
 * Switches the visible fragment in MainActivity's floot container by tag. Each show method passes
 * one of MainActivity's four tag constants to doReplaceTran. In a single transaction,
 * doReplaceTran hides every fragment the manager holds, then shows the tagged fragment, or creates
 * and adds it on first use. Each tab's fragment is therefore built once and kept afterwards.
 */
package com.example.myapplication;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.example.myapplication.activity.in.FourFragment;
import com.example.myapplication.activity.in.OneFragment;
import com.example.myapplication.activity.in.ThreeFragment;
import com.example.myapplication.activity.in.TwoFragment;

/**
 * 页面切换控制类
 */

public class Navigation {

    /**
     * 显示第一个Fragment
     */

    public static void showOne(FragmentActivity activity) {
        Navigation.doReplaceTran(activity, MainActivity.TAG_ONE);
    }

    /**
     * 显示第二个Fragment
     */

    public static void showTwo(FragmentActivity activity) {
        Navigation.doReplaceTran(activity, MainActivity.TAG_TWO);
    }

    /**
     * 显示第三个Fragment
     */

    public static void showThree(FragmentActivity activity) {
        Navigation.doReplaceTran(activity, MainActivity.TAG_THREE);
    }
    /**
     * 显示第四个Fragment
     */
    public static void showFour(FragmentActivity activity) {
        Navigation.doReplaceTran(activity, MainActivity.TAG_FOUR);
    }

    /**
     * 将选中的新页面替换到旧页面
     *
     * @param activity
     * @param selectTag
     */
    private static void doReplaceTran(FragmentActivity activity, String selectTag) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (null == fragmentManager) {
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Hiding every fragment, including the target, is harmless, because the later show in the
        // same transaction wins for that fragment.
        if (fragmentManager.getFragments() != null) {
            //先全部隐藏掉
            for (Fragment fragment : fragmentManager.getFragments()) {
                fragmentTransaction.hide(fragment);//遍历隐藏
            }
        }
        //再看容器中是否已存在新Fragment，没有的话 则创建。 有的话 只是隐藏了，则显示出来
        Fragment fragment = fragmentManager.findFragmentByTag(selectTag);
        Bundle data = new Bundle();
        if (fragment == null) {//即容器中在下一次切换事务时 没有此Fragment
            // Tag matching here ignores case, while findFragmentByTag above matches exactly.
            if (MainActivity.TAG_ONE.equalsIgnoreCase(selectTag)) {
                fragment = new OneFragment();
                data.putString("url","");
            } else if (MainActivity.TAG_TWO.equalsIgnoreCase(selectTag)) {
                fragment = new TwoFragment();
            } else if (MainActivity.TAG_THREE.equalsIgnoreCase(selectTag)) {
                fragment = new ThreeFragment();
            } else if (MainActivity.TAG_FOUR.equalsIgnoreCase(selectTag)) {
                fragment = new FourFragment();
            }
            // The tag is stored with the fragment, so later calls find it by findFragmentByTag
            // instead of creating it again.
            fragmentTransaction.add(R.id.floot, fragment, selectTag);
        } else {//即容器中在下一次切换事务时 存在此Fragment
            fragmentTransaction.show(fragment);
        }
        // Commits even after the activity has saved its state, without throwing; such a change can
        // be lost if the activity is later restored.
        fragmentTransaction.commitAllowingStateLoss();
    }
    public static void GoToHome(Activity activity){
        // Starts MainActivity with no "type" extra, so doInitView preselects no tab.
        activity.startActivity(new Intent(activity,MainActivity.class));
    }
}
