package com.meltetra.bRendimento

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowLooper
import java.time.LocalDateTime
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

    /** Runs the main thread until condition holds, while answers arrive from the stand-in. */
    fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            if (condition()) return
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(10)
        }
    }

    /** Starts the app and lets the splash hand over to the login screen. */
    fun openLogin(): Activity {
        val splash = launch()
        pass(4)
        return next(splash)
    }

    /** Types user and password on the login screen, taps Enter and waits for the answer. */
    fun logIn(login: Activity, user: String, password: String) {
        login.find<EditText>(R.id.edtUsername).setText(user)
        login.find<EditText>(R.id.edtPassword).setText(password)
        login.find<View>(R.id.btnEnter).performClick()
        waitFor { shadowOf(login).peekNextStartedActivity() != null || dialog(login) != null }
    }

    /** The controller that drives [activity]'s lifecycle, as the system does. */
    @Suppress("UNCHECKED_CAST")
    fun controller(activity: Activity): ActivityController<Activity> {
        val field = ShadowActivity::class.java.getDeclaredField("controller").apply { isAccessible = true }
        return field.get(shadowOf(activity)) as ActivityController<Activity>
    }

    /** Recreates [activity] as a rotation does and returns the new instance. */
    fun rotate(activity: Activity): Activity {
        val controller = controller(activity)
        controller.recreate()
        idle()
        return controller.get()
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
        idle()
        val shown = texts(activity.window.decorView)
        val dialog = dialog(activity)?.dialog?.window?.decorView
        return if (dialog != null) shown + texts(dialog) else shown
    }
}

/** The view with this id on the screen; fails when there is none. */
fun <T : View> Activity.find(id: Int): T = findViewById<T>(id)!!

/**
 * Creates the content providers that the manifest names (Picasso's gives it its context), as
 * Android does when the app starts; Robolectric does not.
 */
@Suppress("UNCHECKED_CAST")
fun AppDriver.installProviders() {
    val context = RuntimeEnvironment.getApplication()
    val info = context.packageManager.getPackageInfo(context.packageName, android.content.pm.PackageManager.GET_PROVIDERS)
    info.providers?.forEach {
        Robolectric.setupContentProvider(Class.forName(it.name) as Class<android.content.ContentProvider>, it.authority)
    }
}

/** Taps the home option at [position], scrolled into view. */
fun AppDriver.tapOption(home: Activity, position: Int) {
    val options = home.find<androidx.recyclerview.widget.RecyclerView>(R.id.rvSolvezoOptions)
    options.scrollToPosition(position)
    idle()
    options.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    idle()
}

/** Taps the home option at [position] and follows the screen it opens. */
fun AppDriver.openOption(home: Activity, position: Int): Activity {
    tapOption(home, position)
    return next(home)
}

/** Opens home option 1, the financial services menu, once it shows its tiles. */
fun AppDriver.openServices(home: Activity): Activity {
    installProviders()
    val services = openOption(home, 1)
    val tiles = services.find<androidx.recyclerview.widget.RecyclerView>(R.id.rvSolvezoFinancialServices)
    waitFor { tiles.findViewHolderForAdapterPosition(0) != null }
    return services
}

/** Taps the financial services tile at [position] and follows the screen it opens. */
fun AppDriver.openTile(services: Activity, position: Int): Activity {
    val tiles = services.find<androidx.recyclerview.widget.RecyclerView>(R.id.rvSolvezoFinancialServices)
    waitFor { tiles.findViewHolderForAdapterPosition(position) != null }
    tiles.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    return next(services)
}

/** Picks two dates in a custom-period dialog and confirms. */
fun AppDriver.pickPeriod(dialog: Dialog, from: LocalDateTime, to: LocalDateTime) {
    dialog.findViewById<DatePicker>(R.id.datePickerFrom)!!.updateDate(from.year, from.monthValue - 1, from.dayOfMonth)
    dialog.findViewById<DatePicker>(R.id.datePickerTo)!!.updateDate(to.year, to.monthValue - 1, to.dayOfMonth)
    dialog.findViewById<View>(R.id.btnConfirmPeriod)!!.performClick()
}

/** Chooses "Escolher período" in a history's period spinner, then the two dates, which stay chosen as a fourth entry. */
fun AppDriver.choosePeriod(history: Activity, from: LocalDateTime, to: LocalDateTime) {
    val spinner = history.find<Spinner>(R.id.spnPeriod)
    spinner.setSelection(2)
    waitFor { dialog(history) != null }
    pickPeriod(dialog(history)!!.dialog!!, from, to)
    waitFor { spinner.count == 4 && spinner.selectedItemPosition == 3 && dialog(history) == null }
}

/** Pulls [swipe] down, as the user's gesture does: the indicator spins and the listener runs. */
fun AppDriver.refresh(swipe: SwipeRefreshLayout) {
    swipe.isRefreshing = true
    val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
    (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
}

/**
 * Takes an empty history through a refresh that finds the row [add] makes, a refresh after [clear] that finds nothing,
 * a chosen period left for another, and a period asked for offline: list and empty text never show together.
 */
fun AppDriver.checkHistoryStates(history: Activity, add: () -> Unit, clear: () -> Unit) {
    val list = history.find<RecyclerView>(R.id.rvSolvezoHistory)
    val empty = history.find<TextView>(R.id.txtSwipe)
    val swipe = history.find<SwipeRefreshLayout>(R.id.swpRefreshHistory)
    val spinner = history.find<Spinner>(R.id.spnPeriod)
    waitFor { empty.visibility == View.VISIBLE && spinner.isEnabled }
    add()
    refresh(swipe)
    waitFor { list.adapter!!.itemCount == 1 && !swipe.isRefreshing }
    check(list.visibility == View.VISIBLE && empty.visibility != View.VISIBLE) { "rows hidden under the empty text" }
    clear()
    refresh(swipe)
    waitFor { empty.visibility == View.VISIBLE }
    check(!swipe.isRefreshing && list.visibility != View.VISIBLE) { "indicator or old rows left after an empty refresh" }

    choosePeriod(history, LocalDateTime.now().minusDays(45), LocalDateTime.now().minusDays(35))
    waitFor { spinner.isEnabled }
    spinner.setSelection(0)
    waitFor { spinner.count == 3 && spinner.isEnabled }

    history.getSystemService(ConnectivityManager::class.java).allNetworkInfo.forEach {
        shadowOf(it).setConnectionStatus(NetworkInfo.State.DISCONNECTED)
    }
    spinner.setSelection(1)
    idle()
    check(list.visibility != View.VISIBLE && empty.visibility == View.VISIBLE) { "offline, the list shows again" }
}
