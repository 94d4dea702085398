/*
 * Builds the NavDirections for the two navigation actions from the requests screen, each pairing
 * an R.id action id with a Bundle of Int arguments. Callers get them only through the companion
 * factories. Any id left out defaults to -1.
 */
package com.cynelia.app.android.screen.common.requests

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.navigation.NavDirections
import com.cynelia.app.android.R

public class RequestsFragmentDirections private constructor() {
    private data class GoToRequestDetails(
        public val requestId: Int = -1,
    ) : NavDirections {
        public override val actionId: Int = R.id.go_to_request_details

        /**
         * A fresh Bundle is built on each read, and every key is always written, so the
         * destination receives "request_id" even at the default.
         */
        public override val arguments: Bundle
            @SuppressLint("RestrictedApi")
            get() {
                val result = Bundle()
                result.putInt("request_id", this.requestId)
                return result
            }
    }

    private data class GoToRequestAdd(
        public val requestId: Int = -1,
        public val leadContactId: Int = -1,
    ) : NavDirections {
        public override val actionId: Int = R.id.go_to_request_add

        public override val arguments: Bundle
            @SuppressLint("RestrictedApi")
            get() {
                val result = Bundle()
                // Calling goToRequestAdd() with no arguments puts -1 under both "request_id" and
                // "lead_contact_id".
                result.putInt("request_id", this.requestId)
                result.putInt("lead_contact_id", this.leadContactId)
                return result
            }
    }

    public companion object {
        public fun goToRequestDetails(requestId: Int = -1): NavDirections =
            GoToRequestDetails(requestId)

        public fun goToRequestAdd(requestId: Int = -1, leadContactId: Int = -1): NavDirections =
            GoToRequestAdd(requestId, leadContactId)
    }
}
