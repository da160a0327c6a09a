/*
 * Starts the app's Compose UI: it turns on edge-to-edge drawing, then measures the window size
 * class inside the composition and passes it to the root composable, wrapped in the app theme.
 */
package cn.obvonex.fabric.pad

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import cn.obvonex.fabric.pad.ui.JennyFabricPadRoot
import cn.obvonex.fabric.pad.ui.theme.JennyFabricPadTheme
import dagger.hilt.android.AndroidEntryPoint

/**
 * 应用主 Activity
 *
 * 职责：
 * 1. 配置 Edge-to-Edge 显示（沉浸式全面屏）
 * 2. 计算 WindowSizeClass 并传递给 [JennyFabricPadRoot]
 */
@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {

    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Edge-to-Edge：内容延伸到状态栏和导航栏背后
        enableEdgeToEdge()

        setContent {
            // Read inside setContent so a window resize, such as rotation or split-screen,
            // recomposes with the new class and the root layout can adapt.
            val windowSizeClass = calculateWindowSizeClass(this)

            JennyFabricPadTheme {
                JennyFabricPadRoot(
                    windowSizeClass = windowSizeClass
                )
            }
        }
    }
}
