package cn.obvonex.fabric.pad.ui.screens.customers;

/**
 * Holds the {@code LazyClassKey} name of {@link CustomersViewModel} for the entry in
 * {@link CustomersViewModel_HiltModules.KeyModule}.
 */
public final class CustomersViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static CustomersViewModel keepFieldType;

  /**
   * Must equal CustomersViewModel's fully qualified name; change it when the class moves or is
   * renamed.
   */
  public static String lazyClassKeyName = "cn.obvonex.fabric.pad.ui.screens.customers.CustomersViewModel";
}
