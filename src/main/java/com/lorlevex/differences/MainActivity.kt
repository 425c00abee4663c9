/*
 * Sets up the start screen. On creation it counts launches in the private "prefs" file, shows a
 * rating prompt on some launches, and attaches a click listener to the privacy button and to each
 * picture. The rating dialog takes its config from one RateDialogManager kept in
 * RateDialogManager.instance, which is created here on first need and reused after that. onStart
 * recolours the status and navigation bars each time the screen becomes visible. onDestroy hands
 * off the knock sound player, so onCreate must have run first for the lateinit field to be set.
 */
package com.lorlevex.differences

import android.app.AlertDialog
import android.content.Context
import android.content.SharedPreferences
import android.media.MediaPlayer
import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import app.callbacks.LevelButtonClickListener
import app.callbacks.LevelMenuClickListener
import app.callbacks.LevelPlayClickListener
import app.callbacks.LevelSelectListener
import app.callbacks.MainLevelClickListener
import app.callbacks.MainMenuClickListener
import app.callbacks.WinningPageClickListener
import rateconfig.RateConfig
import ratedialog.RateDialogManager
import ratedialog.RateDialogNegativeListener
import ratedialog.RateDialogNeutralListener
import ratedialog.RateDialogPositiveListener

class MainActivity : AppCompatActivity() {
    /**
     * Knock sound created in onCreate from R.raw.concrete_knock. Because it is lateinit, reading
     * it before onCreate throws, and onDestroy relies on it having been set.
     */
    lateinit var mediaPlayer: MediaPlayer
    /**
     * The initializer of 1 is always overwritten in onCreate before any use, by the stored count
     * plus one.
     */
    var launchTimes = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        mediaPlayer = MediaPlayer.create(this, R.raw.concrete_knock)
        // The same "prefs" file that the winning screen reads and writes, opened private to this
        // app.
        val sharedPreference =  getSharedPreferences("prefs", Context.MODE_PRIVATE)

        // A first launch reads the default 1 and stores 2, so the stored count is always one more
        // than the number of launches made so far.
        launchTimes=sharedPreference.getInt("launch_times", 1)

        launchTimes++
        var editor:SharedPreferences.Editor = sharedPreference.edit()
        editor.putInt("launch_times", launchTimes)
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // onCreate does not wait on storage.
        editor.apply()

        // Ask for a rating on every fifth launch.
        if(launchTimes%5==0)
        {
            // Because the count runs one ahead, the test passes at counts 5, 10, 15 and so on. The
            // first prompt therefore comes on the fourth launch, then on every fifth launch after
            // that.
            if (RateDialogManager.instance == null) {
                synchronized(RateDialogManager::class.java) {
                    // The second null check inside the lock means that if two callers pass the
                    // outer check together, only the first creates the manager and the second
                    // finds it already set.
                    if (RateDialogManager.instance == null) {
                        RateDialogManager.instance = RateDialogManager(this)
                    }
                }
            }
            // Non-null here, because either it already existed or the block above just assigned
            // it.
            val manager = RateDialogManager.instance!!
            // A dialog for an activity that is finishing has no live window to attach to, so it is
            // skipped. The launch count has already been saved either way.
            if (!isFinishing) {
                val config: RateConfig = manager.config
                // Passing theme 0 makes the builder fall back to the alert dialog theme of this
                // activity.
                val builder = AlertDialog.Builder(this, 0)
                builder.setMessage(getString(R.string.rate_dialog_message))
                builder.setTitle(getString(R.string.rate_dialog_title))
                // Not cancellable, so back or a tap outside will not dismiss it; one of the three
                // buttons must be pressed.
                builder.setCancelable(false)
                // Only the positive listener gets the manager's config; all three get this
                // activity and a null third argument.
                builder.setPositiveButton(getString(R.string.rate_dialog_ok), RateDialogPositiveListener(config, this, null))
                builder.setNeutralButton(getString(R.string.rate_dialog_cancel), RateDialogNeutralListener(this, null))
                builder.setNegativeButton(getString(R.string.rate_dialog_no), RateDialogNegativeListener(this, null))
                builder.create().show()
            }

        }
        // Each view gets its own listener instance, built from this activity and a number. What a
        // tap does depends on the listener class and that number, both of which are defined
        // outside this class.
        val Pri_Pol = findViewById<ImageButton>(R.id.Pri_Pol)
        Pri_Pol.setOnClickListener(MainMenuClickListener(this,0))



        // These assignments are not grouped by number. This block supplies pairs for 1, 3, 4 and 6
        // that the blocks below leave out, so that each number from 0 to 6 ends up paired once
        // with every one of the seven listener classes.
        val imageButton_flower_butterfly = findViewById<ImageView>(R.id.imageView_flower_butterfly)
        imageButton_flower_butterfly.setOnClickListener(LevelSelectListener(this,1))
        val imageView_red_hat_lady = findViewById<ImageView>(R.id.imageView_red_hat_lady)
        imageView_red_hat_lady.setOnClickListener(MainLevelClickListener(this,3))
        val imageView_sofa = findViewById<ImageView>(R.id.imageView_sofa)
        imageView_sofa.setOnClickListener(WinningPageClickListener(this,4))

        val imageView_cones_flowers = findViewById<ImageView>(R.id.imageView_cones_flowers)
        imageView_cones_flowers.setOnClickListener(LevelMenuClickListener(this,6))
        val imageView_blue_flowers = findViewById<ImageView>(R.id.imageView_blue_flowers)
        imageView_blue_flowers.setOnClickListener(LevelButtonClickListener(this,6))

        // Number 7 appears only with these four classes; no LevelSelect, WinningPage or
        // LevelButton listener here gets 7.
        val imageView_hello_march = findViewById<ImageView>(R.id.imageView_hello_march)
        imageView_hello_march.setOnClickListener(MainMenuClickListener(this,7))
        val imageView_blue_bed = findViewById<ImageView>(R.id.imageView_blue_bed)
        imageView_blue_bed.setOnClickListener(MainLevelClickListener(this,7))
        val imageView_green_chair = findViewById<ImageView>(R.id.imageView_green_chair)
        imageView_green_chair.setOnClickListener(LevelMenuClickListener(this,7))
        val imageView_random = findViewById<ImageView>(R.id.imageView_random)
        imageView_random.setOnClickListener(LevelPlayClickListener(this,7))

        // Together with MainMenuClickListener 0 on the privacy button, this block completes all
        // seven classes for number 0.
        val imageView_lotus = findViewById<ImageView>(R.id.imageView_lotus)
        imageView_lotus.setOnClickListener(MainLevelClickListener(this,0))
        val imageView_green_bed = findViewById<ImageView>(R.id.imageView_green_bed)
        imageView_green_bed.setOnClickListener(LevelMenuClickListener(this,0))
        val imageView_kitchen = findViewById<ImageView>(R.id.imageView_kitchen)
        imageView_kitchen.setOnClickListener(LevelPlayClickListener(this,0))
        val imageView_air_balloon = findViewById<ImageView>(R.id.imageView_air_balloon)
        imageView_air_balloon.setOnClickListener(LevelSelectListener(this,0))
        val imageView_green_wall_bed = findViewById<ImageView>(R.id.imageView_green_wall_bed)
        imageView_green_wall_bed.setOnClickListener(WinningPageClickListener(this,0))
        val imageView_boxes = findViewById<ImageView>(R.id.imageView_boxes)
        imageView_boxes.setOnClickListener(LevelButtonClickListener(this,0))

        // Together with LevelSelectListener 1 further up, this block completes number 1.
        val imageView_houses = findViewById<ImageView>(R.id.imageView_houses)
        imageView_houses.setOnClickListener(MainMenuClickListener(this,1))
        val imageView_white_flower_candle = findViewById<ImageView>(R.id.imageView_white_flower_candle)
        imageView_white_flower_candle.setOnClickListener(MainLevelClickListener(this,1))
        val imageView_turtle = findViewById<ImageView>(R.id.imageView_turtle)
        imageView_turtle.setOnClickListener(LevelMenuClickListener(this,1))
        val imageView_peacock = findViewById<ImageView>(R.id.imageView_peacock)
        imageView_peacock.setOnClickListener(LevelPlayClickListener(this,1))
        val imageView_white_plate = findViewById<ImageView>(R.id.imageView_white_plate)
        imageView_white_plate.setOnClickListener(WinningPageClickListener(this,1))
        val imageView_cake = findViewById<ImageView>(R.id.imageView_cake)
        imageView_cake.setOnClickListener(LevelButtonClickListener(this,1))

        // This block and the number-5 block below are the only ones that carry all seven classes
        // for their number.
        val imageView_christmas = findViewById<ImageView>(R.id.imageView_christmas)
        imageView_christmas.setOnClickListener(MainMenuClickListener(this,2))
        val imageView_di = findViewById<ImageView>(R.id.imageView_di)
        imageView_di.setOnClickListener(MainLevelClickListener(this,2))
        val imageView_me = findViewById<ImageView>(R.id.imageView_me)
        imageView_me.setOnClickListener(LevelMenuClickListener(this,2))
        val imageView_objects = findViewById<ImageView>(R.id.imageView_objects)
        imageView_objects.setOnClickListener(LevelPlayClickListener(this,2))
        val imageView_red_flower_butterfly = findViewById<ImageView>(R.id.imageView_red_flower_butterfly)
        imageView_red_flower_butterfly.setOnClickListener(LevelSelectListener(this,2))
        val imageView_coffee_mug = findViewById<ImageView>(R.id.imageView_coffee_mug)
        imageView_coffee_mug.setOnClickListener(WinningPageClickListener(this,2))
        val imageView_chair_table = findViewById<ImageView>(R.id.imageView_chair_table)
        imageView_chair_table.setOnClickListener(LevelButtonClickListener(this,2))

        // MainLevelClickListener 3 is set further up, on the red hat lady picture.
        val imageView_blue_flower_bug = findViewById<ImageView>(R.id.imageView_blue_flower_bug)
        imageView_blue_flower_bug.setOnClickListener(MainMenuClickListener(this,3))
        val imageView_pink_sofa = findViewById<ImageView>(R.id.imageView_pink_sofa)
        imageView_pink_sofa.setOnClickListener(LevelMenuClickListener(this,3))
        val imageView_blue_bird = findViewById<ImageView>(R.id.imageView_blue_bird)
        imageView_blue_bird.setOnClickListener(LevelPlayClickListener(this,3))
        val imageView_green_tree = findViewById<ImageView>(R.id.imageView_green_tree)
        imageView_green_tree.setOnClickListener(LevelSelectListener(this,3))
        val imageView_rainfall = findViewById<ImageView>(R.id.imageView_rainfall)
        imageView_rainfall.setOnClickListener(WinningPageClickListener(this,3))
        val imageView_brown_chair = findViewById<ImageView>(R.id.imageView_brown_chair)
        imageView_brown_chair.setOnClickListener(LevelButtonClickListener(this,3))

        // WinningPageClickListener 4 is set further up, on the sofa picture.
        val imageView_stationary = findViewById<ImageView>(R.id.imageView_stationary)
        imageView_stationary.setOnClickListener(MainMenuClickListener(this,4))
        val imageView_brown_wall = findViewById<ImageView>(R.id.imageView_brown_wall)
        imageView_brown_wall.setOnClickListener(MainLevelClickListener(this,4))
        val imageView_books = findViewById<ImageView>(R.id.imageView_books)
        imageView_books.setOnClickListener(LevelMenuClickListener(this,4))
        val imageView_faces = findViewById<ImageView>(R.id.imageView_faces)
        imageView_faces.setOnClickListener(LevelPlayClickListener(this,4))
        val imageView_guitar_girl = findViewById<ImageView>(R.id.imageView_guitar_girl)
        imageView_guitar_girl.setOnClickListener(LevelSelectListener(this,4))
        val imageView_white_bird = findViewById<ImageView>(R.id.imageView_white_bird)
        imageView_white_bird.setOnClickListener(LevelButtonClickListener(this,4))

        val imageView_parrot = findViewById<ImageView>(R.id.imageView_parrot)
        imageView_parrot.setOnClickListener(MainMenuClickListener(this,5))
        val imageView_girl_and_guy = findViewById<ImageView>(R.id.imageView_girl_and_guy)
        imageView_girl_and_guy.setOnClickListener(MainLevelClickListener(this,5))
        val imageView_haunted_lady = findViewById<ImageView>(R.id.imageView_haunted_lady)
        imageView_haunted_lady.setOnClickListener(LevelMenuClickListener(this,5))
        val imageView_swan = findViewById<ImageView>(R.id.imageView_swan)
        imageView_swan.setOnClickListener(LevelPlayClickListener(this,5))
        val imageView_pink_flower = findViewById<ImageView>(R.id.imageView_pink_flower)
        imageView_pink_flower.setOnClickListener(LevelSelectListener(this,5))
        val imageView_married_couple = findViewById<ImageView>(R.id.imageView_married_couple)
        imageView_married_couple.setOnClickListener(WinningPageClickListener(this,5))
        val imageView_boat = findViewById<ImageView>(R.id.imageView_boat)
        imageView_boat.setOnClickListener(LevelButtonClickListener(this,5))

        // LevelMenuClickListener 6 and LevelButtonClickListener 6 are set further up, on the cones
        // and blue flowers pictures.
        val imageView_rainy_days = findViewById<ImageView>(R.id.imageView_rainy_days)
        imageView_rainy_days.setOnClickListener(MainMenuClickListener(this,6))
        val imageView_letter = findViewById<ImageView>(R.id.imageView_letter)
        imageView_letter.setOnClickListener(MainLevelClickListener(this,6))
        val imageView_sleeping_girl = findViewById<ImageView>(R.id.imageView_sleeping_girl)
        imageView_sleeping_girl.setOnClickListener(LevelPlayClickListener(this,6))
        val imageView_windmill = findViewById<ImageView>(R.id.imageView_windmill)
        imageView_windmill.setOnClickListener(LevelSelectListener(this,6))
        val imageView_watering_plants = findViewById<ImageView>(R.id.imageView_watering_plants)
        imageView_watering_plants.setOnClickListener(WinningPageClickListener(this,6))




    }

    /**
     * Runs each time the screen becomes visible, so the bar colours are applied again after
     * returning from another screen.
     */
    public override fun onStart() {
        super.onStart()
        window.navigationBarColor = resources.getColor(R.color.red_grey)
        val window = window
        // statusBarColor only takes effect when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set and
        // FLAG_TRANSLUCENT_STATUS is clear, which these two lines ensure before the status colour
        // is set below.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = resources.getColor(R.color.red_grey)
    }

    /**
     * super.onDestroy runs first, and the player is handed off afterwards.
     */
    override fun onDestroy() {
        super.onDestroy()
        // The knock of a chosen level may still be playing; it is released when it ends.
        mediaPlayer.releaseWhenDone()
    }
}
