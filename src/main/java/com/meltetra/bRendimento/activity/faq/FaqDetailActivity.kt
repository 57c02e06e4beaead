/*
 * Shows one FAQ page, chosen by a FaqType that travels as a serializable intent extra. Callers
 * build the intent with createIntent, and onCreate reads the extra back under the same key. The
 * chosen enum constant inflates its own view binding, points the toolbar navigation at finishing
 * the activity, and returns the root view, which becomes the content view. Dispatch happens only
 * through the abstract createView, so each new page needs a constant that overrides it.
 */
package com.meltetra.bRendimento.activity.faq

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.meltetra.bRendimento.activity.BaseActivity
import com.meltetra.bRendimento.databinding.ChangePasswordFaqBinding
import com.meltetra.bRendimento.databinding.FirstAccessFaqBinding
import com.meltetra.bRendimento.databinding.LayoutFaqWhatsIsContrassenhaBinding
import com.meltetra.bRendimento.databinding.LayoutFaqWhatsIsContrassenhaRescueBinding
import com.meltetra.bRendimento.databinding.SerialNumberFaqBinding
import com.meltetra.bRendimento.databinding.WhatIsAccountCardPasswordBinding
import com.meltetra.bRendimento.databinding.WhatIsElectronicPasswordBinding
import com.meltetra.bRendimento.databinding.WhatIsTheUserBinding

class FaqDetailActivity : BaseActivity()
{
    companion object
    {
        // The key written by createIntent and read by onCreate; both sides must use this same
        // constant.
        const val EXTRA_FAQ_TYPE = "extra_faq_type"

        // Enum values are Serializable, so putExtra resolves to the Serializable overload, which
        // is what getSerializableExtra expects in onCreate.
        fun createIntent(context: Context, faqType: FaqType): Intent
        {
            return Intent(context, FaqDetailActivity::class.java)
                .apply {
                    putExtra(EXTRA_FAQ_TYPE, faqType)
                }
        }

        // Each constant supplies its page by overriding createView; apart from the binding class,
        // every override repeats the same inflate, wire toolbar, return root steps.
        enum class FaqType
        {
            FIRST_ACCESS
            {
                override fun createView(inflater: LayoutInflater, activity: FaqDetailActivity): View
                {
                    // The binding is not stored anywhere, so only the returned root view and its
                    // listener keep it in use after createView returns.
                    val binding = FirstAccessFaqBinding.inflate(inflater)

                    // Tapping the toolbar's navigation icon ends the hosting activity, so the user
                    // goes back to whatever screen started it.
                    binding.toolbar.setNavigationOnClickListener { closeActivity(activity, it) }

                    return binding.root
                }
            },
            CHANGE_PASSWORD
            {
                override fun createView(inflater: LayoutInflater, activity: FaqDetailActivity): View
                {
                    val binding = ChangePasswordFaqBinding.inflate(inflater)

                    binding.toolbar.setNavigationOnClickListener { closeActivity(activity, it) }

                    return binding.root
                }
            },
            SERIAL_NUMBER
            {
                override fun createView(inflater: LayoutInflater, activity: FaqDetailActivity): View
                {
                    val binding = SerialNumberFaqBinding.inflate(inflater)

                    binding.toolbar.setNavigationOnClickListener { closeActivity(activity, it) }

                    return binding.root
                }
            },
            WHAT_IS_ACCOUNT_CARD_PASSWORD
            {
                override fun createView(inflater: LayoutInflater, activity: FaqDetailActivity): View
                {
                    val binding = WhatIsAccountCardPasswordBinding.inflate(inflater)

                    binding.toolbar.setNavigationOnClickListener { closeActivity(activity, it) }

                    return binding.root
                }
            },
            WHAT_IS_ELECTRONIC_PASSWORD
            {
                override fun createView(inflater: LayoutInflater, activity: FaqDetailActivity): View
                {
                    val binding = WhatIsElectronicPasswordBinding.inflate(inflater)

                    binding.toolbar.setNavigationOnClickListener { closeActivity(activity, it) }

                    return binding.root
                }
            },
            WHAT_IS_THE_USER
            {
                override fun createView(inflater: LayoutInflater, activity: FaqDetailActivity): View
                {
                    val binding = WhatIsTheUserBinding.inflate(inflater)

                    binding.toolbar.setNavigationOnClickListener { closeActivity(activity, it) }

                    return binding.root
                }
            },
            WHAT_IS_UPDATE_CONTRASSENHA
            {
                override fun createView(inflater: LayoutInflater, activity: FaqDetailActivity): View
                {
                    val binding = LayoutFaqWhatsIsContrassenhaBinding.inflate(inflater)

                    binding.toolbar.setNavigationOnClickListener { closeActivity(activity, it) }

                    return binding.root
                }
            },
            WHAT_IS_UPDATE_CONTRASSENHA_RESCUE
            {
                override fun createView(inflater: LayoutInflater, activity: FaqDetailActivity): View
                {
                    val binding = LayoutFaqWhatsIsContrassenhaRescueBinding.inflate(inflater)

                    binding.toolbar.setNavigationOnClickListener { closeActivity(activity, it) }

                    return binding.root
                }
            };

            // Shared by every constant's toolbar listener; the click only leads to finish() on the
            // activity passed in.
            fun closeActivity(activity:FaqDetailActivity,view: View)
            {
                activity.finish()
            }

            // Receives the activity's own inflater and the activity itself, so the returned view
            // can close the screen that shows it.
            abstract fun createView(inflater:LayoutInflater,activity: FaqDetailActivity): View
        }
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        // A missing extra gives null, and this non-null cast then throws, so the activity must be
        // started with the extra set, as createIntent does.
        val faqType = intent.getSerializableExtra(EXTRA_FAQ_TYPE) as FaqType

        // The enum constant builds the entire layout, so this activity has no layout resource of
        // its own.
        setContentView(faqType.createView(this.layoutInflater,this))
    }
}
