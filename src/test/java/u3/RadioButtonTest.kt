/*
 * Checks the radio button's tint when it takes its colours from the app's Material theme: checked
 * and unchecked differ, the two disabled states match, and turning the option off clears the tint.
 * An explicit buttonTint attribute must win over the theme.
 */
package u3

import android.app.Activity
import android.graphics.Color
import com.lorlevex.differences.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The radio button tinted from the Material theme colours. */
@RunWith(RobolectricTestRunner::class)
class RadioButtonTest {
    @Test
    fun tintFollowsTheMaterialColoursUnlessOneIsGiven() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The theme is set before the button is built, so the button's context resolves the
        // theme's colours.
        activity.setTheme(R.style.Theme_Differences)
        val themed = a_2(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.useMaterialThemeColors, "true").build())
        activity.setContentView(themed)
        val tint = themed.buttonTintList!!
        // The destructuring takes the first four state sets of a_2.p, in order, and asks the tint
        // for the colour of each one.
        val (checked, unchecked, disabledChecked, disabledUnchecked) = a_2.p.map { tint.getColorForState(it, 0) }
        assertNotEquals(checked, unchecked)
        assertEquals(disabledChecked, disabledUnchecked)
        assertNotEquals(unchecked, disabledUnchecked)
        themed.setUseMaterialThemeColors(false)
        assertNull(themed.buttonTintList)

        val given = a_2(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.useMaterialThemeColors, "true")
            .addAttribute(R.attr.buttonTint, "#FF0000").build())
        activity.setContentView(given)
        // A given tint replaces the theme colours.
        assertEquals(Color.RED, given.buttonTintList!!.defaultColor)
    }
}
