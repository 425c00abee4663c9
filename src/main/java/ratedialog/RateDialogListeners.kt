package ratedialog

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import rateconfig.RateConfig

/** Rate: opens this app's page in the store app, then runs the optional callback. */
class RateDialogPositiveListener(private val config: RateConfig, private val context: Context, private val callback: Runnable?) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + config.packageName)))
        callback?.run()
    }
}

/** Later: closes the dialog, then runs the optional callback. */
class RateDialogNeutralListener(context: Context, private val callback: Runnable?) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        callback?.run()
    }
}

/** No: closes the dialog, then runs the optional callback. */
class RateDialogNegativeListener(context: Context, private val callback: Runnable?) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        callback?.run()
    }
}
