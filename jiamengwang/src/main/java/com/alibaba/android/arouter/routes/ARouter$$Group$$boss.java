/*
 * Registers the activity routes of the "boss" group into the map the router passes in, keyed by
 * path, so that a path such as "/boss/LoginActivity" resolves to its activity class. loadInto only
 * fills the given map. ARouter$$Root$$app maps the group name "boss" to this class, and the router
 * calls this method when a route in that group is first needed.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.xs.jiamengwang.MainActivity;
import com.xs.jiamengwang.ui.activity.AboutActivity;
import com.xs.jiamengwang.ui.activity.BrandDetailsActivity;
import com.xs.jiamengwang.ui.activity.BrandsConcernActivity;
import com.xs.jiamengwang.ui.activity.FeedActivity;
import com.xs.jiamengwang.ui.activity.InterestIndustryActivity;
import com.xs.jiamengwang.ui.activity.InvestmentIndustryActivity;
import com.xs.jiamengwang.ui.activity.LastContactInfoActivity;
import com.xs.jiamengwang.ui.activity.LoginActivity;
import com.xs.jiamengwang.ui.activity.MeActivity;
import com.xs.jiamengwang.ui.activity.StartActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$boss implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each entry pairs the lookup key with a RouteMeta built from the route type, target class, a
    // lowercased path, the group name, an extras map (null when the route takes none), then -1 and
    // Integer.MIN_VALUE. Every route here passes those same last two values.
    atlas.put("/boss/AboutActivity", RouteMeta.build(RouteType.ACTIVITY, AboutActivity.class, "/boss/aboutactivity", "boss", null, -1, Integer.MIN_VALUE));
    // Each double-brace HashMap is an anonymous subclass that keeps a reference to this group
    // instance. Its keys name the route's extras, here "bid".
    atlas.put("/boss/BrandDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, BrandDetailsActivity.class, "/boss/branddetailsactivity", "boss", new HashMap<String, Integer>() {{put("bid", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/boss/BrandsConcernActivity", RouteMeta.build(RouteType.ACTIVITY, BrandsConcernActivity.class, "/boss/brandsconcernactivity", "boss", null, -1, Integer.MIN_VALUE));
    atlas.put("/boss/FeedActivity", RouteMeta.build(RouteType.ACTIVITY, FeedActivity.class, "/boss/feedactivity", "boss", null, -1, Integer.MIN_VALUE));
    atlas.put("/boss/InterestIndustryActivity", RouteMeta.build(RouteType.ACTIVITY, InterestIndustryActivity.class, "/boss/interestindustryactivity", "boss", null, -1, Integer.MIN_VALUE));
    atlas.put("/boss/InvestmentIndustryActivity", RouteMeta.build(RouteType.ACTIVITY, InvestmentIndustryActivity.class, "/boss/investmentindustryactivity", "boss", null, -1, Integer.MIN_VALUE));
    atlas.put("/boss/LastContactInfoActivity", RouteMeta.build(RouteType.ACTIVITY, LastContactInfoActivity.class, "/boss/lastcontactinfoactivity", "boss", null, -1, Integer.MIN_VALUE));
    // LoginActivity declares one extra, "index", with the same type code 3 as "bid" above, so both
    // extras share one declared type.
    atlas.put("/boss/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/boss/loginactivity", "boss", new HashMap<String, Integer>() {{put("index", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/boss/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/boss/mainactivity", "boss", null, -1, Integer.MIN_VALUE));
    atlas.put("/boss/MeActivity", RouteMeta.build(RouteType.ACTIVITY, MeActivity.class, "/boss/meactivity", "boss", null, -1, Integer.MIN_VALUE));
    // Map.put replaces an earlier value, so if two entries shared a path key the later one would
    // win. All eleven keys here differ.
    atlas.put("/boss/StartActivity", RouteMeta.build(RouteType.ACTIVITY, StartActivity.class, "/boss/startactivity", "boss", null, -1, Integer.MIN_VALUE));
  }
}
