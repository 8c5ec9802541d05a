/*
 * An activity that shows the sign-in rule layout and finishes, setting no result, when the
 * layout's confirm button is tapped.
 */
package com.lorvaria.home.newuser.sign

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.lorvaria.home.R

/** The sign-in rules (their text isn't in the tree): a dialog that its button closes. */
class SignInRuleDialog : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_sign_in_rule)
        findViewById<View>(R.id.ruleConfirmButton).setOnClickListener { finish() }
    }
}
