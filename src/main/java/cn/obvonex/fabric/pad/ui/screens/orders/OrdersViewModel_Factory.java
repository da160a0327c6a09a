/*
 * Builds OrdersViewModel instances for Dagger from three dependencies: ApiService, ShareRepository
 * and UserPreferences. create wraps the three providers in a new factory; each get then asks every
 * provider for a value and passes the three results to newInstance, which invokes the constructor.
 * The static newInstance also lets code that already has all three objects create the ViewModel
 * without going through providers.
 */
package cn.obvonex.fabric.pad.ui.screens.orders;

import cn.obvonex.fabric.pad.data.local.UserPreferences;
import cn.obvonex.fabric.pad.data.remote.ApiService;
import cn.obvonex.fabric.pad.data.repository.ShareRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrdersViewModel_Factory implements Factory<OrdersViewModel> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<ShareRepository> shareRepositoryProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  public OrdersViewModel_Factory(Provider<ApiService> apiServiceProvider,
      Provider<ShareRepository> shareRepositoryProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.shareRepositoryProvider = shareRepositoryProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public OrdersViewModel get() {
    // Values are fetched in the constructor's parameter order, ApiService, ShareRepository, then
    // UserPreferences, and fetched afresh on every call, so providers stay untouched until a
    // ViewModel is actually requested.
    return newInstance(apiServiceProvider.get(), shareRepositoryProvider.get(), userPreferencesProvider.get());
  }

  public static OrdersViewModel_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<ShareRepository> shareRepositoryProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new OrdersViewModel_Factory(apiServiceProvider, shareRepositoryProvider, userPreferencesProvider);
  }

  public static OrdersViewModel newInstance(ApiService apiService,
      ShareRepository shareRepository, UserPreferences userPreferences) {
    // Argument order must match the OrdersViewModel constructor, since nothing here checks which
    // object goes where.
    return new OrdersViewModel(apiService, shareRepository, userPreferences);
  }
}
