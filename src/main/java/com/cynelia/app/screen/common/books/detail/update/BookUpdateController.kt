/*
 * Builds a day-by-day history of a book's changes and hands it to the inherited form. Each
 * onBookUpdated call stores the book and reruns initialize. initialize groups the book's histories
 * by formatted day on the background dispatcher, then turns each history into an info row labelled
 * through the field-value use case. It finally submits one titled bloc per day.
 */
package com.cynelia.app.screen.common.books.detail.update

import com.cynelia.app.backgroundDispatcher
import com.cynelia.app.datas.model.db.book.Book
import com.cynelia.app.models.form.FontSet
import com.cynelia.app.models.form.LabelConfig
import com.cynelia.app.models.form.data.InformationData
import com.cynelia.app.screen.common.books.detail.BookDetailController
import com.cynelia.app.screen.common.form.BaseFormController
import com.cynelia.app.screen.common.injectors.DateTimeInjector.formatDateTimeApp
import com.cynelia.app.useCases.catalog.field.GetFieldValueByIdUseCase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BookUpdateController(
    scope: CoroutineScope,
    private val getFieldValueByIdUseCase: GetFieldValueByIdUseCase
): BaseFormController<Unit, Unit, Unit>(scope), BookDetailController.BookDetailInterface {
    // Access
    private lateinit var book: Book

    // Constructors
    constructor(scope: CoroutineScope): this(scope, GetFieldValueByIdUseCase())

    // Overrides Methods
    override fun onBookUpdated(bookUpdated: Book) {
        // initialize reads this lateinit field inside its coroutine, so it must be assigned before
        // any initialize call.
        book = bookUpdated

        initialize()
    }

    // Methods
    fun initialize() {
        // The work runs on backgroundDispatcher in the controller's scope, so this method returns
        // before any blocs are submitted.
        scope.launch(backgroundDispatcher) {
            // Histories grouped by day, one bloc per day
            val typesMap = book.histories?.groupBy {
                // For example, entries at 09:00 and 17:30 on the same date share one key. Null
                // histories leave typesMap null.
                formatDateTimeApp(it.date, "dd MMMM yyyy")
            }

            // groupBy keeps keys in first-occurrence order, so blocs follow the order in which
            // days first appear in histories.
            val historyBlocList = typesMap?.mapNotNull { typeMap ->
                val infoList = form.addSeparators(typeMap.value.mapNotNull { history ->
                    form.createSafeInfo(InformationData(
                        label = history.fieldId?.let { fieldId ->
                            getFieldValueByIdUseCase(
                                fieldId = fieldId
                            )
                        },
                        value = history.value,
                        valueConfig = LabelConfig(
                            fontSet = FontSet.BODY_L_SEMI_BOLD
                        ),
                        subValue = formatDateTimeApp(history.date, "dd MMM yyyy - HH:mm")
                    ))
                })

                // Every group from groupBy is non-empty, so first() cannot throw here.
                form.createBlocProvider(
                    title = formatDateTimeApp(typeMap.value.first().date, "dd MMMM yyyy"),
                    items = infoList
                )
            }

            // When histories is null nothing is submitted. An empty history list still submits an
            // empty bloc list.
            historyBlocList?.let { blocList ->
                form.submitBlocs(
                    blocs = blocList,
                    bottomSpace = 80
                )
            }
        }
    }
}
