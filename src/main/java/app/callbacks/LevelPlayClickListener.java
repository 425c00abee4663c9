/*
 * One listener class handles several buttons, and kind selects the action. Kinds 0 to 7 need a
 * MainActivity owner: each starts its media player, saves a fixed number under key "level" in the
 * private "prefs" store, launches Level2 with slide animations and finishes. Any other kind needs
 * a Level2 owner: it plays that activity's bubble sound, pauses its theme player if running and
 * returns to MainActivity. The owner is stored untyped and cast per branch, so kind and owner must
 * be matched at construction.
 */
package app.callbacks;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.View;

import com.lorlevex.differences.Level2;
import com.lorlevex.differences.MainActivity;
import com.lorlevex.differences.R;

import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.internal.Intrinsics;

public final class LevelPlayClickListener implements View.OnClickListener {

    // Selects which button this listener handles.
    public final int kind;
    /**
     * Cast to MainActivity or Level2 depending on kind. A wrong pairing throws ClassCastException
     * on click.
     */
    public final Object owner;

    /**
     * Nothing checks kind against the owner's type here; the cast in onClick is the only test.
     */
    public LevelPlayClickListener(AppCompatActivity clickTarget, int kind) {
        this.kind = kind;
        this.owner = clickTarget;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 stores 12, 1 stores 19, 2 stores 25, 3 stores 31, 4 stores 38, 5 stores 44, 6
        // stores 50 and 7 stores 9. Except for kind 6, each is one more than
        // LevelMenuClickListener saves for the same kind; for example, kind 0 gives 12 here and 11
        // there.
        switch (this.kind) {
            case 0: {
                MainActivity activity = (MainActivity) this.owner;
                // Fails fast if the owner is null, before any sound or write.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.getMediaPlayer().start();
                // Mode 0 is MODE_PRIVATE. The file name and key match those the other level
                // listeners write.
                SharedPreferences prefs = activity.getSharedPreferences("prefs", 0);
                Intrinsics.checkNotNullExpressionValue(prefs, "getSharedPreferences(\"prefs\", MODE_PRIVATE)");
                SharedPreferences.Editor editor = prefs.edit();
                Intrinsics.checkNotNullExpressionValue(editor, "prefs.edit()");
                // The Level2 Intent has no extras, so this saved number is how the choice reaches
                // the next screen.
                editor.putInt("level", 12);
                // apply changes the in-memory value immediately and persists it asynchronously, so
                // the value is visible before Level2 is created.
                editor.apply();
                activity.startActivity(new Intent(activity.getApplicationContext(), Level2.class));
                // The animation override has to follow startActivity to affect this switch.
                activity.overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                // The calling activity is closed, so Back from Level2 does not return to it.
                activity.finish();
                return;
            }
            case 1: {
                MainActivity activity = (MainActivity) this.owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.getMediaPlayer().start();
                SharedPreferences prefs = activity.getSharedPreferences("prefs", 0);
                Intrinsics.checkNotNullExpressionValue(prefs, "getSharedPreferences(\"prefs\", MODE_PRIVATE)");
                SharedPreferences.Editor editor = prefs.edit();
                Intrinsics.checkNotNullExpressionValue(editor, "prefs.edit()");
                editor.putInt("level", 19);
                editor.apply();
                activity.startActivity(new Intent(activity.getApplicationContext(), Level2.class));
                activity.overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                activity.finish();
                return;
            }
            case 2: {
                MainActivity activity = (MainActivity) this.owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.getMediaPlayer().start();
                SharedPreferences prefs = activity.getSharedPreferences("prefs", 0);
                Intrinsics.checkNotNullExpressionValue(prefs, "getSharedPreferences(\"prefs\", MODE_PRIVATE)");
                SharedPreferences.Editor editor = prefs.edit();
                Intrinsics.checkNotNullExpressionValue(editor, "prefs.edit()");
                editor.putInt("level", 25);
                editor.apply();
                activity.startActivity(new Intent(activity.getApplicationContext(), Level2.class));
                activity.overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                activity.finish();
                return;
            }
            case 3: {
                MainActivity activity = (MainActivity) this.owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.getMediaPlayer().start();
                SharedPreferences prefs = activity.getSharedPreferences("prefs", 0);
                Intrinsics.checkNotNullExpressionValue(prefs, "getSharedPreferences(\"prefs\", MODE_PRIVATE)");
                SharedPreferences.Editor editor = prefs.edit();
                Intrinsics.checkNotNullExpressionValue(editor, "prefs.edit()");
                editor.putInt("level", 31);
                editor.apply();
                activity.startActivity(new Intent(activity.getApplicationContext(), Level2.class));
                activity.overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                activity.finish();
                return;
            }
            case 4: {
                MainActivity activity = (MainActivity) this.owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.getMediaPlayer().start();
                SharedPreferences prefs = activity.getSharedPreferences("prefs", 0);
                Intrinsics.checkNotNullExpressionValue(prefs, "getSharedPreferences(\"prefs\", MODE_PRIVATE)");
                SharedPreferences.Editor editor = prefs.edit();
                Intrinsics.checkNotNullExpressionValue(editor, "prefs.edit()");
                editor.putInt("level", 38);
                editor.apply();
                activity.startActivity(new Intent(activity.getApplicationContext(), Level2.class));
                activity.overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                activity.finish();
                return;
            }
            case 5: {
                MainActivity activity = (MainActivity) this.owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.getMediaPlayer().start();
                SharedPreferences prefs = activity.getSharedPreferences("prefs", 0);
                Intrinsics.checkNotNullExpressionValue(prefs, "getSharedPreferences(\"prefs\", MODE_PRIVATE)");
                SharedPreferences.Editor editor = prefs.edit();
                Intrinsics.checkNotNullExpressionValue(editor, "prefs.edit()");
                editor.putInt("level", 44);
                editor.apply();
                activity.startActivity(new Intent(activity.getApplicationContext(), Level2.class));
                activity.overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                activity.finish();
                return;
            }
            case 6: {
                MainActivity activity = (MainActivity) this.owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.getMediaPlayer().start();
                SharedPreferences prefs = activity.getSharedPreferences("prefs", 0);
                Intrinsics.checkNotNullExpressionValue(prefs, "getSharedPreferences(\"prefs\", MODE_PRIVATE)");
                SharedPreferences.Editor editor = prefs.edit();
                Intrinsics.checkNotNullExpressionValue(editor, "prefs.edit()");
                // Kind 6 stores 50, the largest value in any of the three level listeners' tables.
                editor.putInt("level", 50);
                editor.apply();
                activity.startActivity(new Intent(activity.getApplicationContext(), Level2.class));
                activity.overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                activity.finish();
                return;
            }
            case 7: {
                MainActivity activity = (MainActivity) this.owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.getMediaPlayer().start();
                SharedPreferences prefs = activity.getSharedPreferences("prefs", 0);
                Intrinsics.checkNotNullExpressionValue(prefs, "getSharedPreferences(\"prefs\", MODE_PRIVATE)");
                SharedPreferences.Editor editor = prefs.edit();
                Intrinsics.checkNotNullExpressionValue(editor, "prefs.edit()");
                editor.putInt("level", 9);
                editor.apply();
                activity.startActivity(new Intent(activity.getApplicationContext(), Level2.class));
                activity.overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                activity.finish();
                return;
            }
            // Taken for every kind other than 0 to 7, negatives included.
            default: {
                Level2 activity = (Level2) this.owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The field is null-checked by hand. Null means it was never set, which raises
                // UninitializedPropertyAccessException below instead of navigating.
                MediaPlayer mediaPlayer = activity.bubblePlayer;
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                    // The theme player is paused only while it is playing; it is paused here, not
                    // stopped or released.
                    if (activity.getTheme_play().isPlaying()) {
                        activity.getTheme_play().pause();
                    }
                    // Goes back to MainActivity and finishes Level2, so Level2 does not stay
                    // beneath it.
                    Intent intent = new Intent(activity, MainActivity.class);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                    activity.finish();
                    return;
                }
                // Reached only when bubblePlayer is null. This call throws, so the throw null
                // after it is never reached and only ends the branch for Java's flow rules.
                Intrinsics.throwUninitializedPropertyAccessException("bubblePlayer");
                throw null;
            }
        }
    }
}
