/*
 * Keeps Level2's theme music in step with a toggle: each change is saved, copied into Level2's
 * music field, and then applied to playback.
 */
package app.callbacks;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.lorlevex.differences.Level2;

public final class MusicToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final Level2 owner;

    public MusicToggleListener(Level2 level2) {
        this.owner = level2;
    }

    /**
     * Saves the choice as "Music" in the private "prefs" file and mirrors it in music before
     * touching playback.
     */
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            SharedPreferences.Editor editor = owner.getSharedPreferences("prefs", 0).edit();
            editor.putBoolean("Music", true);
            editor.apply();
            owner.music = true;
            // The isPlaying checks mean start runs only when the theme is not playing, and pause
            // runs only when it is.
            if (!owner.getTheme_play().isPlaying()) {
                owner.getTheme_play().start();
            }
        } else {
            SharedPreferences.Editor editor = owner.getSharedPreferences("prefs", 0).edit();
            editor.putBoolean("Music", false);
            editor.apply();
            owner.music = false;
            if (owner.getTheme_play().isPlaying()) {
                owner.getTheme_play().pause();
            }
        }
    }
}
