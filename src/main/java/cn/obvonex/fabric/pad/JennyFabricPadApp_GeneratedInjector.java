package cn.obvonex.fabric.pad;

/**
 * Generated-injector root for {@link JennyFabricPadApp}.
 */
public interface JennyFabricPadApp_GeneratedInjector {
  /**
   * SingletonC implements this, so the application object is injected from the root, app-wide
   * scope.
   */
  void injectJennyFabricPadApp(JennyFabricPadApp jennyFabricPadApp);
}
