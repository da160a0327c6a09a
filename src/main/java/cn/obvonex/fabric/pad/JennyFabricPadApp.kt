package cn.obvonex.fabric.pad

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

/** Hilt 入口 Application */
@HiltAndroidApp(Application::class)
class JennyFabricPadApp : Hilt_JennyFabricPadApp()
