/*
 * Builds the filter form for one request list type, loads its saved filters into the form, and
 * writes the edited values back when the user confirms. initialize reads the stored
 * DbRequestFilters and creates the main bloc from listItems. It also creates a collapsed "more
 * criteria" bloc from listItemsAdditional, then submits both to the inherited form. While the
 * items are built, the ids of items that are later read by id are stored in fields; onDone reads
 * those ids, and other items by picker type, into a copy of the filters that it saves. onClear
 * resets the stored filters, clears the form and calls initialize again, so every item id is
 * reassigned on each rebuild.
 */
package com.cynelia.app.screen.common.requests.filter

import com.cynelia.app.db.DbRequestFilters
import com.cynelia.app.extensions.formatInt
import com.cynelia.app.extensions.formatToString
import com.cynelia.app.extensions.mapState
import com.cynelia.app.extensions.toJsonString
import com.cynelia.app.extensions.toListInt
import com.cynelia.app.models.agency.AgencyOpenType
import com.cynelia.app.models.common.EditParams
import com.cynelia.app.models.form.CatalogList
import com.cynelia.app.models.form.ColorSet
import com.cynelia.app.models.form.DisplayCheckSet
import com.cynelia.app.models.form.DispositionSet
import com.cynelia.app.models.form.FontSet
import com.cynelia.app.models.form.FormBlocDesign
import com.cynelia.app.models.form.LabelConfig
import com.cynelia.app.models.form.PickerType
import com.cynelia.app.models.form.data.CheckData
import com.cynelia.app.models.form.data.InputData
import com.cynelia.app.models.form.data.LabelData
import com.cynelia.app.models.form.data.LocationMultiData
import com.cynelia.app.models.form.data.PickerData
import com.cynelia.app.models.form.data.PickerMultiData
import com.cynelia.app.models.form.item.FormCheck
import com.cynelia.app.models.form.item.FormInput
import com.cynelia.app.models.form.item.FormItem
import com.cynelia.app.models.form.item.FormPicker
import com.cynelia.app.models.form.item.PickerValue
import com.cynelia.app.models.general.KeyboardType
import com.cynelia.app.models.general.OpenType
import com.cynelia.app.models.location.AddressListItem
import com.cynelia.app.models.request.RequestListType
import com.cynelia.app.models.user.UserOpenType
import com.cynelia.app.screen.common.filter.FilterController
import com.cynelia.app.screen.common.injectors.DateTimeInjector
import com.cynelia.app.screen.common.injectors.RequestInjector
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.storage.dictionary.Dictionary.Labels
import com.cynelia.app.uiDispatcher
import com.cynelia.app.useCases.catalog.general.GetRealCountryNameByCodeUseCase
import com.cynelia.app.useCases.catalog.general.GetValueUseCase
import com.cynelia.app.useCases.requests.filters.GetRequestFiltersUseCase
import com.cynelia.app.useCases.requests.filters.ResetRequestFiltersUseCase
import com.cynelia.app.useCases.requests.filters.SaveRequestFiltersUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * openType selects which stored filters resetRequestFiltersUseCase clears, and it is the value
 * emitted on RequestInjector.mutableFilterFlow after a reset or a save.
 */
class RequestFilterController(scope: CoroutineScope, private val openType: RequestListType) : FilterController(scope) {

	private val resetRequestFiltersUseCase = ResetRequestFiltersUseCase()
	private val saveRequestFiltersUseCase = SaveRequestFiltersUseCase()
	private val getRequestFiltersUseCase = GetRequestFiltersUseCase()
	private val getRealCountryNameByCodeUseCase = GetRealCountryNameByCodeUseCase()
	private val getValueUseCase = GetValueUseCase()

	/**
	 * The currency picker built by formHelper is placed in the main list just above the price
	 * inputs; those inputs take formHelper.currentCurrency as their suffix and are added to
	 * formHelper.listItemsWithCurrency.
	 */
	private var currencyFlow: StateFlow<FormPicker> = formHelper.createCurrencyFlow()
	/**
	 * Working copy of the stored filters: initialize reloads it before building items, and onDone
	 * replaces it with the edited copy before saving it.
	 */
	private var filters: DbRequestFilters = getRequestFiltersUseCase.invoke()
	/**
	 * Suffix shown on both area inputs; initialize recomputes it from the stored unit, and the
	 * unit picker's mapping recomputes it on every emission.
	 */
	private var unitOfArea = "m²"

	/**
	 * Each id field holds -1 until the builders assign the id of the created item; onDone reads
	 * values back by these ids, and every rebuild from onClear overwrites them with the new ids.
	 */
	private var activeItemId = -1
	private var validatedItemId = -1
	private var pendingMatchingItemId = -1
	private var automaticMatchingItemId = -1
	private var categoryItemId = -1
	private var typeItemId = -1
	private var areaMinItemId = -1
	private var areaMaxItemId = -1
	private var roomMinItemId = -1
	private var roomMaxItemId = -1
	private var priceMinItemId = -1
	private var priceMaxItemId = -1
	private var dateStartItemId = -1
	private var dateEndItemId = -1

	init {
		println("request RequestFilterController init")
		initialize()
	}

	/**
	 * filters must be loaded first because both item builders read it. unitOfArea must be set
	 * before listItems runs, since the area inputs take its value as their suffix when they are
	 * created.
	 */
	fun initialize() {
		filters = getRequestFiltersUseCase.invoke()

		// A null unit falls back to catalog id 1 and uses the full value; a stored unit is
		// truncated by take(3) to at most three characters, and shorter values pass unchanged.
		unitOfArea = if (filters.area_unit == null) getValueUseCase.invoke("unit_area", 1)
		else getValueUseCase.invoke("unit_area", filters.area_unit!!).take(3)

		// bloc additionnal
		val additionalItems = listItemsAdditional()
		// The additional criteria go in their own bloc, which starts collapsed.
		val blocAdditional = form.createBlocProvider(
			label = getDictionary(Dictionary.Labels.more_criteria),
			isExpanded = false,
			items = additionalItems
		)
		// Every flow of the additional items is spread as a vararg into the combine closure. That
		// closure is launched in the next step together with this controller and the collapsed
		// bloc.
		val combineBlocAdditional = RequestFilterControllerInitializeInlinedCombineClosure(
			*additionalItems.toList<Flow<FormItem>>().toTypedArray()
		)
		scope.launch(block = RequestFilterControllerInitializeClosure(combineBlocAdditional, this, blocAdditional))

		// bloc main
		val items = listItems()
		// The main bloc uses the top design and comes first; the additional bloc is passed second,
		// and submitBlocs receives them in this order.
		val blocs = listOf(
			form.createBlocProvider(
				design = FormBlocDesign.top(),
				items = items
			),
			blocAdditional
		)

		form.submitBlocs(
			blocs = blocs
		)
	}

	/**
	 * Returns the main items in display order, with spacers and labels between them. Only the
	 * items whose ids are stored, or whose picker type occurs once, are read back by onDone.
	 */
	private fun listItems(): List<StateFlow<FormItem>> {
		// A switch starts checked only when the stored value is exactly 1; 0, null and any other
		// value leave it unchecked.
		val active = form.createSwitch(
			label = getDictionary(Dictionary.Labels.active),
			isChecked = filters.active == 1
		)
		activeItemId = active.value.id

		val validated = form.createSwitch(
			label = getDictionary(Dictionary.Labels.requests_validated),
			isChecked = filters.validated == 1
		)
		validatedItemId = validated.value.id

		val crossingToDo = form.createSwitch(
			label = getDictionary(Dictionary.Labels.pending_matching),
			isChecked = filters.crossing_to_do == 1
		)
		pendingMatchingItemId = crossingToDo.value.id

		val automaticCrossing = form.createSwitch(
			label = getDictionary(Dictionary.Labels.automatic_matching),
			isChecked = filters.crossing_automatic == 1
		)
		automaticMatchingItemId = automaticCrossing.value.id

		// Stored category ids are parsed with toListInt and turned back into strings, because
		// CheckData takes string ids; onDone stores the checked ids as JSON, or null when none are
		// checked.
		val category = form.createCheck(
			data = CheckData(
				labels = CatalogList.getList(PickerType.CATEGORY.property),
				selectedIds = filters.category.toListInt().map { it.toString() },
				disabledIds = emptyList(),
				display = DisplayCheckSet.CHIP,
				disposition = DispositionSet.FLOW
			)
		)
		categoryItemId = (category.value as FormCheck).id

		val type = form.createCheck(
			data = CheckData(
				labels = CatalogList.getList(PickerType.TYPE.property),
				selectedIds = filters.type.toListInt().map { it.toString() },
				display = DisplayCheckSet.CHIP,
				disposition = DispositionSet.FLOW
			)
		)
		typeItemId = (type.value as FormCheck).id

		// The unit picker is wrapped by mapState, so each value it emits first updates the area
		// suffix and is then passed through unchanged.
		val unit = form.createPicker(
			data = PickerData.single(
				label = CatalogList.getLabel(pickerType = PickerType.AREA, id = filters.area_unit),
				config = PickerValue.Single(
					value = filters.area_unit?.toString(),
					type = PickerType.AREA
				)
			)
		).mapState(scope) { unitMeasureItem ->
			val selectedID = try {
				(unitMeasureItem.data.pickerValue as PickerValue.Single).value?.toInt() ?: 1
			} catch (e: NumberFormatException) {
				// A null or non-numeric picker value falls back to unit id 1, the same default
				// initialize uses when no unit is stored.
				1
			}

			// Example: choosing unit id 2 sets the suffix to the first three characters of
			// getValueUseCase("unit_area", 2).
			unitOfArea = getValueUseCase.invoke("unit_area", selectedID).take(3)

			// Both area inputs are re-emitted as copies that keep their text and change only
			// textSuffix. An id that getFlowItem cannot resolve, or an item that is not a
			// FormInput, is skipped by the safe calls and the type check.
			listOf(areaMinItemId, areaMaxItemId).forEach { id ->
				val itemFlow = form.getFlowItem(id)
				itemFlow?.value?.let { input ->
					if (input is FormInput) {
						val newInput = input.copy(data = input.data.copy(textSuffix = unitOfArea))
						itemFlow.tryEmit(newInput)
					}
				}
			}

			// Returning the same item keeps the picker's own state unchanged by this mapping.
			unitMeasureItem
		}

		// The area inputs use a numeric keyboard with at most 6 characters. In onDone, empty text
		// becomes 0 instead of null.
		val areaMin = form.createInput(
			data = InputData.default(
				text = filters.area_min.formatToString(),
				editParams = EditParams(keyboardType = KeyboardType.NUMBER, maxLength = 6),
				textSuffix = unitOfArea
			)
		)
		areaMinItemId = (areaMin.value as FormInput).id
		val areaMax = form.createInput(
			data = InputData.default(
				text = filters.area_max.formatToString(),
				editParams = EditParams(keyboardType = KeyboardType.NUMBER, maxLength = 6),
				textSuffix = unitOfArea
			)
		)
		areaMaxItemId = (areaMax.value as FormInput).id
		// The two area inputs are paired as a range through the inherited Double check; rooms and
		// prices use the Int check.
		checkRangeDouble(areaMin, areaMax)

		// room_min and room_max are read with a safe call, so a missing bound shows no text. In
		// onDone an empty room input stays null, unlike area and price, which fall back to 0.
		val roomMin = form.createInput(
			data = InputData.default(
				text = filters.room_min?.formatToString(),
				editParams = EditParams(keyboardType = KeyboardType.NUMBER, maxLength = 6)
			)
		)
		roomMinItemId = (roomMin.value as FormInput).id
		val roomMax = form.createInput(
			data = InputData.default(
				text = filters.room_max?.formatToString(),
				editParams = EditParams(keyboardType = KeyboardType.NUMBER, maxLength = 6)
			)
		)
		roomMaxItemId = (roomMax.value as FormInput).id
		checkRangeInt(roomMin, roomMax)

		// The price inputs show the current currency as their suffix and are added to
		// formHelper.listItemsWithCurrency, the same list that tracks items bound to the currency
		// picker.
		val priceMin = form.createInput(
			data = InputData.default(
				text = filters.price_min.formatToString(),
				editParams = EditParams(KeyboardType.NUMBER, 15, 15, 0),
				textSuffix = formHelper.currentCurrency
			)
		)
		formHelper.listItemsWithCurrency.add(priceMin)
		priceMinItemId = (priceMin.value as FormInput).id

		val priceMax = form.createInput(
			data = InputData.default(
				text = filters.price_max.formatToString(),
				editParams = EditParams(KeyboardType.NUMBER, 15, 15, 0),
				textSuffix = formHelper.currentCurrency
			)
		)
		formHelper.listItemsWithCurrency.add(priceMax)
		priceMaxItemId = (priceMax.value as FormInput).id
		checkRangeInt(priceMin, priceMax)

		// The list order is the display order. The single pickers in this list are not stored by
		// id; onDone finds each one by its PickerType, so every type used here occurs once in the
		// form.
		return listOf(
			// main criteria
			active,
			form.createSpace(16),
			validated,
			form.createSpace(16),
			crossingToDo,
			form.createSpace(16),
			automaticCrossing,
			form.createSpace(32),
			createLabel(Labels.classification),
			form.createSpace(16),
			form.createPicker(
				data = PickerData.single(
					label = CatalogList.getLabel(pickerType = PickerType.CLASSIFICATION, id = filters.classification),
					config = PickerValue.Single(
						value = filters.classification?.toString(),
						type = PickerType.CLASSIFICATION
					)
				)
			),
			form.createSpace(32),
			createLabel(Labels.email_alert),
			form.createSpace(16),
			form.createPicker(
				data = PickerData.single(
					label = CatalogList.getLabel(pickerType = PickerType.SUBSCRIPTION, id = filters.emailing),
					config = PickerValue.Single(
						value = filters.emailing?.toString(),
						type = PickerType.SUBSCRIPTION
					)
				)
			),
			form.createSpace(32),
			createLabel(Labels.origin),
			form.createSpace(16),
			form.createPicker(
				data = PickerData.single(
					label = CatalogList.getLabel(pickerType = PickerType.REFERRAL, id = filters.origin),
					config = PickerValue.Single(
						value = filters.origin?.toString(),
						type = PickerType.REFERRAL
					)
				)
			),
			form.createSpace(32),
			createLabel(Labels.country),
			form.createSpace(16),
			form.createPicker(
				data = PickerData.single(
					label = getRealCountryNameByCodeUseCase.invoke(filters.country),
					config = PickerValue.Single(
						value = filters.country,
						type = PickerType.COUNTRY
					)
				)
			),
			form.createSpace(32),
			createLabel(Labels.location),
			form.createSpace(16),
			form.createLocationMulti(
				data = LocationMultiData.location(
					listAddressListItem = AddressListItem.deserialize(filters.location)
				)
			),
			form.createSpace(32),
			createLabel(Labels.category),
			form.createSpace(16),
			category,
			form.createSpace(32),
			createLabel(Labels.property_type),
			form.createSpace(16),
			type,
			form.createSpace(32),
			createLabel(Labels.unit_of_measure),
			form.createSpace(16),
			unit,
			form.createSpace(32),
			createLabel(Labels.area),
			form.createSpace(32),
			form.createLabel(
				data = LabelData(
					label = getDictionary(Dictionary.Labels.min),
					labelConfig = LabelConfig(FontSet.TITLE_S, ColorSet.Label.SECONDARY)
				)
			),
			form.createSpace(16),
			areaMin,
			form.createSpace(32),
			form.createLabel(
				data = LabelData(
					label = getDictionary(Dictionary.Labels.max),
					labelConfig = LabelConfig(FontSet.TITLE_S, ColorSet.Label.SECONDARY)
				)
			),
			form.createSpace(16),
			areaMax,
			form.createSpace(32),
			createLabel(Labels.rooms),
			form.createSpace(32),
			form.createPicker(
				data = PickerData.single(
					label = CatalogList.getLabel(pickerType = PickerType.ROOM_OR_BEDROOM, id = filters.type_room),
					config = PickerValue.Single(
						value = filters.type_room.toString(),
						type = PickerType.ROOM_OR_BEDROOM
					)
				)
			),
			form.createSpace(32),
			form.createLabel(
				data = LabelData(
					label = getDictionary(Dictionary.Labels.min),
					labelConfig = LabelConfig(FontSet.TITLE_S, ColorSet.Label.SECONDARY)
				)
			),
			form.createSpace(16),
			roomMin,
			form.createSpace(32),
			form.createLabel(
				data = LabelData(
					label = getDictionary(Dictionary.Labels.max),
					labelConfig = LabelConfig(FontSet.TITLE_S, ColorSet.Label.SECONDARY)
				)
			),
			form.createSpace(16),
			roomMax,
			form.createSpace(32),
			formHelper.createLabel(Labels.currency),
			form.createSpace(16),
			currencyFlow,
			form.createSpace(32),
			createLabel(Labels.price_capitalized),
			form.createSpace(32),
			form.createLabel(
				data = LabelData(
					label = getDictionary(Dictionary.Labels.min),
					labelConfig = LabelConfig(FontSet.TITLE_S, ColorSet.Label.SECONDARY)
				)
			),
			form.createSpace(16),
			priceMin,
			form.createSpace(32),
			form.createLabel(
				data = LabelData(
					label = getDictionary(Dictionary.Labels.max),
					labelConfig = LabelConfig(FontSet.TITLE_S, ColorSet.Label.SECONDARY)
				)
			),
			form.createSpace(16),
			priceMax
		)
	}

	/**
	 * Returns the items of the collapsed bloc and stores the ids of the two date pickers. The
	 * floor pickers are not stored by id.
	 */
	private fun listItemsAdditional(): List<StateFlow<FormItem>> {
		// Both floor pickers share PickerType.FLOOR. onDone asks for that type with 0 and then 1,
		// which matches floorMin being created and listed before floorMax.
		val floorMin = form.createPicker(
			data = PickerData.single(
				label = CatalogList.getLabel(pickerType = PickerType.FLOOR, id = filters.floor_min),
				config = PickerValue.Single(
					value = filters.floor_min.toString(),
					type = PickerType.FLOOR
				)
			)
		)
		val floorMax = form.createPicker(
			data = PickerData.single(
				label = CatalogList.getLabel(pickerType = PickerType.FLOOR, id = filters.floor_max),
				config = PickerValue.Single(
					value = filters.floor_max.toString(),
					type = PickerType.FLOOR
				)
			)
		)
		checkRangeFloor(floorMin, floorMax)

		// The stored date string gives both the visible label, formatted for the app, and the
		// picker value as a nullable epoch value from DateTimeInjector.
		val startPickerValue = DateTimeInjector.formatDateTimeApp(filters.date_start)
		val dateStart = form.createPicker(
			data = PickerData.calendar(
				label = startPickerValue,
				config = PickerValue.Date(value = DateTimeInjector.toLongNullable(filters.date_start))
			)
		)
		dateStartItemId = dateStart.value.id
		val endPickerValue = DateTimeInjector.formatDateTimeApp(filters.date_end)
		val dateEnd = form.createPicker(
			data = PickerData.calendar(
				label = endPickerValue,
				config = PickerValue.Date(value = DateTimeInjector.toLongNullable(filters.date_end))
			)
		)
		dateEndItemId = dateEnd.value.id
		// Start and end dates are paired as a range through the inherited date check.
		checkRangeDate(dateStart, dateEnd)

		// Pickers created with PickerData.open for the user and the agency use OpenType values
		// with REQUEST_FILTER. onDone reads them back with the same OpenType, so a change to one
		// side must match the other.
		return listOf(
			// more criteria
			form.createSpace(16),
			createLabel(Labels.subcategory),
			form.createSpace(16),
			form.createPicker(
				data = PickerData.single(
					label = CatalogList.getLabel(pickerType = PickerType.SUB_CATEGORY, id = filters.subcategory),
					config = PickerValue.Single(
						value = filters.subcategory?.toString(),
						type = PickerType.SUB_CATEGORY
					)
				)
			),
			form.createSpace(32),
			createLabel(Labels.subtype),
			form.createSpace(16),
			form.createPicker(
				data = PickerData.single(
					label = CatalogList.getLabel(pickerType = PickerType.SUBTYPE, id = filters.subtype),
					config = PickerValue.Single(
						value = filters.subtype?.toString(),
						type = PickerType.SUBTYPE
					)
				)
			),
			form.createSpace(32),
			createLabel(Labels.agreements),
			form.createSpace(16),
			form.createPickerMulti(
				data = PickerMultiData.default(
					type = PickerType.AGREEMENT,
					labels = getPropertyLabels(PickerType.AGREEMENT.property, filters.agreement_type.toListInt())
				)
			),
			form.createSpace(32),
			createLabel(Labels.floor),
			form.createSpace(24),
			form.createLabel(
				data = LabelData(
					label = getDictionary(Dictionary.Labels.min),
					labelConfig = LabelConfig(FontSet.TITLE_S, ColorSet.Label.SECONDARY)
				)
			),
			form.createSpace(16),
			floorMin,
			form.createSpace(32),
			form.createLabel(
				data = LabelData(
					label = getDictionary(Dictionary.Labels.max),
					labelConfig = LabelConfig(FontSet.TITLE_S, ColorSet.Label.SECONDARY)
				)
			),
			form.createSpace(16),
			floorMax,
			form.createSpace(32),
			createLabel(Labels.standing),
			form.createSpace(16),
			form.createPicker(
				data = PickerData.single(
					label = CatalogList.getLabel(pickerType = PickerType.STANDING, id = filters.standing_id),
					config = PickerValue.Single(
						value = filters.standing_id?.toString(),
						type = PickerType.STANDING
					)
				)
			),
			form.createSpace(32),
			createLabel(Labels.condition),
			form.createSpace(16),
			form.createPicker(
				data = PickerData.single(
					label = CatalogList.getLabel(pickerType = PickerType.CONDITION, id = filters.condition_id),
					config = PickerValue.Single(
						value = filters.condition_id?.toString(),
						type = PickerType.CONDITION
					)
				)
			),
			form.createSpace(32),
			createLabel(Labels.view),
			form.createSpace(24),
			form.createLabel(
				data = LabelData(
					label = getDictionary(Dictionary.Labels.type),
					labelConfig = LabelConfig(FontSet.TITLE_S, ColorSet.Label.SECONDARY)
				)
			),
			form.createSpace(8),
			form.createPicker(
				data = PickerData.single(
					label = CatalogList.getLabel(pickerType = PickerType.VIEW_TYPE, id = filters.view_type_id),
					config = PickerValue.Single(
						value = filters.view_type_id?.toString(),
						type = PickerType.VIEW_TYPE
					)
				)
			),
			form.createSpace(32),
			form.createLabel(
				data = LabelData(
					label = getDictionary(Dictionary.Labels.direction_view),
					labelConfig = LabelConfig(FontSet.TITLE_S, ColorSet.Label.SECONDARY)
				)
			),
			form.createSpace(8),
			form.createPicker(
				data = PickerData.single(
					label = CatalogList.getLabel(pickerType = PickerType.VIEW_LANDSCAPE, id = filters.view),
					config = PickerValue.Single(
						value = filters.view?.toString(),
						type = PickerType.VIEW_LANDSCAPE
					)
				)
			),
			form.createSpace(32),
			createLabel(Labels.availability),
			form.createSpace(16),
			form.createPicker(
				data = PickerData.single(
					label = CatalogList.getLabel(pickerType = PickerType.AVAILABILITY, id = filters.availability),
					config = PickerValue.Single(
						value = filters.availability?.toString(),
						type = PickerType.AVAILABILITY
					)
				)
			),
			form.createSpace(32),
			createLabel(Labels.tags),
			form.createSpace(16),
			form.createPickerMulti(
				data = PickerMultiData.default(
					type = PickerType.TAGS,
					labels = getPropertyLabels(PickerType.TAGS.property, filters.tag.toListInt())
				)
			),
			form.createSpace(32),
			createLabel(Labels.custom_tags),
			form.createSpace(16),
			form.createPickerMulti(
				data = PickerMultiData.default(
					type = PickerType.CUSTOM_TAGS,
					labels = getPropertyLabels(PickerType.CUSTOM_TAGS.property, filters.custom_tag.toListInt())
				)
			),
			form.createSpace(32),
			createLabel(Labels.services),
			form.createSpace(16),
			form.createPickerMulti(
				data = PickerMultiData.default(
					type = PickerType.SERVICE,
					labels = getPropertyLabels(PickerType.SERVICE.property, filters.service.toListInt())
				)
			),
			form.createSpace(32),
			createLabel(Labels.proximity),
			form.createSpace(16),
			form.createPickerMulti(
				data = PickerMultiData.default(
					type = PickerType.PROXIMITY,
					labels = getPropertyLabels(PickerType.PROXIMITY.property, filters.proximity.toListInt())
				)
			),
			form.createSpace(32),
			createLabel(Labels.user),
			form.createSpace(16),
			form.createPicker(
				data = PickerData.open(
					label = form.getOpenLabel(OpenType.User(UserOpenType.REQUEST_FILTER), filters.user),
					config = PickerValue.Open(
						value = filters.user,
						type = OpenType.User(UserOpenType.REQUEST_FILTER)
					)
				)
			),
			form.createSpace(32),
			createLabel(Labels.agency),
			form.createSpace(16),
			form.createPicker(
				data = PickerData.open(
					label = form.getOpenLabel(OpenType.Agency(AgencyOpenType.REQUEST_FILTER), filters.agency),
					config = PickerValue.Open(
						value = filters.agency,
						type = OpenType.Agency(AgencyOpenType.REQUEST_FILTER)
					)
				)
			),
			form.createSpace(32),
			createLabel(Labels.company),
			form.createSpace(16),
			form.createPicker(
				data = PickerData.single(
					label = CatalogList.getLabel(pickerType = PickerType.COMPANY, id = filters.company),
					config = PickerValue.Single(
						value = filters.company?.toString(),
						type = PickerType.COMPANY
					)
				)
			),
			form.createSpace(32),
			createLabel(Labels.type_of_date),
			form.createSpace(16),
			form.createPicker(
				data = PickerData.single(
					label = CatalogList.getLabel(pickerType = PickerType.DATE_TYPE, id = filters.type_of_date),
					config = PickerValue.Single(
						value = filters.type_of_date?.toString(),
						type = PickerType.DATE_TYPE
					)
				)
			),
			form.createSpace(32),
			createLabel(Labels.date),
			form.createSpace(24),
			form.createLabel(
				data = LabelData(
					label = getDictionary(Dictionary.Labels.start),
					labelConfig = LabelConfig(FontSet.TITLE_S, ColorSet.Label.SECONDARY)
				)
			),
			form.createSpace(16),
			dateStart,
			form.createSpace(32),
			form.createLabel(
				data = LabelData(
					label = getDictionary(Dictionary.Labels.end),
					labelConfig = LabelConfig(FontSet.TITLE_S, ColorSet.Label.SECONDARY)
				)
			),
			form.createSpace(16),
			dateEnd
		)
	}

	/**
	 * The stored filters are reset first, so the initialize call at the end reloads the reset
	 * values. Old flow items are cleared before the rebuild creates new items and ids. The
	 * emission runs in a launched coroutine on uiDispatcher, so it may happen after initialize has
	 * returned.
	 */
	override fun onClear() {
		resetRequestFiltersUseCase.invoke(openType)
		form.clearFlowItems()
		scope.launch(uiDispatcher) {
			RequestInjector.mutableFilterFlow.emit(openType)
		}
		initialize()
	}

	/**
	 * Reads every form value into a copy of filters, saves that copy, and then notifies listeners.
	 */
	override fun onDone() {
		// Locations are read once and serialized with AddressListItem.serialize into the location
		// field.
		val locations = form.getLocationMultiValue()
		// Any field not named in this copy keeps its previous value. active is stored as 1 or 0,
		// while the other switches are stored as 1 or null. An empty area or price input becomes
		// 0, but an empty room input stays null. type_room keeps its old value when no room picker
		// value is set. Multi-picker and check selections become JSON, or null when empty, and
		// dates become an empty string when unset.
		filters = filters.copy(
			active = if (form.getSwitchValue(activeItemId)) 1 else 0,
			emailing = form.getPickerSingleValue(PickerType.SUBSCRIPTION)?.toInt(),
			origin = form.getPickerSingleValue(PickerType.REFERRAL)?.toInt(),
			validated = if (form.getSwitchValue(validatedItemId)) 1 else null,
			crossing_to_do = if (form.getSwitchValue(pendingMatchingItemId)) 1 else null,
			crossing_automatic = if (form.getSwitchValue(automaticMatchingItemId)) 1 else null,
			classification = form.getPickerSingleValue(PickerType.CLASSIFICATION)?.toInt(),
			country = form.getPickerSingleValue(PickerType.COUNTRY),
			location = AddressListItem.serialize(locations),
			category = getCheckValue(categoryItemId),
			type = getCheckValue(typeItemId),
			area_min = form.getInputValue(areaMinItemId)?.formatInt() ?: 0,
			area_max = form.getInputValue(areaMaxItemId)?.formatInt() ?: 0,
			type_room = form.getPickerSingleValue(PickerType.ROOM_OR_BEDROOM)?.toInt() ?: filters.type_room,
			room_min = form.getInputValue(roomMinItemId)?.formatInt(),
			room_max = form.getInputValue(roomMaxItemId)?.formatInt(),
			price_min = form.getInputValue(priceMinItemId)?.formatInt() ?: 0,
			price_max = form.getInputValue(priceMaxItemId)?.formatInt() ?: 0,
			subcategory = form.getPickerSingleValue(PickerType.SUB_CATEGORY)?.toInt(),
			subtype = form.getPickerSingleValue(PickerType.SUBTYPE)?.toInt(),
			agreement_type = getMultiValue(PickerType.AGREEMENT),
			floor_min = form.getPickerSingleValue(PickerType.FLOOR, 0)?.toInt() ?: 0,
			floor_max = form.getPickerSingleValue(PickerType.FLOOR, 1)?.toInt() ?: 0,
			standing_id = form.getPickerSingleValue(PickerType.STANDING)?.toInt(),
			condition_id = form.getPickerSingleValue(PickerType.CONDITION)?.toInt(),
			view = form.getPickerSingleValue(PickerType.VIEW_LANDSCAPE)?.toInt(),
			view_type_id = form.getPickerSingleValue(PickerType.VIEW_TYPE)?.toInt(),
			availability = form.getPickerSingleValue(PickerType.AVAILABILITY)?.toInt(),
			tag = getMultiValue(PickerType.TAGS),
			custom_tag = getMultiValue(PickerType.CUSTOM_TAGS),
			service = getMultiValue(PickerType.SERVICE),
			proximity = getMultiValue(PickerType.PROXIMITY),
			agency = form.getPickerOpenValue(OpenType.Agency(AgencyOpenType.REQUEST_FILTER)),
			company = form.getPickerSingleValue(PickerType.COMPANY)?.toInt(),
			user = form.getPickerOpenValue(OpenType.User(UserOpenType.REQUEST_FILTER)),
			type_of_date = form.getPickerSingleValue(PickerType.DATE_TYPE)?.toInt(),
			date_start = getDateValue(dateStartItemId),
			date_end = getDateValue(dateEndItemId),
		)
		println("filters: $filters")
		// Saving happens synchronously, before the coroutine below is launched, so the emission on
		// mutableFilterFlow always follows the write of the new filters.
		saveRequestFiltersUseCase.invoke(filters)
		scope.launch(uiDispatcher) {
			RequestInjector.mutableFilterFlow.emit(openType)
			// The event is sent 200 ms after the list type is emitted, so listeners of
			// mutableFilterFlow get the emission first.
			delay(200)
			sendEvent(RequestFilterControllerOnDoneClosure1x1)
		}
	}

	/**
	 * Empty selections are stored as null rather than as JSON for an empty list. Otherwise the
	 * selected values are stored as their JSON string.
	 */
	private fun getMultiValue(type: PickerType): String? {
		val value = form.getPickerMultiValue(type)
		return if (value.isEmpty()) null else value.toJsonString()
	}

	/**
	 * Check values follow the same rule as multi pickers: an empty selection gives null, and any
	 * other selection gives its JSON string.
	 */
	private fun getCheckValue(id: Int): String? {
		val value = form.getCheckValue(id)
		return if (value.isEmpty()) null else value.toJsonString()
	}

	/**
	 * A picker value of 0L means no date was picked and gives an empty string; a null result from
	 * formHelper.getSavedDate also gives an empty string. The result is never null, so an unset
	 * date is stored as "" rather than null.
	 */
	private fun getDateValue(itemId: Int): String {
		val date = form.getPickerDateValue(itemId)
		return if (date == 0L) {
			""
		} else formHelper.getSavedDate(date) ?: ""
	}

}
