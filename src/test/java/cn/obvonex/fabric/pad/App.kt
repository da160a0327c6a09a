package cn.obvonex.fabric.pad

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.core.content.FileProvider
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import fabricstub.StubServer
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Runs the app as a user does: MainActivity with the real application under Robolectric, against
 * the stub back end (started here on a free port unless [stub] is null, when the fabric.* settings
 * already point somewhere), reading and acting on the screens' semantics.
 */
class App(latestVersion: Int = 3, startStub: Boolean = true) : AutoCloseable {
    val stub: StubServer? = if (startStub) StubServer.start(0, latestVersion) else null
    private val roots = mutableListOf<ViewRootForTest>()

    init {
        stub?.let {
            System.setProperty("fabric.apiBaseUrl", it.baseUrl())
            System.setProperty("fabric.renderUrl", it.renderUrl())
        }
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        // FileProvider keeps its roots statically; each test's application has other folders.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    val activity: MainActivity = controller.get()

    /**
     * Lets the main looper, the frames and the network threads run for [ms]. Robolectric draws no
     * frames, so each round also runs Compose's pending measure and layout (as a draw would).
     */
    @OptIn(ExperimentalComposeUiApi::class)
    fun idle(ms: Long = 50) {
        val end = System.currentTimeMillis() + ms
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            roots.filter { (it as View).isAttachedToWindow }.forEach { it.measureAndLayoutForTest() }
            Thread.sleep(5)
        } while (System.currentTimeMillis() < end)
    }

    fun nodes(): List<SemanticsNode> = roots.filter { (it as View).isAttachedToWindow }
        .flatMap { flatten(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun flatten(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::flatten)

    fun textOf(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text) +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    fun texts(): List<String> = nodes().flatMap(::textOf)

    fun screen(): String = texts().joinToString(" | ")

    private fun find(text: String, exact: Boolean) =
        nodes().lastOrNull { n -> textOf(n).any { if (exact) it == text else text in it } }

    /** Waits until [text] shows (exact match unless [exact] is false), then returns its node. */
    fun waitFor(text: String, exact: Boolean = true, timeoutMs: Long = 8000): SemanticsNode {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            find(text, exact)?.let { return it }
            check(System.currentTimeMillis() < end) { "'$text' not shown; screen: ${screen()}" }
            idle(30)
        }
    }

    fun shows(text: String, exact: Boolean = false) = find(text, exact) != null

    /** Waits until [text] no longer shows. */
    fun waitGone(text: String, exact: Boolean = false, timeoutMs: Long = 8000) {
        val end = System.currentTimeMillis() + timeoutMs
        while (find(text, exact) != null) {
            check(System.currentTimeMillis() < end) { "'$text' still shown; screen: ${screen()}" }
            idle(30)
        }
    }

    private fun <T : Function<Boolean>> act(text: String, action: androidx.compose.ui.semantics.SemanticsPropertyKey<AccessibilityAction<T>>, exact: Boolean): T {
        var node: SemanticsNode? = waitFor(text, exact)
        while (node != null && node.config.getOrNull(action) == null) node = node.parent
        return checkNotNull(node?.config?.getOrNull(action)?.action) { "'$text' has no ${action.name}" }
    }

    /** Taps the control that shows [text] (or the nearest tappable one around it). */
    fun click(text: String, exact: Boolean = true) {
        act(text, SemanticsActions.OnClick, exact)()
        idle()
    }

    /** Types [value] into the text field labelled (or showing) [label]. */
    fun type(label: String, value: String) {
        act(label, SemanticsActions.SetText, true)(AnnotatedString(value))
        idle()
    }

    fun login(account: String = "admin", password: String = "123456") {
        type("手机号或账号", account)
        type("密码", password)
        click("登录")
        waitFor("开单")
    }

    /** The next activity the app started (share sheet, installer, settings), or null. */
    fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /**
     * Waits for the share sheet that the app starts, checks that it shares one PDF through the
     * app's FileProvider, and returns that file's text.
     */
    fun sharedPdf(): String {
        val chooser = (1..300).firstNotNullOf { idle(30); nextStarted() }
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND to "application/pdf", send.action to send.type)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("content://cn.obvonex.fabric.pad.fileprovider/shared_pdfs", uri.toString().substringBeforeLast('/'))
        val pdf = File(activity.cacheDir, "shared_pdfs/${uri.lastPathSegment}").readText(Charsets.ISO_8859_1)
        assertTrue(pdf.startsWith("%PDF"))
        return pdf
    }

    /**
     * Destroys the activity and lets its last work run, so nothing of this run is left pending on
     * the main looper (shared by the next test).
     */
    override fun close() {
        controller.pause().stop().destroy()
        idle()
        ViewRootForTest.onViewCreatedCallback = null
        stub?.stop()
    }
}
