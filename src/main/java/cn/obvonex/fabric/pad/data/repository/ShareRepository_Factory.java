/*
 * Dagger factory for ShareRepository, which needs an OkHttpClient and UserPreferences. get() asks
 * each provider for its value in that order and passes both to newInstance. create wraps the two
 * providers, and newInstance calls the constructor directly for use outside Dagger.
 */
package cn.obvonex.fabric.pad.data.repository;

import cn.obvonex.fabric.pad.data.local.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ShareRepository_Factory implements Factory<ShareRepository> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  public ShareRepository_Factory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public ShareRepository get() {
    // Every call builds a new ShareRepository, so whether instances are shared depends on the
    // scope applied by whoever holds this factory.
    return newInstance(okHttpClientProvider.get(), userPreferencesProvider.get());
  }

  public static ShareRepository_Factory create(Provider<OkHttpClient> okHttpClientProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new ShareRepository_Factory(okHttpClientProvider, userPreferencesProvider);
  }

  public static ShareRepository newInstance(OkHttpClient okHttpClient,
      UserPreferences userPreferences) {
    return new ShareRepository(okHttpClient, userPreferences);
  }
}
