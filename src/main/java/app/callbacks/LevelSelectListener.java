package app.callbacks;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.lorlevex.differences.Level2;
import com.lorlevex.differences.MainActivity;
import com.lorlevex.differences.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each button index maps to a starting level: 0 gives 13, 1 gives 1, 2 gives 26, 3 gives 32, 4
 * gives 39, 5 gives 45. Any other index, negatives included, gives 51. The seven branches differ
 * only in that number, so a change to the flow has to be made in all of them.
 */
public final class LevelSelectListener implements View.OnClickListener {
    public final MainActivity owner;
    public final int levelIndex;

    public LevelSelectListener(MainActivity mainActivity, int n) {
        this.levelIndex = n;
        this.owner = mainActivity;
    }

    public final void onClick(View v) {
        switch (levelIndex) {
            case 0: {
                MainActivity this$0 = owner;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // The owner's media player is started on every selection, before the level is
                // stored.
                this$0.getMediaPlayer().start();
                SharedPreferences preferences = this$0.getSharedPreferences("prefs", 0);
                Intrinsics.checkNotNullExpressionValue(preferences, "getSharedPreferences(\"prefs\", MODE_PRIVATE)");
                SharedPreferences.Editor editor = preferences.edit();
                Intrinsics.checkNotNullExpressionValue(editor, "prefs.edit()");
                // apply writes to disk later, but the in-memory preferences change at once.
                // Anything in this process reading "level" from "prefs" after startActivity
                // therefore sees the new value.
                editor.putInt("level", 13);
                editor.apply();
                Intent intent = new Intent(this$0.getApplicationContext(), Level2.class);
                this$0.startActivity(intent);
                // Must follow startActivity so the animation applies to that transition.
                this$0.overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                // Finishing MainActivity means Back from Level2 does not return to it.
                this$0.finish();
                break;
            }
            case 1: {
                MainActivity this$1 = owner;
                Intrinsics.checkNotNullParameter(this$1, "this$0");
                this$1.getMediaPlayer().start();
                SharedPreferences preferences = this$1.getSharedPreferences("prefs", 0);
                Intrinsics.checkNotNullExpressionValue(preferences, "getSharedPreferences(\"prefs\", MODE_PRIVATE)");
                SharedPreferences.Editor editor = preferences.edit();
                Intrinsics.checkNotNullExpressionValue(editor, "prefs.edit()");
                editor.putInt("level", 1);
                editor.apply();
                Intent intent = new Intent(this$1.getApplicationContext(), Level2.class);
                this$1.startActivity(intent);
                this$1.overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                this$1.finish();
                break;
            }
            case 2: {
                MainActivity this$2 = owner;
                Intrinsics.checkNotNullParameter(this$2, "this$0");
                this$2.getMediaPlayer().start();
                SharedPreferences preferences = this$2.getSharedPreferences("prefs", 0);
                Intrinsics.checkNotNullExpressionValue(preferences, "getSharedPreferences(\"prefs\", MODE_PRIVATE)");
                SharedPreferences.Editor editor = preferences.edit();
                Intrinsics.checkNotNullExpressionValue(editor, "prefs.edit()");
                editor.putInt("level", 26);
                editor.apply();
                Intent intent = new Intent(this$2.getApplicationContext(), Level2.class);
                this$2.startActivity(intent);
                this$2.overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                this$2.finish();
                break;
            }
            case 3: {
                MainActivity this$3 = owner;
                Intrinsics.checkNotNullParameter(this$3, "this$0");
                this$3.getMediaPlayer().start();
                SharedPreferences preferences = this$3.getSharedPreferences("prefs", 0);
                Intrinsics.checkNotNullExpressionValue(preferences, "getSharedPreferences(\"prefs\", MODE_PRIVATE)");
                SharedPreferences.Editor editor = preferences.edit();
                Intrinsics.checkNotNullExpressionValue(editor, "prefs.edit()");
                editor.putInt("level", 32);
                editor.apply();
                Intent intent = new Intent(this$3.getApplicationContext(), Level2.class);
                this$3.startActivity(intent);
                this$3.overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                this$3.finish();
                break;
            }
            case 4: {
                MainActivity this$4 = owner;
                Intrinsics.checkNotNullParameter(this$4, "this$0");
                this$4.getMediaPlayer().start();
                SharedPreferences preferences = this$4.getSharedPreferences("prefs", 0);
                Intrinsics.checkNotNullExpressionValue(preferences, "getSharedPreferences(\"prefs\", MODE_PRIVATE)");
                SharedPreferences.Editor editor = preferences.edit();
                Intrinsics.checkNotNullExpressionValue(editor, "prefs.edit()");
                editor.putInt("level", 39);
                editor.apply();
                Intent intent = new Intent(this$4.getApplicationContext(), Level2.class);
                this$4.startActivity(intent);
                this$4.overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                this$4.finish();
                break;
            }
            case 5: {
                MainActivity this$5 = owner;
                Intrinsics.checkNotNullParameter(this$5, "this$0");
                this$5.getMediaPlayer().start();
                SharedPreferences preferences = this$5.getSharedPreferences("prefs", 0);
                Intrinsics.checkNotNullExpressionValue(preferences, "getSharedPreferences(\"prefs\", MODE_PRIVATE)");
                SharedPreferences.Editor editor = preferences.edit();
                Intrinsics.checkNotNullExpressionValue(editor, "prefs.edit()");
                editor.putInt("level", 45);
                editor.apply();
                Intent intent = new Intent(this$5.getApplicationContext(), Level2.class);
                this$5.startActivity(intent);
                this$5.overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                this$5.finish();
                break;
            }
            default: {
                MainActivity this$6 = owner;
                Intrinsics.checkNotNullParameter(this$6, "this$0");
                this$6.getMediaPlayer().start();
                SharedPreferences preferences = this$6.getSharedPreferences("prefs", 0);
                Intrinsics.checkNotNullExpressionValue(preferences, "getSharedPreferences(\"prefs\", MODE_PRIVATE)");
                SharedPreferences.Editor editor = preferences.edit();
                Intrinsics.checkNotNullExpressionValue(editor, "prefs.edit()");
                editor.putInt("level", 51);
                editor.apply();
                Intent intent = new Intent(this$6.getApplicationContext(), Level2.class);
                this$6.startActivity(intent);
                this$6.overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                this$6.finish();
            }
        }
    }
}
