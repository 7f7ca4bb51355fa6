/*
 * Supplies the Activity held by an ActivityModule as a Dagger Factory. Both the instance get() and
 * the static activity() helper read the same module method.
 */
package com.lk.baselibrary.dagger;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ActivityFactory implements Factory<Activity> {
  private final ActivityModule module;

  public ActivityModule_ActivityFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return activity(module);
  }

  public static ActivityModule_ActivityFactory create(ActivityModule module) {
    return new ActivityModule_ActivityFactory(module);
  }

  /**
   * Throws NullPointerException if the module's activity() returns null, so callers never receive
   * a null Activity.
   */
  public static Activity activity(ActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.activity());
  }
}
