/*
 * Drives a book's detail screen. It loads the book by id in the background and also rebinds every
 * time BookInjector.editionFlow emits an edited book. Each bind either shows an error toast, or
 * stores the book, passes it to the tab controllers, looks up the owning user and rebuilds the
 * state: reference, step tag, user label and floating action button. Interactions are handed to
 * OnInteractionAction on the UI dispatcher.
 */
package com.cynelia.app.screen.common.books.detail

import com.cynelia.app.backgroundDispatcher
import com.cynelia.app.uiDispatcher
import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.db.book.Book
import com.cynelia.app.datas.model.db.user.User
import com.cynelia.app.datas.model.entity.DataEntity
import com.cynelia.app.datas.model.entity.DataOneEntity
import com.cynelia.app.models.book.BooksOpenType
import com.cynelia.app.models.common.toast.ToastGenericType
import com.cynelia.app.models.form.ColorSet
import com.cynelia.app.models.form.DisplayButtonSet
import com.cynelia.app.models.form.FontSet
import com.cynelia.app.models.form.IconConfig
import com.cynelia.app.models.form.IconSet
import com.cynelia.app.models.form.LabelConfig
import com.cynelia.app.models.form.TagData
import com.cynelia.app.models.form.data.ButtonData
import com.cynelia.app.screen.common.books.detail.information.BookInformationController
import com.cynelia.app.screen.common.books.detail.update.BookUpdateController
import com.cynelia.app.screen.common.form.FormController
import com.cynelia.app.screen.common.injectors.UserInjector
import com.cynelia.app.screen.main.products.BookInjector
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.EntityController
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.common.toast.DisplayToastUseCase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.SharingStarted

class BookDetailController(
	scope: CoroutineScope,
	internal val bookId: Int,
	internal val openType : BooksOpenType,
	internal val getDictionaryLabelUseCase: GetDictionaryLabelUseCase,
	internal val displayToastUseCase: DisplayToastUseCase
): EntityController<BookDetailState, BookDetailEvent, BookDetailInteraction>(scope, bookId) {

	/**
	 * Convenience constructor that builds fresh default use cases, so callers supply only the
	 * scope, book id and open type.
	 */
	constructor(scope: CoroutineScope, bookId: Int, openType: BooksOpenType) : this(
		scope = scope,
		bookId = bookId,
		openType = openType,
		getDictionaryLabelUseCase = GetDictionaryLabelUseCase(),
		displayToastUseCase = DisplayToastUseCase(),
	)

	/**
	 * Holds whichever book was bound most recently, whether it came from the initial load or from
	 * an edition emission.
	 */
	private var book : Book = Book()

	val bookInformationController = BookInformationController(scope)
	val bookUpdateController = BookUpdateController(scope)
	val form = FormController(scope)

	/**
	 * Only these two tab controllers receive onBookUpdated; the form controller is not notified of
	 * book changes.
	 */
	private val listController : List<BookDetailInterface>  = listOf(
		bookInformationController,
		bookUpdateController
	)

	init {
		println("controller BookDetailController")

		// Rebind whenever an edited book is published
		BookInjector.editionFlow.onEach { book ->
			bindData(DataOneEntity(entity = book))
		}.flowOn(Dispatchers.Default).shareIn(scope, SharingStarted.Eagerly)

		// The initial load goes through the same bindData path as edits. An error result therefore
		// shows a toast and leaves the state in its initial loading form.
		scope.launch(backgroundDispatcher) {
			val bookManager = DataInjector.Manager.bookManager
			bindData(bookManager.getBookById(bookId))
		}
	}

	/**
	 * The tab list always has two entries, so first() selects the Information tab. The state
	 * starts with loading set to true until a successful bind clears it.
	 */
	override suspend fun computeInitialState(): BookDetailState {
		val listTabItem = getListItems()
		return BookDetailState(
			reference = "",
			referenceToCpy = "",
			stepTagData = null,
			userLabel = "",
			currentTabItem = listTabItem.first(),
			listTabItem = listTabItem,
			fabData = null,
			loading = true,
			null
		)
	}

	private suspend fun bindData(dataOneEntity: DataEntity) {
		// On error, the method returns before touching the stored book, the tab controllers or the
		// state.
		if (dataOneEntity.error != null) {
			displayToastUseCase(
				message = dataOneEntity.error,
				type = ToastGenericType.ERROR
			)
			return
		}

		// A non-error entity is expected to be a DataOneEntity wrapping a Book; the casts assume
		// this.
		book = (dataOneEntity as DataOneEntity).entity as Book

		// Tab controllers are notified before the user lookup and the state update, so they see
		// the new book first.
		listController.forEach { it.onBookUpdated(book) }

		// The user is fetched only when the book has a userId.
		val userEntity = book.userId?.let {
			val userManager = DataInjector.Manager.userManager
			userManager.getUser(it)
		}
		// A missing userId or a failed lookup gives a null user, which is still passed to
		// getUserLabel.
		val user = if (userEntity != null && userEntity.error == null) {
			(userEntity as DataOneEntity).entity as User
		} else {
			null
		}

		// For a book whose reference is 42, reference shows "#42" and referenceToCpy holds "42".
		// The step tag is null when the book has no step.
		updateState {
			it.copy(
				reference = "#${book.reference}",
				referenceToCpy = book.reference.toString(),
				stepTagData = book.stepId?.let { stepId ->
					TagData(
						label = getDictionaryLabelUseCase(
							property = "register_step",
							id = stepId
						),
						labelConfig = LabelConfig(
							fontSet = FontSet.BODY_M_SEMI_BOLD,
							color = ColorSet.Label.PRIMARY_DARK,
						),
						iconConfig = when (stepId) {
							// Each known step gets its own icon and color. Any other step id falls
							// back to a timer icon with the default color.
							Book.BookStep.RESERVATION.id -> {
								IconConfig(
									icon = IconSet.TIMER,
									color = ColorSet.Label.SECONDARY
								)
							}

							Book.BookStep.SIGNED.id -> {
								IconConfig(
									icon = IconSet.CHECK,
									color = ColorSet.Brand.PRIMARY
								)
							}

							Book.BookStep.CLOSED.id -> {
								IconConfig(
									icon = IconSet.DONE_ALL,
									color = ColorSet.Brand.PRIMARY
								)
							}

							Book.BookStep.CANCELLED.id -> {
								IconConfig(
									icon = IconSet.CLOSE,
									color = ColorSet.Functional.ERROR
								)
							}

							else -> {
								IconConfig(
									icon = IconSet.TIMER
								)
							}
						},
						tagColorSet = when (stepId) {
							// Reservation and unknown steps share the disabled background. Signed
							// and closed share the brand tag color.
							Book.BookStep.RESERVATION.id -> ColorSet.Background.DISABLED
							Book.BookStep.SIGNED.id, Book.BookStep.CLOSED.id -> ColorSet.Tags.BRAND
							Book.BookStep.CANCELLED.id -> ColorSet.Tags.RED
							else -> ColorSet.Background.DISABLED
						},
					)
				},
				userLabel = UserInjector.getUserLabel(user),
				fabData = if (book.stepId in listOf(
						Book.BookStep.RESERVATION.id,
						Book.BookStep.SIGNED.id
					)
				) {
					// Only reservation and signed books get a button. Reservation shows the sign
					// label with a check icon, and signed shows the close label with a done-all
					// icon. Closed, cancelled or step-less books get null.
					ButtonData(
						label = when (book.stepId) {
							Book.BookStep.RESERVATION.id -> {
								getDictionaryLabelUseCase(Dictionary.Labels.sign_book)
							}

							Book.BookStep.SIGNED.id -> {
								getDictionaryLabelUseCase(Dictionary.Labels.close_book)
							}

							else -> ""
						},
						labelConfig = LabelConfig(
							color = ColorSet.Neutral.BLACK
						),
						iconConfig = when (book.stepId) {
							Book.BookStep.RESERVATION.id -> {
								IconConfig(
									icon = IconSet.CHECK,
									color = ColorSet.Neutral.BLACK
								)
							}

							Book.BookStep.SIGNED.id -> {
								IconConfig(
									icon = IconSet.DONE_ALL,
									color = ColorSet.Neutral.BLACK
								)
							}

							else -> {
								IconConfig(
									icon = IconSet.CHECK,
									color = ColorSet.Neutral.BLACK
								)
							}
						},
						display = DisplayButtonSet.FILL
					)
				} else {
					null
				},
				loading = false
			)
		}
	}

	override fun onInteraction(interaction: BookDetailInteraction) {
		// Each interaction is launched in its own coroutine on uiDispatcher, with this controller
		// passed to the action.
		scope.launch(uiDispatcher) { OnInteractionAction(interaction, this@BookDetailController).invoke() }
	}

	/**
	 * Both labels are non-null, so the tabs are always Information then Update, in that order.
	 */
	private fun getListItems(): List<BookDetailTabItem> = listOfNotNull(
		BookDetailTabItem.Information(getDictionaryLabelUseCase(Dictionary.Labels.general)),
		BookDetailTabItem.Update(getDictionaryLabelUseCase(Dictionary.Labels.updates))
	)

	/**
	 * Implemented by the tab controllers so that bindData can push each newly bound book to them.
	 */
	interface BookDetailInterface {
		fun onBookUpdated(bookUpdated: Book)
	}
}
