package com.cynelia.app.screen.main.products.edition.media.editionMedia

/**
 * One-shot effects sent from the media edition screen logic; GotoBack is the only one defined.
 */
sealed class EditionMediaEvent {
    /// Naviguer vers l'écran précédent
    data object GotoBack : EditionMediaEvent()
}
