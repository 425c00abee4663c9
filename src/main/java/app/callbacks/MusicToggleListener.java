package app.callbacks;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.lorlevex.differences.Level2;

import kotlin.jvm.internal.Intrinsics;

public final class MusicToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final Level2 owner;

    public MusicToggleListener(Level2 level2) {
        this.owner = level2;
    }

    /**
     * Saves the choice as "Music" in the private "prefs" file and mirrors it in music before
     * touching playback.
     */
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        Level2 this$0 = this.owner;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (z) {
            SharedPreferences.Editor edit = this$0.getSharedPreferences("prefs", 0).edit();
            Intrinsics.checkNotNullExpressionValue(edit, "getSharedPreferences(\"prefs\", MODE_PRIVATE).edit()");
            edit.putBoolean("Music", true);
            edit.apply();
            this$0.music = true;
            // Playback is started or paused only when its state differs, so repeated events with
            // the same value change nothing.
            if (!this$0.getTheme_play().isPlaying()) {
                this$0.getTheme_play().start();
            }
        } else if (!z) {
            SharedPreferences.Editor edit2 = this$0.getSharedPreferences("prefs", 0).edit();
            Intrinsics.checkNotNullExpressionValue(edit2, "getSharedPreferences(\"prefs\", MODE_PRIVATE).edit()");
            edit2.putBoolean("Music", false);
            edit2.apply();
            this$0.music = false;
            if (this$0.getTheme_play().isPlaying()) {
                this$0.getTheme_play().pause();
            }
        }
    }
}
