package ratedialog

import android.content.Context
import rateconfig.RateConfig

/** Holds the rating prompt's settings; MainActivity keeps one shared instance. */
class RateDialogManager(context: Context) {
    val config = RateConfig(context.packageName)

    companion object {
        var instance: RateDialogManager? = null
    }
}
