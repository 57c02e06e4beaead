/*
 * Offers three period choices in a dialog with a transparent window background. Each choice calls
 * PeriodSelectedListener.onItemSelected with a fixed position (0, 1 or 2), then dismisses. The
 * listener must be supplied through show(fm, listener) before the view is built, since
 * onViewCreated checks for it first.
 */
package com.meltetra.bRendimento.fragment.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.meltetra.bRendimento.R
import com.meltetra.bRendimento.activity.extract.ExtractActivity

class ExtractFilterDialog : DialogFragment() {

    /**
     * Only set by show(fm, listener). A dialog the system recreates, as on rotation, has none and
     * closes itself in onViewCreated.
     */
    private lateinit var listener : ExtractActivity.PeriodSelectedListener

    /**
     * The listener is assigned before show so it is ready when onViewCreated runs. The empty tag
     * means findFragmentByTag cannot look this dialog up by a meaningful name.
     */
    fun show(fm: FragmentManager, mListener: ExtractActivity.PeriodSelectedListener){
        listener = mListener
        show(fm, "")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_extract_filter_options, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::listener.isInitialized) {
            dismiss()
            return
        }

        // Clears the default window background so only the inflated layout is drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        view.findViewById<ConstraintLayout>(R.id.cl30days)!!.setOnClickListener {

            // Positions are 0, 1 and 2 in layout order. The parent is null and the id is always
            // 0L, and the view passed is the dialog's root, not the clicked row.
            listener.onItemSelected(null, view, 0, 0L)
            this.dismiss()

        }

        view.findViewById<ConstraintLayout>(R.id.cl15days)!!.setOnClickListener {

            listener.onItemSelected(null, view, 1, 0L)
            this.dismiss()

        }

        view.findViewById<ConstraintLayout>(R.id.clChoosePeriod)!!.setOnClickListener {

            listener.onItemSelected(null, view, 2, 0L)
            this.dismiss()

        }

        // This button calls dismiss without notifying the listener.
        view.findViewById<ImageView>(R.id.iv_sinc)!!.setOnClickListener {this.dismiss()}

    }


}
