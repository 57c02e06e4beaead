/*
 * Gives the app's activities shared helpers: date strings from the device calendar, preference
 * reads and writes through PrefsStore, and dialogs, toasts and snackbars through DialogUtil and
 * MessageDialogFragment. Each activity registers on the default EventBus in onStart and
 * unregisters in onStop. The two sticky subscribers therefore receive banner and update events
 * only between those calls. A sticky event posted while no activity is registered is delivered at
 * the next registration.
 */
package com.meltetra.bRendimento.activity

import android.annotation.SuppressLint
import android.content.Context
import android.text.format.DateFormat
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import br.com.solvezo.sdkandroid.prefs.LoginPrefs
import br.com.solvezo.sdkandroid.prefs.PrefsStore
import br.com.solvezo.sdkandroid.util.FormatUtil
import com.meltetra.bRendimento.R
import com.meltetra.bRendimento.contract.NavigationCallback
import com.meltetra.bRendimento.events.BannerController
import com.meltetra.bRendimento.events.UpdateAvailableEvent
import com.meltetra.bRendimento.fragment.dialog.MessageDialogFragment
import com.meltetra.bRendimento.fragment.dialog.UpdateDialogFragment
import com.meltetra.bRendimento.util.DialogUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Holds no backing fields, so every value it returns is read fresh from the calendar or from
 * preferences.
 */
open class BaseActivity : AppCompatActivity() {

    protected val hostContext: Context
        get() = this

    /**
     * Uses the calendar's own time zone and gives a four-digit year, then a two-digit month and
     * day, joined by hyphens.
     */
    private fun formatDate(calendar: Calendar): String {
        return DateFormat.format("yyyy-MM-dd", calendar).toString()
    }

    protected val currentDate: String
        get() = formatDate(Calendar.getInstance())

    /**
     * Calendar.add rolls over month and year, so adding 3 days to the 30th of a 31-day month gives
     * the 2nd of the next month. Negative values move backward.
     */
    protected fun getDateDaysFromNow(daysFromNow: Int): String {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_MONTH, daysFromNow)
        return formatDate(calendar)
    }

    @SuppressLint("SimpleDateFormat")
    protected fun formatDateForDisplay(dateString: String): String? {
        return try {
            val date = SimpleDateFormat("yyyy-MM-dd").parse(dateString)
            if (date != null) SimpleDateFormat("dd/MM/yy").format(date) else null
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * A missing statusCodigo value reads as null, which never equals the constant, so the result
     * is false.
     */
    protected fun isStatusBlocked(): Boolean = getStatusCode() == BLOCKED_STATUS_CODE

    protected fun getStatusCode(): String? = getStoredString("statusCodigo")

    /**
     * A blocked status needs item_options_titles to have at least five entries; otherwise data[4]
     * throws.
     */
    protected val blockOptionTitle: String
        get() {
            val data = hostContext.resources.getStringArray(R.array.item_options_titles)
            return if (isStatusBlocked()) data[4] else data[3]
        }

    protected fun hasPrefKey(key: String?): Boolean =
        PrefsStore.hasKey(hostContext, key)

    protected fun isPrefSet(key: String?): Boolean =
        PrefsStore.getBoolean(hostContext, key)

    fun getStoredString(key: String?): String? =
        PrefsStore.getString(hostContext, key)

    protected fun removePreference(key: String?) {
        PrefsStore.remove(hostContext, key)
    }

    /** Shows the stored balance with its currency in view; nothing while none is stored. */
    protected fun showBalance(view: TextView) {
        // The currency is read without a check and may reach the formatter as null.
        val balance = getStoredString(LoginPrefs.BALANCE) ?: return
        view.text = FormatUtil.formatCurrencyWithCode(getStoredString(LoginPrefs.CURRENCY), balance)
    }

    fun dismissProgressDialog() {
        DialogUtil.dismissProgressDialog()
    }

    protected fun hideKeyboard() {
        // When nothing has focus, a new View supplies the token; a view not attached to a window
        // has no token.
        val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(
            (currentFocus ?: View(this)).windowToken, 0
        )
    }

    /**
     * Both calls do nothing when no action bar is set, so this belongs after setupToolbar on
     * screens that use the toolbar.
     */
    protected fun enableHomeButton() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
    }

    /**
     * Stored as the atualizaSaldo preference rather than a field, so the value outlives the
     * activity and every activity sees the same value.
     */
    var isBalanceUpdate: Boolean
        get() = PrefsStore.getBoolean(hostContext, "atualizaSaldo")
        set(value) {
            hasPrefKey("atualizaSaldo")
            PrefsStore.putBoolean(hostContext, "atualizaSaldo", value)
        }

    /**
     * Call after setContentView, because findViewById needs the inflated layout; without a view
     * with id toolbar, no action bar is installed here.
     */
    protected fun setupToolbar() {
        val toolbar: Toolbar? = findViewById(R.id.toolbar)
        if (toolbar != null) {
            setSupportActionBar(toolbar)
            val childCount = toolbar.childCount
            for (i in 0 until childCount) {
                val view = toolbar.getChildAt(i)
                if (view is TextView) {
                    break
                }
            }
        }
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    /**
     * JvmOverloads also gives Java callers a version without the callback.
     */
    @JvmOverloads
    protected fun showAlertDialog(title: String?, message: String?, buttonText: String?, callback: NavigationCallback? = null) {
        MessageDialogFragment.show(supportFragmentManager, title, message, buttonText, callback)
    }

    /** The alert dialog with no callback; may be called from any thread. */
    fun showSimpleAlert(title: String?, message: String?, buttonText: String?) {
        runOnUiThread { showAlertDialog(title, message, buttonText) }
    }

    fun showLongToast(message: String?) {
        Toast.makeText(hostContext, message, Toast.LENGTH_LONG).show()
    }

    fun showProgressDialog(title: String?, message: String?) {
        DialogUtil.showProgressDialog(hostContext, title, message)
    }

    fun showProgressDialogIfActive(title: String?, message: String?) {
        DialogUtil.showProgressDialogIfActive(hostContext, title, message)
    }

    fun showShortToast(message: String?) {
        Toast.makeText(hostContext, message, Toast.LENGTH_SHORT).show()
    }

    fun showTooltip(view: View?, message: String?) {
        DialogUtil.showSnackbar(hostContext, view, message)
    }

    /**
     * Inside a finishing or destroyed activity the event is neither shown nor removed, so it stays
     * sticky for the next registered activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onOTBannerEvent(event: BannerController) {
        if (!isFinishing && !isDestroyed) {
            event.showBanner(this)
            EventBus.getDefault().removeStickyEvent(event)
        }
    }

    /**
     * Registering twice without unregistering makes EventBus throw, which is why onStop undoes
     * this.
     */
    public override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    public override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /**
     * The sticky event is removed before the dialog is shown, so activities that register later do
     * not show it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onUpdateAvailableEvent(event: UpdateAvailableEvent?) {
        if (!isFinishing && !isDestroyed) {
            EventBus.getDefault().removeStickyEvent(event)
            UpdateDialogFragment.show(supportFragmentManager)
        }
    }

    companion object {
        /**
         * Compared as a string, so the leading zeros must match exactly.
         */
        private const val BLOCKED_STATUS_CODE = "0004"
    }
}
