/*
 * Runs one of two click actions, picked by the kind fixed at construction and applied to the
 * stored activity. Kind 0 builds a new settings popup on a Level2 screen and hands its controls to
 * other listeners; any other kind plays a winning_page sound and moves to MainActivity.
 */
package app.callbacks

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.Switch
import android.widget.TextView
import com.lorlevex.differences.Level2
import com.lorlevex.differences.MainActivity
import com.lorlevex.differences.R
import com.lorlevex.differences.winning_page
import androidx.appcompat.app.AppCompatActivity

// kind 0: opens the settings popup on Level2; any other kind: leaves winning_page for MainActivity
class SettingsClickListener(target: AppCompatActivity, kind: Int) : View.OnClickListener {

    val kind = kind
    /**
     * Kept as Any, so each branch casts it; a kind that doesn't match the activity's real type
     * makes the cast throw ClassCastException.
     */
    val target: Any = target

    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as Level2).run {
                // A popup still showing from an earlier tap is closed before the new one opens.
                popupWindow?.dismiss()
                started = true
                val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                layout_settings = inflater.inflate(R.layout.settings_menu, null)
                val popupWindow = PopupWindow(layout_settings, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                // Saving the popup on the activity is what lets the next tap dismiss it.
                this.popupWindow = popupWindow
                popupWindow.showAtLocation(layout_settings, Gravity.BOTTOM, 160, 70)
                layout_settings.findViewById<Switch>(R.id.music_switch).setOnCheckedChangeListener(MusicToggleListener(this))
                layout_settings.findViewById<TextView>(R.id.how_to_text).setOnClickListener(LevelButtonClickListener(this, 7))
            }
            else -> (target as winning_page).run {
                mediaPlayer.start()
                startActivity(Intent(this, MainActivity::class.java))
                // The transition override is set after startActivity so it applies to this switch;
                // finish() then removes winning_page from the back stack.
                overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom)
                finish()
            }
        }
    }
}
