package com.lorlevex.differences

/** Records when the player last came back from the privacy policy. */
object SessionTracker {
    var lastReturnMillis = 0L

    fun record() {
        lastReturnMillis = System.currentTimeMillis()
    }
}
