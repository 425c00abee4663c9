/*
 * Shows the how-to-play screen, tints its back button white and hands its clicks to a
 * MainLevelClickListener built from this activity and the value 8, then paints both system bars
 * red_grey.
 */
package com.lorlevex.differences

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import app.callbacks.MainLevelClickListener

class How_To_Play : AppCompatActivity() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_how_to_play)

        val back = findViewById<View>(R.id.back1) as ImageButton
        back.setColorFilter(resources.getColor(R.color.white))
        back.setOnClickListener(
                MainLevelClickListener(
                    this,
            8
            )
        )

        val window = window
        // The status bar colour set below only shows if the window draws system bar backgrounds
        // and the translucent status flag is cleared.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = resources.getColor(R.color.red_grey)

        window.navigationBarColor = resources.getColor(R.color.red_grey)
    }
}
