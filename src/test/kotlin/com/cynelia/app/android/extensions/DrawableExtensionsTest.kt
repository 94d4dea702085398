/*
 * Checks four extension helpers under Robolectric: overrideColor on a drawable copy, sp and spf
 * sizing, roundTo and formatFloatToString.
 */
package com.cynelia.app.android.extensions

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import com.cynelia.app.extensions.formatFloatToString
import com.cynelia.app.extensions.roundTo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DrawableExtensionsTest {

    @Test
    fun overrideColorRecolorsOnlyTheMutatedDrawable() {
        val shared = GradientDrawable().apply { setColor(Color.WHITE) }
        // The copy shares its constant state with shared, so the second assertion fails if
        // overrideColor recolors without detaching the copy.
        val copy = shared.constantState!!.newDrawable()

        copy.overrideColor(Color.RED)

        assertEquals(Color.RED, (copy as GradientDrawable).color!!.defaultColor)
        assertEquals(Color.WHITE, shared.color!!.defaultColor)
    }

    @Test
    fun spSizesFollowTheUsersFontScale() {
        RuntimeEnvironment.setFontScale(1.5f)
        val density = Resources.getSystem().displayMetrics.density

        // With density d and font scale 1.5, 10.sp is 10 × d × 1.5 truncated by toInt; for d = 1
        // that is 15.
        assertEquals((10 * density * 1.5f).toInt(), 10.sp)
        assertEquals(10 * density * 1.5f, 10.spf, 0.001f)
    }

    @Test
    fun roundToKeepsLeadingZerosCarriesAndSigns() {
        assertEquals("1.05", 1.049f.roundTo(2))
        // 1.96 rounded to one place carries into the units digit and gives 2.0.
        assertEquals("2.0", 1.96f.roundTo(1))
        assertEquals("-1.5", (-1.5f).roundTo(1))
    }

    @Test
    fun formatFloatToStringKeepsEveryDigitOfAnExponentValue() {
        // Floats whose toString uses exponent notation come out as plain digits.
        assertEquals("0.00015", 1.5E-4f.formatFloatToString())
        assertEquals("12345678.0", 1.2345678E7f.formatFloatToString())
    }
}
