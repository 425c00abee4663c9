/*
 * One listener class serves a group of buttons, and kind picks the action. Kinds 0 to 7 need a
 * MainActivity owner: each starts its media player, saves a fixed number under key "level" in the
 * private "prefs" store, opens Level2 with slide animations and finishes. Any other kind needs a
 * Level1 owner and just returns to MainActivity. The owner is held as a plain Object and cast
 * inside the chosen branch, so kind and owner type must be paired correctly when the listener is
 * built.
 */
package app.callbacks;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.lorlevex.differences.Level1;
import com.lorlevex.differences.Level2;
import com.lorlevex.differences.MainActivity;
import com.lorlevex.differences.R;

import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.internal.Intrinsics;

public final class LevelMenuClickListener implements View.OnClickListener {

    // Selects which button this listener handles.
    public final int kind;
    /**
     * Kept as Object so one class can serve both MainActivity and Level1. A kind paired with the
     * wrong activity type fails with ClassCastException when clicked, not when constructed.
     */
    public final Object owner;

    /**
     * Any AppCompatActivity is accepted, and nothing here checks that kind suits it.
     */
    public LevelMenuClickListener(AppCompatActivity clickTarget, int kind) {
        this.kind = kind;
        this.owner = clickTarget;
    }

    @Override
    public final void onClick(View view) {
        // Each branch ends in return, so no case falls through. Kind 0 stores 11, 1 stores 18, 2
        // stores 24, 3 stores 30, 4 stores 37, 5 stores 43, 6 stores 3 and 7 stores 8.
        switch (this.kind) {
            case 0: {
                MainActivity activity = (MainActivity) this.owner;
                // Fails fast with a Kotlin exception if the owner is null, before any sound, write
                // or navigation happens.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.getMediaPlayer().start();
                // Mode 0 is MODE_PRIVATE, as the check message below states. The same "prefs" name
                // and "level" key are used by every branch here and by the other level listeners.
                SharedPreferences prefs = activity.getSharedPreferences("prefs", 0);
                Intrinsics.checkNotNullExpressionValue(prefs, "getSharedPreferences(\"prefs\", MODE_PRIVATE)");
                SharedPreferences.Editor editor = prefs.edit();
                Intrinsics.checkNotNullExpressionValue(editor, "prefs.edit()");
                // The Intent below carries no extras, so the chosen level travels only through
                // this saved value.
                editor.putInt("level", 11);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the new value is already readable when Level2 starts.
                editor.apply();
                // The Intent names Level2 directly and takes its context from the application,
                // while the activity itself launches it.
                activity.startActivity(new Intent(activity.getApplicationContext(), Level2.class));
                // Must come right after startActivity to apply to this transition. Every branch
                // uses the same pair of slide animations.
                activity.overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                // Finishing removes the menu from the back stack, so Back from Level2 does not
                // land here.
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
                editor.putInt("level", 18);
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
                editor.putInt("level", 24);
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
                editor.putInt("level", 30);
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
                editor.putInt("level", 37);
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
                editor.putInt("level", 43);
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
                // Kinds 6 and 7 store 3 and 8, below every value of kinds 0 to 5, so kind order
                // does not match stored-value order.
                editor.putInt("level", 3);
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
                editor.putInt("level", 8);
                editor.apply();
                activity.startActivity(new Intent(activity.getApplicationContext(), Level2.class));
                activity.overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                activity.finish();
                return;
            }
            // Reached for any kind outside 0 to 7, including negative values.
            default: {
                // This branch needs a Level1 owner. Unlike the others, it plays no sound and
                // writes no level.
                Level1 activity = (Level1) this.owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intent intent = new Intent(activity, MainActivity.class);
                // Level1 is finished after launching MainActivity, so it is replaced rather than
                // stacked.
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                activity.finish();
                return;
            }
        }
    }
}
