/*
 * Supplies the Boolean that places OrdersViewModel in Hilt's ViewModel key set; create returns one
 * shared instance, and get delegates to KeyModule.provide, which always gives true.
 */
package cn.obvonex.fabric.pad.ui.screens.orders;

import dagger.internal.Factory;

public final class OrdersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OrdersViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OrdersViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Created on first load of InstanceHolder, so the single factory is built lazily without
     * explicit locking.
     */
    private static final OrdersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrdersViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
