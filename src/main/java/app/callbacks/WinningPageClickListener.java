/*
 * Stores a level number in the "prefs" preferences under the "level" key, then starts Level2, with
 * the behaviour chosen from an integer action fixed at construction. Actions 0 to 6 treat the
 * stored activity as a MainActivity and write a fixed number taken from their case. Any other
 * action treats it as a winning_page and writes that page's level field plus one. Every branch
 * follows the same order: play the screen's media player, write the value, launch Level2 with a
 * slide animation, then finish the current screen.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lorlevex.differences.Level2;
import com.lorlevex.differences.MainActivity;
import com.lorlevex.differences.R;
import com.lorlevex.differences.winning_page;

public final class WinningPageClickListener implements View.OnClickListener {
    /**
     * Held as Object and cast in onClick: to MainActivity for actions 0 to 6, to winning_page for
     * any other action. A mismatch throws ClassCastException when the button is clicked.
     */
    public final Object screen;
    /** Selects which button this listener handles. */
    public final int action;

    /**
     * Stores the arguments unchecked; a null activity surfaces only as a NullPointerException
     * inside onClick.
     */
    public WinningPageClickListener(AppCompatActivity activity, int action) {
        this.action = action;
        this.screen = activity;
    }

    @Override
    public final void onClick(View view) {
        // Each case returns at its end, so only one branch runs. The numbered cases differ only in
        // the stored number; for example, action 5 stores 46.
        switch (this.action) {
            case 0: {
                MainActivity mainActivity = (MainActivity) this.screen;

                // getMediaPlayer must return a player, or this line throws before the preference
                // write happens.
                MediaPlayer ic_play = mainActivity.getMediaPlayer();
                ic_play.start();
                // Mode 0 equals Activity.MODE_PRIVATE, which the default branch passes by name, so
                // both paths open the same file.
                SharedPreferences prefs = mainActivity.getSharedPreferences("prefs", 0);
                SharedPreferences.Editor editor = prefs.edit();

                editor.putInt("level", 14);

                // apply updates the in-memory value right away and persists it in the background,
                // so it is already readable when Level2 starts in this process.
                editor.apply();
                Intent intent = new Intent(mainActivity.getApplicationContext(), Level2.class);
                mainActivity.startActivity(intent);
                // Placed directly after startActivity so the slide animation applies to this
                // launch.
                mainActivity.overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                // Finishing removes this screen from the task, so backing out of Level2 skips it.
                mainActivity.finish();
                return;
            }

            case 1: {
                MainActivity mainActivity = (MainActivity) this.screen;
                MediaPlayer ic_play = mainActivity.getMediaPlayer();
                ic_play.start();
                SharedPreferences prefs = mainActivity.getSharedPreferences("prefs", 0);
                SharedPreferences.Editor editor = prefs.edit();

                editor.putInt("level", 20);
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

                editor.putInt("level", 27);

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

                editor.putInt("level", 33);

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

                editor.putInt("level", 7);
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

                editor.putInt("level", 46);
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

                editor.putInt("level", 52);

                editor.apply();
                Intent intent = new Intent(mainActivity.getApplicationContext(), Level2.class);
                mainActivity.startActivity(intent);

                mainActivity.overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                mainActivity.finish();
                return;
            }
            // Handles every action outside 0 to 6 and requires screen to be a winning_page.
            default:
                winning_page page = (winning_page) this.screen;
                // Reads the page's mediaPlayer field directly, so the field must be assigned
                // before the click or start throws NullPointerException.
                MediaPlayer mediaPlayer = page.mediaPlayer;
                mediaPlayer.start();
                SharedPreferences prefs = page.getSharedPreferences("prefs", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();

                // Writes one more than the page's level; for example, a page whose level is 9
                // stores 10. At Integer.MAX_VALUE the sum wraps to Integer.MIN_VALUE, following
                // Java int arithmetic.
                editor.putInt("level", page.level + 1);

                editor.apply();
                // The page is itself an activity, so it serves as the Context for the Intent.
                Intent intent = new Intent(page, Level2.class);
                page.startActivity(intent);
                page.overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                // Closes the page so that backing out of Level2 does not reopen it.
                page.finish();
                return;
        }
    }
}
