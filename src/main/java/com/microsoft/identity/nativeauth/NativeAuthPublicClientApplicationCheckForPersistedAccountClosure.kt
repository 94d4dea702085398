/*
 * Turns the current-account callback into a yes/no answer on a ResultFuture: it completes with
 * true only for AccountFound, false for any other result, and with the exception on error.
 */
package com.microsoft.identity.nativeauth

import com.microsoft.identity.common.java.exception.BaseException
import com.microsoft.identity.common.java.logging.Logger
import com.microsoft.identity.common.java.util.ResultFuture
import com.microsoft.identity.nativeauth.statemachine.results.GetAccountResult

/**
 * Callback for checking if there is a persisted account.
 */
class NativeAuthPublicClientApplicationCheckForPersistedAccountClosure internal constructor(
    private val future: ResultFuture<Boolean>
) : NativeAuthPublicClientApplication.GetCurrentAccountCallback {

    override fun onResult(result: GetAccountResult) {
        if (result is GetAccountResult.AccountFound) {
            future.setResult(true)
        } else {
            future.setResult(false)
        }
    }

    /**
     * The error is logged and then set on the future, so a caller waiting on it gets the failure
     * rather than false.
     */
    override fun onError(exception: BaseException) {
        Logger.error(
            NativeAuthPublicClientApplication.TAG,
            "Exception thrown in checkForPersistedAccount",
            exception
        )
        future.setException(exception)
    }
}
