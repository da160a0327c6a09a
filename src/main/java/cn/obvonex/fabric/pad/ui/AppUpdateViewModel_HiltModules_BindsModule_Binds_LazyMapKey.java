package cn.obvonex.fabric.pad.ui;

/**
 * Holds the {@code LazyClassKey} name of {@link AppUpdateViewModel} for the binding in
 * {@link AppUpdateViewModel_HiltModules.BindsModule}.
 */
public final class AppUpdateViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static AppUpdateViewModel keepFieldType;

  /**
   * Must equal AppUpdateViewModel's fully qualified name; change it when the class moves.
   */
  public static String lazyClassKeyName = "cn.obvonex.fabric.pad.ui.AppUpdateViewModel";
}
