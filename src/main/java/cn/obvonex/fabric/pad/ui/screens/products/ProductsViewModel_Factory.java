/*
 * Builds ProductsViewModel instances for injection from an ApiService provider and a
 * UserPreferences provider. create stores the two providers, and each get call pulls a value from
 * both and passes them to newInstance, which calls the constructor directly.
 */
package cn.obvonex.fabric.pad.ui.screens.products;

import cn.obvonex.fabric.pad.data.local.UserPreferences;
import cn.obvonex.fabric.pad.data.remote.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductsViewModel_Factory implements Factory<ProductsViewModel> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  public ProductsViewModel_Factory(Provider<ApiService> apiServiceProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  /**
   * Queries both providers on every call, so each call returns a new view model; whether the
   * dependencies are shared depends on how those providers are scoped.
   */
  @Override
  public ProductsViewModel get() {
    return newInstance(apiServiceProvider.get(), userPreferencesProvider.get());
  }

  public static ProductsViewModel_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new ProductsViewModel_Factory(apiServiceProvider, userPreferencesProvider);
  }

  public static ProductsViewModel newInstance(ApiService apiService,
      UserPreferences userPreferences) {
    return new ProductsViewModel(apiService, userPreferences);
  }
}
