/*
 * Shows a bottom sheet with three tappable rows, each starting a different activity: password
 * definition, attendance with a "login" extra, or FAQ. onCreateView inflates the layout, finds the
 * rows by id and only then calls setUp to attach click handlers. The password and attendance
 * handlers dismiss the sheet after starting their activity, while the FAQ handler leaves it open.
 */
package com.meltetra.bRendimento.fragment.dialog

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.meltetra.bRendimento.R
import com.meltetra.bRendimento.activity.DefinePasswordActivity
import com.meltetra.bRendimento.activity.attendance.AttendanceActivity
import com.meltetra.bRendimento.activity.faq.FaqActivity

class AccountHelpBottomSheet : BottomSheetDialogFragment() {

    companion object {
        fun newInstance(): AccountHelpBottomSheet {
            return AccountHelpBottomSheet()
        }
    }

    /**
     * These are null until onCreateView assigns them from the inflated layout.
     */
    private var clForgotPassword: ConstraintLayout? = null
    private var clAssistance: ConstraintLayout? = null
    private var clWhatsApp: ConstraintLayout? = null

    private fun setUp() {
        clForgotPassword?.setOnClickListener { onForgotPasswordClick(it) }
        clAssistance?.setOnClickListener { this.onAttendanceClick(it) }
        // The row with id clWhatsApp starts FaqActivity.
        clWhatsApp?.setOnClickListener { this.onFaqClick(it) }
    }

    private fun onForgotPasswordClick(view: View) {
        val intent = Intent(requireContext(), DefinePasswordActivity::class.java)
        startActivity(intent)
        // Dismissing after the launch closes the sheet so it is no longer shown when the user
        // returns.
        dismiss()
    }

    private fun onAttendanceClick(view: View) {
        val intent = Intent(requireContext(), AttendanceActivity::class.java)
        // The string extra is keyed "login" and its value is also "login".
        intent.putExtra("login", "login")
        startActivity(intent)
        dismiss()
    }

    private fun onFaqClick(view: View) {
        val intent = Intent(requireContext(), FaqActivity::class.java)
        // No dismiss here, so the sheet is still open when the user returns from the FAQ screen.
        startActivity(intent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Passing false uses container only for layout params; the fragment attaches the returned
        // view itself.
        val view = inflater.inflate(R.layout.bottom_drawer_layout, container, false)
        
        clForgotPassword = view.findViewById(R.id.clForgotPassword)
        clAssistance = view.findViewById(R.id.clAssistance)
        clWhatsApp = view.findViewById(R.id.clWhatsApp)

        // setUp must run after the lookups, because on null fields the safe calls attach no
        // listeners.
        setUp()
        return view
    }
}
