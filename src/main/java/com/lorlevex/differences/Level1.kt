/*
 * Runs one spot-the-difference round, in which the player taps where two images differ. The pair
 * of images is picked by the level number saved in shared preferences. onCreate reads the level,
 * starts a half-second timer, turns on both image views' drawing caches and attaches one touch
 * listener to each view. onStart sets the bar colours and loads the images for that level. Both
 * listeners work on state held by the activity: touchPoints, differencesFound, circlePaint,
 * elapsedMillis and the five star buttons. The fifth accepted tap stores the elapsed time under
 * "millis" and opens winning_page.
 */
package com.lorlevex.differences

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.callbacks.LevelMenuClickListener
import kotlin.jvm.internal.Ref
import java.util.Vector

class Level1 : AppCompatActivity() {
    lateinit var star1: ImageButton
    lateinit var star2: ImageButton
    lateinit var star3: ImageButton
    lateinit var star4: ImageButton
    lateinit var star5: ImageButton
    /**
     * Number of accepted taps. Each accepted tap adds exactly one, and this count picks which star
     * lights up. Reaching 5 ends the round, and values above 5 match no branch of the listeners'
     * when.
     */
    var differencesFound = ZERO
    /**
     * seconds, minutes and hours are recomputed from elapsedMillis on every timer tick, so values
     * set anywhere else are overwritten.
     */
    var seconds = 0
    var minutes = 0
    var hours = 0
    /**
     * Used as the default when preferences hold no "level" key.
     */
    var level = 1
    /**
     * Assigned in the init block as a green stroke of width 5. Both listeners draw every found
     * circle with it.
     */
    var circlePaint: Paint
    /**
     * Centres of accepted taps, in the touched view's coordinates. The list drives both the circle
     * redraw and the rejection of repeat taps, and while it is non-empty onStart leaves the images
     * alone.
     */
    var touchPoints = Vector<TouchPoint>()
    /**
     * Set when the object is built but overwritten in onCreate, so the timer counts from onCreate.
     */
    var startTime = System.currentTimeMillis()
    var elapsedMillis = System.currentTimeMillis() - startTime

    init {
        circlePaint = Paint()
        circlePaint.color = Color.GREEN
        circlePaint.style = Paint.Style.STROKE
        circlePaint.strokeWidth = 5f
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so timer
     * ticks run on that thread.
     */
    var handler = Handler();

    /**
     * Converts elapsed time to a label. For 125000 ms: seconds 125, minutes 2, seconds 5, giving "
     * 02:05 ". For 3725000 ms: seconds 3725, minutes 62, seconds 5, then hours 1 and minutes 2,
     * giving " 01:02:05 ".
     */
    val timerTick: Runnable = object : Runnable {
        override fun run() {
            elapsedMillis = System.currentTimeMillis() - startTime
            seconds = (elapsedMillis / 1000).toInt()
            minutes = seconds / 60
            seconds %= 60
            hours = 0
            val timerText = findViewById<TextView>(R.id.timer)
            if (minutes >= 60){
                hours = minutes/60
                minutes %= 60
                val label = String.format(" %02d:%02d:%02d ", hours, minutes, seconds)
                timerText.text = label
            }
            else{
                val label = String.format(" %02d:%02d ", minutes, seconds)
                timerText.text = label
            }
            // The tick reposts itself every 500 ms, so the label changes at least once per second,
            // and it keeps running until onDestroy removes it.
            handler.postDelayed(this, 500)
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_level1)
        val prefs = getSharedPreferences("prefs", MODE_PRIVATE)
        // The saved level wins over the field's default of 1.
        level = prefs.getInt("level", level)
        findViewById<TextView>(R.id.dp_text).text = "Level $level"

        // With elapsedMillis at 0, startTime becomes the current time, so the round's clock starts
        // here.
        elapsedMillis = 0
        startTime = System.currentTimeMillis() - elapsedMillis
        // A zero delay still queues the tick, so the first label is written after onCreate
        // returns.
        handler.postDelayed(timerTick,0)

        // The holders are shared by both listeners. Their element is set once here and read on
        // every touch.
        val flower_butterfly_top: Ref.ObjectRef<ImageView> = Ref.ObjectRef()
        flower_butterfly_top.element = findViewById(R.id.flower_butterfly_top)
        val flower_butterfly_bottom: Ref.ObjectRef<ImageView>  = Ref.ObjectRef()
        flower_butterfly_bottom.element = findViewById(R.id.flower_butterfly_bottom)


        val back: ImageButton = findViewById(R.id.back1)
        // The back button's click handling is delegated to LevelMenuClickListener with this
        // activity and the value 8.
        back.setOnClickListener(LevelMenuClickListener(this, 8))

        // Both listeners read drawingCache as a bitmap of what each view shows, so the cache must
        // be on for both views before any touch arrives.
        flower_butterfly_top.element.isDrawingCacheEnabled = true
        flower_butterfly_top.element.buildDrawingCache()

        flower_butterfly_bottom.element!!.isDrawingCacheEnabled = true
        flower_butterfly_bottom.element!!.buildDrawingCache()

        // The stars are lateinit and the listeners touch them after a hit, so they must be
        // assigned before the listeners are attached.
        star1 = findViewById(R.id.star1)
        star2 = findViewById(R.id.star2)
        star3 = findViewById(R.id.star3)
        star4 = findViewById(R.id.star4)
        star5 = findViewById(R.id.star5)

        // Both listeners get the same holders and the same activity, so a tap on either image is
        // judged against both and updates the same count.
        flower_butterfly_top.element.setOnTouchListener(Level1.TopTouchListener(flower_butterfly_top, flower_butterfly_bottom, this))
        flower_butterfly_bottom.element.setOnTouchListener(Level1.BottomTouchListener(flower_butterfly_top, flower_butterfly_bottom, this))

    }

    override fun onStart() {
        super.onStart()
        // The navigation bar, the status bar and the back icon's tint are set on every start, not
        // just once.
        window
                .navigationBarColor = resources.getColor(R.color.black)
        findViewById<ImageButton>(R.id.back1).setColorFilter(resources.getColor(R.color.white))
        val window: Window = window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = resources.getColor(R.color.black)
        val prefs = getSharedPreferences("prefs", MODE_PRIVATE)
        // The re-read value picks the image pair in the when below.
        level = prefs.getInt("level", level)

        // The level is read again here because onStart also runs on returning to this screen. The
        // top image is the original and the bottom is its altered copy. Levels outside 1 to 16
        // keep whatever images the layout declares, and images that carry found circles are kept.
        if (touchPoints.isEmpty()) when (level) {
            1 -> {
                findViewById<ImageView>(R.id.flower_butterfly_top).setImageResource(R.drawable.flower_butterfly);
                findViewById<ImageView>(R.id.flower_butterfly_bottom).setImageResource(R.drawable.flower_butterfly_diff);
            }
            2 -> {
                findViewById<ImageView>(R.id.flower_butterfly_top).setImageResource(R.drawable.red_hat_lady_without_building);
                findViewById<ImageView>(R.id.flower_butterfly_bottom).setImageResource(R.drawable.red_hat_lady_diff);
            }
            3 -> {
                findViewById<ImageView>(R.id.flower_butterfly_top).setImageResource(R.drawable.cones_flowers_self);
                findViewById<ImageView>(R.id.flower_butterfly_bottom).setImageResource(R.drawable.cones_flowers_diff);
            }
            4 -> {
                findViewById<ImageView>(R.id.flower_butterfly_top).setImageResource(R.drawable.blue_flower_bushes);
                findViewById<ImageView>(R.id.flower_butterfly_bottom).setImageResource(R.drawable.blue_flowers_diff);
            }
            5 -> {
                findViewById<ImageView>(R.id.flower_butterfly_top).setImageResource(R.drawable.hello_march);
                findViewById<ImageView>(R.id.flower_butterfly_bottom).setImageResource(R.drawable.hello_march_diff);
            }
            6 -> {
                findViewById<ImageView>(R.id.flower_butterfly_top).setImageResource(R.drawable.blue_bed);
                findViewById<ImageView>(R.id.flower_butterfly_bottom).setImageResource(R.drawable.blue_bed_diff);
            }
            7 -> {
                findViewById<ImageView>(R.id.flower_butterfly_top).setImageResource(R.drawable.sofa);
                findViewById<ImageView>(R.id.flower_butterfly_bottom).setImageResource(R.drawable.sofa_diff);
            }
            8 -> {
                findViewById<ImageView>(R.id.flower_butterfly_top).setImageResource(R.drawable.green_chair_four_legs);
                findViewById<ImageView>(R.id.flower_butterfly_bottom).setImageResource(R.drawable.green_chair_diff);
            }
            9 -> {
                findViewById<ImageView>(R.id.flower_butterfly_top).setImageResource(R.drawable.random);
                findViewById<ImageView>(R.id.flower_butterfly_bottom).setImageResource(R.drawable.random_diff);
            }
            10 -> {
                findViewById<ImageView>(R.id.flower_butterfly_top).setImageResource(R.drawable.lotus);
                findViewById<ImageView>(R.id.flower_butterfly_bottom).setImageResource(R.drawable.lotus_diff);
            }
            11 -> {
                findViewById<ImageView>(R.id.flower_butterfly_top).setImageResource(R.drawable.green_bed);
                findViewById<ImageView>(R.id.flower_butterfly_bottom).setImageResource(R.drawable.green_bed_diff);
            }
            12 -> {
                findViewById<ImageView>(R.id.flower_butterfly_top).setImageResource(R.drawable.red_kitchen);
                findViewById<ImageView>(R.id.flower_butterfly_bottom).setImageResource(R.drawable.red_kitchen_diff);
                }
            13 -> {
                findViewById<ImageView>(R.id.flower_butterfly_top).setImageResource(R.drawable.air_balloon);
                findViewById<ImageView>(R.id.flower_butterfly_bottom).setImageResource(R.drawable.air_balloon_diff);
            }
            14 -> {
                findViewById<ImageView>(R.id.flower_butterfly_top).setImageResource(R.drawable.green_wall_bed);
                findViewById<ImageView>(R.id.flower_butterfly_bottom).setImageResource(R.drawable.green_wall_bed_diff);
            }
            15 -> {
                findViewById<ImageView>(R.id.flower_butterfly_top).setImageResource(R.drawable.boxes);
                findViewById<ImageView>(R.id.flower_butterfly_bottom).setImageResource(R.drawable.boxes_diff);
            }
            16 -> {
                findViewById<ImageView>(R.id.flower_butterfly_top).setImageResource(R.drawable.houses);
                findViewById<ImageView>(R.id.flower_butterfly_bottom).setImageResource(R.drawable.houses_diff);
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer reposts itself, so it is stopped with the screen.
        handler.removeCallbacks(timerTick)
    }

    /** Whether (x, y) falls inside the circle (radius 40) drawn around an earlier find. */
    fun isInsideFoundSpot(x: Float, y: Float) =
        touchPoints.any { Math.hypot((it.x - x).toDouble(), (it.y - y).toDouble()) < 40 }

    /**
     * On each ACTION_DOWN it samples both cached bitmaps at the same (x, y), taken from the
     * touched view. The comparison is only meaningful when the two views lay out their images the
     * same way.
     */
    class TopTouchListener(topIV: Ref.ObjectRef<ImageView>, bottomIV: Ref.ObjectRef<ImageView>, level1: Level1) : View.OnTouchListener {
        private val topIV: Ref.ObjectRef<ImageView> = topIV
        private val bottomIV: Ref.ObjectRef<ImageView> = bottomIV
        private val level1: Level1 = level1
        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            if (event != null && event.action == MotionEvent.ACTION_DOWN) {
                // getPixel needs coordinates inside the bitmap, so a touch position beyond the
                // cached bitmap's width or height would throw.
                val b1: Bitmap = topIV.element.drawingCache
                val topPixel = b1.getPixel(event.x.toInt(), event.y.toInt())
                val redTop = Color.red(topPixel)
                val blueTop = Color.blue(topPixel)
                val greenTop = Color.green(topPixel)
                val b2: Bitmap? = bottomIV.element!!.drawingCache
                val bottomPixel = b2!!.getPixel(event.x.toInt(), event.y.toInt())
                val redBottom = Color.red(bottomPixel)
                val blueBottom = Color.blue(bottomPixel)
                val greenBottom = Color.green(bottomPixel)
                // Alpha is ignored. A difference in any one of red, green or blue counts as a hit,
                // unless the tap falls inside the circle (radius 40) of an earlier point.
                if ((redTop != redBottom || greenTop != greenBottom || blueTop != blueBottom) &&
                    !level1.isInsideFoundSpot(event.x, event.y)) {
                    // The tap point itself, not the centre of the differing area, becomes the
                    // circle's centre.
                    val touch = TouchPoint()
                    touch.x = event.x
                    touch.y = event.y
                    level1.touchPoints.add(touch)
                    level1.differencesFound++
                }

                // Runs after every ACTION_DOWN, including misses. It copies the cached top image
                // into a new RGB_565 bitmap, which has no alpha, and draws all recorded circles
                // onto it, not only the new one.
                var canvas: Canvas
                var bitmap = Bitmap.createBitmap(b1.width, b1.height, Bitmap.Config.RGB_565)
                canvas = Canvas(bitmap)
                canvas.drawBitmap(b1, 0f, 0f, null)
                for (pt: Level1.TouchPoint in level1.touchPoints){
                    canvas.drawCircle(pt.x, pt.y, 40.0f, level1.circlePaint)
                }
                // The view now shows the new bitmap, replacing the level's drawable.
                topIV.element.setImageDrawable(BitmapDrawable(level1.resources, bitmap))

                // The same rebuild is done for the bottom image, so found circles appear at the
                // same spots on both.
                bitmap = Bitmap.createBitmap(b2.width, b2.height, Bitmap.Config.RGB_565)
                canvas = Canvas(bitmap)
                canvas.drawBitmap(b2, 0f, 0f, null)
                for (pt: Level1.TouchPoint in level1.touchPoints){
                    canvas.drawCircle(pt.x, pt.y, 40.0f, level1.circlePaint)
                }
                bottomIV.element!!.setImageDrawable(BitmapDrawable(level1.resources, bitmap));

                // This switches on the count after this tap. A miss leaves the count unchanged, so
                // the same star is set again.
                when(level1.differencesFound){
                    1-> {
                        level1.star1.setImageDrawable(level1.resources.getDrawable(R.drawable.star_18dp))
                    }
                    2 -> {
                        level1.star2.setImageDrawable(level1.resources.getDrawable(R.drawable.star_18dp))
                    }
                    3-> {
                        level1.star3.setImageDrawable(level1.resources.getDrawable(R.drawable.star_18dp))
                    }
                    4->{
                        level1.star4.setImageDrawable(level1.resources.getDrawable(R.drawable.star_18dp))
                    }
                    5->{
                        level1.star5.setImageDrawable(level1.resources.getDrawable(R.drawable.star_18dp))
                        val prefs = level1.getSharedPreferences("prefs", AppCompatActivity.MODE_PRIVATE)
                        val editor = prefs.edit()
                        // elapsedMillis holds the value from the latest timer tick, so the saved
                        // time can trail the real time by up to one 500 ms interval.
                        editor.putLong("millis", level1.elapsedMillis)
                        editor.apply()

                        // The next screen opens first and this one finishes after, and onDestroy
                        // then stops the timer.
                        val intent = Intent(level1.applicationContext, winning_page::class.java)
                        level1.startActivity(intent)
                        level1.overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom)
                        level1.finish()
                    }
                }
            }
            // Returning true for every event makes the view take the whole gesture, but only
            // ACTION_DOWN does any work.
            return true
        }


    }
    /**
     * Attached to the bottom image. It uses the same sampling, hit rule, redraw and star logic as
     * TopTouchListener, so both images act alike.
     */
    class BottomTouchListener(topIV: Ref.ObjectRef<ImageView>, bottomIV: Ref.ObjectRef<ImageView>, level1: Level1) : View.OnTouchListener {
        private val topIV: Ref.ObjectRef<ImageView> = topIV
        private val bottomIV: Ref.ObjectRef<ImageView> = bottomIV
        private val level1: Level1 = level1
        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            if (event != null && event.action == MotionEvent.ACTION_DOWN){
                // Event coordinates are relative to the bottom view here, and they index both
                // cached bitmaps directly.
                val b1: Bitmap = topIV.element.drawingCache
                val topPixel = b1.getPixel(event.x.toInt(), event.y.toInt())
                val redTop = Color.red(topPixel)
                val blueTop = Color.blue(topPixel)
                val greenTop = Color.green(topPixel)
                val b2: Bitmap? = bottomIV.element!!.drawingCache
                val bottomPixel = b2!!.getPixel(event.x.toInt(), event.y.toInt())
                val redBottom = Color.red(bottomPixel)
                val blueBottom = Color.blue(bottomPixel)
                val greenBottom = Color.green(bottomPixel)
                // A hit is any change in red, green or blue at the tap point, outside every
                // earlier circle.
                if ((redTop != redBottom || greenTop != greenBottom || blueTop != blueBottom) &&
                    !level1.isInsideFoundSpot(event.x, event.y)) {
                    val touch = TouchPoint()
                    touch.x = event.x
                    touch.y = event.y
                    level1.touchPoints.add(touch)
                    level1.differencesFound++
                }

                var canvas: Canvas;
                // Both images are rebuilt with every recorded circle on each ACTION_DOWN, whether
                // or not this tap was a hit.
                var bitmap = Bitmap.createBitmap(b1.width, b1.height, Bitmap.Config.RGB_565)
                canvas = Canvas(bitmap)
                canvas.drawBitmap(b1, 0f, 0f, null)
                for (pt: Level1.TouchPoint in level1.touchPoints){
                    canvas.drawCircle(pt.x, pt.y, 40.0f, level1.circlePaint)
                }
                topIV.element.setImageDrawable(BitmapDrawable(level1.resources, bitmap))

                bitmap = Bitmap.createBitmap(b2.width, b2.height, Bitmap.Config.RGB_565)
                canvas = Canvas(bitmap)
                canvas.drawBitmap(b2, 0f, 0f, null)
                for (pt: Level1.TouchPoint in level1.touchPoints){
                    canvas.drawCircle(pt.x, pt.y, 40.0f, level1.circlePaint)
                }
                bottomIV.element!!.setImageDrawable(BitmapDrawable(level1.resources, bitmap));


                // The fifth accepted tap saves the time, opens winning_page and finishes this
                // screen, as the top listener does.
                when(level1.differencesFound){
                    1 -> {
                        level1.star1.setImageDrawable(level1.resources.getDrawable(R.drawable.star_18dp))                    }
                    2 -> {
                        level1.star2.setImageDrawable(level1.resources.getDrawable(R.drawable.star_18dp))
                    }
                    3 -> {
                        level1.star3.setImageDrawable(level1.resources.getDrawable(R.drawable.star_18dp))                    }
                    4 -> {
                        level1.star4.setImageDrawable(level1.resources.getDrawable(R.drawable.star_18dp))                    }
                    5 -> {
                        level1.star5.setImageDrawable(level1.resources.getDrawable(R.drawable.star_18dp))
                        val prefs = level1.getSharedPreferences("prefs", AppCompatActivity.MODE_PRIVATE)
                        val editor = prefs.edit()
                        editor.putLong("millis", level1.elapsedMillis)
                        editor.apply()
                        val intent = Intent(level1.applicationContext, winning_page::class.java)
                        level1.startActivity(intent)
                        level1.overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_bottom)
                        level1.finish()
                    }
                }

            }
            // The event is always consumed, so later events of the same gesture come back to this
            // listener and are ignored.
            return true
        }
    }

    /**
     * A mutable point with x and y starting at 0. The listeners set both right after building it.
     */
    class TouchPoint {
        var x = 0f
        var y = 0f
    }
    companion object {
        /**
         * The starting value of differencesFound.
         */
        const val ZERO = 0
    }
}
