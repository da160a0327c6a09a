/*
 * Wraps KeyModule's constant key-set value for ReceivablesViewModel as a Dagger factory of
 * Boolean.
 */
package cn.obvonex.fabric.pad.ui.screens.receivables;

import dagger.internal.Factory;

public final class ReceivablesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns one shared instance; the holder idiom creates it on first use, and class
   * initialization makes that thread-safe.
   */
  public static ReceivablesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ReceivablesViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ReceivablesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReceivablesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
