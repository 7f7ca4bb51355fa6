/*
 * Supplies the Fragment held by a FragmentModule as a Dagger Factory. get() and the static
 * fragment() helper both delegate to the same module method.
 */
package com.lk.baselibrary.dagger;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentModule_FragmentFactory implements Factory<Fragment> {
  private final FragmentModule module;

  public FragmentModule_FragmentFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public Fragment get() {
    return fragment(module);
  }

  public static FragmentModule_FragmentFactory create(FragmentModule module) {
    return new FragmentModule_FragmentFactory(module);
  }

  /**
   * Throws NullPointerException if the module's fragment() returns null, so consumers never see a
   * null Fragment.
   */
  public static Fragment fragment(FragmentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.fragment());
  }
}
