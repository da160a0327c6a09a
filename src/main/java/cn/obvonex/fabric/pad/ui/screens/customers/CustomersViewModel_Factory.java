/*
 * Builds CustomersViewModel instances for Dagger: create stores providers for ApiService and
 * UserPreferences, and each get asks both providers for a value and passes them to newInstance,
 * which calls the constructor. The static newInstance lets callers that already hold both
 * dependencies build the ViewModel directly, bypassing the providers.
 */
package cn.obvonex.fabric.pad.ui.screens.customers;

import cn.obvonex.fabric.pad.data.local.UserPreferences;
import cn.obvonex.fabric.pad.data.remote.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomersViewModel_Factory implements Factory<CustomersViewModel> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  public CustomersViewModel_Factory(Provider<ApiService> apiServiceProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public CustomersViewModel get() {
    // Providers are read in constructor parameter order, ApiService then UserPreferences, on every
    // call rather than at factory creation.
    return newInstance(apiServiceProvider.get(), userPreferencesProvider.get());
  }

  public static CustomersViewModel_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new CustomersViewModel_Factory(apiServiceProvider, userPreferencesProvider);
  }

  public static CustomersViewModel newInstance(ApiService apiService,
      UserPreferences userPreferences) {
    return new CustomersViewModel(apiService, userPreferences);
  }
}
