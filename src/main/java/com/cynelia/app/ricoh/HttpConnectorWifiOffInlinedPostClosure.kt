/*
 * Identity function over Any?, returning whatever value it receives, null included.
 */
package com.cynelia.app.ricoh

object HttpConnectorWifiOffInlinedPostClosure : (Any?) -> Any? {

    override fun invoke(
        value: Any?,
    ) = value
}
