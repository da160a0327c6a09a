/*
 * Stores SettingsViewModel's fully qualified name as the string form of its key-set map key.
 */
package cn.obvonex.fabric.pad.ui.screens.settings;

public final class SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "cn.obvonex.fabric.pad.ui.screens.settings.SettingsViewModel";

  static SettingsViewModel keepFieldType;
}
