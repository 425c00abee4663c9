/*
 * Shows the result screen after a level is won. It reads the finish time stored under "millis" in
 * the private "prefs" file and displays it with the best time. It saves that time as the new best
 * when it beats the stored one or when no best exists yet. onCreate wires the home and new game
 * buttons and starts an interstitial ad load whose result comes back through
 * InterstitialLoadCallback; onDestroy shows the ad only if interstitialAd is set by then. Each
 * onStart also schedules a white confetti burst 3.5 seconds later and recolours the system bars.
 */
package com.lorlevex.differences

import android.animation.ValueAnimator
import android.content.Context
import android.media.MediaPlayer
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import app.callbacks.InterstitialLoadCallback
import app.callbacks.InterstitialShowCallback
import app.callbacks.RandomArrayFactory
import app.callbacks.SettingsClickListener
import app.callbacks.WinningPageClickListener
import formats.InterstitialAdBase as InterstitialAd
import adrequest.AdRequestWrapper
import com.github.jinatonic.confetti.ConfettiManager
import com.github.jinatonic.confetti.ConfettiSource
import kotlin.jvm.internal.Ref

class winning_page : AppCompatActivity(), View.OnClickListener {
    @JvmField var tag = "winning_page"
    lateinit var mediaPlayer: MediaPlayer
    /**
     * Nothing in this class assigns it, and it stays null until other code sets it. Both onCreate
     * and onDestroy check for null before using it.
     */
    @JvmField var interstitialAd: InterstitialAd? = null
    /**
     * A value of 0 means no best time has been saved yet, and onStart then replaces it with the
     * current time.
     */
    var bestTimeMillis:Long = 0
    var elapsedMillis:Long=0
    @JvmField var level=1
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_winning_page)
        val sharedPreferences =  getSharedPreferences("prefs", Context.MODE_PRIVATE)

        // Defaults to 1 when no level has been stored.
        level=sharedPreferences.getInt("level", 1)
        mediaPlayer= MediaPlayer.create(this, R.raw.concrete_knock)

        val home_button=findViewById<ImageButton>(R.id.home_button)
        home_button.setOnClickListener(SettingsClickListener(this,1))

        val new_game_button2=findViewById<Button>(R.id.new_game_button2)
        new_game_button2.setOnClickListener(WinningPageClickListener(this,7))


        val adRequestBuilder = AdRequestWrapper.AdRequestBuilder()
        val adRequest = AdRequestWrapper(adRequestBuilder)
        val adLoadCallback =
            InterstitialLoadCallback(this)
        // The load result arrives through adLoadCallback, not as a return value.
        InterstitialAd.load(
            this,
            "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
            adRequest,
            adLoadCallback
        )
        // The ?. call attaches the show callback only if interstitialAd is already set at this
        // point; if it is set later, this line has done nothing.
        interstitialAd?.setFullScreenContentCallback(InterstitialShowCallback(this))
    }
    override fun onDestroy() {
        // Show the interstitial ad if it's ready.
        super.onDestroy()
        // Whether an ad shows depends only on whether interstitialAd was set before the screen
        // closed.
        if (interstitialAd != null) {
            interstitialAd?.show(this)
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.")
        }
        // The knock of the home button may still be playing; it is released when it ends.
        mediaPlayer.releaseWhenDone()
    }
    override fun onClick(v: View?) {
        TODO(
            "Not yet implemented")
    }

    override fun onStart() {
        super.onStart()
        val handler = Handler()
        // Each onStart posts another burst, which starts 3500 ms later. The decor view width is
        // read when the block runs rather than during onStart, so layout has had time to measure
        // it.
        handler.postDelayed({

                // Define the particle system
                val colors = Ref.ObjectRef<IntArray>()
                // White is the only colour, so every particle is white.
                colors.element = intArrayOf(
                    resources.getColor(R.color.white)
                )
                // Particles start along the top edge, from x 0 to the window width at y 0, and are
                // drawn into the winning_page1 layout. At 40 per second for 10 s, about 400 pieces
                // fall, moving 200±50 down and 0±50 sideways.
                val particleSystem = ConfettiManager(
                    this,
                    RandomArrayFactory(
                        colors
                    ),
                    ConfettiSource(
                        0,
                        0,
                        window.decorView.width,
                        0
                    ), findViewById<ConstraintLayout>(R.id.winning_page1)
                )


                // The setters take rates per second and speeds per second (rotational
                // acceleration per second squared); the burst lasts 10 000 ms.
                particleSystem
                    .setEmissionDuration(10000L)
                    .setEmissionRate(40f)
                    .setVelocityX(0f, 50f)
                    .setVelocityY(200f, 50f)
                    .setInitialRotation(180, 180)
                    .setRotationalVelocity(180f, 180f)
                    .setRotationalAcceleration(360f, 180f)
                    .setTargetRotationalVelocity(360f)
                    .animate()
            }, 3500
        )
        val sharedPreferences = getSharedPreferences("prefs", Context.MODE_PRIVATE)
        // Milliseconds, or 0 when nothing has been stored.
        elapsedMillis = sharedPreferences.getLong("millis", 0)
        // Worked example: 3 725 400 ms gives 3725 s, which splits into 62 min and 5 s, then 1 h
        // and 2 min, shown as 01:02:05. 95 000 ms is under an hour and shows as 01:35.
        var second = (elapsedMillis/1000).toInt()
        var minute = second/60
        second%=60
        if (minute>=60){
            var hour = minute/60
            minute%=60
            findViewById<TextView>(R.id.time_actual_text).setText(String.format("%02d:%02d:%02d", hour, minute, second))
        }
        else{
            findViewById<TextView>(R.id.time_actual_text).setText(String.format("%02d:%02d", minute, second))
        }


        bestTimeMillis=sharedPreferences.getLong("best_time_millis", 0)

        // A stored 0 is below 0.1, so the first win always becomes the best. After that, only a
        // strictly shorter time replaces it, and a tie keeps the old value.
        if (elapsedMillis < bestTimeMillis  || bestTimeMillis < 0.1 ) {
            bestTimeMillis = elapsedMillis

            val sharedPreferences =  getSharedPreferences("prefs", Context.MODE_PRIVATE)

            val editor = sharedPreferences.edit()
            editor.putLong("best_time_millis", bestTimeMillis)
            editor.apply()

        }
        // The same split as above, applied to the best time, which by now is never larger than the
        // current time.
        second = (bestTimeMillis/1000).toInt()
        minute = second/60
        second%=60
        if (minute>=60){
            var hour = minute/60
            minute%=60
            findViewById<TextView>(R.id.best_time_actual_text).setText(String.format("%02d:%02d:%02d", hour, minute, second))
        }
        else{
            findViewById<TextView>(R.id.best_time_actual_text).setText(String.format("%02d:%02d", minute, second))
        }

        val window = window
        // The flags are set before the colours because the bar colours only take effect with them
        // in place.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = resources.getColor(R.color.red_grey)
        window.navigationBarColor=  resources.getColor(R.color.red_grey)
        val home_button=findViewById<ImageButton>(R.id.home_button)
        // Tints the home button icon white on each onStart.
        home_button.setColorFilter(resources.getColor(R.color.white))


    }
}
