/*
 * Top-level composable tree: it picks the login page or the main screens from the login state, and
 * shows the update dialog over either one. JennyFabricPadRoot gets both view models from Hilt and
 * starts an update check when it enters composition. MainScreen keeps the chosen destination and
 * lays out navigation by window width. AppUpdateDialog shows nothing until the update view model
 * has update info, then drives the download or the permission settings from its buttons.
 */
package cn.obvonex.fabric.pad.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationRail
import androidx.compose.material3.NavigationRailItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import cn.obvonex.fabric.pad.ui.navigation.PadDestination
import cn.obvonex.fabric.pad.ui.screens.login.LoginScreen
import cn.obvonex.fabric.pad.ui.screens.login.LoginViewModel

/**
 * 应用根：未登录显示登录页；已登录显示六个页面，宽屏用带品牌标志的侧边导航栏，窄屏用底部导航栏。
 * 启动时检查版本更新。
 */
@Composable
fun JennyFabricPadRoot(windowSizeClass: WindowSizeClass) {
    val loginViewModel: LoginViewModel = hiltViewModel()
    val updateViewModel: AppUpdateViewModel = hiltViewModel()
    val isLoggedIn by loginViewModel.isLoggedIn.collectAsState()
    // Keyed on Unit, so the check runs once when the root enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { updateViewModel.checkForUpdate() }

    Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        // Recomposes on each isLoggedIn change, so logging in or out swaps the whole screen
        // without a navigation stack.
        if (isLoggedIn) MainScreen(windowSizeClass) else LoginScreen(loginViewModel)
    }
    // Placed outside the Surface, so the update dialog can appear on the login page too.
    AppUpdateDialog(updateViewModel)
}

@Composable
private fun MainScreen(windowSizeClass: WindowSizeClass) {
    // rememberSaveable keeps the selected tab across configuration changes; the first tab is
    // SALES.
    var destination by rememberSaveable { mutableStateOf(PadDestination.SALES) }
    val content = @Composable { modifier: Modifier ->
        AnimatedContent(destination, modifier, label = "destination",
            content = ComposableSingletonsJennyFabricPadRootKt.destinationScreen)
    }
    // Compact width gets a bottom bar; medium and expanded widths get the side rail.
    if (windowSizeClass.widthSizeClass == WindowWidthSizeClass.Compact) {
        // The padding Scaffold passes to the content keeps it clear of the bottom bar.
        Scaffold(bottomBar = {
            NavigationBar {
                PadDestination.entries.forEach { item ->
                    NavigationBarItem(
                        selected = item == destination,
                        onClick = { destination = item },
                        icon = { Icon(if (item == destination) item.selectedIcon else item.unselectedIcon, null) },
                        label = { Text(item.label) },
                    )
                }
            }
        }) { padding -> content(Modifier.padding(padding)) }
    } else {
        // There is no Scaffold in this branch, so safeDrawingPadding keeps the rail and content
        // out of the system bars and cutouts.
        Row(Modifier.fillMaxSize().safeDrawingPadding()) {
            NavigationRail(header = ComposableSingletonsJennyFabricPadRootKt.railLogo) {
                PadDestination.entries.forEach { item ->
                    NavigationRailItem(
                        selected = item == destination,
                        onClick = { destination = item },
                        icon = { Icon(if (item == destination) item.selectedIcon else item.unselectedIcon, null) },
                        label = { Text(item.label) },
                    )
                }
            }
            // weight(1f) gives the content all the width the rail leaves.
            content(Modifier.weight(1f).fillMaxSize())
        }
    }
}

/** 版本更新弹窗：更新说明、下载进度与错误；无安装权限时先打开权限设置 */
@Composable
private fun AppUpdateDialog(viewModel: AppUpdateViewModel) {
    // Nothing is drawn while updateInfo is null.
    val info = viewModel.updateInfo.collectAsState().value ?: return
    val percent by viewModel.downloadPercent.collectAsState()
    val error by viewModel.downloadError.collectAsState()
    val context = LocalContext.current
    // onDismissRequest does nothing, so tapping outside or pressing back leaves the dialog open.
    AlertDialog(
        onDismissRequest = {},
        title = { Text("发现新版本") },
        text = {
            Column(Modifier.fillMaxWidth()) {
                Text(info.content)
                // A negative percent means no download is running. From 0 up, the bar and text
                // show; for example, 45 fills 0.45 of the bar, and the confirm button stays
                // disabled.
                if (percent >= 0) {
                    Spacer(Modifier.height(12.dp))
                    LinearProgressIndicator(progress = { percent / 100f }, modifier = Modifier.fillMaxWidth())
                    Text("下载中 $percent%")
                }
                // When an error is present, its text shows under the progress and the confirm
                // label turns to retry.
                error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            }
        },
        confirmButton = {
            TextButton(enabled = percent < 0, onClick = {
                if (viewModel.canInstall(context)) viewModel.startDownloadAndInstall(context)
                else viewModel.openInstallSettings(context)
            }) { Text(if (error != null) "重试" else "立即更新") }
        },
        dismissButton = { TextButton(onClick = viewModel::dismissUpdate) { Text("暂不更新") } },
    )
}
