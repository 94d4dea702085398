package com.cynelia.app.screen.common.books.detail.sign

import com.cynelia.app.Injector
import com.cynelia.app.backgroundDispatcher
import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.db.book.Book
import com.cynelia.app.datas.model.entity.DataOneEntity
import com.cynelia.app.extensions.formatInt
import com.cynelia.app.models.common.toast.ToastGenericType
import com.cynelia.app.models.footer.FooterData
import com.cynelia.app.models.footer.FooterDataType
import com.cynelia.app.models.form.CatalogList
import com.cynelia.app.models.form.ColorSet
import com.cynelia.app.models.form.FontSet
import com.cynelia.app.models.form.FormBlocDesign
import com.cynelia.app.models.form.IconConfig
import com.cynelia.app.models.form.IconSet
import com.cynelia.app.models.form.LabelConfig
import com.cynelia.app.models.form.PickerType
import com.cynelia.app.models.form.data.LabelData
import com.cynelia.app.models.form.data.PickerData
import com.cynelia.app.models.form.data.PickerDisplay
import com.cynelia.app.models.form.item.FormItem
import com.cynelia.app.models.form.item.PickerValue
import com.cynelia.app.models.header.HeaderData
import com.cynelia.app.platforms.extensions.format
import com.cynelia.app.screen.common.form.BaseFormController
import com.cynelia.app.screen.common.injectors.DateTimeInjector
import com.cynelia.app.screen.main.products.BookInjector
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.uiDispatcher
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.common.toast.DisplayToastUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.StateFlow
import kotlinx.datetime.Clock
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atTime
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime

/**
 * Controller for a form that loads one book by id, lets the user pick its next step and its
 * contracted, start and end dates, and saves the edited copy. The book is loaded in a background
 * coroutine started from init, and the form is built only after that load succeeds.
 */
class BookSignController(scope: CoroutineScope, private val bookId: Int = -1,
    internal val getDictionaryLabelUseCase: GetDictionaryLabelUseCase,
    internal val displayToastUseCase: DisplayToastUseCase
) : BaseFormController<BookSignState, BookSignEvent, BookSignInteraction>(scope) {

    /**
     * Supplies new label and toast use case instances, so callers only pass the scope and the book
     * id.
     */
    constructor(scope: CoroutineScope, bookId: Int) : this(
        scope,
        bookId,
        GetDictionaryLabelUseCase(),
        DisplayToastUseCase()
    )

    /**
     * Assigned only once the load in init succeeds. listItems and saveBook read it, so calling
     * either before then throws Kotlin's UninitializedPropertyAccessException.
     */
    internal lateinit var book : Book
    /**
     * The three picker item ids stay at -1 until listItems creates the date pickers. saveBook
     * reads the pickers back through these ids, so it depends on listItems having run first.
     */
    private var startAtItemId = -1
    private var contractedAtItemId = -1
    private var endAtItemId = -1

    init {
        // The load runs on the background dispatcher. Only after the book field is assigned does
        // the closure built from this controller run on the UI dispatcher.
        scope.launch(backgroundDispatcher) {
            // When the lookup does not return a DataOneEntity holding a Book, an error toast is
            // shown and initialization stops before the UI step, so the form is not built.
            val loaded = (DataInjector.Manager.bookManager.getBookById(bookId) as? DataOneEntity)?.entity as? Book
            if (loaded == null) {
                displayToastUseCase(getDictionaryLabelUseCase(Dictionary.Labels.an_error_occurred), ToastGenericType.ERROR)
                return@launch
            }
            book = loaded
            withContext(uiDispatcher, BookSignControllerClosure1x1(this@BookSignController))
        }
    }

    /**
     * Starts with a modal header whose title is empty and a footer whose left button shows the
     * cancel label. The first footer argument is also empty.
     */
    override suspend fun computeInitialState(): BookSignState {
        return BookSignState(
            HeaderData.modal(""),
            FooterData("", left = getDictionary(Dictionary.Labels.cancel)),
        )
    }

    /**
     * Footer LEFT and header interactions each send a fixed event on the UI dispatcher. Footer
     * RIGHT starts saveBook on the background dispatcher, and any other footer type does nothing.
     */
    override fun onInteraction(interaction: BookSignInteraction) {
        when(interaction){
            is BookSignInteraction.OnFooter -> {
                when(interaction.type){
                    FooterDataType.LEFT-> {
                        scope.launch(uiDispatcher) { sendEvent(
                            BookSignControllerOnInteractionClosure1x1)
                        }
                    }
                    FooterDataType.RIGHT-> {
                        scope.launch(backgroundDispatcher) {saveBook()}
                    }
                    else -> {}
                }
            }
            is BookSignInteraction.OnHeader -> {
                scope.launch(uiDispatcher) { sendEvent(
                    BookSignControllerOnInteractionClosure3x1
                ) }
            }
        }
    }

    /**
     * Wraps the items from listItems in a single bloc with the top design. Because listItems reads
     * the book, this must only be called after the load. The state update is launched rather than
     * awaited, so it may run before or after submitBlocs, which also passes the mandatory-fields
     * label.
     */
    suspend fun initialize(){
        val blocs = listOf(
            form.createBlocProvider(
                items = listItems(),
                design = FormBlocDesign.top(),
            ),
        )
        scope.launch(uiDispatcher) {
            updateState(BookSignControllerInitializeClosure2x1(this@BookSignController))
        }
        form.submitBlocs(blocs.toList(),
            requiredFields = getDictionaryLabelUseCase(Dictionary.Labels.mandatory_fields)
        )
    }

    /**
     * The launched state update is not awaited, so it runs concurrently with the save that
     * follows.
     */
    private suspend fun saveBook(){
        scope.launch(uiDispatcher) {
            updateState(BookSignControllerSaveBookClosure2x1)
        }
        // Builds a copy of the loaded book. Its step comes from the REGISTER_STEP picker converted
        // to an Int, which is null when the picker holds no value. Each date is read from its
        // picker by the stored item id and converted by formHelper into the saved format.
        val done =  DataInjector.Manager.bookManager.addOrUpdateBook(
            book.copy(
                stepId = form.getPickerSingleValue(PickerType.REGISTER_STEP)?.formatInt(),
                contractedAt = formHelper.getSavedDate(form.getPickerDateValue(contractedAtItemId)),
                startAt = formHelper.getSavedDate(form.getPickerDateValue(startAtItemId)),
                endAt = formHelper.getSavedDate(form.getPickerDateValue(endAtItemId)),
            ))
        // A non-null error only shows an error toast and prints the error. Nothing is stored and
        // no book is emitted.
        if (done.error!=null){
            displayToastUseCase(getDictionaryLabelUseCase(Dictionary.Labels.an_error_occurred), ToastGenericType.ERROR)
            println("book saved book err ${done.error}")
        } else {
            // On success the result is read as a DataOneEntity holding the saved Book. That
            // returned book, not the local copy, is what gets stored locally and emitted.
            val savedBook = (done as DataOneEntity).entity as Book
            Injector.Storage.userStorage.provideBookLocalStorage().saveBook(savedBook)
            // Emitting on the shared edition flow lets other screens observing BookInjector
            // receive the updated book.
            BookInjector.mutableEditionFlow.emit(savedBook)
            withContext(uiDispatcher, BookSignControllerSaveBookClosure3(this))
        }
        // Launched after both the error and success branches, so this closure runs whatever the
        // outcome of the save.
        scope.launch(uiDispatcher, block = BookSignControllerSaveBookClosure4(this))
    }

    private fun listItems(): List<StateFlow<FormItem>> {
        // An empty or null stored date falls back to today's date formatted as yyyy-MM-dd. For
        // example, startAt "" becomes the current date, while a stored value is kept as it is.
        val startAt = book.startAt.takeIf { !it.isNullOrEmpty() } ?: DateTimeInjector.getCurrentFormattedDateTime("yyyy-MM-dd")
        val contractedAt = book.contractedAt.takeIf { !it.isNullOrEmpty() } ?: DateTimeInjector.getCurrentFormattedDateTime("yyyy-MM-dd")
        // Without an end date, default to one year from today
        val endAt = book.endAt.takeIf { !it.isNullOrEmpty() } ?: Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date.plus(DatePeriod(years = 1)).atTime(0,0,0).format("yyyy-MM-dd")

        // Each date picker shows the app-formatted date and holds the same date as a Long value.
        // Its id is captured right after creation so saveBook can read the picker back.
        val contracted = form.createPicker(
            PickerData.calendar(DateTimeInjector.formatDateTimeApp(contractedAt), config = PickerValue.Date(DateTimeInjector.toLong(contractedAt))))
        contractedAtItemId = contracted.value.id
        val start = form.createPicker(
            PickerData.calendar(DateTimeInjector.formatDateTimeApp(startAt), config = PickerValue.Date(DateTimeInjector.toLong(startAt))))
        startAtItemId = start.value.id
        val end = form.createPicker(
            PickerData.calendar(DateTimeInjector.formatDateTimeApp(endAt), config = PickerValue.Date(DateTimeInjector.toLong(endAt))))
        endAtItemId = end.value.id

        // A reservation moves on to signed, anything else to closed
        val step = if (book.stepId == Book.BookStep.RESERVATION.id) Book.BookStep.SIGNED.id else Book.BookStep.CLOSED.id
        // Items are laid out in this order: the required step label and the step picker, the
        // warning message, then the contracted, start and end sections. The step picker is
        // preselected with the computed next step rather than the book's current step.
        return listOf(
            createLabel(Dictionary.Labels.step, isRequired =  true),
            form.createSpace(16),
            form.createPicker(PickerData(
                "",
                true,
                false,
                pickerDisplay = PickerDisplay.Default,
                icon = IconConfig(IconSet.INFO, ColorSet.Info.DEFAULT),
                label = CatalogList.getLabel(PickerType.REGISTER_STEP, step),
                pickerValue = PickerValue.Single(step.toString(), PickerType.REGISTER_STEP)
            )),
            form.createSpace(8),
            form.createLabel(LabelData(
                label = getDictionary(Dictionary.Labels.warning_step_msg),
                labelConfig = LabelConfig(FontSet.BODY_S_MEDIUM, ColorSet.Info.DEFAULT)
            )),
            form.createSpace(32),
            createLabel(Dictionary.Labels.contract_at),
            form.createSpace(16),
            contracted,
            form.createSpace(32),
            createLabel(Dictionary.Labels.start_at),
            form.createSpace(16),
            start,
            form.createSpace(32),
            createLabel(Dictionary.Labels.end_at),
            form.createSpace(16),
            end,
        )
    }
}
