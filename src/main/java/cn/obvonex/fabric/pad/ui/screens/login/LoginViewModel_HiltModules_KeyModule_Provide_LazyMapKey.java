package cn.obvonex.fabric.pad.ui.screens.login;

/**
 * Holds the {@code LazyClassKey} name of {@link LoginViewModel} for the entry in
 * {@link LoginViewModel_HiltModules.KeyModule}.
 */
public final class LoginViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static LoginViewModel keepFieldType;

  /**
   * Must equal LoginViewModel's fully qualified name; change it when the class moves.
   */
  public static String lazyClassKeyName = "cn.obvonex.fabric.pad.ui.screens.login.LoginViewModel";
}
