package cn.obvonex.fabric.pad

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's start here (see README): MainActivity with the real application under Robolectric,
 * against the back end that the fabric.* settings name. Prints what the screen shows, then takes
 * commands from standard input, one a line: `click TEXT`, `type LABEL=VALUE`, `show`; it ends with
 * the input. Not a test: surefire leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
class AppConsole {
    @Test
    fun run() = App(startStub = false).use { app ->
        app.idle(1500)
        println(app.screen())
        generateSequence(::readLine).forEach { line ->
            val (command, arg) = line.trim().split(" ", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            runCatching {
                when (command) {
                    "click" -> app.click(arg)
                    "type" -> arg.split("=", limit = 2).let { app.type(it[0], it.getOrElse(1) { "" }) }
                }
            }.onFailure { println("! ${it.message}") }
            app.idle(1000)
            println(app.screen())
        }
    }
}
