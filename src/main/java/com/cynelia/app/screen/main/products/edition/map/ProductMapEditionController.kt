/*
 * Drives a modal screen where the user picks a property's position on a map. The initial state
 * shows localized labels, a save button and an overlay centered on the coordinates passed in
 * through mapData. Each map move updates both the private coordinates and the overlay. Saving
 * emits the current pair on mapData.selectedFlow and then requests dismissal on
 * mapData.dismissFlow, which closing also does.
 */
package com.cynelia.app.screen.main.products.edition.map

import com.cynelia.app.models.form.data.ButtonData
import com.cynelia.app.models.form.DisplayButtonSet
import com.cynelia.app.models.footer.FooterData
import com.cynelia.app.models.footer.FooterDataType
import com.cynelia.app.models.form.data.MapModelData
import com.cynelia.app.models.header.HeaderData
import com.cynelia.app.models.header.HeaderDataType
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.uiDispatcher
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ProductMapEditionController(
	scope: CoroutineScope,
	private val mapData: MapModelData,
) : Controller<ProductMapEditionState, Unit, ProductMapEditionInteraction>(scope) {
	private val getDictionaryLabelUseCase = GetDictionaryLabelUseCase()

	/**
	 * Current coordinates, seeded from mapData and replaced on each parsed map move; these, not
	 * the overlay strings, are what saving emits.
	 */
	private var latitude = mapData.latitude
	private var longitude = mapData.longitude

	override suspend fun computeInitialState(): ProductMapEditionState {
		return ProductMapEditionState(
			headerData = HeaderData.modal(),
			footerData = getFooter(),
			info = getDictionaryLabelUseCase.invoke(labelKey = Dictionary.Labels.whereIsThePropertyLocated),
			subInfo = getDictionaryLabelUseCase.invoke(labelKey = Dictionary.Labels.specifyThePreciseLocationOfTheProperty),
			overlay = ProductMapEditionState.OverlayMapCenter(
				centerLat = latitude.toString(),
				centerLng = longitude.toString(),
				latitude = getDictionaryLabelUseCase.invoke(labelKey = Dictionary.Labels.latitude),
				longitude = getDictionaryLabelUseCase.invoke(labelKey = Dictionary.Labels.longitude),
			),
		)
	}

	/**
	 * Only the right-hand save button is set, so a LEFT footer press has nothing to act on.
	 */
	fun getFooter(): FooterData {
		return FooterData(
			right = ButtonData(getDictionaryLabelUseCase(Dictionary.Labels.save), display = DisplayButtonSet.FILL),
		)
	}

	override fun onInteraction(interaction: ProductMapEditionInteraction) {
		when (interaction) {
			is ProductMapEditionInteraction.OnFooter -> onInteractionFooter(interaction = interaction)
			is ProductMapEditionInteraction.OnHeader -> onInteractionHeader(interaction = interaction)
			is ProductMapEditionInteraction.OnMove -> onInteractionMove(interaction = interaction)
		}
	}

	private fun onInteractionMove(interaction: ProductMapEditionInteraction.OnMove) {
		// center is given as "latitude,longitude"
		val split = interaction.center.split(",")
		// getOrNull yields null when the comma is missing, so such a center is ignored, and any
		// parts after the second are dropped; for example, "48.85,2.35" gives "48.85" and "2.35".
		val latitude = split.getOrNull(0)
		val longitude = split.getOrNull(1)
		if (latitude != null && longitude != null) {
			this.latitude = latitude.toDouble()
			this.longitude = longitude.toDouble()
			// The overlay keeps the raw substrings as received, while the fields above hold their
			// parsed Double values.
			val overlay = state.value.overlay.copy(
				centerLat = latitude,
				centerLng = longitude,
			)

			// The state is updated from a coroutine on uiDispatcher.
			scope.launch(context = uiDispatcher) {
				updateState { state ->
					state.copy(
						overlay = overlay,
						footerData = getFooter(),
					)
				}
			}
		}
	}

	private fun onInteractionHeader(interaction: ProductMapEditionInteraction.OnHeader) {
		when (interaction.type) {
			is HeaderDataType.Close -> onClose()

			is HeaderDataType.ActionClick -> {

			}
		}
	}

	private fun onInteractionFooter(interaction: ProductMapEditionInteraction.OnFooter) {
		when (interaction.type) {
			FooterDataType.LEFT -> {}
			FooterDataType.RIGHT -> onSave()
		}
	}

	/**
	 * Emits the coordinates from the last parsed move, or the initial ones if there was none,
	 * before onClose requests dismissal.
	 */
	private fun onSave() {
		scope.launch(context = uiDispatcher) {
			mapData.selectedFlow.emit(value = latitude to longitude)
			onClose()
		}
	}

	private fun onClose() {
		scope.launch(context = uiDispatcher) {
			mapData.dismissFlow.emit(value = Unit)
		}
	}
}
