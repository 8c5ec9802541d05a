/*
 * Only forwards to the home screen and shows nothing itself.
 */
package com.lorvaria.cleaner.launch

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lorvaria.cleaner.home.HomeAct

/** The launcher: it hands its intent's extras on to the home screen and finishes. */
class CleanerADStartActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // putExtras copies every extra of the launching intent. finish then removes this screen,
        // so pressing back on the home screen does not land here.
        startActivity(Intent(this, HomeAct::class.java).putExtras(intent))
        finish()
    }
}
