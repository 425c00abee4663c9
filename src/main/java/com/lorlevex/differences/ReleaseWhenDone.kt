package com.lorlevex.differences

import android.media.MediaPlayer

/** Releases the player now, or once its sound ends if it is still playing, so no sound is cut off. */
fun MediaPlayer.releaseWhenDone() {
    if (isPlaying) setOnCompletionListener { it.release() } else release()
}
