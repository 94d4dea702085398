/*
 * Turns an OpenDetails interaction into a GotoDetails event with its id and the controller's open
 * type.
 */
package com.cynelia.app.screen.common.books

class BooksControllerOnInteractionClosure9x1(

    private val interaction : BooksInteraction,
    private val controller: BooksController

) : () -> BooksEvent {

    override fun invoke(): BooksEvent {
        // Any other interaction subtype fails this cast with a ClassCastException.
        return BooksEvent.GotoDetails((interaction as BooksInteraction.OpenDetails).id, controller.openType)
    }

}
