/*
 * Turns fetched news into the flat list of HomeItem rows that the home feed or the full news
 * screen renders, and handles comment actions on that news. updateListNews fetches a page of News
 * through the news manager into newsList. createNewsItems or getNewsList then walks that list and
 * builds each entry from sub-items, drawing ids from a shared counter that is reset before every
 * build. The expanded state and draft comment text, both kept per news id, survive these rebuilds.
 * Posting or deleting a comment saves the returned News locally, then refetches with the cache
 * cleared before calling the listener.
 */
package com.cynelia.app.screen.main.home.news

import com.cynelia.app.Injector
import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.manager.local.NewsLocal
import com.cynelia.app.datas.model.db.news.Comment
import com.cynelia.app.datas.model.db.news.News
import com.cynelia.app.datas.model.db.request.Request
import com.cynelia.app.datas.model.entity.DataListEntity
import com.cynelia.app.datas.model.entity.DataOneEntity
import com.cynelia.app.datas.model.entity.EntityNameSpace
import com.cynelia.app.extensions.toLDT
import com.cynelia.app.models.home.HomeItem
import com.cynelia.app.models.home.HomeNewsItem
import com.cynelia.app.models.home.HomeNewsStatusType
import com.cynelia.app.models.home.HomeSeeAllType
import com.cynelia.app.platforms.extensions.format
import com.cynelia.app.screen.common.injectors.RequestInjector
import com.cynelia.app.screen.main.home.HomeController
import com.cynelia.app.screen.main.products.ProductInjector
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.useCases.account.GetCurrentAccountIdUseCase
import com.cynelia.app.useCases.account.GetCurrentLanguageUseCase
import com.cynelia.app.useCases.agencies.GetAgencyNullableByIdUseCase
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.product.GetProductNullableByIdUseCase
import com.cynelia.app.useCases.user.GetUserNullableByIdUseCase
import kotlinx.coroutines.CoroutineScope

/**
 * isHome selects both the cache namespace and the page size, and searchFile is the file filter
 * sent with every fetch.
 */
class NewsController(
    private val scope: CoroutineScope,
    private var searchFile: String = SEARCH_FILE_USER,
    private val isHome: Boolean, // or NewsScreen
    private val getDictionaryLabelUseCase: GetDictionaryLabelUseCase = GetDictionaryLabelUseCase(),
    private val getUserNullableByIdUseCase: GetUserNullableByIdUseCase = GetUserNullableByIdUseCase(),
    private val getAgencyByIdUseCase: GetAgencyNullableByIdUseCase = GetAgencyNullableByIdUseCase(),
    private val getProductNullableByIdUseCase: GetProductNullableByIdUseCase = GetProductNullableByIdUseCase(),
    getCurrentAccountIdUseCase: GetCurrentAccountIdUseCase = GetCurrentAccountIdUseCase()
): HomeController.HomeInterface {

    /**
     * Falls back to -1 when no current account id is available; comment rows compare this value
     * with their author to flag the user's own comments.
     */
    private var accountId = getCurrentAccountIdUseCase()?.toInt() ?: -1
    /**
     * Running id counter shared by every item builder below; each created row takes the next
     * value, so rows built in the same order get the same ids on every rebuild.
     */
    private var currentItemId = START_INDEX_NEWS

    /**
     * Holds a single local placeholder news item until the first fetch, so a shimmer build has one
     * row to draw.
     */
    private var newsList = getMockNewsForShimmer()
    /**
     * Maps a news id to whether its comments are shown; an absent key counts as collapsed.
     */
    private val hashExpandComments = mutableMapOf<Int, Boolean>()
    /**
     * Maps a news id to the unsent comment text, which is fed back into the edit row so typing is
     * kept across rebuilds.
     */
    private val hashTextComments = mutableMapOf<Int, String>()
    /**
     * Passed to ProductInjector for the product title and price.
     */
    private val language = GetCurrentLanguageUseCase().invoke().uppercase()


    companion object {
        const val SEARCH_FILE_USER = "2"
        // Header rows start here and only two are made (3000, 3001), so they cannot reach the list
        // range below.
        const val START_INDEX_NEWS = 3000
        const val START_INDEX_NEWS_LIST = 3500
    }

    /**
     * Callback for comment post and delete; exactly one method fires per call.
     */
    interface EditionListener {
        fun success()
        fun error()
    }


    //------------------------------------------------------------------------------------------------------------------
    // Interface
    //------------------------------------------------------------------------------------------------------------------

    override fun onAccountIdChange(newAccountId: Int) {
        // Only stored; rows already built keep the old id until the next build.
        accountId = newAccountId
    }


    //------------------------------------------------------------------------------------------------------------------
    // Action
    //------------------------------------------------------------------------------------------------------------------

    suspend fun tabClicked(newSearchFile: String) {
        // The new file value is also the key used when saving returned news locally.
        searchFile = newSearchFile
        updateListNews()
    }

    fun toggleExpandNews(newsId: Int) {
        // The first toggle on an unseen id reads false and stores true.
        val isExpanded = hashExpandComments.getOrPut(newsId) { false }
        hashExpandComments[newsId] = !isExpanded
    }

    fun onEditTextChange(newsId: Int, text: String) {
        hashTextComments[newsId] = text
    }

    /**
     * The entity picks the cache namespace; forceUpdate clears that namespace first so the fetch
     * cannot return the list cached before an edit.
     */
    suspend fun updateListNews(forceUpdate: Boolean = false) {
        val entity = if (isHome) EntityNameSpace.HOME else EntityNameSpace.NEWS
        if (forceUpdate) {
            DataInjector.Storage.cacheClient.clearCacheByEntity(entity)
        }

        // The home feed asks for the 3 most recently updated news and the news screen for up to
        // 100, both filtered by the current searchFile.
        val list = listOf(
            "offset" to "0",
            "limit" to (if (isHome) "3" else "100"),
            "order[]" to "updated_date_desc",
            "search[file]" to searchFile
        )
        // Replaces newsList wholesale; item builds made after this see the new data.
        newsList = (DataInjector.Manager.newsManager.getNews(list, entity = entity) as DataListEntity).list as List<News>
    }

    suspend fun deleteNewsComment(newsId: Int, commentId: Int, listener: EditionListener) {
        // On success the entity carries the updated News, which is stored locally before a forced
        // refetch, so listener.success runs only once newsList is current.
        DataInjector.Manager.newsManager.deleteComment(newsId, commentId).apply {
            if (error != null) {
                listener.error()
            } else {
                Injector.Storage.userStorage.provideNewsLocalStorage()
                    .saveNew((this as DataOneEntity).entity as News, searchFile)
                updateListNews(true)
                listener.success()
            }
        }
    }

    suspend fun postNewsComment(newsId: Int, message: String?, listener: EditionListener) {
        // Clears the draft before the request, whatever its outcome.
        hashTextComments[newsId] = ""
        // first throws NoSuchElementException if newsId is not in newsList; the matched news is
        // copied with the current account as author and the comment text, and that copy is what
        // gets posted.
        newsList.first{ it.id == newsId }
            .copy(userId = accountId, message = message)
            .apply {
                DataInjector.Manager.newsManager.postComment(this).apply {
                    if (error != null) {
                        listener.error()
                    } else {
                        Injector.Storage.userStorage.provideNewsLocalStorage()
                            .saveNew((this as DataOneEntity).entity as News, searchFile)
                        updateListNews(true)
                        listener.success()
                    }
                }
            }
    }


    //------------------------------------------------------------------------------------------------------------------
    // Utils
    //------------------------------------------------------------------------------------------------------------------

    private fun formatDate(dat: String?, format: String = "dd MMM - HH:mm"): String {
        // Null or empty input gives ""; otherwise the string is parsed by toLDT and formatted, by
        // default as day, short month, then hour and minute.
        return if (dat?.isNotEmpty() == true) dat.toLDT().format(format) else ""
    }

    /**
     * Built with id 1 and used only as the shimmer placeholder.
     */
    private fun getMockNewsForShimmer() = listOf(NewsLocal.newNews(1))


    //------------------------------------------------------------------------------------------------------------------
    // Items
    //------------------------------------------------------------------------------------------------------------------

    suspend fun createNewsItems(isShimmer: Boolean): List<HomeItem> {
        // Resetting keeps ids stable: the space gets 3000 and the label 3001, then getNewsList
        // restarts at 3500.
        currentItemId = START_INDEX_NEWS

        return listOf(
            HomeItem.HomeSpace(currentItemId++, 24),
            HomeItem.HomeLabel(currentItemId++,
                getDictionaryLabelUseCase(Dictionary.Labels.news),
                getDictionaryLabelUseCase(Dictionary.Labels.display_everything),
                HomeSeeAllType.NEWS,
                isShimmer)
            ).filterNotNull()
            .asSequence()
            .plus(getNewsList(isShimmer))
            .toList()
    }

    suspend fun getNewsList(isShimmer: Boolean): List<HomeItem> {
        currentItemId = START_INDEX_NEWS_LIST
        // With no news the result is space 3500, empty message 3501 and space 3502.
        if (newsList.isEmpty()) return listOf(
            HomeItem.HomeSpace(currentItemId++, 24),
            HomeItem.HomeEmpty(currentItemId++, getDictionaryLabelUseCase(Dictionary.Labels.no_news_today)),
            HomeItem.HomeSpace(currentItemId++, 24))

        // Arguments are evaluated in order, so each HomeNews takes its id before its sub-rows do:
        // the first news gets 3500, its sub-rows 3501 onward, and its trailing space the next free
        // id.
        return newsList.flatMap { news ->
            listOf(
                HomeItem.HomeNews(
                    currentItemId++, when {
                        // A property id wins over a request id, which wins over a plain message;
                        // news with none of these yields an empty block.
                        news.propertyId != null -> getProductBloc(news)
                        news.requestId != null -> getRequestBloc(news)
                        news.message != null -> getBlocMessage(news)
                        else -> emptyList()
                    }, isShimmer
                ),
                HomeItem.HomeSpace(currentItemId++)
            ).filterNotNull()
        }
    }

    /**
     * Only product news shows the comment header and comment rows; rows that resolve to null are
     * dropped, while the edit field is always appended last.
     */
    private suspend fun getProductBloc(news: News) =
        listOf(
            getItemStatus(news, Dictionary.Labels.property_capitalized),
            getItemUser(news.userId),
            getItemMessage(news.message),
            getItemProduct(news.propertyId!!)
        ).filterNotNull() + getItemCommentExpand(news) + getItemEditComment(news.id)

    /**
     * Request news gets no comment rows, only the edit field.
     */
    private suspend fun getRequestBloc(news: News) =
        listOf(
            getItemStatus(news, Dictionary.Labels.request_capitalized),
            getItemUser(news.userId),
            getItemMessage(news.message),
            getItemRequest(news.requestId!!)
        ).filterNotNull() + getItemEditComment(news.id)

    private fun getBlocMessage(news: News) =
        listOfNotNull(
            getItemStatus(news, Dictionary.Labels.message_capitalized),
            getItemUser(news.userId),
            getItemMessage(news.message),
        ) + getItemEditComment(news.id)

    /**
     * Returns null, using no id, when the user id is missing or unknown; a missing agency leaves
     * an empty agency name.
     */
    private fun getItemUser(userId: Int?): HomeNewsItem.HomeNewsUserItem? {
        if (userId == null) return null
        val user = getUserNullableByIdUseCase(userId)
            ?: return null
        val agency = getAgencyByIdUseCase(user.agencyId)

        return HomeNewsItem.HomeNewsUserItem(
            currentItemId++,
            userId,
            user.picture ?: "",
            "${user.firstname} ${user.lastname}",
            agency?.name ?: ""
        )
    }

    /**
     * Null or whitespace-only messages produce no row and use no id.
     */
    private fun getItemMessage(message: String ?): HomeNewsItem.HomeNewsDescriptionItem? {
        if (message == null) return null
        if (message.trim().isEmpty()) return null
        return HomeNewsItem.HomeNewsDescriptionItem(currentItemId++, message)
    }

    private fun getItemStatus(news: News, entry: Dictionary.LabelEntry): HomeNewsItem.HomeNewsTimeTypeItem {
        // Group ids 2, 3, 4 and 6 get a product status and a label from the "whatsnew" catalog
        // keyed by the group id; any other group falls through to NONE with the block's own label.
        if (news.groupId != null && news.groupId in listOf(2,3,4,6))
            return HomeNewsItem.HomeNewsTimeTypeItem(
                currentItemId++,
                when (news.groupId) {
                    2 -> HomeNewsStatusType.NEW_PRODUCT
                    3 -> HomeNewsStatusType.UPDATED_PRODUCT
                    6 -> HomeNewsStatusType.PRICE_REDUCTION
                    4 -> HomeNewsStatusType.WITHDRAWN_PRODUCT
                    else -> HomeNewsStatusType.NONE
                },
                getDictionaryLabelUseCase("whatsnew", news.groupId),
                formatDate(news.updatedAt))
        return HomeNewsItem.HomeNewsTimeTypeItem(
            currentItemId++,
            HomeNewsStatusType.NONE,
            getDictionaryLabelUseCase(entry),
            formatDate(news.updatedAt))
    }

    /**
     * An unknown product gives null and uses no id; the first picture is used, or "" when there
     * are none.
     */
    private fun getItemProduct(productId: Int): HomeNewsItem.HomeNewsProductItem? {
        val product = getProductNullableByIdUseCase(productId)
            ?: return null
        val pictures = ProductInjector.getPictureList(product)
        return HomeNewsItem.HomeNewsProductItem(
            currentItemId++,
            productId,
            if (pictures.isEmpty()) "" else pictures[0],
            ProductInjector.getTitle(product, language),
            ProductInjector.getReference(product),
            getDictionaryLabelUseCase("property_status", product.statusId ?: -1),
            ProductInjector.getPrice(product, language)
        )
    }

    /**
     * News without comments adds nothing; otherwise an expand header with the comment count and
     * current state is followed by the comments themselves only when expanded.
     */
    private fun getItemCommentExpand(news: News) =
        if (news.comments.isEmpty()) emptyList()
        else listOf(
            HomeNewsItem.HomeNewsExpandItem(
                currentItemId++,
                news.id,
                getDictionaryLabelUseCase(Dictionary.Labels.comments_capitalized),
                news.comments.size,
                hashExpandComments.getOrPut(news.id) { false })
        ) + getItemListComments(news.id, news.comments)

    private fun getItemListComments(newsId: Int, listComments: List<Comment>): List<HomeNewsItem.HomeNewsCommentItem> {
        // getOrPut also records collapsed for ids seen for the first time.
        val isExpand = hashExpandComments.getOrPut(newsId) { false }
        return if (!isExpand) emptyList() else {
            listComments.map {
                // A comment with no author or an unknown author keeps an empty name and picture.
                val user = it.userId?.let { userId -> getUserNullableByIdUseCase(userId) }
                HomeNewsItem.HomeNewsCommentItem(
                    currentItemId++,
                    newsId,
                    it.id,
                    user?.picture ?: "",
                    formatDate(it.createdAt),
                    accountId == it.userId,
                    if (user == null) "" else "${user.firstname} ${user.lastname}",
                    it.message ?: ""
                )
            }
        }
    }

    /**
     * Fetched on every build; an error entity becomes null, so the request row is dropped by
     * filterNotNull in getRequestBloc.
     */
    private suspend fun getItemRequest(requestId: Int) =
        DataInjector.Manager.requestManager.getRequestById(requestId)
            .let { entity ->
                if (entity.error != null) null
                else RequestInjector.buildFormattedRequest((entity as DataOneEntity).entity as Request)
            }
            ?.run {
                // The fields come from the formatted request built by RequestInjector and are
                // copied into the row as is.
                HomeNewsItem.HomeNewsRequestItem(
                    currentItemId++,
                    requestId,
                    contact,
                    agency,
                    description,
                    features,
                    price,
                    userDate,
                    crossingCntCompany,
                    crossingCntCompanyAll,
                    status
                )
            }

    /**
     * Always added, with no null case, prefilled with any draft stored for this news.
     */
    private fun getItemEditComment(newsId: Int) =
        HomeNewsItem.HomeNewsEditCommentItem(
            currentItemId++,
            newsId,
            getDictionaryLabelUseCase(Dictionary.Labels.add_your_comment),
            hashTextComments[newsId] ?: "")
}
