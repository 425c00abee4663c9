package com.lorlevex.differences

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

class Privacy_Policy : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy_policy)
        val txt = findViewById<View>(R.id.mylargeText1) as TextView
        try {

            // Load the privacy policy text from a raw resource.
            resources.openRawResource(R.raw.privacy_policy).use { raw ->
                val buf = ByteArray(raw.available())
                raw.read(buf)
                // Decoded with the platform default charset, which is UTF-8 on Android.
                txt.text = String(buf)
            }

        } catch (e: Exception) {
            // Any read or decode failure shows this text instead of crashing the screen.
            txt.text = "Error: can't show Privacy Policy."
        }
    }

    public override fun onStart() {
        super.onStart()
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE
    }
    /**
     * super is not called. Back brings the menu below forward and clears this screen, so no new
     * menu is created while one is there.
     */
    override fun onBackPressed() {
        SessionTracker.record()
        val intent = Intent(this, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)
        // Must directly follow startActivity to apply to that transition.
        overridePendingTransition(R.anim.slide_out_bottom,R.anim.slide_in_bottom);
    }
}
