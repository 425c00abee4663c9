/*
 * Runs one spot-the-difference level screen. It reads the saved level number and music switch from
 * the "prefs" preferences, then shows the original picture for that level above its altered copy
 * and passes both image views to DualImageZoomController. A self-rescheduling Runnable on a
 * Handler keeps a play clock in the timer view. The activity's pause, resume and destroy callbacks
 * stop and restart that clock and the theme music. The init block runs while the object is being
 * built, before onCreate, so handler and timerTask already exist when onCreate posts the first
 * tick.
 */
package com.lorlevex.differences

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.callbacks.LevelPlayClickListener
import app.callbacks.SettingsClickListener
import java.util.Vector

class Level2 : AppCompatActivity() {

    lateinit var layout_settings: View
    /**
     * Written by each timer tick from elapsedTime; hours stays 0 until a full sixty minutes have
     * passed.
     */
    var minutes: Int = 0
    var hours: Int = 0
    @JvmField var popupWindow: PopupWindow? = null

    lateinit var bubblePlayer: MediaPlayer
    lateinit var theme_play: MediaPlayer

    lateinit var star1: ImageButton
    lateinit var star2: ImageButton
    lateinit var star3: ImageButton
    lateinit var star4: ImageButton
    lateinit var star5: ImageButton

    lateinit var f_b_top: ImageView
    lateinit var f_b_bottom: ImageView

    @JvmField internal var started = false
    internal var position = Vector<Coordinates>()
    /**
     * Starts at 1 and is replaced from preferences in onCreate; it chooses which picture pair the
     * when block loads.
     */
    internal var level = 1
    /**
     * Mirrors the "Music" preference; onCreate, onPause and onResume touch theme_play only when
     * this is true.
     */
    @JvmField internal var music = true
    /**
     * Holds the seconds part of the clock, 0 to 59, once a tick has finished.
     */
    @JvmField internal var seconds: Int = 0

    /**
     * Milliseconds of play counted so far. It keeps its value across a pause so onResume can
     * continue the clock from it.
     */
    @JvmField var elapsedTime: Long = 0

    /**
     * Reference instant the clock counts from; onResume moves it forward so that paused time is
     * left out.
     */
    internal var newStartTime: Long = 0
    /**
     * Assigned in the init block, which Kotlin allows for a non-null property with no initializer.
     * The no-argument Handler uses the looper of the thread that constructs the activity, so
     * timerTask runs on that thread.
     */
    private var handler: Handler
    private var timerTask: Runnable

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_level2)

        bubblePlayer = MediaPlayer.create(this, R.raw.bubble)


        val sharedPref = getSharedPreferences("prefs", MODE_PRIVATE)
        // Falls back to 1 when no level has been saved yet.
        level = sharedPref.getInt("level", 1)
        music = sharedPref.getBoolean("Music", true)

        val dpText = findViewById<TextView>(R.id.dp_text)
        dpText.text = "Level $level"

        // The theme is created in every case but only started when music is on; onResume checks
        // isPlaying before starting it, so the call there does not restart a track that is already
        // playing.
        theme_play = MediaPlayer.create(this, R.raw.airlock_hyperbolic)
        if (music) {
            theme_play.start()
        }

        elapsedTime = 0
        // With elapsedTime at 0, the clock starts from the current instant.
        newStartTime = System.currentTimeMillis() - elapsedTime

        // A delay of 0 queues the first tick for the next pass of the message loop, after
        // setContentView has already put the timer view in place.
        handler.postDelayed(timerTask, 0)

        val backButton = findViewById<ImageButton>(R.id.back1)
        backButton.setOnClickListener(LevelPlayClickListener(this, 8))

        star1 = findViewById<View>(R.id.star1) as ImageButton
        star2 = findViewById<View>(R.id.star2) as ImageButton
        star3 = findViewById<View>(R.id.star3) as ImageButton
        star4 = findViewById<View>(R.id.star4) as ImageButton
        star5 = findViewById<View>(R.id.star5) as ImageButton


        // Statusbar and navigation colours come from the app's resources;
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set and FLAG_TRANSLUCENT_STATUS cleared for
        // statusBarColor to take effect.
        window.navigationBarColor = resources.getColor(R.color.black)
        findViewById<ImageButton>(R.id.back1).setColorFilter(resources.getColor(R.color.white))

        window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            statusBarColor = resources.getColor(R.color.black)
        }

        findViewById<ImageButton>(R.id.settings).setOnClickListener(SettingsClickListener(this, 0))

        // Reads the same key a second time; if it is absent, the value already held, 1 by then, is
        // kept.
        level = sharedPref.getInt("level", level)

        f_b_top = findViewById(R.id.flower_butterfly_top)
        f_b_bottom = findViewById(R.id.flower_butterfly_bottom)

        // Top shows the original picture, bottom the altered one
        when (level) {
            // Each branch sets the original drawable on the top view and its _diff counterpart on
            // the bottom view. A level outside 1 to 52 matches no branch, so both views keep
            // whatever the layout gave them.
            1 -> {
                val drawable = resources.getDrawable(R.drawable.flower_butterfly)
                f_b_top.setImageDrawable(drawable)
                val d = resources.getDrawable(R.drawable.flower_butterfly_diff)
                f_b_bottom.setImageDrawable(d)
            }
            2 -> {
                f_b_top.setImageDrawable(resources.getDrawable(R.drawable.red_hat_lady))
                val d = resources.getDrawable(R.drawable.red_hat_lady_diff)
                f_b_bottom.setImageDrawable(d)
            }
            3 -> {
                f_b_top.setImageDrawable(resources.getDrawable(R.drawable.cones_flowers))
                val d = resources.getDrawable(R.drawable.cones_flowers_diff)
                f_b_bottom.setImageDrawable(d)
            }
            4 -> {
                f_b_top.setImageDrawable(resources.getDrawable(R.drawable.blue_flower))
                val d = resources.getDrawable(R.drawable.blue_flowers_diff)
                f_b_bottom.setImageDrawable(d)
            }
            5 -> {
                f_b_top.setImageDrawable(resources.getDrawable(R.drawable.hello_march))
                val d = resources.getDrawable(R.drawable.hello_march_diff)
                f_b_bottom.setImageDrawable(d)
            }
            6 -> {
                f_b_top.setImageDrawable(resources.getDrawable(R.drawable.blue_bed))
                val d = resources.getDrawable(R.drawable.blue_bed_diff)
                f_b_bottom.setImageDrawable(d)
            }
            7 -> {
                f_b_top.setImageDrawable(resources.getDrawable(R.drawable.sofa))
                val d = resources.getDrawable(R.drawable.sofa_diff)
                f_b_bottom.setImageDrawable(d)
            }
            8 -> {
                f_b_top.setImageDrawable(resources.getDrawable(R.drawable.green_chair))
                val d = resources.getDrawable(R.drawable.green_chair_diff)
                f_b_bottom.setImageDrawable(d)
            }
            9 -> {
                f_b_top.setImageDrawable(resources.getDrawable(R.drawable.random))
                val d = resources.getDrawable(R.drawable.random_diff)
                f_b_bottom.setImageDrawable(d)
            }
            10 -> {
                f_b_top.setImageDrawable(resources.getDrawable(R.drawable.lotus))
                val d = resources.getDrawable(R.drawable.lotus_diff)
                f_b_bottom.setImageDrawable(d)
            }
            11 -> {
                f_b_top.setImageDrawable(resources.getDrawable(R.drawable.green_bed))
                val d = resources.getDrawable(R.drawable.green_bed_diff)
                f_b_bottom.setImageDrawable(d)
            }
            12 -> {
                f_b_top.setImageDrawable(resources.getDrawable(R.drawable.red_kitchen))
                val d = resources.getDrawable(R.drawable.red_kitchen_diff)
                f_b_bottom.setImageDrawable(d)
            }
            13 -> {
                f_b_top.setImageDrawable(resources.getDrawable(R.drawable.air_balloon))
                val d = resources.getDrawable(R.drawable.air_balloon_diff)
                f_b_bottom.setImageDrawable(d)
            }
            14 -> {
                f_b_top.setImageDrawable(resources.getDrawable(R.drawable.green_wall_bed))
                val d = resources.getDrawable(R.drawable.green_wall_bed_diff)
                f_b_bottom.setImageDrawable(d)
            }
            15 -> {
                f_b_top.setImageDrawable(resources.getDrawable(R.drawable.boxes))
                val d = resources.getDrawable(R.drawable.boxes_diff)
                f_b_bottom.setImageDrawable(d)
            }
            16 -> {
                f_b_top.setImageDrawable(resources.getDrawable(R.drawable.houses))
                val d = resources.getDrawable(R.drawable.houses_diff)
                f_b_bottom.setImageDrawable(d)
            }
            17 -> {
                f_b_top.setImageDrawable(resources.getDrawable(R.drawable.white_flower_candle))
                val d = resources.getDrawable(R.drawable.white_flower_candle_diff)
                f_b_bottom.setImageDrawable(d)
            }
            18 -> {
                f_b_top.setImageDrawable(resources.getDrawable(R.drawable.turtle))
                val d = resources.getDrawable(R.drawable.turtle_diff)
                f_b_bottom.setImageDrawable(d)
            }
            19 -> {
                f_b_top.setImageDrawable(resources.getDrawable(R.drawable.peacock))
                val d = resources.getDrawable(R.drawable.peacock_diff)
                f_b_bottom.setImageDrawable(d)
            }
            20 -> {
                f_b_top.setImageDrawable(resources.getDrawable(R.drawable.white_plate))
                val d = resources.getDrawable(R.drawable.white_plate_diff)
                f_b_bottom.setImageDrawable(d)
            }
            21 -> {
                f_b_top.setImageDrawable(resources.getDrawable(R.drawable.cake))
                val d = resources.getDrawable(R.drawable.cake_diff)
                f_b_bottom.setImageDrawable(d)
            }
            22 -> {
                f_b_top.setImageDrawable(resources.getDrawable(R.drawable.christmas))
                val d = resources.getDrawable(R.drawable.christmas_diff)
                f_b_bottom.setImageDrawable(d)
            }
            23 -> {
                f_b_top.setImageDrawable(resources.getDrawable(R.drawable.girl_dog))
                val d = resources.getDrawable(R.drawable.girl_dog_diff)
                f_b_bottom.setImageDrawable(d)
            }
            24 -> {
                f_b_top.setImageDrawable(resources.getDrawable(R.drawable.reading_girl))
                val d = resources.getDrawable(R.drawable.reading_girl_diff)
                f_b_bottom.setImageDrawable(d)
            }
            25 -> {
                f_b_top.setImageDrawable(resources.getDrawable(R.drawable.objects))
                val d = resources.getDrawable(R.drawable.objects_diff)
                f_b_bottom.setImageDrawable(d)
            }
            26 -> {
                f_b_top.setImageDrawable(resources.getDrawable(R.drawable.red_flower_butterfly))
                val d = resources.getDrawable(R.drawable.red_flower_butterfly_diff)
                f_b_bottom.setImageDrawable(d)
            }
            27 -> {
                f_b_top.setImageDrawable(resources.getDrawable(R.drawable.coffee_mug))
                val d = resources.getDrawable(R.drawable.coffee_mug_diff)
                f_b_bottom.setImageDrawable(d)
            }
            28 -> {
                f_b_top.setImageDrawable(resources.getDrawable(R.drawable.chair_table))
                val d = resources.getDrawable(R.drawable.chair_table_diff)
                f_b_bottom.setImageDrawable(d)
            }
            29 -> {
                f_b_top.setImageDrawable(resources.getDrawable(R.drawable.blue_flower_bug))
                val d = resources.getDrawable(R.drawable.blue_flower_bug_diff)
                f_b_bottom.setImageDrawable(d)
            }
            30 -> {
                f_b_top.setImageDrawable(resources.getDrawable(R.drawable.pink_sofa))
                val d = resources.getDrawable(R.drawable.pink_sofa_diff)
                f_b_bottom.setImageDrawable(d)
            }
            31 -> {
                f_b_top.setImageDrawable(resources.getDrawable(R.drawable.blue_bird))
                val d = resources.getDrawable(R.drawable.blue_bird_diff)
                f_b_bottom.setImageDrawable(d)
            }
            32 -> {
                f_b_top.setImageDrawable(resources.getDrawable(R.drawable.green_tree))
                val d = resources.getDrawable(R.drawable.green_tree_diff)
                f_b_bottom.setImageDrawable(d)
            }
            33 -> {
                f_b_top.setImageDrawable(resources.getDrawable(R.drawable.rainfall))
                val d = resources.getDrawable(R.drawable.rainfall_diff)
                f_b_bottom.setImageDrawable(d)
            }
            34 -> {
                f_b_top.setImageDrawable(resources.getDrawable(R.drawable.brown_chair))
                val d = resources.getDrawable(R.drawable.brown_chair_diff)
                f_b_bottom.setImageDrawable(d)
            }
            35 -> {
                f_b_top.setImageDrawable(resources.getDrawable(R.drawable.stationary))
                val d = resources.getDrawable(R.drawable.stationary_diff)
                f_b_bottom.setImageDrawable(d)
            }
            36 -> {
                f_b_top.setImageDrawable(resources.getDrawable(R.drawable.brown_wall))
                val d = resources.getDrawable(R.drawable.brown_wall_diff)
                f_b_bottom.setImageDrawable(d)
            }
            37 -> {
                f_b_top.setImageDrawable(resources.getDrawable(R.drawable.books))
                val d = resources.getDrawable(R.drawable.books_diff)
                f_b_bottom.setImageDrawable(d)
            }
            38 -> {
                f_b_top.setImageDrawable(resources.getDrawable(R.drawable.faces))
                val d = resources.getDrawable(R.drawable.faces_diff)
                f_b_bottom.setImageDrawable(d)
            }
            39 -> {
                f_b_top.setImageDrawable(resources.getDrawable(R.drawable.guitar_girl))
                val d = resources.getDrawable(R.drawable.guitar_girl_diff)
                f_b_bottom.setImageDrawable(d)
            }
            40 -> {
                f_b_top.setImageDrawable(resources.getDrawable(R.drawable.white_bird))
                val d = resources.getDrawable(R.drawable.white_bird_diff)
                f_b_bottom.setImageDrawable(d)
            }
            41 -> {
                f_b_top.setImageDrawable(resources.getDrawable(R.drawable.parrot))
                val d = resources.getDrawable(R.drawable.parrot_diff)
                f_b_bottom.setImageDrawable(d)
            }
            42 -> {
                f_b_top.setImageDrawable(resources.getDrawable(R.drawable.girl_and_guy))
                val d = resources.getDrawable(R.drawable.girl_and_guy_diff)
                f_b_bottom.setImageDrawable(d)
            }
            43 -> {
                f_b_top.setImageDrawable(resources.getDrawable(R.drawable.haunted_lady))
                val d = resources.getDrawable(R.drawable.haunted_lady_diff)
                f_b_bottom.setImageDrawable(d)
            }
            44 -> {
                f_b_top.setImageDrawable(resources.getDrawable(R.drawable.swan))
                val d = resources.getDrawable(R.drawable.swan_diff)
                f_b_bottom.setImageDrawable(d)
            }
            45 -> {
                f_b_top.setImageDrawable(resources.getDrawable(R.drawable.pink_flower))
                val d = resources.getDrawable(R.drawable.pink_flower_diff)
                f_b_bottom.setImageDrawable(d)
            }
            46 -> {
                f_b_top.setImageDrawable(resources.getDrawable(R.drawable.married_couple))
                val d = resources.getDrawable(R.drawable.married_couple_diff)
                f_b_bottom.setImageDrawable(d)
            }
            47 -> {
                f_b_top.setImageDrawable(resources.getDrawable(R.drawable.boat))
                val d = resources.getDrawable(R.drawable.boat_diff)
                f_b_bottom.setImageDrawable(d)
            }
            48 -> {
                f_b_top.setImageDrawable(resources.getDrawable(R.drawable.rainy_days))
                val d = resources.getDrawable(R.drawable.rainy_days_diff)
                f_b_bottom.setImageDrawable(d)
            }
            49 -> {
                f_b_top.setImageDrawable(resources.getDrawable(R.drawable.letter))
                val d = resources.getDrawable(R.drawable.letter_diff)
                f_b_bottom.setImageDrawable(d)
            }
            50 -> {
                f_b_top.setImageDrawable(resources.getDrawable(R.drawable.sleeping_girl))
                val d = resources.getDrawable(R.drawable.sleeping_girl_diff)
                f_b_bottom.setImageDrawable(d)
            }
            51 -> {
                f_b_top.setImageDrawable(resources.getDrawable(R.drawable.windmill))
                val d = resources.getDrawable(R.drawable.windmill_diff)
                f_b_bottom.setImageDrawable(d)
            }
            52 -> {
                f_b_top.setImageDrawable(resources.getDrawable(R.drawable.watering_plants))
                val d = resources.getDrawable(R.drawable.watering_plants_diff)
                f_b_bottom.setImageDrawable(d)
            }
        }

        // The controller receives both views together with the activity; the instance is not
        // stored in any field here.
        DualImageZoomController(f_b_top, f_b_bottom, this)
    }

    /**
     * The music is paused rather than stopped, so onResume can go on from the same point in the
     * track.
     */
    override fun onPause() {
        super.onPause()
        if (music && theme_play.isPlaying()) {
            theme_play.pause()
        }
        // Removes every pending post of timerTask, so the clock stops. elapsedTime keeps the value
        // from the last tick, which can be up to half a second old.
        handler.removeCallbacks(timerTask)
    }

    override fun onResume() {
        super.onResume()
        if (music && !theme_play.isPlaying()) {
            theme_play.start()
        }

        // Moves the reference back by the time already played. For example, with elapsedTime at
        // 65000 and resuming at instant T, newStartTime becomes T minus 65000, and the next tick
        // shows 01:05 and counts on from there without the paused interval.
        newStartTime = System.currentTimeMillis() - elapsedTime
        handler.postDelayed(timerTask, 0)

    }

    override fun onDestroy() {
        super.onDestroy()
        // A sound still playing, such as the bubble of the back button, is released when it ends.
        bubblePlayer.releaseWhenDone()
        theme_play.releaseWhenDone()
    }

    /**
     * A mutable pair of float positions, both starting at 0; the position vector holds items of
     * this type.
     */
    class Coordinates {
        @JvmField var x: Float = 0.toFloat()
        @JvmField var y: Float = 0.toFloat()
    }

    /**
     * Runs during construction, before onCreate. newStartTime is set here and elapsedTime comes
     * out at about 0, and onCreate resets both values anyway.
     */
    init {
        newStartTime = System.currentTimeMillis()
        elapsedTime = System.currentTimeMillis() - newStartTime

        val paint = Paint()
        paint.color = Color.GREEN
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 5f

        handler = Handler()
        // Refreshes the elapsed play time shown in the timer view
        timerTask = object : Runnable {
            override fun run() {
                // Traced with elapsedTime 3725400: seconds becomes 3725, minutes 62 and seconds 5.
                // Because minutes is at least 60, the next branch turns this into hours 1 and
                // minutes 2, and the text shown is " 01:02:05 ". An elapsedTime of 125000 gives "
                // 02:05 " instead.
                elapsedTime = System.currentTimeMillis() - newStartTime
                seconds = (elapsedTime / 1000).toInt()
                minutes = (seconds / 60)
                seconds = (seconds % 60)
                // Reset on each tick because hours is only set in the branch for sixty minutes or
                // more.
                hours = 0

                // The view is looked up again on each tick rather than kept in a field.
                val timerText = findViewById<TextView>(R.id.timer)
                val formattedTime: String
                // Below one hour the hours field is left out, so the shown width changes from
                // mm:ss to hh:mm:ss when the hour is reached.
                if (minutes >= 60) {
                    hours = minutes / 60
                    minutes = minutes % 60
                    formattedTime = String.format(" %02d:%02d:%02d ", hours, minutes, seconds)
                } else {
                    formattedTime = String.format(" %02d:%02d ", minutes, seconds)
                }

                timerText.text = formattedTime

                // Re-posting itself every 500 ms means a change of second appears within half a
                // second. The chain only stops through handler.removeCallbacks, as in onPause.
                handler.postDelayed(this, 500)
            }
        }
    }
}
