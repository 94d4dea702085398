/*
 * Carries the calendars screen's account_id navigation argument, an Int that defaults to -1, and
 * converts it to and from a Bundle or a SavedStateHandle under that one key, so the key string
 * must match in every direction.
 */
package com.cynelia.app.android.screen.main.home.calendar

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class CalendarsFragmentArgs(
  public val accountId: Int = -1,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("account_id", this.accountId)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("account_id", this.accountId)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): CalendarsFragmentArgs {
      bundle.setClassLoader(CalendarsFragmentArgs::class.java.classLoader)
      val __accountId : Int
      // A missing key falls back to -1, the constructor's default, so an empty Bundle yields
      // accountId -1.
      if (bundle.containsKey("account_id")) {
        __accountId = bundle.getInt("account_id")
      } else {
        __accountId = -1
      }
      return CalendarsFragmentArgs(__accountId)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CalendarsFragmentArgs {
      val __accountId : Int?
      if (savedStateHandle.contains("account_id")) {
        __accountId = savedStateHandle["account_id"]
        // A key that is present but holds null is rejected instead of defaulted, because the Int
        // field cannot hold null.
        if (__accountId == null) {
          throw IllegalArgumentException("Argument \"account_id\" of type integer does not support null values")
        }
      } else {
        __accountId = -1
      }
      return CalendarsFragmentArgs(__accountId)
    }
  }
}
