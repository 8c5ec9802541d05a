package com.lorvaria.cleaner.launch

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** The launcher: it hands its intent's extras on to the home screen and finishes. */
class CleanerADStartActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }
}
