package cn.obvonex.fabric.pad.ui.screens.login;

/**
 * Holds the {@code LazyClassKey} name of {@link LoginViewModel} for the binding in
 * {@link LoginViewModel_HiltModules.BindsModule}.
 */
public final class LoginViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static LoginViewModel keepFieldType;

  /**
   * Must equal LoginViewModel's fully qualified name; change it when the class moves.
   */
  public static String lazyClassKeyName = "cn.obvonex.fabric.pad.ui.screens.login.LoginViewModel";
}
