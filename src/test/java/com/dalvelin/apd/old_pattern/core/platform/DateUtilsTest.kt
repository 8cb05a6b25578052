/*
 * Checks DateUtils in UTC with the US locale: parsing with parseDateWithDefaults, a failed parse
 * giving the supplied default from parseDate but null from parseDateWithDefaults, and formatting
 * one second past the epoch.
 */
package com.dalvelin.apd.old_pattern.core.platform

import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class DateUtilsTest {
  private val utc = TimeZone.getTimeZone("UTC")

  @Test
  fun parsesWithTheDefaultPattern() {
    val date = DateUtils.parseDateWithDefaults("2020-05-01T10:00:00.000+0000", "ignored", Locale.US, utc, null, 2, null)
    // 1588327200000 ms is 2020-05-01 10:00 UTC, so the +0000 offset is honoured and the "ignored"
    // pattern plays no part.
    assertEquals(1588327200000L, date.time)
  }

  @Test
  fun failedParseGivesTheDefaultOrNull() {
    val fallback = Date(5)
    assertEquals(fallback, DateUtils.parseDate("not a date", "yyyy", Locale.US, utc) { fallback })
    assertNull(DateUtils.parseDateWithDefaults("not a date", "yyyy", Locale.US, utc, { fallback }, 0x10, null))
  }

  @Test
  fun formatsWithTheGivenZoneAndDefaultPattern() {
    assertEquals("1970-01-01T00:00:01.000+0000", DateUtils.formatDateWithDefaults(Date(1000), null, Locale.US, utc, 1, null))
  }
}
