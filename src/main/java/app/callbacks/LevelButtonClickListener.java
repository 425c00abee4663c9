/*
 * Handles taps for a group of buttons, choosing one of eight behaviours from an integer action
 * fixed at construction. Actions 0 to 6 treat the stored activity as a MainActivity. Each plays
 * that activity's media player, writes a fixed number under the "level" key of the "prefs"
 * preferences, opens Level2 with a slide animation and closes the current screen. Any other action
 * treats the stored activity as a Level2. It clears that screen's started flag, dismisses its
 * popup window and opens How_To_Play in the same animated way.
 */
package app.callbacks;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;

import com.lorlevex.differences.How_To_Play;
import com.lorlevex.differences.Level2;
import com.lorlevex.differences.MainActivity;
import com.lorlevex.differences.R;

public final class LevelButtonClickListener implements View.OnClickListener {

    /**
     * Held as Object and cast inside onClick: to MainActivity for actions 0 to 6, to Level2 for
     * any other action. Passing an activity of the other type makes that cast throw
     * ClassCastException on the first click.
     */
    public final Object screen;
    /** Selects which button this listener handles. */
    public final int action;

    /**
     * Both arguments are stored without checks, so a null activity only fails when onClick
     * dereferences it. The action value is read at click time to pick the branch.
     */
    public LevelButtonClickListener(AppCompatActivity activity, int action) {
        this.action = action;
        this.screen = activity;
    }

    @Override
    public final void onClick(View view) {
        // Each case ends with return, so exactly one branch runs per click. Cases 0 to 6 differ
        // only in the number they store; for example, action 3 stores 34.
        switch (this.action) {
            case 0: {
                MainActivity mainActivity = (MainActivity) this.screen;

                // getMediaPlayer must return a player here, otherwise start throws
                // NullPointerException before anything is stored or launched.
                MediaPlayer ic_play = mainActivity.getMediaPlayer();
                ic_play.start();
                // Mode 0 is Context.MODE_PRIVATE. The listeners in this package use the same file
                // name "prefs" and key "level", so the last click from any of them decides the
                // stored value.
                SharedPreferences prefs = mainActivity.getSharedPreferences("prefs", 0);
                SharedPreferences.Editor editor = prefs.edit();

                editor.putInt("level", 15);

                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so a read made after this call in the same process already sees the
                // new number.
                editor.apply();
                Intent intent = new Intent(mainActivity.getApplicationContext(), Level2.class);
                mainActivity.startActivity(intent);
                // Called straight after startActivity so that the slide animation replaces the
                // default transition for this launch.
                mainActivity.overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                // Finishing removes this screen from the task, so backing out of Level2 does not
                // return to this instance.
                mainActivity.finish();
                return;
            }

            case 1: {
                MainActivity mainActivity = (MainActivity) this.screen;
                MediaPlayer ic_play = mainActivity.getMediaPlayer();
                ic_play.start();
                SharedPreferences prefs = mainActivity.getSharedPreferences("prefs", 0);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("level", 21);
                editor.apply();
                Intent intent = new Intent(mainActivity.getApplicationContext(), Level2.class);
                mainActivity.startActivity(intent);
                mainActivity.overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                mainActivity.finish();
                return;
            }
            case 2: {
                MainActivity mainActivity = (MainActivity) this.screen;

                MediaPlayer ic_play = mainActivity.getMediaPlayer();
                ic_play.start();

                SharedPreferences prefs = mainActivity.getSharedPreferences("prefs", 0);
                SharedPreferences.Editor editor = prefs.edit();

                editor.putInt("level", 28);
                editor.apply();
                Intent intent = new Intent(mainActivity.getApplicationContext(), Level2.class);
                mainActivity.startActivity(intent);

                mainActivity.overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                mainActivity.finish();
                return;
            }
            case 3: {
                MainActivity mainActivity = (MainActivity) this.screen;

                MediaPlayer ic_play = mainActivity.getMediaPlayer();
                ic_play.start();
                SharedPreferences prefs = mainActivity.getSharedPreferences("prefs", 0);
                SharedPreferences.Editor editor = prefs.edit();

                editor.putInt("level", 34);
                editor.apply();

                Intent intent = new Intent(mainActivity.getApplicationContext(), Level2.class);
                mainActivity.startActivity(intent);

                mainActivity.overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                mainActivity.finish();
                return;
            }
            case 4: {
                MainActivity mainActivity = (MainActivity) this.screen;

                MediaPlayer ic_play = mainActivity.getMediaPlayer();
                ic_play.start();

                SharedPreferences prefs = mainActivity.getSharedPreferences("prefs", 0);

                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("level", 40);
                editor.apply();
                Intent intent = new Intent(mainActivity.getApplicationContext(), Level2.class);
                mainActivity.startActivity(intent);
                mainActivity.overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                mainActivity.finish();
                return;
            }
            case 5: {
                MainActivity mainActivity = (MainActivity) this.screen;
                MediaPlayer ic_play = mainActivity.getMediaPlayer();
                ic_play.start();
                SharedPreferences prefs = mainActivity.getSharedPreferences("prefs", 0);
                SharedPreferences.Editor editor = prefs.edit();

                editor.putInt("level", 47);
                editor.apply();

                Intent intent = new Intent(mainActivity.getApplicationContext(), Level2.class);
                mainActivity.startActivity(intent);

                mainActivity.overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                mainActivity.finish();
                return;
            }
            case 6: {
                MainActivity mainActivity = (MainActivity) this.screen;
                MediaPlayer ic_play = mainActivity.getMediaPlayer();
                ic_play.start();
                SharedPreferences prefs = mainActivity.getSharedPreferences("prefs", 0);

                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("level", 4);

                editor.apply();
                Intent intent = new Intent(mainActivity.getApplicationContext(), Level2.class);
                mainActivity.startActivity(intent);

                mainActivity.overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                mainActivity.finish();
                return;
            }

            // Reached for any action outside 0 to 6, such as 7 or -1, and requires screen to be a
            // Level2.
            default:
                Level2 level = (Level2) this.screen;
                level.started = false;

                // Uses the activity itself as the Context, whereas the numbered cases pass the
                // application context; either way the Intent names the same target class.
                Intent intent = new Intent(level, How_To_Play.class);
                PopupWindow popUpWindow_settings = level.popupWindow;
                // The popup is dismissed before finish so it is not left showing on the window of
                // an activity that is closing.
                popUpWindow_settings.dismiss();
                level.startActivity(intent);
                level.overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                level.finish();
                return;
        }
    }
}
