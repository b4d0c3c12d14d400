/*
 * Reads the int extra "bid" from the launching intent into BrandDetailsActivity.bid, passing the
 * field's current value as the default so that a missing extra leaves it unchanged; it also
 * fetches ARouter's SerializationService into a field.
 */
package com.xs.jiamengwang.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BrandDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BrandDetailsActivity substitute = (BrandDetailsActivity)target;
    substitute.bid = substitute.getIntent().getIntExtra("bid", substitute.bid);
  }
}
