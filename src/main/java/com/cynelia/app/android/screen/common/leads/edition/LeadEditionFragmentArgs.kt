/*
 * Converts the single lead edition argument between this data class, a Bundle and a
 * SavedStateHandle, all keyed by "lead_id"; when that key is absent, both readers fall back to -1,
 * matching the constructor default.
 */
package com.cynelia.app.android.screen.common.leads.edition

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Holds the arguments of the lead edition destination and provides ways to extract them
 * from a [SavedStateHandle] or [Bundle].
 */
public data class LeadEditionFragmentArgs(
  public val leadId: Int = -1,
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val __result = Bundle()
    // Written under the same key the readers look up, so leadId 42 passed through toBundle and
    // then fromBundle comes back as 42.
    __result.putInt("lead_id", this.leadId)
    return __result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toSavedStateHandle(): SavedStateHandle {
    val __result = SavedStateHandle()
    __result.set("lead_id", this.leadId)
    return __result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): LeadEditionFragmentArgs {
      bundle.setClassLoader(LeadEditionFragmentArgs::class.java.classLoader)
      val __leadId : Int
      // Checking containsKey lets a missing key map to -1 instead of the 0 that getInt returns by
      // default.
      if (bundle.containsKey("lead_id")) {
        __leadId = bundle.getInt("lead_id")
      } else {
        __leadId = -1
      }
      return LeadEditionFragmentArgs(__leadId)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LeadEditionFragmentArgs {
      val __leadId : Int?
      if (savedStateHandle.contains("lead_id")) {
        __leadId = savedStateHandle["lead_id"]
        // A key present with a null value is rejected rather than defaulted, since leadId is a
        // non-null Int.
        if (__leadId == null) {
          throw IllegalArgumentException("Argument \"lead_id\" of type integer does not support null values")
        }
      } else {
        __leadId = -1
      }
      return LeadEditionFragmentArgs(__leadId)
    }
  }
}
