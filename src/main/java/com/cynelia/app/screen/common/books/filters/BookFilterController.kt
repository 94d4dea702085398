/*
 * Builds and runs the book filter form for one books screen. On creation it resets the stored
 * filters for the given open type and reads them back. It then lays out one form bloc with
 * labelled pickers for type, step, agreement, user and agency. Saved values seed only the type,
 * user and agency pickers, while step and agreement start empty. Clearing rebuilds the form from
 * storage; finishing copies each picker value into the filter record, saves it, emits it on the
 * shared book filter flow and then closes the screen.
 */
package com.cynelia.app.screen.common.books.filters

import com.cynelia.app.datas.model.db.book.Book
import com.cynelia.app.db.DbBookFilter
import com.cynelia.app.extensions.toJsonString
import com.cynelia.app.models.book.BooksOpenType
import com.cynelia.app.models.common.Choice
import com.cynelia.app.models.form.FormBlocDesign
import com.cynelia.app.models.form.PickerType
import com.cynelia.app.models.form.data.LabelData
import com.cynelia.app.models.form.data.PickerData
import com.cynelia.app.models.form.data.PickerMultiData
import com.cynelia.app.models.form.item.PickerValue
import com.cynelia.app.models.general.OpenType
import com.cynelia.app.models.user.UserOpenType
import com.cynelia.app.screen.common.filter.FilterController
import com.cynelia.app.screen.common.filter.FilterEvent
import com.cynelia.app.screen.common.form.FormController
import com.cynelia.app.screen.main.products.BookInjector
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.useCases.books.filter.GetBookFiltersUseCase
import com.cynelia.app.useCases.books.filter.ResetBookFiltersUseCase
import com.cynelia.app.useCases.books.filter.SaveBookFiltersUseCase
import com.cynelia.app.useCases.catalog.general.GetListLabelByPropertyUseCase
import com.cynelia.app.uiDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class BookFilterController(
    scope: CoroutineScope,
    private val openType: BooksOpenType,
) : FilterController(scope) {

    private val resetBookFiltersUseCase = ResetBookFiltersUseCase()
    private val saveBookFilter = SaveBookFiltersUseCase()
    private val getBookFiltersUseCase = GetBookFiltersUseCase()
    private val getListLabelByPropertyUseCase = GetListLabelByPropertyUseCase()
    /**
     * Set only by initialize and onDone, so initialize must run in init before listItems or onDone
     * reads it.
     */
    private lateinit var filters : DbBookFilter

    init {
        println("controller BookFilterController")
        // The reset runs before initialize, so the first read of the filters happens after the
        // reset for this openType.
        resetBookFiltersUseCase(openType)
        initialize()
    }

    /**
     * Also called by onClear; each call reloads the filters from storage and submits a fresh bloc
     * list built from them.
     */
    fun initialize() {
        filters = getBookFiltersUseCase()
        form.submitBlocs(
            listOf(
                form.createBlocProvider(
                    items = listItems(),
                    design = FormBlocDesign.top()
                )
            )
        )
    }

    /**
     * Each group is a label, a 16 space and a picker, with 32 spaces between groups; onDone reads
     * the pickers back by their PickerType or OpenType.
     */
    private fun listItems() = listOf(
        form.createSpace(16),
        form.createLabel(data
            = LabelData.default(getDictionary(Dictionary.Labels.type))),
        form.createSpace(16),
        form.createPickerMulti(
            PickerMultiData.default(
                type = PickerType.REGISTER_TYPE,
                labels = getTypeLabels(),
                // Book types that don't belong to the current books screen
                disabled = when (openType) {
                    // On the management screen four type ids are disabled, while the transaction
                    // screen disables only MANAGEMENT; the when has no else branch, so a new
                    // BooksOpenType value must be handled here before it compiles.
                    BooksOpenType.BOOKS_MANAGEMENT -> listOf(
                        Book.BookType.TRANSACTION.id.toString(),
                        Book.BookType.SEARCH.id.toString(),
                        Book.BookType.DELEGATION.id.toString(),
                        Book.BookType.CAUTION.id.toString(),
                    )
                    BooksOpenType.BOOKS_TRANSACTION -> listOf(
                        Book.BookType.MANAGEMENT.id.toString(),
                    )
                }
            )
        ),
        form.createSpace(32),
        form.createLabel(data
            = LabelData.default(getDictionary(Dictionary.Labels.step))),
        form.createSpace(16),
        form.createPickerMulti(
            PickerMultiData.default(
                type = PickerType.REGISTER_STEP,
                labels = emptyList(),
            )
        ),
        form.createSpace(32),
        form.createLabel(data
            = LabelData.default(getDictionary(Dictionary.Labels.agreement))),
        form.createSpace(16),
        form.createPickerMulti(
            PickerMultiData.default(
                type = PickerType.REGISTER_AGREEMENT,
                labels = emptyList(),
            )
        ),
        form.createSpace(32),
        form.createLabel(data
            = LabelData.default(getDictionary(Dictionary.Labels.user))),
        form.createSpace(16),
        form.createPicker(
            PickerData.open(
                label  = form.getOpenLabel(OpenType.User(UserOpenType.BOOKS_FILTER), filters.user_id),
                config = PickerValue.Open(
                    value = filters.user_id,
                    type = OpenType.User(UserOpenType.BOOKS_FILTER)
                )
            )
        ),
        form.createSpace(32),
        form.createLabel(data
            = LabelData.default(getDictionary(Dictionary.Labels.agency))),
        form.createSpace(16),
        form.createPicker(
            PickerData.single(
                label  = "",
                config = PickerValue.Single(
                    value = filters.agency_id?.toString(),
                    type = PickerType.AGENCY
                )
            )
        ),
    )

    private fun getTypeLabels() : List<Choice> {
        if (filters.type == null) return listOf()
        val labels = getListLabelByPropertyUseCase("register_type")
        // filters.type holds a JSON array of ints, for example "[2,5]"; each id is matched against
        // the register_type labels and mapNotNull drops ids with no label, so "[2,99]" with no
        // label 99 gives one Choice. Text that isn't a JSON int array throws here.
        return Json.decodeFromString(ListSerializer(Int.serializer()), filters.type!!).mapNotNull { value ->
            labels.firstOrNull {
                it.id == value
            }?.run {
                Choice(
                    id = id.toString(),
                    name = name
                )
            }
        }
    }

    override fun onClear() {
        // The current items are cleared before initialize reloads the filters and submits the bloc
        // again.
        form.clearFlowItems()
        initialize()
    }

    override fun onDone() {
        // copy keeps every other field of the stored record; the agency value is parsed with
        // toInt, which throws on non-numeric text, and the multi-picker selections are stored as
        // JSON strings.
        filters = filters.copy(
            agency_id = form.getPickerSingleValue(PickerType.AGENCY)?.toInt(),
            user_id = form.getPickerOpenValue(OpenType.User(UserOpenType.BOOKS_FILTER)),
            type = form.getPickerMultiValue(PickerType.REGISTER_TYPE).toJsonString(),
            step = form.getPickerMultiValue(PickerType.REGISTER_STEP).toJsonString(),
            agreement = form.getPickerMultiValue(PickerType.REGISTER_AGREEMENT).toJsonString(),
        )

        // The save runs before the coroutine starts, so the filters are saved before the flow
        // emits them.
        saveBookFilter(filters)
        scope.launch(uiDispatcher) {
            BookInjector.mutableFilterFlow.emit(filters)
            // The emit completes before this 200 ms pause and the close event, so collectors of
            // the flow get the new filters before the screen closes.
            delay(200)
            sendEvent { FilterEvent.Close }
        }
    }
}
