/*
 * Carries one integer calendar id to a fragment and converts it to and from a Bundle or a
 * SavedStateHandle under the key "calendar_id". Both readers return -1, the constructor default,
 * when the key is absent.
 */
package com.cynelia.app.android.screen.main.home.calendar.edition

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CalendarEditionFragmentArgs(
    val calendarId: Int = -1
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("calendar_id", this.calendarId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("calendar_id", this.calendarId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CalendarEditionFragmentArgs {
      bundle.classLoader = CalendarEditionFragmentArgs::class.java.classLoader
      val __calendarId : Int
      // The key is checked first because getInt on a missing key returns 0, not -1.
      if (bundle.containsKey("calendar_id")) {
        __calendarId = bundle.getInt("calendar_id")
      } else {
        __calendarId = -1
      }
      return CalendarEditionFragmentArgs(__calendarId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CalendarEditionFragmentArgs {
      val __calendarId : Int?
      if (savedStateHandle.contains("calendar_id")) {
        __calendarId = savedStateHandle["calendar_id"]
        // A key that is present but holds null is rejected, unlike an absent key, which becomes
        // -1.
        if (__calendarId == null) {
          throw IllegalArgumentException("Argument \"calendar_id\" of type integer does not support null values")
        }
      } else {
        __calendarId = -1
      }
      return CalendarEditionFragmentArgs(__calendarId)
    }
  }
}
