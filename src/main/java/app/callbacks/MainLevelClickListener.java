/*
 * One listener class covers a set of buttons, and kind selects the behaviour. Kinds 0 to 7 require
 * a MainActivity owner: each starts its media player, saves a fixed number under key "level" in
 * the private "prefs" store, opens Level2 with slide animations and finishes. Any other kind
 * requires a How_To_Play owner and opens Level2 directly without saving anything. The owner is an
 * untyped Object cast inside the branch, so each kind must be built with the matching activity.
 */
package app.callbacks;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.lorlevex.differences.How_To_Play;
import com.lorlevex.differences.Level2;
import com.lorlevex.differences.MainActivity;
import com.lorlevex.differences.R;

import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.internal.Intrinsics;

public final class MainLevelClickListener implements View.OnClickListener {

    // Selects which button this listener handles.
    public final int kind;
    /**
     * Cast to MainActivity or How_To_Play according to kind. A mismatched pair throws
     * ClassCastException only when the button is pressed.
     */
    public final Object owner;

    /**
     * Accepts any AppCompatActivity; the kind-to-type pairing is not checked here.
     */
    public MainLevelClickListener(AppCompatActivity clickTarget, int kind) {
        this.kind = kind;
        this.owner = clickTarget;
    }

    @Override
    public final void onClick(View view) {
        // Every case returns, so none falls through. Kind 0 stores 10, 1 stores 17, 2 stores 23, 3
        // stores 2, 4 stores 36, 5 stores 42, 6 stores 49 and 7 stores 6. For kinds 0, 1, 2, 4 and
        // 5, each is one less than LevelMenuClickListener saves; for example, kind 0 gives 10 here
        // and 11 there.
        switch (this.kind) {
            case 0: {
                MainActivity activity = (MainActivity) this.owner;
                // Fails fast if the owner is null, before the sound, the write or the navigation.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.getMediaPlayer().start();
                // Mode 0 is MODE_PRIVATE. The "prefs" name and "level" key are shared with the
                // other level listeners, so the last click in any of them wins.
                SharedPreferences prefs = activity.getSharedPreferences("prefs", 0);
                Intrinsics.checkNotNullExpressionValue(prefs, "getSharedPreferences(\"prefs\", MODE_PRIVATE)");
                SharedPreferences.Editor editor = prefs.edit();
                Intrinsics.checkNotNullExpressionValue(editor, "prefs.edit()");
                // No extras go on the Level2 Intent, so this stored number alone carries the
                // selection.
                editor.putInt("level", 10);
                // apply makes the new value visible in memory at once and saves it to disk in the
                // background, ahead of Level2's start.
                editor.apply();
                activity.startActivity(new Intent(activity.getApplicationContext(), Level2.class));
                // Placed straight after startActivity so the slide animations apply to this
                // switch.
                activity.overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                // Finishing the current activity keeps Back in Level2 from returning to it.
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
                editor.putInt("level", 17);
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
                editor.putInt("level", 23);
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
                // Kind 3 stores 2, well below its neighbours 23 and 36, so stored values do not
                // rise with kind.
                editor.putInt("level", 2);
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
                editor.putInt("level", 36);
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
                editor.putInt("level", 42);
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
                editor.putInt("level", 49);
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
                editor.putInt("level", 6);
                editor.apply();
                activity.startActivity(new Intent(activity.getApplicationContext(), Level2.class));
                activity.overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                activity.finish();
                return;
            }
            // Used for every kind outside 0 to 7, negative ones included.
            default: {
                // This branch needs a How_To_Play owner and starts no sound.
                How_To_Play activity = (How_To_Play) this.owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // No level is written first, so "level" keeps whatever value was saved last, or
                // has no value if none was ever saved.
                Intent intent = new Intent(activity, Level2.class);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                // How_To_Play is finished, so Back from Level2 does not reopen it.
                activity.finish();
                return;
            }
        }
    }
}
