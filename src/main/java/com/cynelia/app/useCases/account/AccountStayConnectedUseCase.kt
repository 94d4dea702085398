/*
 * Reports whether the current account stays connected.
 */
package com.cynelia.app.useCases.account

class AccountStayConnectedUseCase(
    private val getCurrentAccountUseCase: GetCurrentAccountUseCase = GetCurrentAccountUseCase()
) {

    /**
     * A missing account makes the comparison null != false, which is true, so only an explicit
     * false returns false.
     */
    operator fun invoke() = getCurrentAccountUseCase()?.stay_connected != false
}
