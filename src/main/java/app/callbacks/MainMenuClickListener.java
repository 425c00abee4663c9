/*
 * Dispatches clicks on main menu buttons of a MainActivity, chosen by an integer action fixed at
 * construction. Action 0 opens Privacy_Policy over the menu with a slide animation and leaves the
 * menu running; it plays no sound and stores nothing. Actions 1 to 6, and every other value
 * through the default branch, follow the same path. Each plays the menu's media player, writes a
 * fixed number under the "level" key of the "prefs" preferences, starts Level2 and finishes the
 * menu. The field is typed MainActivity, so no casts are needed and a wrong activity type is
 * rejected at compile time.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.View;

import com.lorlevex.differences.Level2;
import com.lorlevex.differences.MainActivity;
import com.lorlevex.differences.Privacy_Policy;
import com.lorlevex.differences.R;

public final class MainMenuClickListener implements View.OnClickListener {

    /**
     * Typed as MainActivity so getMediaPlayer can be called directly. The constructor does not
     * check it for null.
     */
    public final MainActivity activity;
    /** Selects which main menu button this listener handles. */
    public final int action;

    public MainMenuClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Every branch returns, so one behaviour runs per click. For example, action 4 stores 35,
        // while action 9 falls to default and stores 5.
        switch (this.action) {
            case 0: {
                // Only Activity methods are used in this branch, so the wider type is enough.
                Activity mainActivity = activity;
                // No finish follows, so the menu stays below the policy screen and reappears when
                // the user returns from it.
                mainActivity.startActivity(new Intent(mainActivity, Privacy_Policy.class));
                mainActivity.overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                return;
            }
            case 1: {
                MainActivity mainActivity = activity;

                // Starts playback from wherever the player was left. A null player throws
                // NullPointerException here, before the preference write.
                MediaPlayer ic_play = mainActivity.getMediaPlayer();
                ic_play.start();
                // Mode 0 is Context.MODE_PRIVATE. This is the same file and key the other
                // listeners write, so the most recent click from any of them wins.
                SharedPreferences prefs = mainActivity.getSharedPreferences("prefs", 0);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("level", 16);
                // apply makes the value visible to later in-process reads immediately and saves to
                // disk in the background.
                editor.apply();
                Intent intent = new Intent(mainActivity.getApplicationContext(), Level2.class);
                mainActivity.startActivity(intent);

                // Must come directly after startActivity for the slide animation to replace the
                // default transition.
                mainActivity.overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                // Closes the menu so that backing out of Level2 does not return to this instance.
                mainActivity.finish();
                return;
            }
            case 2: {
                MainActivity mainActivity = activity;
                MediaPlayer ic_play = mainActivity.getMediaPlayer();
                ic_play.start();
                SharedPreferences prefs = mainActivity.getSharedPreferences("prefs", 0);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("level", 22);
                editor.apply();
                Intent intent = new Intent(mainActivity.getApplicationContext(), Level2.class);
                mainActivity.startActivity(intent);
                mainActivity.overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                mainActivity.finish();
                return;
            }
            case 3: {
                MainActivity mainActivity = activity;
                MediaPlayer ic_play = mainActivity.getMediaPlayer();
                ic_play.start();
                SharedPreferences prefs = mainActivity.getSharedPreferences("prefs", 0);

                SharedPreferences.Editor editor = prefs.edit();

                editor.putInt("level", 29);

                editor.apply();
                Intent intent = new Intent(mainActivity.getApplicationContext(), Level2.class);
                mainActivity.startActivity(intent);

                mainActivity.overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                mainActivity.finish();
                return;
            }
            case 4: {
                MainActivity mainActivity = activity;

                MediaPlayer ic_play = mainActivity.getMediaPlayer();
                ic_play.start();
                SharedPreferences prefs = mainActivity.getSharedPreferences("prefs", 0);

                SharedPreferences.Editor editor = prefs.edit();

                editor.putInt("level", 35);
                editor.apply();

                Intent intent = new Intent(mainActivity.getApplicationContext(), Level2.class);
                mainActivity.startActivity(intent);
                mainActivity.overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                mainActivity.finish();
                return;
            }
            case 5: {
                MainActivity mainActivity = activity;
                MediaPlayer ic_play = mainActivity.getMediaPlayer();
                ic_play.start();
                SharedPreferences prefs = mainActivity.getSharedPreferences("prefs", 0);
                SharedPreferences.Editor editor = prefs.edit();

                editor.putInt("level", 41);

                editor.apply();
                Intent intent = new Intent(mainActivity.getApplicationContext(), Level2.class);
                mainActivity.startActivity(intent);
                mainActivity.overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                mainActivity.finish();
                return;
            }
            case 6: {
                MainActivity mainActivity = activity;
                MediaPlayer ic_play = mainActivity.getMediaPlayer();
                ic_play.start();
                SharedPreferences prefs = mainActivity.getSharedPreferences("prefs", 0);
                SharedPreferences.Editor editor = prefs.edit();

                editor.putInt("level", 48);

                editor.apply();
                Intent intent = new Intent(mainActivity.getApplicationContext(), Level2.class);
                mainActivity.startActivity(intent);

                mainActivity.overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                mainActivity.finish();
                return;
            }

            // Covers every action other than 0 to 6, including negative values, so an unexpected
            // action still stores 5 and opens Level2 rather than doing nothing.
            default: {
                MainActivity mainActivity = activity;

                MediaPlayer ic_play = mainActivity.getMediaPlayer();
                ic_play.start();

                SharedPreferences prefs = mainActivity.getSharedPreferences("prefs", 0);

                SharedPreferences.Editor editor = prefs.edit();

                editor.putInt("level", 5);

                editor.apply();
                Intent intent = new Intent(mainActivity.getApplicationContext(), Level2.class);
                mainActivity.startActivity(intent);

                mainActivity.overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                mainActivity.finish();
                return;
            }
        }
    }
}
