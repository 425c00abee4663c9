/*
 * Click handler for a level button on MainActivity. It plays the activity's media player, stores a
 * value under "level" in the "prefs" file, opens Level2 with a slide animation and closes
 * MainActivity. The value depends only on levelIndex: 0 stores 13, 1 stores 1, 2 stores 26, 3
 * stores 32, 4 stores 39, 5 stores 45, and any other index, negative ones included, stores 51. All
 * seven branches repeat the same steps in the same order, so a change to this flow must be made in
 * each of them.
 */
package app.callbacks;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.lorlevex.differences.Level2;
import com.lorlevex.differences.MainActivity;
import com.lorlevex.differences.R;

public final class LevelSelectListener implements View.OnClickListener {
    public final MainActivity owner;
    /**
     * Fixed at construction and used only to pick the branch in onClick.
     */
    public final int levelIndex;

    public LevelSelectListener(MainActivity mainActivity, int levelIndex) {
        this.levelIndex = levelIndex;
        this.owner = mainActivity;
    }

    public final void onClick(View v) {
        switch (levelIndex) {
            case 0: {
                owner.getMediaPlayer().start();
                // Mode 0 is Context.MODE_PRIVATE.
                SharedPreferences preferences = owner.getSharedPreferences("prefs", 0);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("level", 13);
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so Level2 sees the new value even before the write finishes.
                editor.apply();
                Intent intent = new Intent(owner.getApplicationContext(), Level2.class);
                owner.startActivity(intent);
                // This must follow startActivity to take effect for this transition.
                owner.overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                // Finishing removes MainActivity from the back stack, so Back from Level2 does not
                // return here.
                owner.finish();
                break;
            }
            case 1: {
                owner.getMediaPlayer().start();
                SharedPreferences preferences = owner.getSharedPreferences("prefs", 0);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("level", 1);
                editor.apply();
                Intent intent = new Intent(owner.getApplicationContext(), Level2.class);
                owner.startActivity(intent);
                owner.overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                owner.finish();
                break;
            }
            case 2: {
                owner.getMediaPlayer().start();
                SharedPreferences preferences = owner.getSharedPreferences("prefs", 0);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("level", 26);
                editor.apply();
                Intent intent = new Intent(owner.getApplicationContext(), Level2.class);
                owner.startActivity(intent);
                owner.overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                owner.finish();
                break;
            }
            case 3: {
                owner.getMediaPlayer().start();
                SharedPreferences preferences = owner.getSharedPreferences("prefs", 0);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("level", 32);
                editor.apply();
                Intent intent = new Intent(owner.getApplicationContext(), Level2.class);
                owner.startActivity(intent);
                owner.overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                owner.finish();
                break;
            }
            case 4: {
                owner.getMediaPlayer().start();
                SharedPreferences preferences = owner.getSharedPreferences("prefs", 0);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("level", 39);
                editor.apply();
                Intent intent = new Intent(owner.getApplicationContext(), Level2.class);
                owner.startActivity(intent);
                owner.overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                owner.finish();
                break;
            }
            case 5: {
                owner.getMediaPlayer().start();
                SharedPreferences preferences = owner.getSharedPreferences("prefs", 0);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("level", 45);
                editor.apply();
                Intent intent = new Intent(owner.getApplicationContext(), Level2.class);
                owner.startActivity(intent);
                owner.overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                owner.finish();
                break;
            }
            // Catches every index outside 0 to 5.
            default: {
                owner.getMediaPlayer().start();
                SharedPreferences preferences = owner.getSharedPreferences("prefs", 0);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("level", 51);
                editor.apply();
                Intent intent = new Intent(owner.getApplicationContext(), Level2.class);
                owner.startActivity(intent);
                owner.overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom);
                owner.finish();
            }
        }
    }
}
