/*
 * Registers ProductsViewModel with Hilt's view-model map through two Dagger modules that share one
 * lazy class key. BindsModule maps the key to the concrete view model typed as ViewModel, and
 * KeyModule adds the same key to the key set.
 */
package cn.obvonex.fabric.pad.ui.screens.products;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ProductsViewModel_HiltModules {
  private ProductsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(ProductsViewModel.class)
    public abstract ViewModel binds(ProductsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(ProductsViewModel.class)
    public static boolean provide() {
      // The value is constant; what matters is that the key is present in the key set.
      return true;
    }
  }
}
