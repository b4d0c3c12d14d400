/*
 * Tells the router that routes in group "boss" come from ARouter$$Group$$boss, whose loadInto then
 * adds those routes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("boss", ARouter$$Group$$boss.class);
  }
}
