/*
 * Stores ProductsViewModel's fully qualified name as the string form of its key-set map key.
 */
package cn.obvonex.fabric.pad.ui.screens.products;

public final class ProductsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "cn.obvonex.fabric.pad.ui.screens.products.ProductsViewModel";

  static ProductsViewModel keepFieldType;
}
