/*
 * Declares the six bottom-navigation destinations as enum constants, so each label, icon pair and
 * route is fixed and comes back from the enum's entries in the order written here. Every constant
 * takes its selected icon from the Filled set and its unselected icon from the Outlined set of the
 * same symbol, so a change of selection only swaps the icon style. Each route is the constant's
 * name in lower case, and all six routes differ.
 */
package cn.obvonex.fabric.pad.ui.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalance
import androidx.compose.material.icons.filled.Inventory2
import androidx.compose.material.icons.filled.People
import androidx.compose.material.icons.filled.PointOfSale
import androidx.compose.material.icons.filled.Receipt
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.outlined.AccountBalance
import androidx.compose.material.icons.outlined.Inventory2
import androidx.compose.material.icons.outlined.People
import androidx.compose.material.icons.outlined.PointOfSale
import androidx.compose.material.icons.outlined.Receipt
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Pad bottom-nav destinations: label + selected/unselected icon + nav route.
 *
 * 开单 / 单据 / 货品 / 客户 / 应收 / 设置
 */
enum class PadDestination(
    val label: String,
    val selectedIcon: ImageVector,
    val unselectedIcon: ImageVector,
    val route: String
) {
    /**
     * Declared first, so this constant has ordinal 0 and heads the enum's entries.
     */
    SALES(
        label = "开单",
        selectedIcon = Icons.Filled.PointOfSale,
        unselectedIcon = Icons.Outlined.PointOfSale,
        route = "sales"
    ),
    ORDERS(
        label = "单据",
        selectedIcon = Icons.Filled.Receipt,
        unselectedIcon = Icons.Outlined.Receipt,
        route = "orders"
    ),
    PRODUCTS(
        label = "货品",
        selectedIcon = Icons.Filled.Inventory2,
        unselectedIcon = Icons.Outlined.Inventory2,
        route = "products"
    ),
    CUSTOMERS(
        label = "客户",
        selectedIcon = Icons.Filled.People,
        unselectedIcon = Icons.Outlined.People,
        route = "customers"
    ),
    RECEIVABLES(
        label = "应收",
        selectedIcon = Icons.Filled.AccountBalance,
        unselectedIcon = Icons.Outlined.AccountBalance,
        route = "receivables"
    ),
    /**
     * Last constant with no trailing semicolon, so adding a property or function to the enum first
     * needs a semicolon after this entry.
     */
    SETTINGS(
        label = "设置",
        selectedIcon = Icons.Filled.Settings,
        unselectedIcon = Icons.Outlined.Settings,
        route = "settings"
    )
}
