/*
 * Stores ProductsViewModel's fully qualified name as the string form of its binds map key.
 */
package cn.obvonex.fabric.pad.ui.screens.products;

public final class ProductsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "cn.obvonex.fabric.pad.ui.screens.products.ProductsViewModel";

  static ProductsViewModel keepFieldType;
}
