/*
 * Holds ReceivablesViewModel's fully qualified name as the string form of its binds map key.
 */
package cn.obvonex.fabric.pad.ui.screens.receivables;

public final class ReceivablesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "cn.obvonex.fabric.pad.ui.screens.receivables.ReceivablesViewModel";

  static ReceivablesViewModel keepFieldType;
}
