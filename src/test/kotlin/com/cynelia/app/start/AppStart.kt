/*
 * Launches the app under Robolectric and reports what its screen shows after each scripted step.
 * start() points the app at a backend, copies saved files into the app's data directory and
 * launches MainActivity. It then alternates actions (taps, back presses, typing, the sign-in
 * click) with settle(), which runs the main looper and Compose layout until the collected texts
 * stop changing. shown() walks the visible views of every window, topmost first. texts, type, tap
 * and click read either those Views or the Compose semantics trees reached through composeNodes.
 * The data directory is copied back out in the finally block, so the next run resumes from the
 * state this one reached.
 */
package com.cynelia.app.start

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.cynelia.app.android.MainActivity
import com.cynelia.app.datas.manager.remote.RemoteClient
import com.cynelia.app.runAsOnlinePhone
import com.cynelia.app.stub.backend.BackendStub
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as a phone does, with Robolectric as its host: the backend stand-in on this machine
 * (port start.port, default 8090, unless cynelia.api.url points elsewhere), the Application of the
 * manifest, MainActivity from the launcher intent, the main looper run. Prints the visible texts of
 * its windows and saves a PNG of the topmost (start.png). start.tap="text;text" taps the views showing these texts in
 * turn ("back" presses back, "#name" taps the view of that id); with start.login=user:password it then signs in on the login screen and shows where that leads,
 * then taps start.then. start.data keeps the app's files between runs (default target/start-data),
 * so a second start goes where the stored account leads. Not a test: run it by name (README).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AppStart {

    @Test
    fun start() {
        // BackendStub starts only when no API URL was given. Its base address is then written into
        // that same property, and backend stays null otherwise, so the finally block stops only a
        // server this run started.
        val backend = if (System.getProperty(RemoteClient.API_URL_PROPERTY) == null) {
            // A start.port that is not a number throws NumberFormatException here, before anything
            // is launched.
            BackendStub(System.getProperty("start.port", "8090").toInt()).start().also {
                System.setProperty(RemoteClient.API_URL_PROPERTY, it.base)
            }
        } else null
        val data = File(System.getProperty("start.data", "target/start-data"))
        val appData = File(org.robolectric.RuntimeEnvironment.getApplication().applicationInfo.dataDir)
        // The copy happens before the activity is built, so the app's first read already sees the
        // saved files; on a first run there is no directory, and the app starts with empty data.
        if (data.isDirectory) data.copyRecursively(appData, overwrite = true)
        // An online phone: its network offers internet and is validated, its process bears the package's name.
        runAsOnlinePhone()
        try {
            val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.cynelia.app.android", MainActivity::class.java.name)
            // setup() takes the activity through create, start, postCreate, resume and visible, so
            // its first frame's work is queued for the settle call below.
            val activity = Robolectric.buildActivity(MainActivity::class.java, launcher).setup().get()
            val root = activity.window.decorView
            settle(root)
            // Each semicolon-separated step acts and then settles, so the next text is looked up
            // on the screen the previous step led to; an unset property does nothing.
            val taps = { texts: String? ->
                texts?.split(";")?.forEach { text ->
                    println("== tapping $text")
                    if (text == "back") activity.onBackPressedDispatcher.onBackPressed() else tap(root, text)
                    settle(root)
                }
            }
            taps(System.getProperty("start.tap"))
            // limit = 2 keeps any later colon in the password: "ann:a:b" gives user "ann" and
            // password "a:b". A value with no colon throws IndexOutOfBoundsException when it is
            // destructured.
            System.getProperty("start.login")?.let { login ->
                val (user, password) = login.split(":", limit = 2)
                println("== signing in as $user")
                // Field indexes count View EditTexts first and Compose fields after them, as
                // type() does.
                type(root, 0, user)
                type(root, 1, password)
                // The texts must hold for 2 s, so the button's enabled state follows the typed
                // values before click() skips disabled nodes.
                settle(root, 2_000)
                click(root)
                settle(root)
            }
            taps(System.getProperty("start.then"))
            println("== screen" + if (activity.isFinishing) " (the app has closed)" else "")
            texts(root).forEach { println(it) }
            val png = File(System.getProperty("start.png", "target/start.png"))
            // shown() reverses this same list to put the topmost window first, so last() is the
            // topmost window.
            val top = WindowManagerGlobal.getInstance().windowViews.last()
            // A window that was never laid out has a width or height of 0, and createBitmap throws
            // IllegalArgumentException for it.
            val bitmap = Bitmap.createBitmap(top.width, top.height, Bitmap.Config.ARGB_8888)
            // With the NATIVE graphics mode set on the class, draw renders real pixels. The
            // quality of 100 has no effect on PNG, which is lossless.
            top.draw(Canvas(bitmap))
            png.absoluteFile.parentFile.mkdirs()
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("== saved ${png.absolutePath}")
            activity.finish()
            // The 500 ms settle gives the app's closing callbacks time to run before its files are
            // copied out.
            settle(root, 500)
        } finally {
            // The saved copy is replaced rather than merged, so files the app deleted stay
            // deleted. This also runs when a step threw, keeping the state the app had reached.
            data.deleteRecursively()
            appData.copyRecursively(data, overwrite = true)
            backend?.stop()
        }
    }

    /** Runs the main looper until the screen's texts stay the same for [quiet] ms (at most 60 s). */
    private fun settle(root: View, quiet: Long = 5_000) {
        // The 60 s limit makes the method return even when the texts keep changing, for example
        // while an animation runs.
        val end = System.currentTimeMillis() + 60_000
        var last = emptyList<String>()
        var since = System.currentTimeMillis()
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // A phone's frame draws the screen, and Compose lays out what changed (a lazy list's items)
            // as it draws; Robolectric draws nothing, so that layout is run here.
            shown().filterIsInstance<ViewRootForTest>().forEach { it.measureAndLayoutForTest() }
            val now = texts(root)
            // Any change in the text list restarts the quiet clock. For example, with quiet 5000
            // and rounds about 50 ms apart, roughly 100 unchanged rounds are needed before
            // returning.
            if (now != last) {
                last = now
                since = System.currentTimeMillis()
            } else if (System.currentTimeMillis() - since > quiet) return
            // The real sleep gives work off the main thread, such as calls to the backend, time to
            // finish and post its results.
            Thread.sleep(50)
        }
    }

    /** The views of every window on the screen, the topmost (a dialog, a sheet) first. */
    private fun shown(): Sequence<View> = WindowManagerGlobal.getInstance().windowViews.reversed().asSequence().flatMap { views(it) }

    private fun views(view: View): Sequence<View> = sequence {
        // A view that is not shown, whether hidden itself or through an ancestor, is skipped with
        // its whole subtree, so hidden texts are never read or tapped.
        if (!view.isShown) return@sequence
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(views(view.getChildAt(i)))
    }

    /**
     * Pre-order walk: a node, then each child's whole subtree in turn.
     */
    private fun nodes(node: SemanticsNode): Sequence<SemanticsNode> = sequence {
        yield(node)
        node.children.forEach { yieldAll(nodes(it)) }
    }

    /**
     * The Compose hosts among the shown views are the ViewRootForTest ones, taken in window order,
     * topmost first.
     */
    private fun composeNodes(root: View) =
        shown().filterIsInstance<ViewRootForTest>().flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }

    /**
     * View texts come before Compose Text and EditableText values. Blanks are dropped, but order
     * and duplicates are kept, so settle also sees texts that move or repeat differently.
     */
    private fun texts(root: View): List<String> =
        shown().mapNotNull { (it as? TextView)?.text?.toString()?.takeIf(String::isNotBlank) }.toList() +
            composeNodes(root).flatMap { node ->
                (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                    listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text))
            }.filter(String::isNotBlank).toList()

    /** Types into the index-th editable field of the screen (Views first, then Compose). */
    private fun type(root: View, index: Int, text: String) {
        val edits = shown().filterIsInstance<EditText>().toList()
        if (index < edits.size) {
            edits[index].setText(text)
            return
        }
        // The index carries on past the View fields: with one EditText, index 1 is the first
        // Compose field that accepts SetText. Too few fields throws IndexOutOfBoundsException, and
        // a null action does nothing.
        val fields = composeNodes(root).filter { SemanticsActions.SetText in it.config }.toList()
        fields[index - edits.size].config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
    }

    /** Taps the view, or the Compose node, that shows [text] (or its nearest clickable parent); "#name" taps the view of that id. */
    private fun tap(root: View, text: String) {
        if (text.startsWith("#")) {
            // Only ids above 0 can have a resource name. runCatching turns an id that has no entry
            // into null, and first() throws NoSuchElementException when no shown view has that
            // name.
            shown().first { it.id > 0 && runCatching { it.resources.getResourceEntryName(it.id) }.getOrNull() == text.drop(1) }.performClick()
            return
        }
        // Texts must match exactly and in full. The climb stops at the first clickable ancestor,
        // or at the topmost View, so performClick always has a target.
        shown().firstOrNull { (it as? TextView)?.text?.toString() == text }?.let { view ->
            generateSequence(view) { it.parent as? View }.first { it.isClickable || it.parent !is View }.performClick()
            return
        }
        // Nodes are listed parent before child, so within one window last() picks the innermost
        // clickable node that holds the text. No match throws NoSuchElementException.
        composeNodes(root).filter { SemanticsActions.OnClick in it.config }
            .last { node -> nodes(node).any { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } } }
            .config[SemanticsActions.OnClick].action?.invoke()
    }

    /** Clicks the last enabled clickable Compose node below the fields: the screen's main button. */
    private fun click(root: View) {
        // Fields (nodes with SetText) and disabled nodes are skipped. The first remaining
        // clickable node with text on itself or below is clicked; if none is found, nothing
        // happens.
        composeNodes(root).filter { SemanticsActions.OnClick in it.config }
            .filter { SemanticsProperties.Disabled !in it.config && SemanticsActions.SetText !in it.config }
            .firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().isNotEmpty() ||
                nodes(node).any { SemanticsProperties.Text in it.config } }
            ?.config?.get(SemanticsActions.OnClick)?.action?.invoke()
    }
}
