/*
 * Shows an introduction screen with red_grey system bars; the first press anywhere that no child
 * view consumes opens MainActivity with a slide animation and finishes this activity, so Back does
 * not return here.
 */
package com.lorlevex.differences

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

class Introduction : AppCompatActivity() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_introduction)
        val intro = findViewById<View>(R.id.intro) as ConstraintLayout
        window.navigationBarColor = resources.getColor(R.color.red_grey)
        val window = window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = resources.getColor(R.color.red_grey)
    }

    public override fun onStart() {
        super.onStart()
    }

    /**
     * Returning true consumes every touch event, but only ACTION_DOWN navigates, so one tap starts
     * MainActivity once and not again on moves or release.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val intent = Intent(this@Introduction, MainActivity::class.java)
            startActivity(intent)
            overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom)
            finish()
        }
        return true
    }
}
