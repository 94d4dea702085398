/*
 * Builds the extranet-log view of a request detail. When a request update arrives, the request's
 * contact is loaded on the background dispatcher. That contact's extranet logs are turned into
 * display blocs, ordered by last access, and the state leaves loading. The state starts loading,
 * with no blocs and the no-logs label. Each update stores the new request and replaces extranet
 * only when a contact is found, then rebuilds every bloc.
 */
package com.cynelia.app.screen.common.requests.detail.extranet

import com.cynelia.app.backgroundDispatcher
import com.cynelia.app.datas.model.db.contact.Contact
import com.cynelia.app.datas.model.db.contact.Extranet
import com.cynelia.app.datas.model.db.contact.Log
import com.cynelia.app.datas.model.db.request.Request
import com.cynelia.app.extensions.toLDT
import com.cynelia.app.models.request.detail.RequestDetailBloc
import com.cynelia.app.models.request.detail.RequestDetailItem
import com.cynelia.app.platforms.extensions.format
import com.cynelia.app.screen.common.injectors.RequestInjector
import com.cynelia.app.screen.common.requests.detail.RequestDetailController
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RequestExtranetController(
    scope: CoroutineScope,
    startRequest: Request,
    private val getDictionaryLabelUseCase: GetDictionaryLabelUseCase,
) : Controller<RequestExtranetState, Unit, Unit>(scope = scope),
    RequestDetailController.RequestDetailInterface {

    /**
     * Secondary constructor that supplies a new GetDictionaryLabelUseCase for callers that do not
     * inject one.
     */
    constructor(
        scope: CoroutineScope,
        startRequest: Request,
    ) : this(scope, startRequest, GetDictionaryLabelUseCase())

    /**
     * Next bloc id; it is reset to 0 on each rebuild, so ids run 0, 1, 2 in display order.
     */
    private var currentBlocId: Int = 0
    private var request: Request = startRequest
    private var contact: Contact? = null
    /**
     * Starts as a default Extranet() and keeps its last value when a later lookup finds no
     * contact.
     */
    private var extranet: Extranet = Extranet()

    override suspend fun computeInitialState(): RequestExtranetState = RequestExtranetState(
        id = request.id,
        empty = getDictionaryLabelUseCase(Dictionary.Labels.we_couldnt_find_any_logs),
        loading = true,
        blocs = emptyList(),
    )

    override fun onRequestUpdated(
        requestUpdated: Request
    ) {
        request = requestUpdated
        // request is assigned before launching, so the background contact lookup reads the new
        // value.
        scope.launch(context = backgroundDispatcher) {
            contact = RequestInjector.getRequestContact(request = request)
            // A null contact leaves extranet unchanged; a contact whose extranet is null resets it
            // to a default Extranet().
            if (contact != null) extranet = contact?.extranet ?: Extranet()
            updateState { state ->
                state.copy(
                    loading = false,
                    blocs = createListBlocs(),
                )
            }
        }
    }

    fun createListBlocs(): List<RequestDetailBloc> {
        currentBlocId = 0
        // Sorted on the lastAccessAt string as stored, newest first, with null values placed last.
        return extranet.logs.sortedByDescending { log -> log.lastAccessAt }.map { log ->
            getExtranetBloc(log = log)
        }
    }

    private fun getExtranetBloc(
        log: Log
    ): RequestDetailBloc {
        // Property shows propertyId, falling back to crawlerId when it is null. listOfNotNull
        // drops rows whose value was null or empty, so a log can give fewer than four rows, or
        // none.
        val items = listOfNotNull(
            addItemKeyValue(
                label = getDictionaryLabelUseCase(Dictionary.Labels.property_capitalized),
                value = log.propertyId ?: log.crawlerId,
            ),
            addItemKeyValue(
                label = getDictionaryLabelUseCase(Dictionary.Labels.access_count),
                value = log.numberOfAccess,
            ),
            addItemKeyValue(
                label = getDictionaryLabelUseCase(Dictionary.Labels.first_access),
                value = formatDate(log.firstAccessAt),
            ),
            addItemKeyValue(
                label = getDictionaryLabelUseCase(Dictionary.Labels.last_access),
                value = formatDate(log.lastAccessAt),
            ),
        )
        // currentBlocId++ hands out the current id, then increments it.
        return RequestDetailBloc(
            id = currentBlocId++,
            items = buildList {
                items.forEach { item ->
                    add(item)
                    // Separators go between rows only: three rows become row, separator, row,
                    // separator, row.
                    if (item != items.last()) add(RequestDetailItem.ItemSeparator)
                }
            },
        )
    }

    /**
     * Returns null for a null or empty-string value, which listOfNotNull then drops; any other
     * value, such as a count, is shown via toString().
     */
    private fun addItemKeyValue(
        label: String,
        value: Any?,
    ): RequestDetailItem.ItemValue? =
        if (value == null || (value is String && value.isEmpty())) null
        else {
            RequestDetailItem.ItemValue(
                label = label,
                value = value.toString(),
            )
        }

    /**
     * A null or empty date gives "", which addItemKeyValue then drops. Any other date is parsed
     * with toLDT and shown as day, short month, year, then hour:minute.
     */
    private fun formatDate(
        dat: String?
    ): String = if (dat.isNullOrEmpty()) "" else dat.toLDT().format(pattern = "dd MMM yyyy - HH:mm")

}
