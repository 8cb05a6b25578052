/*
 * Measures a GridCardView under exact specs of 240 by 90 pixels and expects 240 by 240, so its
 * height follows its width and the height spec is ignored.
 */
package com.dalvelin.apd.new_pattern.view

import android.view.View.MeasureSpec
import org.robolectric.RuntimeEnvironment
import com.dalvelin.net.R
import android.view.ContextThemeWrapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GridCardViewTest {
  @Test
  fun measuresSquareFromTheWidth() {
    val card = GridCardView(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme), null)
    card.measure(MeasureSpec.makeMeasureSpec(240, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(90, MeasureSpec.EXACTLY))
    assertEquals(240, card.measuredWidth)
    assertEquals(240, card.measuredHeight)
  }
}
