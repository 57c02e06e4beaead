package com.meltetra.bRendimento

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Drives the app as a user would under Robolectric: starts the launcher activity that the
 * manifest names, follows the activities it starts and reads what a screen shows.
 */
object AppDriver {

    /** Starts the manifest's launcher activity, as the launcher would. */
    fun launch(): Activity {
        val context = RuntimeEnvironment.getApplication()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        return start(intent)
    }

    /** Creates, starts and resumes the activity that [intent] names. */
    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Lets [seconds] of main-thread time pass. */
    fun pass(seconds: Long) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS)
    }

    /** Runs what is due on the main thread. */
    fun idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** Follows the next activity that [from] started. */
    fun next(from: Activity): Activity {
        idle()
        val intent = shadowOf(from).nextStartedActivity ?: error("${from.javaClass.simpleName} started no activity")
        return start(intent)
    }

    /** The dialog fragment on screen in [activity], if any. */
    fun dialog(activity: Activity): DialogFragment? {
        idle()
        return (activity as FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<DialogFragment>().lastOrNull { it.dialog?.isShowing == true }
    }

    /** The texts (and hints of empty fields) that a view tree shows, in order. */
    fun texts(view: View): List<String> {
        if (view.visibility != View.VISIBLE) return emptyList()
        val own = when {
            view is EditText && view.text.isEmpty() -> listOfNotNull(view.hint?.toString()?.let { "[$it]" })
            view is TextView -> listOf(view.text.toString())
            else -> emptyList()
        }.filter { it.isNotBlank() }
        val children = if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()
        return own + children
    }

    /** What [activity] shows, with the dialog on top of it when one is open. */
    fun screen(activity: Activity): List<String> {
        val shown = texts(activity.window.decorView)
        val dialog = dialog(activity)?.dialog?.window?.decorView
        return if (dialog != null) shown + texts(dialog) else shown
    }
}
