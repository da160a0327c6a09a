package cn.obvonex.fabric.pad.ui.screens.login;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Hilt modules that register {@link LoginViewModel} in the ViewModel maps keyed by
 * {@code LazyClassKey}.
 */
public final class LoginViewModel_HiltModules {
  /**
   * Only holds the nested modules; never instantiated.
   */
  private LoginViewModel_HiltModules() {
  }

  /**
   * Contributes an {@code @IntoMap} entry keyed by {@code LazyClassKey} for {@link LoginViewModel}.
   */
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(LoginViewModel.class)
    public static boolean provide() {
      // The boolean value carries no meaning; the entry's key is what marks LoginViewModel as
      // present.
      return true;
    }
  }

  /**
   * Binds {@link LoginViewModel} as a {@link ViewModel} into the map keyed by {@code LazyClassKey}.
   */
  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Must use the same key as KeyModule so both maps list the same view model.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(LoginViewModel.class)
    public abstract ViewModel binds(LoginViewModel vm);
  }
}
