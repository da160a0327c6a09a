/*
 * Builds AppUpdateViewModel instances for Dagger: the container calls create once with two
 * providers, and each later get pulls an ApiService and an AppUpdateManager from them and hands
 * both to newInstance, which runs the constructor. Because construction sits in the static
 * newInstance, code that already holds both dependencies can build the ViewModel without
 * providers.
 */
package cn.obvonex.fabric.pad.ui;

import cn.obvonex.fabric.pad.data.remote.ApiService;
import cn.obvonex.fabric.pad.data.repository.AppUpdateManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppUpdateViewModel_Factory implements Factory<AppUpdateViewModel> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<AppUpdateManager> appUpdateManagerProvider;

  public AppUpdateViewModel_Factory(Provider<ApiService> apiServiceProvider,
      Provider<AppUpdateManager> appUpdateManagerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.appUpdateManagerProvider = appUpdateManagerProvider;
  }

  @Override
  public AppUpdateViewModel get() {
    // Dependencies are requested on every call rather than when the factory is created, so neither
    // provider is touched until a ViewModel is needed.
    return newInstance(apiServiceProvider.get(), appUpdateManagerProvider.get());
  }

  public static AppUpdateViewModel_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<AppUpdateManager> appUpdateManagerProvider) {
    return new AppUpdateViewModel_Factory(apiServiceProvider, appUpdateManagerProvider);
  }

  public static AppUpdateViewModel newInstance(ApiService apiService,
      AppUpdateManager appUpdateManager) {
    return new AppUpdateViewModel(apiService, appUpdateManager);
  }
}
