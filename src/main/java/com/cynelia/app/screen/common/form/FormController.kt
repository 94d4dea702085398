/*
 * Drives a dynamic form screen: it builds form items and blocs as StateFlows held in one
 * FormHelper, folds the blocs into FormState, and routes user interactions to the item registered
 * under the interaction's id. Screens call the create builders, group items with
 * createBlocProvider or createSafeBloc, then call submitBlocs, which cancels any earlier collector
 * and keeps updating the state from the combined bloc flows. Interactions arrive through
 * onInteraction, are looked up by id in that same helper and are passed to the item's own click or
 * emit logic together with the controller, which exposes update and send through IUpdatable. Value
 * getters read back through FormGetterHelper, and the companion's surface edit flow is a single
 * flow shared by every controller instance.
 */
package com.cynelia.app.screen.common.form

import com.cynelia.app.uiDispatcher
import com.cynelia.app.datas.model.db.common.Areas
import com.cynelia.app.datas.model.db.contact.Contact
import com.cynelia.app.extensions.combine
import com.cynelia.app.extensions.formatToString
import com.cynelia.app.extensions.isNotNullOrEmpty
import com.cynelia.app.models.agency.AgencyOpenType
import com.cynelia.app.models.common.Choice
import com.cynelia.app.models.contact.ContactOpenType
import com.cynelia.app.models.form.ColorSet
import com.cynelia.app.models.form.DispositionDoubleSet
import com.cynelia.app.models.form.FontSet
import com.cynelia.app.models.form.FormBloc
import com.cynelia.app.models.form.FormBlocDesign
import com.cynelia.app.models.form.FormBlocFlow
import com.cynelia.app.models.form.IconConfig
import com.cynelia.app.models.form.LabelConfig
import com.cynelia.app.models.form.PickerType
import com.cynelia.app.models.form.data.AddData
import com.cynelia.app.models.form.data.ButtonData
import com.cynelia.app.models.form.data.CartographyData
import com.cynelia.app.models.form.data.CheckData
import com.cynelia.app.models.form.data.ContactData
import com.cynelia.app.models.form.data.DescriptionData
import com.cynelia.app.models.form.data.ExpandData
import com.cynelia.app.models.form.data.GalleryData
import com.cynelia.app.models.form.data.ImageData
import com.cynelia.app.models.form.data.InformationData
import com.cynelia.app.models.form.data.InputData
import com.cynelia.app.models.form.data.LabelData
import com.cynelia.app.models.form.data.LocationData
import com.cynelia.app.models.form.data.LocationMultiData
import com.cynelia.app.models.form.data.PickerData
import com.cynelia.app.models.form.data.PickerMultiData
import com.cynelia.app.models.form.data.ProductData
import com.cynelia.app.models.form.data.RadioData
import com.cynelia.app.models.form.data.SurfaceData
import com.cynelia.app.models.form.data.grid.GridData
import com.cynelia.app.models.form.item.ButtonValue
import com.cynelia.app.models.form.item.FormAdd
import com.cynelia.app.models.form.item.FormButton
import com.cynelia.app.models.form.item.FormCheck
import com.cynelia.app.models.form.item.FormContact
import com.cynelia.app.models.form.item.FormDescription
import com.cynelia.app.models.form.item.FormExpand
import com.cynelia.app.models.form.item.FormGallery
import com.cynelia.app.models.form.item.FormGrid
import com.cynelia.app.models.form.item.FormImage
import com.cynelia.app.models.form.item.FormInformation
import com.cynelia.app.models.form.item.FormInput
import com.cynelia.app.models.form.item.FormInputPicker
import com.cynelia.app.models.form.item.FormItem
import com.cynelia.app.models.form.item.FormLabel
import com.cynelia.app.models.form.item.FormLabelFlow
import com.cynelia.app.models.form.item.FormLocation
import com.cynelia.app.models.form.item.FormLocationMulti
import com.cynelia.app.models.form.item.FormMap
import com.cynelia.app.models.form.item.FormMapListener
import com.cynelia.app.models.form.item.FormPicker
import com.cynelia.app.models.form.item.FormPickerMulti
import com.cynelia.app.models.form.item.FormProduct
import com.cynelia.app.models.form.item.FormRadio
import com.cynelia.app.models.form.item.FormSeparator
import com.cynelia.app.models.form.item.FormSpace
import com.cynelia.app.models.form.item.FormSurface
import com.cynelia.app.models.form.item.FormSwitch
import com.cynelia.app.models.form.item.IJob
import com.cynelia.app.models.form.item.IUpdatable
import com.cynelia.app.models.form.item.PickerValue
import com.cynelia.app.models.form.sheet.SheetData
import com.cynelia.app.models.general.OpenType
import com.cynelia.app.models.location.AddressListItem
import com.cynelia.app.models.product.list.ProductOpenType
import com.cynelia.app.models.user.UserOpenType
import com.cynelia.app.screen.common.form.helper.FormGetterHelper
import com.cynelia.app.screen.common.form.helper.FormHelper
import com.cynelia.app.screen.common.injectors.ContactInjector
import com.cynelia.app.screen.common.injectors.DateTimeInjector
import com.cynelia.app.screen.common.injectors.UserInjector
import com.cynelia.app.screen.main.products.ProductInjector
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.useCases.account.GetCurrentLanguageUseCase
import com.cynelia.app.useCases.agencies.GetAgencyByIdUseCase
import com.cynelia.app.useCases.agencies.GetAgencyCommunicationsUseCase
import com.cynelia.app.useCases.agencies.GetAgencyNullableByIdUseCase
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.catalog.general.GetValueUseCase
import com.cynelia.app.useCases.contact.GetContactCommunicationsUseCase
import com.cynelia.app.useCases.contact.GetContactNullableByIdUseCase
import com.cynelia.app.useCases.product.GetProductNullableByIdUseCase
import com.cynelia.app.useCases.residences.GetResidenceByIdUseCase
import com.cynelia.app.useCases.user.GetUserCommunicationsUseCase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Implements IUpdatable and IJob by forwarding to the base Controller: update goes to updateState
 * and send goes to sendEvent. Form items that receive the controller can therefore change
 * FormState or emit a FormEvent without access to the base class. Every coroutine launched here
 * runs in the scope given to the constructor.
 */
class FormController(scope: CoroutineScope): Controller<FormState, FormEvent, FormInteraction>(scope), IUpdatable<FormState, FormEvent>, IJob {
    /**
     * Holds the collector launched by the latest submitBlocs call, so that the next call can
     * cancel it before starting a new one.
     */
    private var refreshJob: Job? = null
    /**
     * Written only by addSurfaceJob and read only by cancelSurfaceJob. It is null until the first
     * addSurfaceJob call, and cancelling does nothing while it is null.
     */
    private var surfaceJob: Job? = null

    /**
     * Exposes the constructor scope to items through IUpdatable; every launch in this class uses
     * the same scope.
     */
    override fun scope(): CoroutineScope = scope
    /**
     * Both update and send are suspend functions, so item code can call them only from a
     * coroutine, such as the ones the handlers below launch on uiDispatcher.
     */
    override suspend fun update(state: (FormState) -> FormState) = updateState(state)
    override suspend fun send(event: () -> FormEvent) = sendEvent(event)
    /**
     * Overwrites the stored reference without cancelling the previous job. After two calls,
     * cancelSurfaceJob reaches only the second job.
     */
    override fun addSurfaceJob(job: Job) { surfaceJob = job }
    override fun cancelSurfaceJob() { surfaceJob?.cancel() }


    /**
     * Every builder below receives this one instance, and it is also the instance that the
     * interaction handlers and bloc accessors search by id.
     */
    private val helper = FormHelper()
    /**
     * Receives the controller itself. All of the get*Value methods below delegate their reading to
     * it.
     */
    private val formGetterHelper = FormGetterHelper(this)

    /// Use Cases
    private val getDictionaryLabelUseCase = GetDictionaryLabelUseCase()
    /**
     * Queried on each getOpenLabel call for a product, so the title follows the language that is
     * current at that moment.
     */
    private val currentLanguageUseCase = GetCurrentLanguageUseCase()
    private val getProductNullableByIdUseCase = GetProductNullableByIdUseCase()
    private val getContactNullableByIdUseCase = GetContactNullableByIdUseCase()
    private val getResidenceByIdUseCase = GetResidenceByIdUseCase()
    private val getAgencyByIdUseCase = GetAgencyByIdUseCase()
    /**
     * The three communications use cases are built with the controller's scope, unlike the lookup
     * use cases above, which take no arguments.
     */
    private val getContactCommunicationsUseCase = GetContactCommunicationsUseCase(scope)
    private val getAgencyCommunicationsUseCase = GetAgencyCommunicationsUseCase(scope)
    private val getUserCommunicationsUseCase = GetUserCommunicationsUseCase(scope)



    //region - Computes

    val uninformed: String = getDictionaryLabelUseCase.invoke(Dictionary.Labels.not_documented)

    /**
     * Starts from a default FormState. Form content reaches the state only once submitBlocs starts
     * collecting.
     */
    override suspend fun computeInitialState(): FormState {
        return FormState()
    }

    //endregion

    //region - Interactions

    override fun onInteraction(formInteraction: FormInteraction) {
        // The when is used as a statement without an else branch, so any interaction type not
        // listed here is silently dropped. Each branch calls the overload that matches the
        // smart-cast type.
        when {
            formInteraction is FormInteraction.Click -> interaction(formInteraction)
            formInteraction is FormInteraction.ClickIcon -> interaction(formInteraction)
            formInteraction is FormInteraction.EditTextChange -> interaction(formInteraction)
            formInteraction is FormInteraction.EditSendMessage -> interaction(formInteraction)
            formInteraction is FormInteraction.EditFocusChange -> interaction(formInteraction)
            formInteraction is FormInteraction.PickerDateDismiss -> interaction(formInteraction)
            formInteraction is FormInteraction.PickerDateSelected -> interaction(formInteraction)
            formInteraction is FormInteraction.PickerTimeDismiss -> interaction(formInteraction)
            formInteraction is FormInteraction.PickerTimeSelected -> interaction(formInteraction)
            formInteraction is FormInteraction.BlocExpandChange -> interaction(formInteraction)
        }
    }

    /**
     * Forwards a click to the item registered under click.id. Only check, radio, add, surface,
     * button, gallery and grid items also receive click.value.
     */
    private fun interaction(click: FormInteraction.Click) {
        // An id with no registered item ends the handler without any effect.
        helper.getFlowItem(click.id)?.let { item ->
            val value = item.value
            // Branches are tried in order and the first matching type wins. Types mapped to Unit,
            // and any type not listed, ignore clicks.
            when {
                value is FormPicker -> value.click(item, this)
                value is FormPickerMulti -> value.click(item, this)
                value is FormLocation -> value.click(item, this)
                value is FormLocationMulti -> value.click(item, this)
                value is FormCheck -> value.click(item, this, click.value)
                value is FormRadio -> value.click(item, this, click.value)
                value is FormSwitch -> value.click(item, this)
                value is FormAdd -> value.click(item, this, click.value)
                value is FormSurface -> value.click(item, this, click.value)
                value is FormMap -> value.click(item, this)
                value is FormButton -> value.click(item, this, click.value)
                value is FormInformation -> value.click(item, this)
                value is FormGallery -> value.click(item, this, click.value)
                value is FormContact -> value.click(item, this)
                value is FormProduct -> value.click(item, this)
                value is FormDescription -> Unit
                value is FormInput -> Unit
                value is FormInputPicker -> Unit
                value is FormLabel -> Unit
                value is FormLabelFlow -> Unit
                value is FormSeparator -> Unit
                value is FormSpace -> Unit
                value is FormExpand -> value.click(item, this)
                value is FormImage -> Unit
                value is FormGrid -> value.click(item, this, click.value)
                else -> {}
            }
        }
    }

    /**
     * Uses the same lookup as the click handler, but for the item's icon. Only multi picker, multi
     * location, add, check, gallery and button items receive icon.value.
     */
    private fun interaction(icon: FormInteraction.ClickIcon) {
        helper.getFlowItem(icon.id)?.let { item ->
            val value = item.value
            // Only the first nine types react to an icon click. The remaining types are listed
            // with Unit, and unlisted types fall to the empty else.
            when {
                value is FormPicker -> value.clickIcon(item, this)
                value is FormPickerMulti -> value.clickIcon(item, this, icon.value)
                value is FormLocation -> value.clickIcon(item, this)
                value is FormLocationMulti -> value.clickIcon(item, this, icon.value)
                value is FormAdd -> value.clickIcon(item, this, icon.value)
                value is FormCheck -> value.clickIcon(item, this, icon.value)
                value is FormInformation -> value.clickIcon(item, this)
                value is FormGallery -> value.clickIcon(item, this, icon.value)
                value is FormButton -> value.clickIcon(item, this, icon.value)
                value is FormMap -> Unit
                value is FormDescription -> Unit
                value is FormContact -> Unit
                value is FormProduct -> Unit
                value is FormInput -> Unit
                value is FormInputPicker -> Unit
                value is FormLabel -> Unit
                value is FormLabelFlow -> Unit
                value is FormRadio -> Unit
                value is FormSeparator -> Unit
                value is FormSpace -> Unit
                value is FormSurface -> Unit
                value is FormSwitch -> Unit
                value is FormExpand -> Unit
                value is FormImage -> Unit
                value is FormGrid -> Unit
                else -> {}
            }
        }
    }

    private fun interaction(message: FormInteraction.EditSendMessage) {

    }

    /**
     * Text changes reach only FormInput items; any other item type under the id, or an unknown id,
     * is ignored. The work runs in a new coroutine on uiDispatcher with the item flow, the input
     * and the change captured, so this handler returns before that work finishes.
     */
    private fun interaction(change: FormInteraction.EditTextChange) {
        helper.getFlowItem(change.id)?.let { item ->
            (item.value as? FormInput)?.let { value ->
                scope.launch(uiDispatcher, block = FormControllerInteractionClosure3x1(item, value, change))
            }
        }
    }

    /**
     * Focus changes follow the same path as text changes: they apply to FormInput only and are
     * handled in a coroutine on uiDispatcher.
     */
    private fun interaction(change: FormInteraction.EditFocusChange) {
        helper.getFlowItem(change.id)?.let { item ->
            (item.value as? FormInput)?.let { value ->
                scope.launch(uiDispatcher, block = FormControllerInteractionClosure4x1(item, value, change))
            }
        }
    }

    /**
     * Dismissing the date picker touches only the state and needs no item lookup, so it runs even
     * when no picker item is registered.
     */
    private fun interaction(dismiss: FormInteraction.PickerDateDismiss) {
        scope.launch(uiDispatcher) {
            updateState(FormControllerInteractionClosure5x1)
        }
    }

    /**
     * A selected date is applied only when the item is a FormPicker whose pickerValue is a Date
     * picker. A Time picker under the same id ignores it.
     */
    private fun interaction(selected: FormInteraction.PickerDateSelected) {
        helper.getFlowItem(selected.id)?.let { item ->
            (item.value as? FormPicker)?.let { value ->
                if (value.data.pickerValue is PickerValue.Date) {
                    scope.launch(uiDispatcher) {
                        // Inside one coroutine, the state update completes before the date is
                        // emitted to the item, so the two steps always happen in that order.
                        updateState(FormControllerInteractionClosure6x1x1)
                        (value.data.pickerValue as PickerValue.Date).emit(item, value, selected.value)
                    }
                }
            }
        }
    }

    private fun interaction(dismiss: FormInteraction.PickerTimeDismiss) {
        scope.launch(uiDispatcher) {
            updateState(FormControllerInteractionClosure7x1)
        }
    }

    /**
     * Hour and minute are turned into one Long by DateTimeInjector before the item type is
     * checked, so the conversion runs even when the id names no Time picker. A matching Time
     * picker then receives the value the same way a Date picker receives a selected date.
     */
    private fun interaction(selected: FormInteraction.PickerTimeSelected) {
        helper.getFlowItem(selected.id)?.let { item ->
            val time: Long = DateTimeInjector.convertHMToLong(selected.hour, selected.minute)
            (item.value as? FormPicker)?.let { value ->
                if (value.data.pickerValue is PickerValue.Time) {
                    scope.launch(uiDispatcher) {
                        // Follows the same order as for dates: the state is updated first, then
                        // the converted time is emitted to the item.
                        updateState(FormControllerInteractionClosure8x1x1)
                        (value.data.pickerValue as PickerValue.Time).emit(item, value, time)
                    }
                }
            }
        }
    }

    /**
     * Toggles the expanded flag of the bloc with this id; an unknown id does nothing. tryEmit on a
     * MutableStateFlow never suspends and always succeeds, so no coroutine is needed.
     */
    private fun interaction(change: FormInteraction.BlocExpandChange) {
        helper.getFlowBlocExpand(change.id)?.let { flow ->
            flow.tryEmit(!flow.value)
        }
    }

    //endregion

    //region - Getters

    fun getOpenLabel(
        openType: OpenType,
        id: Int?
    ): String {
        // The when is exhaustive over OpenType. Residence and agency names fall back to an empty
        // string when null, as does a missing id.
        return when (openType) {
            is OpenType.Contact -> ContactInjector.getContactLabelIfPro(
                contact = getContactNullableByIdUseCase.invoke(id)
            )
            is OpenType.Product -> ProductInjector.getTitle(
                product = getProductNullableByIdUseCase.invoke(id),
                language = currentLanguageUseCase.invoke()
            )
            is OpenType.Residence -> id?.let { getResidenceByIdUseCase.invoke(it).name } ?: ""
            is OpenType.User -> UserInjector.getUserLabelById(id)
            is OpenType.Agency -> id?.let { getAgencyByIdUseCase.invoke(it).name } ?: ""
        }
    }

    //endregion

    //region - Flow

    fun createSeparator(
        iconConfig: IconConfig? = null,
    ): StateFlow<FormSeparator> = FormSeparator.create(
        helper = helper,
        iconConfig = iconConfig
    )

    /**
     * Every builder passes the shared helper to the item type's create function, the same instance
     * that getFlowItem and the interaction handlers search. Here size defaults to 16 and is passed
     * through unchanged; addSeparators places these spaces on both sides of each separator.
     */
    fun createSpace(size: Int = 16): StateFlow<FormSpace> = FormSpace.create(
        helper = helper,
        size = size
    )

    fun createLabel(
        data: LabelData
    ): StateFlow<FormLabel> = FormLabel.create(
        helper = helper,
        data = data
    )

    fun createButton(
        data: ButtonData,
        buttonValue: ButtonValue
    ): StateFlow<FormButton> = FormButton.create(
        helper = helper,
        data = data,
        buttonValue = buttonValue
    )

    /**
     * Wraps an input and a picker built beforehand, typically with createInput and createPicker.
     * Both flows are passed through as given, and the layout defaults to INPUT_PICKER.
     */
    fun createInputPicker(
        dispositionDouble: DispositionDoubleSet = DispositionDoubleSet.INPUT_PICKER,
        input: StateFlow<FormInput>,
        picker: StateFlow<FormPicker>
    ): StateFlow<FormInputPicker> = FormInputPicker.create(
        helper = helper,
        dispositionDouble = dispositionDouble,
        input = input,
        picker = picker
    )

    /**
     * forceId is passed through as given and is null by default; createCheck takes the same
     * optional parameter.
     */
    fun createInput(
        forceId: Int? = null,
        data: InputData
    ): StateFlow<FormInput> = FormInput.create(
        helper = helper,
        forceId = forceId,
        data = data
    )

    fun createPicker(
        data: PickerData
    ): StateFlow<FormPicker> = FormPicker.create(
        helper = helper,
        data = data
    )

    fun createPickerMulti(
        data: PickerMultiData
    ): StateFlow<FormPickerMulti> = FormPickerMulti.create(
        helper = helper,
        data = data
    )

    fun createLocation(
        data: LocationData
    ): StateFlow<FormLocation> = FormLocation.create(
        helper = helper,
        data = data
    )

    fun createLocationMulti(
        data: LocationMultiData
    ): StateFlow<FormLocationMulti> = FormLocationMulti.create(
        helper = helper,
        data = data
    )

    fun createCheck(
        forceId: Int? = null,
        data: CheckData
    ): StateFlow<FormCheck> = FormCheck.create(
        helper = helper,
        forceId = forceId,
        data = data
    )

    fun createRadio(
        data: RadioData
    ): StateFlow<FormRadio> = FormRadio.create(
        helper = helper,
        data = data
    )

    /**
     * The isChecked parameter becomes the switch's active value.
     */
    fun createSwitch(
        label: String,
        isChecked: Boolean
    ): StateFlow<FormSwitch> = FormSwitch.create(
        helper = helper,
        label = label,
        active = isChecked
    )

    fun createAdd(
        data: AddData,
    ): StateFlow<FormAdd> = FormAdd.create(
        helper = helper,
        data = data
    )

    fun createSurface(
        data: SurfaceData
    ): StateFlow<FormSurface> = FormSurface.create(
        helper = helper,
        data = data
    )

    /**
     * The listener is handed to the map item together with its data, while clicks on the map from
     * onInteraction go to FormMap.click.
     */
    fun createMap(
        data: CartographyData,
        listener: FormMapListener
    ): StateFlow<FormMap> = FormMap.create(
        helper = helper,
        data = data,
        listener = listener
    )

    fun createGallery(
        data: GalleryData
    ): StateFlow<FormGallery> = FormGallery.create(
        helper = helper,
        data = data
    )

    fun createInformation(
        data: InformationData
    ): StateFlow<FormInformation> = FormInformation.create(
        helper = helper,
        data = data
    )

    fun createDescription(
        data: DescriptionData
    ): StateFlow<FormDescription> = FormDescription.create(
        helper = helper,
        data = data
    )

    fun createContact(
        data: ContactData
    ): StateFlow<FormContact> = FormContact.create(
        helper = helper,
        data = data
    )

    fun createProduct(
        data: ProductData
    ): StateFlow<FormProduct> = FormProduct.create(
        helper = helper,
        data = data
    )

    /**
     * Takes a plain list of Choice values rather than a data object.
     */
    fun createLabelsFlow(
        labels: List<Choice>
    ): StateFlow<FormLabelFlow> = FormLabelFlow.create(
        helper = helper,
        labels = labels
    )

    fun createExpand(
        data: ExpandData
    ): StateFlow<FormExpand> = FormExpand.create(
        helper = helper,
        data = data
    )

    fun createImage(
        data: ImageData
    ): StateFlow<FormImage> = FormImage.create(
        helper = helper,
        data = data
    )

    fun createGrid(
        data: GridData
    ): StateFlow<FormGrid> = FormGrid.create(
        helper = helper,
        data = data
    )


    /**
     * Builds a bloc with every option exposed. label and labelConfig become the expand label and
     * its style, which default to TITLE_L in PRIMARY_DARK. The bloc starts expanded and visible
     * unless told otherwise. Unlike createSafeBloc, an empty items list still produces a bloc.
     */
    fun createBlocProvider(
        forceId: Int? = null,
        label: String? = null,
        labelConfig: LabelConfig = LabelConfig(
            fontSet = FontSet.TITLE_L,
            color = ColorSet.Label.PRIMARY_DARK
        ),
        title: String? = null,
        counter: String? = null,
        isExpanded: Boolean = true,
        isVisible: Boolean = true,
        design: FormBlocDesign = FormBlocDesign.default(),
        items: List<StateFlow<FormItem>>,
    ): FormBlocFlow {
        return FormBloc.create(
            helper = helper,
            forceId = forceId,
            expandLabel = label,
            expandConfig = labelConfig,
            title = title,
            counter = counter,
            isExpanded = isExpanded,
            isVisible = isVisible,
            formBlocDesign = design,
            itemFlows = items,
        )
    }

    /**
     * Returns null for an empty items list so that callers can drop the bloc. The title is
     * resolved through the dictionary and uppercased. isTitle decides where that text goes: true
     * makes it the bloc title, while false, the default, makes it the expand label. A null title
     * gives a bloc without that text.
     */
    fun createSafeBloc(
        title: Dictionary.LabelEntry?,
        items: List<StateFlow<FormItem>>,
        isTitle: Boolean = false,
        formBlocDesign: FormBlocDesign = FormBlocDesign.default(),
    ): FormBlocFlow? {
        if (items.isEmpty()) return null
        val text = title?.let { getDictionary(it).uppercase() }
        return if (isTitle) {
            FormBloc.create(
                helper = helper,
                title = text,
                formBlocDesign = formBlocDesign,
                itemFlows = items
            )
        } else {
            FormBloc.create(
                helper = helper,
                expandLabel = text,
                formBlocDesign = formBlocDesign,
                itemFlows = items
            )
        }
    }

    /**
     * Turns the blocs into a single collector that drives the state. Each bloc's eight flows are
     * combined, and the mapping for that bloc is also given its index, the full blocs list and
     * bottomSpace. All per-bloc flows are then merged, and each emission updates FormState
     * together with requiredFields.
     */
    fun submitBlocs(
        blocs: List<FormBlocFlow>,
        requiredFields: String? = null,
        bottomSpace: Int = 16
    ) {
        val blocFlows = mutableListOf<Flow<FormBloc>>()

        blocs.forEachIndexed { i, bloc ->
            val flow = combine(
                bloc.expandLabelFlow,
                bloc.expandLabelConfigFlow,
                bloc.titleFlow,
                bloc.counterFlow,
                bloc.itemsFlow,
                bloc.isExpandedFlow,
                bloc.isVisibleFlow,
                bloc.formBlocDesignFlow,
                FormControllerSubmitBlocsBlocFlowsClosure1x1(bloc, i, blocs, bottomSpace)
            )
            blocFlows.add(flow)
        }

        // Cancelling the previous collector first means that only the latest call drives the
        // state. Without this, an older set of blocs would keep writing FormState alongside the
        // new one.
        refreshJob?.cancel()
        // The per-bloc flows are combined into one array-driven flow, so every emission carries
        // the current value of every bloc, in the same order as blocs.
        val flows = blocFlows.toTypedArray()
        // launchIn starts collection in the controller scope and returns the Job, which is kept in
        // refreshJob for the next call.
        refreshJob =
            FormControllerSubmitBlocsInlinedCombineClosure(flows)
                .onEach {
                    updateState(FormControllerSubmitBlocsClosure2x1(it, requiredFields))
                }.launchIn(scope)
    }

    /**
     * The bloc accessors return the helper's mutable flows themselves, or null when no bloc has
     * this id. The expand-change handler toggles the same kind of flow that getFlowBlocExpand
     * returns.
     */
    fun getFlowBlocVisibility(
        id: Int
    ): MutableStateFlow<Boolean>? = helper.getFlowBlocVisibility(id)

    fun getFlowBlocLabel(
        id: Int
    ): MutableStateFlow<String>? = helper.getFlowBlocLabel(id)

    fun getFlowBlocCounter(
        id: Int
    ): MutableStateFlow<String>? = helper.getFlowBlocCounter(id)

    fun getFlowBlocExpand(
        id: Int
    ): MutableStateFlow<Boolean>? = helper.getFlowBlocExpand(id)

    fun getFlowItem(
        id: Int
    ): MutableStateFlow<FormItem>? = helper.getFlowItem(id)

    /**
     * Returns a snapshot of the item's value at call time, or null when the id is unknown; later
     * changes to the flow are not reflected in it.
     */
    fun getItem(
        id: Int
    ): FormItem? = getFlowItem(id)?.value

    /**
     * Exposes the helper's map directly, keyed by item id.
     */
    fun getFlowItems(): Map<Int, MutableStateFlow<FormItem>> = helper.flowItems

    fun clearFlowItems() = helper.clearFlowItems()

    /// Form Controller

    fun getRadioValue(
        id: Int
    ): String? {
        return formGetterHelper.getRadioValue(id)
    }

    /**
     * Unlike the radio and input getters, the check and switch getters return non-null types: a
     * list and a Boolean.
     */
    fun getCheckValue(
        id: Int
    ): List<String> {
        return formGetterHelper.getCheckValue(id)
    }

    fun getSwitchValue(
        id: Int
    ): Boolean {
        return formGetterHelper.getSwitchValue(id)
    }

    fun getInputValue(
        id: Int
    ): String? {
        return formGetterHelper.getInputValue(id)
    }

    /**
     * Looks the picker up by PickerType rather than by id; index defaults to 0 and is passed on as
     * is.
     */
    fun getPickerSingleValue(
        type: PickerType,
        index: Int = 0
    ): String? {
        return formGetterHelper.getPickerSingleValue(type, index)
    }

    fun getPickerDateValue(
        id: Int
    ): Long? {
        return formGetterHelper.getPickerDateValue(id)
    }

    fun getPickerSingleStickyValue(
        type: PickerType,
    ): Pair<String?, String?>? {
        return formGetterHelper.getPickerSingleStickyValue(type)
    }

    /**
     * Keyed by OpenType and returns an Int, unlike the PickerType lookups, which return strings or
     * a list of ints.
     */
    fun getPickerOpenValue(
        type: OpenType
    ): Int? {
        return formGetterHelper.getPickerOpenValue(type)
    }

    fun getPickerMultiValue(
        type: PickerType
    ): List<Int> {
        return formGetterHelper.getPickerMultiValue(type)
    }

    fun getAddValueProduct(
        type: ProductOpenType
    ): ProductData? {
        return formGetterHelper.getAddValueProduct(type)
    }

    fun getAddValueContact(
        type: ContactOpenType
    ): ContactData? {
        return formGetterHelper.getAddValueContact(type)
    }

    fun getLocationValue(
        id: Int
    ): AddressListItem? {
        return formGetterHelper.getLocationValue(id)
    }

    /**
     * Takes no id or type, unlike the single location getter.
     */
    fun getLocationMultiValue(): List<AddressListItem> {
        return formGetterHelper.getLocationMultiValue()
    }


    fun nextBlocId() = helper.nextBlocId()

    //endregion

    //region - Others

    fun getDictionary(
        entry: Dictionary.LabelEntry
    ): String = getDictionaryLabelUseCase.invoke(entry)

    /**
     * Resolves a dictionary label from a property name and an optional id, rather than from a
     * fixed LabelEntry.
     */
    fun getDictionary(
        property: String,
        id: Int?
    ): String = getDictionaryLabelUseCase.invoke(property, id)

    /**
     * Places a space, a separator and another space between consecutive items, with nothing before
     * the first item or after the last. For example, three items give 3 + 2 × 3 = 9 entries, while
     * one item or an empty list comes back with the same content. New space and separator flows
     * are built on each call, and toList returns a read-only copy of the working list.
     */
    fun addSeparators(
        listInfo: List<StateFlow<FormItem>>,
        separatorMargin: Int = 16
    ) =
        mutableListOf<StateFlow<FormItem>>()
            .apply {
                listInfo.forEachIndexed { i, item ->
                    add(item)
                    // The check i < size - 1 skips the last index, which is why no separator
                    // follows the final item.
                    if (i < listInfo.size -1) {
                        addAll(listOf(
                            createSpace(separatorMargin),
                            createSeparator(),
                            createSpace(separatorMargin)
                        ))
                    }
                }
            }
            .toList()

    /**
     * Returns null only when both value and subValue are null or empty. One non-empty field is
     * enough to build the item.
     */
    fun createSafeInfo(infoData: InformationData): StateFlow<FormInformation>? =
        if (infoData.value.isNullOrEmpty() && infoData.subValue.isNullOrEmpty()) null
        else createInformation(infoData)

    /**
     * Builds the description only when data.value passes isNotNullOrEmpty; otherwise the caller
     * gets null, as with the other createSafe helpers.
     */
    fun createSafeDescription(data: DescriptionData): StateFlow<FormDescription>? =
        if (data.value.isNotNullOrEmpty()) createDescription(data) else null

    /**
     * Resolves the id first: a null id, or an id with no stored contact, gives null before any
     * communications are built. Otherwise the call is delegated to the Contact overload.
     */
    fun createSafeClickDataContact(
        contactId: Int?,
        type: ContactOpenType
    ): SheetData? {
        if (contactId == null) return null
        val contact = getContactNullableByIdUseCase.invoke(id = contactId) ?: return null
        return createSafeClickDataContact(
            contact = contact,
            type = type
        )
    }

    /**
     * Builds the contact's sheet data from the given open type and the current webFlow, and
     * returns it at once. It also launches a coroutine on uiDispatcher that receives the same data
     * and the controller; that coroutine runs after this function has returned.
     */
    fun createSafeClickDataContact(
        contact: Contact?,
        type: ContactOpenType
    ): SheetData? {
        if (contact == null) return null
        return getContactCommunicationsUseCase.invoke(
            contact = contact,
            openType = type,
            webFlow = webFlow
        ).also { data ->
            scope.launch(uiDispatcher, block = FormControllerCreateSafeClickDataContactClosure(data, this))
        }
    }

    /**
     * Follows the same pattern for agencies: a null or unknown id gives null. The lookup use case
     * is created on each call rather than held as a field, and the sheet data is built from the
     * agency and webFlow.
     */
    fun createSafeClickDataAgency(
        agencyId: Int?,
        type: AgencyOpenType
    ): SheetData? {
        if (agencyId == null) return null
        val agency = GetAgencyNullableByIdUseCase().invoke(
            id = agencyId
        ) ?: return null
        return getAgencyCommunicationsUseCase.invoke(
            agency = agency,
            webFlow = webFlow
        ).also { data ->
            scope.launch(uiDispatcher, block = FormControllerCreateSafeClickDataAgencyClosure(data, this))
        }
    }

    /**
     * A null id gives null. Unlike the contact and agency variants, there is no lookup of the user
     * before the use case runs.
     */
    fun createSafeClickDataUser(
        userId: Int?,
        type: UserOpenType
    ): SheetData? {
        if (userId == null) return null
        // type is not passed on to the use case; only the id and the web flow are used.
        return getUserCommunicationsUseCase.invoke(
            userId = userId,
            webFlow = webFlow
        ).also { data ->
            scope.launch(uiDispatcher, block = FormControllerCreateSafeClickDataUserClosure(data, this))
        }
    }


    /**
     * Null stays null; any other Int becomes its decimal text.
     */
    fun valueToString(
        value: Int?
    ): String? = value?.toString()

    fun valueToString(
        value: Double?,
        unit: String? = null,
        nbDigits: Int = 0
    ): String? {
        // A null value gives null rather than an empty string. With a unit, a single space joins
        // the formatted number and the unit: 12.0 with nbDigits 0 and unit "m" gives the
        // formatted number followed by " m".
        if (value == null) return null
        return when {
            unit == null -> value.formatToString(nbDigits)
            else -> "${value.formatToString(nbDigits)} $unit"
        }
    }

    //endregion

    //region - Web communications

    var webFlow: MutableSharedFlow<String> = MutableSharedFlow()

    //endregion

    companion object {
        //region - Configs

        const val DEFAULT_UNIT_ID: Int = 1

        // The separator is padded by one space on each side, so callers can join parts without
        // adding spaces of their own.
        const val SEPARATOR_DASH: String = " - "

        // Uses the same one-space padding as SEPARATOR_DASH, around a bullet character.
        const val SEPARATOR_POINT: String = " \u2022 "

        //endregion

        //region - Surface

        val toSurfaceEditFlow = MutableStateFlow<Triple<Areas?, String, String>>(
            Triple(
                null,
                GetValueUseCase().invoke("unit_area", FormController.DEFAULT_UNIT_ID),
                "m"
            )
        )

        //endregion
    }

}
