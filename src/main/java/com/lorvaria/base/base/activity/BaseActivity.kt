package com.lorvaria.base.base.activity

import androidx.appcompat.app.AppCompatActivity

/** The plain screens' base. */
open class BaseActivity : AppCompatActivity()
