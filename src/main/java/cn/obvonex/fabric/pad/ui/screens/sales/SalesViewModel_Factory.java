/*
 * Builds SalesViewModel instances for injection from three providers: ApiService, UserPreferences
 * and ShareRepository. create captures the providers, and each get call draws one value from each
 * and forwards them to newInstance, which calls the constructor directly.
 */
package cn.obvonex.fabric.pad.ui.screens.sales;

import cn.obvonex.fabric.pad.data.local.UserPreferences;
import cn.obvonex.fabric.pad.data.remote.ApiService;
import cn.obvonex.fabric.pad.data.repository.ShareRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SalesViewModel_Factory implements Factory<SalesViewModel> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<ShareRepository> shareRepositoryProvider;

  public SalesViewModel_Factory(Provider<ApiService> apiServiceProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<ShareRepository> shareRepositoryProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.shareRepositoryProvider = shareRepositoryProvider;
  }

  /**
   * Pulls from every provider on each call, so each call produces a new view model; sharing of the
   * dependencies depends on the providers' scoping.
   */
  @Override
  public SalesViewModel get() {
    return newInstance(apiServiceProvider.get(), userPreferencesProvider.get(), shareRepositoryProvider.get());
  }

  public static SalesViewModel_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<ShareRepository> shareRepositoryProvider) {
    return new SalesViewModel_Factory(apiServiceProvider, userPreferencesProvider, shareRepositoryProvider);
  }

  /**
   * Arguments go to the constructor in the order apiService, userPreferences, shareRepository; get
   * must pass them in that same order.
   */
  public static SalesViewModel newInstance(ApiService apiService,
      UserPreferences userPreferences, ShareRepository shareRepository) {
    return new SalesViewModel(apiService, userPreferences, shareRepository);
  }
}
