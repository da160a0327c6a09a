/*
 * Holds two composable lambdas for the root layout. One picks the screen that matches a
 * PadDestination, running inside an AnimatedContent transition. The other draws the brand image at
 * the top of the navigation rail column. Both are values rather than functions, so they are passed
 * wherever a composable lambda parameter is expected.
 */
package cn.obvonex.fabric.pad.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import cn.obvonex.fabric.pad.R
import cn.obvonex.fabric.pad.ui.navigation.PadDestination
import cn.obvonex.fabric.pad.ui.screens.customers.CustomersScreen
import cn.obvonex.fabric.pad.ui.screens.orders.OrdersScreen
import cn.obvonex.fabric.pad.ui.screens.products.ProductsScreen
import cn.obvonex.fabric.pad.ui.screens.receivables.ReceivablesScreen
import cn.obvonex.fabric.pad.ui.screens.sales.SalesScreen
import cn.obvonex.fabric.pad.ui.screens.settings.SettingsScreen

/**
 * Each lambda is kept in this object so it is created once and shared. railLogo draws a 48dp logo
 * with 12dp above and below, taking 72dp of rail height.
 */
object ComposableSingletonsJennyFabricPadRootKt {

    // 按导航目的地显示对应页面
    internal val destinationScreen: @Composable AnimatedContentScope.(PadDestination) -> Unit = { destination ->
        when (destination) {
            // Each branch ignores the AnimatedContentScope receiver and calls its screen with no
            // arguments, so every screen must set up its own state.
            PadDestination.SALES -> SalesScreen()
            PadDestination.ORDERS -> OrdersScreen()
            PadDestination.PRODUCTS -> ProductsScreen()
            PadDestination.CUSTOMERS -> CustomersScreen()
            PadDestination.RECEIVABLES -> ReceivablesScreen()
            PadDestination.SETTINGS -> SettingsScreen()
        }
    }

    // 侧边导航栏顶部的品牌标志
    internal val railLogo: @Composable ColumnScope.() -> Unit = {
        Image(
            painter = painterResource(R.drawable.brand_logo),
            contentDescription = "\u793a\u4f8b\u54c1\u724c",
            modifier = Modifier
                .padding(vertical = 12.dp)
                .size(48.dp)
        )
    }
}
