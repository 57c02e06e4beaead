package com.meltetra.bRendimento.activity.password

import com.meltetra.bRendimento.activity.BaseActivity

/** Compile placeholder: the success screen is written with the passwords' issue. */
class ChangePasswordSuccessActivity : BaseActivity()
