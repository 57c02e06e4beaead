/*
 * Opens the benefits club link from string resources through an ACTION_VIEW intent, then finishes
 * immediately, so this activity shows no screen itself.
 */
package com.meltetra.bRendimento.activity.benefitsclub

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.meltetra.bRendimento.R
import com.meltetra.bRendimento.activity.BaseActivity

class BenefitsClubActivity : BaseActivity()
{
    override fun onCreate(savedInstanceState: Bundle?){

        super.onCreate(savedInstanceState)

        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.benefits_club_link))))

        finish()
    }
}
