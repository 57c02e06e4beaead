/*
 * Builds a help dialog from a custom layout with two rows: one opens the attendance screen and the
 * other opens the password-definition screen. The companion's show swaps out any dialog already
 * tagged "help_dialog" and records the change on the back stack.
 */
package com.meltetra.bRendimento.fragment.dialog

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.meltetra.bRendimento.R
import com.meltetra.bRendimento.activity.DefinePasswordActivity
import com.meltetra.bRendimento.activity.attendance.AttendanceActivity

class HelpDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Inflated with a null parent because the AlertDialog supplies the container. The safe
        // calls mean a row missing from the layout gets no listener and is skipped.
        val contentView = LayoutInflater.from(context).inflate(R.layout.help_dialog, null).also {
            it.findViewById<LinearLayout>(R.id.llAttendance)?.setOnClickListener {
                // The activity starts first; dismiss is skipped when the dialog is null.
                startActivity(Intent(requireContext(), AttendanceActivity::class.java))
                dialog?.dismiss()
            }

            it.findViewById<LinearLayout>(R.id.llPasswordReset)?.setOnClickListener {
                // Same order as the attendance row: the activity starts first, then the dialog is
                // dismissed.
                startActivity(Intent(requireContext(), DefinePasswordActivity::class.java))
                dialog?.dismiss()
            }
        }



        // The dialog has no title or buttons, so leaving it depends on the two rows or on a normal
        // cancel.
        return AlertDialog.Builder(requireContext()).setView(contentView).create()
    }

    companion object{
        private const val FRAGMENT_TAG = "help_dialog"

        fun show(fm: FragmentManager){
            val ft = fm.beginTransaction()
            val prev = fm.findFragmentByTag(FRAGMENT_TAG)
            // An existing instance is removed in the same transaction as the new one.
            if (prev != null){
                ft.remove(prev)
            }
            // Back then pops this whole transaction, removal included, instead of leaving the
            // screen.
            ft.addToBackStack(null)

            HelpDialog().apply {
                // show(ft, tag) adds the dialog and commits the transaction itself, so no separate
                // commit is needed.
                show(ft, FRAGMENT_TAG)
            }
        }
    }
}
