/*
 * Factory that returns a new ThetaConnector instance each time it is invoked.
 */
package com.cynelia.app.screen.main.products.edition.photo.ricoh

import com.cynelia.app.ricoh.ThetaConnector

internal object MediaRicohControllerThetaConnectorClosure2 : () -> ThetaConnector {
    override fun invoke(): ThetaConnector {
        return ThetaConnector()
    }
}
