/*
 * Holds ReceivablesViewModel's fully qualified name as the string form of its key-set map key.
 */
package cn.obvonex.fabric.pad.ui.screens.receivables;

public final class ReceivablesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "cn.obvonex.fabric.pad.ui.screens.receivables.ReceivablesViewModel";

  static ReceivablesViewModel keepFieldType;
}
