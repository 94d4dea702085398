/*
 * Stateless singleton that returns its Results? argument as given to every caller.
 */
package com.cynelia.app.ricoh

/**
 * Identity mapping: the success value passes through unchanged, including null.
 */
object HttpConnectorGetListFilesInlinedPostClosure : (Results?) -> Results? {

    override fun invoke(
        value: Results?,
    ) = value
}
