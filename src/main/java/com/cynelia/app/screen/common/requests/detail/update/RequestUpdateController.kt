/*
 * Builds the history blocs shown on a request's update screen. The initial state is loading, with
 * no blocs and a "no updates" label. Each onRequestUpdated call stores the new request, then
 * rebuilds on a background coroutine while holding a mutex. The rebuild copies the request's
 * histories, turns each historic entry into one bloc and publishes the list with loading turned
 * off. A bloc holds labelled date, user, type, value and comment items; any item with an empty
 * value is left out, and separators sit between the items.
 */
package com.cynelia.app.screen.common.requests.detail.update

import com.cynelia.app.backgroundDispatcher
import com.cynelia.app.datas.model.db.request.Request
import com.cynelia.app.datas.model.db.request.RequestHistoric
import com.cynelia.app.extensions.capitalizeFirstLetter
import com.cynelia.app.extensions.toLDT
import com.cynelia.app.models.request.detail.RequestDetailBloc
import com.cynelia.app.models.request.detail.RequestDetailItem
import com.cynelia.app.platforms.extensions.format
import com.cynelia.app.screen.common.requests.detail.RequestDetailController
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.useCases.catalog.field.GetFieldValueByIdUseCase
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.user.GetUserNullableByIdUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class RequestUpdateController(
    scope: CoroutineScope,
    startRequest: Request,
    private val getDictionaryLabelUseCase: GetDictionaryLabelUseCase,
    private val getUserNullableByIdUseCase: GetUserNullableByIdUseCase,
    private val getFieldByIdUseCase: GetFieldValueByIdUseCase
) : Controller<RequestUpdateState, Nothing, Nothing>(
    scope = scope
), RequestDetailController.RequestDetailInterface {

    /**
     * Reset by createListBlocs and incremented once per bloc, so ids run from 0 to n-1 in history
     * order; it is only changed while historiesMutex is held.
     */
    private var currentBlocId = 0
    private var request = startRequest
    private val histories = mutableListOf<RequestHistoric>()
    /**
     * Serialises rebuilds so that overlapping onRequestUpdated calls cannot interleave the clear,
     * the addAll and the bloc numbering.
     */
    private val historiesMutex = Mutex()

    constructor(scope: CoroutineScope, startRequest: Request): this(
            scope,
            startRequest,
            GetDictionaryLabelUseCase(),
        GetUserNullableByIdUseCase(),
        GetFieldValueByIdUseCase()
    )

    override suspend fun computeInitialState() =
        RequestUpdateState(
            id = request.id,
            empty = getDictionaryLabelUseCase(Dictionary.Labels.we_couldnt_find_any_updates),
            blocs = emptyList(),
            loading = true
        )

    /**
     * The launched coroutine reads the request field when it runs, not this argument.
     */
    override fun onRequestUpdated(requestUpdated: Request) {
        request = requestUpdated
        scope.launch(backgroundDispatcher) {
            historiesMutex.withLock {
                histories.clear()
                histories.addAll(request.histories.toMutableList())
                val data = createListBlocs()
                // Loading stays true from computeInitialState until this first rebuild finishes,
                // even when the request has no histories.
                updateState { it.copy(blocs = data, loading = false) }
            }
        }
    }

    private fun createListBlocs(): List<RequestDetailBloc> {
        // Ids restart on each rebuild: three histories get ids 0, 1 and 2.
        currentBlocId = 0
        return histories.map {
            getUpdateBloc(it)
        }
    }

    private fun getUpdateBloc(historic: RequestHistoric): RequestDetailBloc {
        // listOfNotNull drops the items whose helper returned null, so a historic entry with no
        // user and no comment yields three items.
        val items = listOfNotNull(
            addItemKeyValue(
                getDictionaryLabelUseCase(Dictionary.Labels.date),
                formatDate(historic.createdAt)
            ),
            addItemKeyValue(
                getDictionaryLabelUseCase(Dictionary.Labels.user),
                getLabelUser(historic.createdBy)
            ),
            addItemKeyValue(
                getDictionaryLabelUseCase(Dictionary.Labels.type),
                getFieldByIdUseCase(historic.fieldId)
                    .capitalizeFirstLetter()
            ),
            addItemKeyValue(
                getDictionaryLabelUseCase(Dictionary.Labels.value),
                historic.value
            ),
            addItemComment(
                getDictionaryLabelUseCase(Dictionary.Labels.comment_capitalized),
                historic.comment.orEmpty(),
            )
        )
        return RequestDetailBloc(
            id = currentBlocId++,
            // A separator follows every item except the last one
            items = items.map {
                // For items [date, type, value] this gives [date, separator, type, separator,
                // value].
                listOfNotNull(
                    it,
                    if(it == items.last()) null else RequestDetailItem.ItemSeparator
                )
            }.flatten()
        )
    }

    private fun addItemKeyValue(label: String, value: String?): RequestDetailItem.ItemValue? {
        // Both null and "" are dropped; formatDate and getLabelUser return "" for missing input,
        // so their rows vanish too.
        return if(value.isNullOrEmpty()) {
            null
        } else {
            RequestDetailItem.ItemValue(
                label = label,
                value = value
            )
        }
    }

    private fun addItemComment(label: String, value: String): RequestDetailItem.ItemComment? {
        // An empty comment is dropped; a null comment arrives here as "" through orEmpty.
        return if(value.isEmpty()) {
            null
        } else {
            RequestDetailItem.ItemComment(
                label = label,
                value = value
            )
        }
    }

    private fun formatDate(dat: String?): String {
        // Returns an empty string rather than null so that addItemKeyValue skips the row.
        if(dat.isNullOrEmpty()) return ""
        return dat.toLDT().format("dd MMM yyyy - HH:mm")
    }

    private fun getLabelUser(userId: Int?): String {
        return if(userId == null) {
            ""
        } else {
            val user = getUserNullableByIdUseCase(userId)
            // An unknown user id yields "", so the user row is dropped.
            user?.let { "${it.firstname} ${it.lastname}" }.orEmpty()
        }
    }
}
