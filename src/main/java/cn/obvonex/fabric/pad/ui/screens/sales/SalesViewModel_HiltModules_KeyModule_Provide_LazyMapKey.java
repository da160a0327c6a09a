/*
 * Holds SalesViewModel's fully qualified name as the string form of its key-set map key.
 */
package cn.obvonex.fabric.pad.ui.screens.sales;

public final class SalesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "cn.obvonex.fabric.pad.ui.screens.sales.SalesViewModel";

  static SalesViewModel keepFieldType;
}
