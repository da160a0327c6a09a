/*
 * Dagger factory for AppUpdateManager. Each get() asks the provider for an OkHttpClient and passes
 * it to newInstance. create wraps a provider in a factory, and newInstance calls the constructor
 * directly without Dagger.
 */
package cn.obvonex.fabric.pad.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppUpdateManager_Factory implements Factory<AppUpdateManager> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public AppUpdateManager_Factory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public AppUpdateManager get() {
    return newInstance(okHttpClientProvider.get());
  }

  public static AppUpdateManager_Factory create(Provider<OkHttpClient> okHttpClientProvider) {
    return new AppUpdateManager_Factory(okHttpClientProvider);
  }

  public static AppUpdateManager newInstance(OkHttpClient okHttpClient) {
    return new AppUpdateManager(okHttpClient);
  }
}
