/*
 * Builds ReceivablesViewModel instances for injection from an ApiService provider and a
 * UserPreferences provider. The static create keeps the providers; get then draws one value from
 * each and hands them to newInstance, the one place that calls the constructor.
 */
package cn.obvonex.fabric.pad.ui.screens.receivables;

import cn.obvonex.fabric.pad.data.local.UserPreferences;
import cn.obvonex.fabric.pad.data.remote.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReceivablesViewModel_Factory implements Factory<ReceivablesViewModel> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  public ReceivablesViewModel_Factory(Provider<ApiService> apiServiceProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  /**
   * Calls both providers every time, so every call returns a new view model; the providers' own
   * scoping decides whether the dependencies are shared.
   */
  @Override
  public ReceivablesViewModel get() {
    return newInstance(apiServiceProvider.get(), userPreferencesProvider.get());
  }

  public static ReceivablesViewModel_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new ReceivablesViewModel_Factory(apiServiceProvider, userPreferencesProvider);
  }

  public static ReceivablesViewModel newInstance(ApiService apiService,
      UserPreferences userPreferences) {
    return new ReceivablesViewModel(apiService, userPreferences);
  }
}
