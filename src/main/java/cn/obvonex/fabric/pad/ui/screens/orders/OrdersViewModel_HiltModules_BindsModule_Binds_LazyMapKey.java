package cn.obvonex.fabric.pad.ui.screens.orders;

/**
 * Holds the {@code LazyClassKey} name of {@link OrdersViewModel} for the binding in
 * {@link OrdersViewModel_HiltModules.BindsModule}.
 */
public final class OrdersViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static OrdersViewModel keepFieldType;

  /**
   * Must equal OrdersViewModel's fully qualified name; change it when the class moves.
   */
  public static String lazyClassKeyName = "cn.obvonex.fabric.pad.ui.screens.orders.OrdersViewModel";
}
