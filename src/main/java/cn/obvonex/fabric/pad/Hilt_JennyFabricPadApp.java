/*
 * Supplies the application-wide Hilt component and injects the application with it. The component
 * manager holds a supplier that builds the singleton component, with this application as its
 * context module, the first time generatedComponent() is called. onCreate injects the subclass
 * through that component before the platform's own onCreate runs, so injected fields are already
 * set when subclass code after super.onCreate uses them.
 */
package cn.obvonex.fabric.pad;

import android.app.Application;
import androidx.annotation.CallSuper;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of the {@code @HiltAndroidApp} application: builds the singleton component on first use
 * and injects the application in onCreate.
 */
public abstract class Hilt_JennyFabricPadApp extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerJennyFabricPadApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_JennyFabricPadApp.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      // The flag is set before injecting, so a second call, from an override or a repeated
      // onCreate, does nothing.
      injected = true;
      ((JennyFabricPadApp_GeneratedInjector) generatedComponent()).injectJennyFabricPadApp(UnsafeCasts.<JennyFabricPadApp>unsafeCast(this));
    }
  }
}
