/*
 * Fills a LoginActivity's index field from the launching intent's "index" int extra, keeping the
 * field's current value when the extra is absent, and looks up a serialization service through
 * ARouter first.
 */
package com.xs.jiamengwang.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LoginActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LoginActivity substitute = (LoginActivity)target;
    substitute.index = substitute.getIntent().getIntExtra("index", substitute.index);
  }
}
