/*
 * Builds SettingsViewModel instances for injection from an AuthRepository provider and a
 * UserPreferences provider. create stores both providers, and each get call takes a value from
 * each provider and passes them to newInstance, which invokes the constructor directly.
 */
package cn.obvonex.fabric.pad.ui.screens.settings;

import cn.obvonex.fabric.pad.data.local.UserPreferences;
import cn.obvonex.fabric.pad.data.repository.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  public SettingsViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  /**
   * Both providers are called anew on each invocation, so each call returns a new view model;
   * whether the dependencies are shared depends on how the providers are scoped.
   */
  @Override
  public SettingsViewModel get() {
    return newInstance(authRepositoryProvider.get(), userPreferencesProvider.get());
  }

  public static SettingsViewModel_Factory create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new SettingsViewModel_Factory(authRepositoryProvider, userPreferencesProvider);
  }

  public static SettingsViewModel newInstance(AuthRepository authRepository,
      UserPreferences userPreferences) {
    return new SettingsViewModel(authRepository, userPreferences);
  }
}
