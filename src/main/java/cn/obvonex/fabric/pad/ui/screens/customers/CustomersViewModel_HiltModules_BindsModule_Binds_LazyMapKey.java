package cn.obvonex.fabric.pad.ui.screens.customers;

/**
 * Holds the {@code LazyClassKey} name of {@link CustomersViewModel} for the binding in
 * {@link CustomersViewModel_HiltModules.BindsModule}.
 */
public final class CustomersViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static CustomersViewModel keepFieldType;

  /**
   * Must equal CustomersViewModel's fully qualified name; change it when the class moves or is
   * renamed.
   */
  public static String lazyClassKeyName = "cn.obvonex.fabric.pad.ui.screens.customers.CustomersViewModel";
}
