/*
 * Builds a form of five blocks of tappable rows, followed by a centred version label, and keeps
 * three of those rows' value texts in step with live data. The constructor first starts eager
 * collections of three flows: the "Appearance" field, the bookmarked-product count and the home
 * calendar events. It then calls initialize(), which creates every row through FormController,
 * stores each row's id in the matching field and submits the blocks. Each updater finds its row by
 * the stored id and emits a copy carrying a new value text. Row taps and language changes are
 * handed to closure objects launched on uiDispatcher.
 */
package com.cynelia.app.screen.main.plus

import com.cynelia.app.Injector
import com.cynelia.app.backgroundDispatcher
import com.cynelia.app.datas.model.db.user.User
import com.cynelia.app.db.GetCalendarsByPeriods
import com.cynelia.app.extensions.mapState
import com.cynelia.app.extensions.languageFromCulture
import com.cynelia.app.extensions.toAppearanceMode
import com.cynelia.app.models.appearance.AppearanceMode
import com.cynelia.app.models.form.ColorSet
import com.cynelia.app.models.form.FontSet
import com.cynelia.app.models.form.FormBlocDesign
import com.cynelia.app.models.form.HorizontalAlignmentSet
import com.cynelia.app.models.form.IconConfig
import com.cynelia.app.models.form.IconSet
import com.cynelia.app.models.form.LabelConfig
import com.cynelia.app.models.form.PickerType
import com.cynelia.app.models.form.data.ContactData
import com.cynelia.app.models.form.data.InformationData
import com.cynelia.app.models.form.data.LabelData
import com.cynelia.app.models.form.data.PickerData
import com.cynelia.app.models.form.data.PickerDisplay
import com.cynelia.app.models.form.item.FormInformation
import com.cynelia.app.models.form.item.FormItem
import com.cynelia.app.models.form.item.InformationValue
import com.cynelia.app.models.form.item.PickerValue
import com.cynelia.app.models.header.HeaderData
import com.cynelia.app.screen.common.form.FormController
import com.cynelia.app.screen.common.injectors.UserInjector
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.uiDispatcher
import com.cynelia.app.useCases.account.GetCurrentAccountIdUseCase
import com.cynelia.app.useCases.calendar.GetFlowCalendarEventsHomeUseCase
import com.cynelia.app.useCases.catalog.cultures.GetLanguageNameByCultureUseCase
import com.cynelia.app.useCases.catalog.general.GetAppLocaleUseCase
import com.cynelia.app.useCases.catalog.general.SetAppLocaleHasChangeUseCase
import com.cynelia.app.useCases.catalog.general.SetAppLocaleUseCase
import com.cynelia.app.useCases.common.GetFlowFieldUseCase
import com.cynelia.app.useCases.product.bookmark.GetFlowProductBookmarkedUseCase
import com.cynelia.app.useCases.user.GetUserNullableByIdUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn

/**
 * Screen controller whose initial state holds only the header; the body of the screen lives in the
 * form controller's item flows, not in PlusState.
 */
class PlusController(scope: CoroutineScope) : Controller<PlusState, PlusEvent, Unit>(scope) {

    /**
     * Owns every row's flow; the updaters, the item builders and the listeners all read and write
     * rows through this one instance.
     */
    val form = FormController(scope)

    private val getAppLocaleUseCase = GetAppLocaleUseCase()
    private val getLanguageNameByCultureUseCase = GetLanguageNameByCultureUseCase()
    internal val setAppLocaleUseCase = SetAppLocaleUseCase()
    internal val setAppLocaleHasChangeUseCase = SetAppLocaleHasChangeUseCase()

    /**
     * Read once at construction, falling back to "en_GB" when the stored locale is null; the
     * language row is built from this value and later compared against it.
     */
    private var locale = getAppLocaleUseCase() ?: "en_GB"

    /**
     * Each id stays -1 until initialize() creates its row and copies the row's id here; the
     * updaters pass these ids to form.getFlowItem to find the row they rewrite.
     */
    internal var contactItemId = -1
    internal var bookmarkItemId = -1
    internal var calendarItemId = -1
    internal var leadItemId = -1
    internal var requestItemId = -1
    internal var agencyItemId = -1
    internal var userItemId = -1
    internal var residenceItemId = -1
    internal var registerTransactionItemId = -1
    internal var registerManagementItemId = -1
    internal var notificationItemId = -1
    internal var languageItemId = -1
    internal var appearanceItemId = -1

    init {
        // shareIn with SharingStarted.Eagerly starts collecting at once in scope and keeps
        // collecting for the scope's lifetime; the returned shared flow is dropped, so the
        // collection exists only for the onEach side effect. flowOn moves the upstream, including
        // the onEach callback, onto Dispatchers.Default.
        GetFlowFieldUseCase().invoke("Appearance")
            .onEach(::onAppearanceChange)
            .flowOn(Dispatchers.Default)
            .shareIn(scope, SharingStarted.Eagerly)

        // Every emitted bookmark count rewrites the bookmarks row; the callback runs on
        // backgroundDispatcher because flowOn applies to the onEach before it.
        GetFlowProductBookmarkedUseCase().invoke()
            .onEach(::onNbBookmarked)
            .flowOn(backgroundDispatcher)
            .shareIn(scope, SharingStarted.Eagerly)

        // Each emitted list of calendar periods is passed to the closure object built with this
        // controller; onCalendarEvent is the internal updater that handles such a list.
        GetFlowCalendarEventsHomeUseCase().invoke()
            .onEach(PlusControllerClosure3(this))
            .flowOn(backgroundDispatcher)
            .shareIn(scope, SharingStarted.Eagerly)

        // initialize() runs after the collectors are started, but before the first values arrive:
        // the stored flows read on uiDispatcher, which runs them only once this constructor has
        // returned on the main thread, so the updaters find the items by their ids.
        initialize()
    }

    /**
     * Only the header is derived here, titled with the dictionary's account label; the rows are
     * pushed separately by initialize().
     */
    override suspend fun computeInitialState() : PlusState {
        return PlusState(
            headerData = HeaderData.none(form.getDictionary(Dictionary.Labels.account))
        )
    }

    /**
     * Returns a new handler for each call; the handler receives only the tapped position and
     * launches the contact closure on uiDispatcher with that position and this controller.
     */
    private fun listenerContact(): (Int) -> Unit = { position ->
        scope.launch(uiDispatcher, block = PlusControllerListenerContactClosure1x1(position, this@PlusController))
    }

    /**
     * Every information row gets its own handler instance from this factory, but all of them
     * launch the same closure type. The closure is told which row was tapped only by the position
     * it receives.
     */
    private fun listenerInformationSend(): (Int) -> Unit = { position ->
        scope.launch(uiDispatcher, block = PlusControllerListenerInformationSendClosure1x1(position, this@PlusController))
    }

    /**
     * Rewrites the bookmarks row's value with the count as text; for example, 12 bookmarked
     * products shows "12". If the row is missing or its current value is not a FormInformation,
     * nothing is emitted. The copy keeps every other field of the row.
     */
    private fun onNbBookmarked(nb: Long) {
        form.getFlowItem(bookmarkItemId)?.let { flow ->
            (flow.value as? FormInformation)?.let { item ->
                flow.tryEmit(
                    item.copy(
                        data = item.data.copy(
                            value = nb.toString()
                        )
                    )
                )
            }
        }
    }

    /**
     * Only the number of entries is shown, so a list of 5 periods displays "5" and an empty list
     * displays "0", the same text the row starts with. Nothing else about the events is used.
     */
    internal fun onCalendarEvent(eventList: List<GetCalendarsByPeriods>) {
        form.getFlowItem(calendarItemId)?.let { flow ->
            (flow.value as? FormInformation)?.let { item ->
                flow.tryEmit(
                    item.copy(
                        data = item.data.copy(
                            value = eventList.size.toString()
                        )
                    )
                )
            }
        }
    }

    /**
     * Maps the stored appearance text to one of three dictionary labels and writes it into the
     * appearance row's value. The when covers SYSTEM, DARK and LIGHT, so every mode yields a
     * label.
     */
    private fun onAppearanceChange(appearance: String?) {
        // A null field value falls back to SYSTEM, which shows the automatic-mode label.
        val mode = appearance?.toAppearanceMode() ?: AppearanceMode.SYSTEM

        form.getFlowItem(appearanceItemId)?.let { flow ->
            (flow.value as? FormInformation)?.let { item ->
                flow.tryEmit(
                    item.copy(
                        data = item.data.copy(
                            value = form.getDictionary(
                                when (mode) {
                                    AppearanceMode.SYSTEM -> {
                                        Dictionary.Labels.automatic_mode
                                    }
                                    AppearanceMode.DARK -> {
                                        Dictionary.Labels.dark_mode
                                    }
                                    AppearanceMode.LIGHT -> {
                                        Dictionary.Labels.light_mode
                                    }
                                }
                            )
                        )
                    )
                )
            }
        }
    }

    /**
     * Shared builder for the information rows: the label is looked up in the dictionary, the label
     * and value use fixed fonts and colours, subValue is always null and the right icon is always
     * the picker icon. Only the label, the value text, the left icon and the tap behaviour differ
     * between rows.
     */
    private fun getInfoItem(
        label: Dictionary.LabelEntry,
        value: String?,
        imageLeft: IconConfig?,
        informationValue: InformationValue?
    ) =
        form.createInformation(
            data = InformationData(
                label = form.getDictionary(label),
                labelConfig = LabelConfig(
                    fontSet = FontSet.BODY_L_SEMI_BOLD,
                    color = ColorSet.Label.PRIMARY_DARK
                ),
                value = value,
                valueConfig = LabelConfig(
                    fontSet = FontSet.BODY_L_REGULAR,
                    color = ColorSet.Label.SECONDARY
                ),
                subValue = null,
                subValueConfig = LabelConfig(
                    fontSet = FontSet.BODY_L_REGULAR,
                    color = ColorSet.Label.SECONDARY
                ),
                iconLeft = imageLeft,
                iconRight = IconConfig(
                    icon = IconSet.PICKER,
                    color = ColorSet.Label.PRIMARY_DARK
                ),
                informationValue = informationValue
            )
        )

    // Lifecycle

    fun initialize() {
        // Block order on screen follows this list: user and counters, leads and requests,
        // agencies, users and residences, the two books, then language and appearance. The first
        // block uses the top design, the middle four use the default design with 24 above and
        // below, and the last is a full-width transparent block. The version label joins the
        // dictionary's version word and the platform's versionName with a space, then uppercases
        // the whole string.
        form.submitBlocs(
            listOfNotNull(
                form.createBlocProvider(
                    design = FormBlocDesign.top().copy(
                        top = 24,
                        bottom = 24
                    ),
                    items = listItemsBloc1()
                ),
                form.createBlocProvider(
                    design = FormBlocDesign.default().copy(
                        top = 24,
                        bottom = 24
                    ),
                    items = listItemsBloc2()
                ),
                form.createBlocProvider(
                    design = FormBlocDesign.default().copy(
                        top = 24,
                        bottom = 24
                    ),
                    items = listItemsBloc3()
                ),
                form.createBlocProvider(
                    design = FormBlocDesign.default().copy(
                        top = 24,
                        bottom = 24
                    ),
                    items = listItemsBloc4()
                ),
                form.createBlocProvider(
                    design = FormBlocDesign.default().copy(
                        top = 24,
                        bottom = 24
                    ),
                    items = listItemsBloc5()
                ),
                form.createBlocProvider(
                    design = FormBlocDesign.full().copy(
                        bgColor = ColorSet.Other.TRANSPARENT
                    ),
                    items = listOf(
                        form.createLabel(
                            data = LabelData(
                                label = "${form.getDictionary(Dictionary.Labels.version)} ${Injector.Platform.toolsManager.versionName}".uppercase(),
                                labelConfig = LabelConfig(
                                    fontSet = FontSet.TITLE_M,
                                    color = ColorSet.Label.SECONDARY
                                ),
                                horizontalAlignment = HorizontalAlignmentSet.CENTER
                            )
                        )
                    )
                )
            )
        )
    }

    // Items

    private fun listItemsBloc1(): List<StateFlow<FormItem>> {
        // Runs synchronously while the rows are built. A null account id is passed on as null, so
        // user may be null; pictureUrl then becomes null, and the label helpers receive the null
        // user.
        val user: User? = GetUserNullableByIdUseCase().invoke(GetCurrentAccountIdUseCase().invoke()?.toInt())

        // The contact row comes first, followed by the two counter rows that the bookmark and
        // calendar flows later overwrite.
        return form.addSeparators(
            listOf(
                form.createContact(
                    data = ContactData(
                        label = UserInjector.getUserLabel(
                            user = user
                        ),
                        subLabel = UserInjector.getUserAgency(
                            user = user
                        ),
                        pictureUrl = user?.picture,
                        icon = IconConfig(
                            icon = IconSet.PICKER,
                            color = ColorSet.Label.PRIMARY_DARK
                        ),
                        listener = listenerContact()
                    )
                ).also {
                    // it.value.id reads the id from the row's current item at creation time; the
                    // stored id is what later lookups rely on.
                    contactItemId = it.value.id
                },
                getInfoItem(
                    label = Dictionary.Labels.my_bookmarks,
                    value = "0",
                    imageLeft = IconConfig(
                        icon = IconSet.BOOKMARK,
                        color = ColorSet.Functional.ERROR
                    ),
                    informationValue = InformationValue.Send(
                        listener = listenerInformationSend()
                    )
                ).also {
                    // onNbBookmarked finds this row through the stored id, replacing the starting
                    // "0" once a count arrives.
                    bookmarkItemId = it.value.id
                },
                getInfoItem(
                    label = Dictionary.Labels.calendar,
                    value = "0",
                    imageLeft = IconConfig(
                        icon = IconSet.CALENDAR,
                        color = ColorSet.Other.PURPLE
                    ),
                    informationValue = InformationValue.Send(
                        listener = listenerInformationSend()
                    )
                ).also {
                    // onCalendarEvent finds this row through the stored id.
                    calendarItemId = it.value.id
                }
            ),
            separatorMargin = 24
        )
    }

    /**
     * These rows start with an empty value text, and no updater in this class changes them, so
     * they show only the label and icons.
     */
    private fun listItemsBloc2(): List<StateFlow<FormItem>> = form.addSeparators(
        listOf(
            getInfoItem(
                label = Dictionary.Labels.leads,
                value = "",
                imageLeft = IconConfig(
                    icon = IconSet.LEAD,
                    color = ColorSet.Functional.WARNING
                ),
                informationValue = InformationValue.Send(
                    listener = listenerInformationSend()
                )
            ).also {
                leadItemId = it.value.id
            },
            getInfoItem(
                label = Dictionary.Labels.requests_capitalized,
                value = "",
                imageLeft = IconConfig(
                    icon = IconSet.REQUEST,
                    color = ColorSet.Functional.WARNING
                ),
                informationValue = InformationValue.Send(
                    listener = listenerInformationSend()
                )
            ).also {
                requestItemId = it.value.id
            }
        ),
        separatorMargin = 24
    )

    /**
     * The three rows share the tap factory; only their labels, icons and colours differ.
     */
    private fun listItemsBloc3(): List<StateFlow<FormItem>> = form.addSeparators(
        listOf(
            getInfoItem(
                label = Dictionary.Labels.agencies_capitalized,
                value = "",
                imageLeft = IconConfig(
                    icon = IconSet.AGENCY,
                    color = ColorSet.Other.GREEN
                ),
                informationValue = InformationValue.Send(
                    listener = listenerInformationSend()
                )
            ).also {
                agencyItemId = it.value.id
            },
            getInfoItem(
                label = Dictionary.Labels.users,
                value = "",
                imageLeft = IconConfig(
                    icon = IconSet.USER,
                    color = ColorSet.Other.GOLD
                ),
                informationValue = InformationValue.Send(
                    listener = listenerInformationSend()
                )
            ).also {
                userItemId = it.value.id
            },
            getInfoItem(
                label = Dictionary.Labels.residences,
                value = "",
                imageLeft = IconConfig(
                    icon = IconSet.RESIDENCE,
                    color = ColorSet.Label.TERTIARY
                ),
                informationValue = InformationValue.Send(
                    listener = listenerInformationSend()
                )
            ).also {
                residenceItemId = it.value.id
            }
        ),
        separatorMargin = 24
    )

    /**
     * Both book rows use the same pink tag colour and differ only in label and icon.
     */
    private fun listItemsBloc4(): List<StateFlow<FormItem>> = form.addSeparators(
        listOf(
            getInfoItem(
                label = Dictionary.Labels.transaction_book,
                value = "",
                imageLeft = IconConfig(
                    icon = IconSet.BOOK_TRANSACTION,
                    color = ColorSet.Tags.PINK
                ),
                informationValue = InformationValue.Send(
                    listener = listenerInformationSend()
                )
            ).also {
                registerTransactionItemId = it.value.id
            },
            getInfoItem(
                label = Dictionary.Labels.management_book,
                value = "",
                imageLeft = IconConfig(
                    icon = IconSet.BOOK_MANAGEMENT,
                    color = ColorSet.Tags.PINK
                ),
                informationValue = InformationValue.Send(
                    listener = listenerInformationSend()
                )
            ).also {
                registerManagementItemId = it.value.id
            }
        ),
        separatorMargin = 24
    )

    /**
     * The returned list holds the language picker and the appearance row; the id of the appearance
     * row is what onAppearanceChange uses to write the current mode's label.
     */
    private fun listItemsBloc5(): List<StateFlow<FormItem>> {
        // The notification item is created but not part of the displayed list
        getInfoItem(
            label = Dictionary.Labels.notifications,
            value = "",
            imageLeft = IconConfig(
                icon = IconSet.NOTIFICATION,
                color = ColorSet.Label.SECONDARY
            ),
            informationValue = InformationValue.Send(
                listener = listenerInformationSend()
            )
        ).also {
            // The id is still recorded, so form.getFlowItem can look this row up by it.
            notificationItemId = it.value.id
        }

        // The language row is a single-value picker built from locale. Both its label and its
        // displayed value come from the language name of locale's language part, and its left icon
        // is the language icon.
        return form.addSeparators(
            listOf(
                form.createPicker(
                    data = PickerData.information(
                        label = getLanguageNameByCultureUseCase(locale.languageFromCulture),
                        config = PickerValue.Single(
                            value = locale,
                            type = PickerType.LANGUAGES_APP
                        ),
                        pickerDisplay = PickerDisplay.Information(
                            value = InformationData(
                                label = form.getDictionary(Dictionary.Labels.language),
                                labelConfig = LabelConfig(
                                    fontSet = FontSet.BODY_L_SEMI_BOLD,
                                    color = ColorSet.Label.PRIMARY_DARK
                                ),
                                value = getLanguageNameByCultureUseCase(locale.languageFromCulture),
                                valueConfig = LabelConfig(
                                    fontSet = FontSet.BODY_L_REGULAR,
                                    color = ColorSet.Label.SECONDARY
                                ),
                                subValue = null,
                                subValueConfig = LabelConfig(
                                    fontSet = FontSet.BODY_L_REGULAR,
                                    color = ColorSet.Label.SECONDARY
                                ),
                                iconLeft = IconConfig(
                                    icon = IconSet.LANGUAGE,
                                    color = ColorSet.Label.SECONDARY
                                ),
                                iconRight = IconConfig(
                                    icon = IconSet.PICKER,
                                    color = ColorSet.Label.PRIMARY_DARK
                                ),
                                informationValue = null
                            )
                        )
                    )
                ).mapState(scope) { languageItem ->
                    (languageItem.data.pickerValue as PickerValue.Single).let {
                        // The cast to PickerValue.Single throws if the row ever carries another
                        // picker value type; this row is created with Single. A null selection is
                        // treated as "en_GB".
                        val language = it.value ?: "en_GB"

                        // The first item carries locale itself, so it matches and launches
                        // nothing. If a pick later yields "de_DE" while locale is "en_GB", the two
                        // differ and the language closure is launched on uiDispatcher with
                        // "de_DE".
                        if (language != locale) {
                            scope.launch(
                                uiDispatcher,
                                block = PlusControllerListItemsBloc5LanguageFlowClosure1x1(this@PlusController, language)
                            )
                        }
                    }

                    // The mapping returns the item unchanged; its only effect is the launch above.
                    languageItem
                }.also {
                    // The id is read from the mapped flow's value, which is the same item as the
                    // picker's, since the mapping does not alter it.
                    languageItemId = it.value.id
                },
                getInfoItem(
                    label = Dictionary.Labels.appearance,
                    value = "",
                    imageLeft = IconConfig(
                        icon = IconSet.APPEARANCE,
                        color = ColorSet.Label.SECONDARY
                    ),
                    informationValue = InformationValue.Send(
                        listener = listenerInformationSend()
                    )
                ).also {
                    // onAppearanceChange looks up this row by the stored id. The row starts with
                    // an empty value until the appearance flow delivers a mode.
                    appearanceItemId = it.value.id
                }
            ),
            separatorMargin = 24
        )
    }
}
