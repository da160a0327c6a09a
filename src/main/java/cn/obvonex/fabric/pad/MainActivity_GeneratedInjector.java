package cn.obvonex.fabric.pad;

/**
 * Generated-injector root for {@link MainActivity}.
 */
public interface MainActivity_GeneratedInjector {
  /**
   * ActivityC implements this interface, so MainActivity fields come from the activity scope.
   */
  void injectMainActivity(MainActivity mainActivity);
}
