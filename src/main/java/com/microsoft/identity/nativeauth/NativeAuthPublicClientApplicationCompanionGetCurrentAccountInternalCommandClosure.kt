/*
 * Callback for the internal get-current-account command that ignores every outcome: completion,
 * error and cancellation all do nothing, so the cache records and any error are discarded.
 */
package com.microsoft.identity.nativeauth

import com.microsoft.identity.common.java.cache.ICacheRecord
import com.microsoft.identity.common.java.commands.CommandCallback
import com.microsoft.identity.common.java.exception.BaseException

class NativeAuthPublicClientApplicationCompanionGetCurrentAccountInternalCommandClosure internal constructor() :
    CommandCallback<List<ICacheRecord>, BaseException> {
    override fun onTaskCompleted(result: List<ICacheRecord>?) {
        // no-op
    }

    override fun onError(error: BaseException?) {
        // no-op
    }

    override fun onCancel() {
        // no-op
    }
}
