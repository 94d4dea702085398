// Stand-in for the app's backend (not the real server): the HTTP server, sign-in and the /api routes.
package com.cynelia.app.stub.backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.Executors

/** Starts the stand-in on 127.0.0.1:<port> (first argument, else -Dport, else 8090); -Dseed=<file> replaces the seed. */
fun main(args: Array<String>) {
    val port = args.firstOrNull()?.toIntOrNull() ?: System.getProperty("port")?.toIntOrNull() ?: 8090
    val stub = BackendStub(port).start()
    println("backend stand-in listening on ${stub.base}")
}

class BackendStub(port: Int) {
    init { System.setProperty("java.awt.headless", "true") }
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    val base = "http://127.0.0.1:${server.address.port}"
    val store = Store.load(base)
    private val ttl = (System.getProperty("tokenTtl")?.toLongOrNull() ?: 3600L)
    private class Tok(val userId: Int?, val expiresAt: Long)
    private val tokens = mutableMapOf<String, Tok>()
    private val refreshTokens = mutableMapOf<String, Int>()
    private val clientId = store.seed.s("client_id") ?: "cynelia-app"

    fun start(): BackendStub {
        server.executor = Executors.newFixedThreadPool(8)
        server.createContext("/") { ex -> serve(ex) }
        server.start()
        return this
    }

    fun stop() = server.stop(0)

    private fun serve(ex: HttpExchange) {
        try {
            val req = Req(ex)
            synchronized(store) {
                if (req.path.startsWith("/files/")) return file(ex, req.path.removePrefix("/files/"))
                sendJson(ex, 200, route(req))
            }
        } catch (e: HttpError) {
            if (e.status == 401) ex.responseHeaders.set("WWW-Authenticate", "Bearer error=\"${e.body.s("error")}\"")
            sendJson(ex, e.status, e.body)
        } catch (e: Throwable) {
            e.printStackTrace()
            sendJson(ex, 500, obj("error" to "server_error", "error_description" to (e.message ?: e.toString())))
        }
    }

    // Sign-in ----------------------------------------------------------------------------------

    private fun mint(user: JsonObject?): JsonObject {
        val access = UUID.randomUUID().toString()
        tokens[access] = Tok(user?.i("id"), System.currentTimeMillis() + ttl * 1000)
        val refresh = user?.let { UUID.randomUUID().toString().also { r -> refreshTokens[r] = it.i("id")!! } }
        val culture = user?.s("culture") ?: "en_GB"
        return obj("access_token" to access, "token_type" to "Bearer", "expires_in" to ttl, "expires" to ttl,
            "refresh_token" to (refresh ?: ""), "user_id" to (user?.s("id") ?: ""), "client_id" to clientId,
            "user_culture" to (if (user != null) culture else ""),
            "user_language" to (if (user != null) culture.substringBefore('_') else ""))
    }

    private fun signedIn(user: JsonObject?): JsonObject {
        user ?: throw HttpError(400, "invalid_grant", "Wrong username or password")
        if (user.i("active") == 0) throw HttpError(403, "user_disabled", "This account is disabled")
        return mint(user)
    }

    private fun userNamed(name: String) = store.table("users").values.firstOrNull {
        it.s("username").equals(name, true) || it.s("email").equals(name, true) }

    private fun oauth(req: Req): JsonObject {
        val form = req.form()
        return when (form["grant_type"]) {
            "password" -> signedIn(userNamed(form["username"].orEmpty())?.takeIf { it.s("password") == form["password"] })
            "refresh_token" -> {
                val uid = refreshTokens.remove(form["refresh_token"].orEmpty())
                    ?: throw HttpError(400, "invalid_grant", "The refresh token is invalid")
                signedIn(store.get("users", uid))
            }
            "client_credentials" -> mint(null)
            else -> throw HttpError(400, "unsupported_grant_type", "Unsupported grant type")
        }
    }

    /** The Microsoft sign-in stand-in issues tokens "msal.<username>"; nothing else is checked. */
    private fun microsoft(req: Req): JsonObject {
        val token = req.bodyObject().s("token").orEmpty()
        if (!token.startsWith("msal.")) throw HttpError(401, "invalid_token", "The Microsoft token is not accepted")
        return signedIn(userNamed(token.removePrefix("msal.")))
    }

    private val appPaths = Regex("/api/(versions/.*|catalogs|catalogs/(cultures|countries|fields|phone_codes|apindex|medias|districts|cities|regions))")

    /** The calling user, or null for the app token on an app-client path; 401 otherwise. */
    private fun authorize(req: Req): JsonObject? {
        val tok = req.bearer?.let { tokens[it] }?.takeIf { it.expiresAt > System.currentTimeMillis() }
            ?: throw HttpError(401, "invalid_token", "The access token is missing, invalid or expired")
        if (tok.userId == null) {
            if (appPaths.matches(req.path)) return null
            throw HttpError(401, "invalid_token", "A user token is required")
        }
        val user = store.get("users", tok.userId) ?: throw HttpError(401, "invalid_token", "Unknown user")
        if (user.i("active") == 0) throw HttpError(403, "user_disabled", "This account is disabled")
        return user
    }

    // Routes ----------------------------------------------------------------------------------

    private fun route(req: Req): JsonElement {
        val p = req.path.trim('/').split('/')
        val m = req.method
        if (p == listOf("oauth", "token") && m == "POST") return oauth(req)
        if (p == listOf("oauth", "microsoft", "token") && m == "POST") return microsoft(req)
        if (p.firstOrNull() != "api" || p.size < 2) throw notFound("Path ${req.path}")
        val user = authorize(req)
        val a = p.drop(1)
        val id = a.getOrNull(1)?.toIntOrNull()
        return when {
            a[0] == "versions" && a.size == 2 -> obj("versions" to store.table("versions").values.filter { it.s("platform") == a[1] })
            a[0] == "catalogs" -> catalog(req, a.getOrNull(1))
            a[0] == "locations" && a.size == 2 -> if (a[1] == "features") features(req) else addresses(req)
            a[0] == "share" && a.getOrNull(1) == "properties" -> share(req, user!!)
            a[0] == "users" && a.size == 3 && id != null && a[2].endsWith("fcm_token") -> fcm(req, id, a[2].startsWith("register"))
            a == listOf("users", "search") && m == "POST" -> {
                val ids = walk(req.bodyObject(), "search.id[]").mapNotNull { it.int() }
                val users = ids.mapNotNull { store.get("users", it) }.map { public(it) }
                obj("users" to users, "total_items" to users.size)
            }
            a[0] == "news" && id != null && a.size >= 3 -> newsComment(req, id, a.getOrNull(3)?.toIntOrNull(), user!!)
            a[0] == "requests" && id != null && a.getOrNull(2) == "crossings" -> crossings(req, id)
            a[0] == "properties" && id != null && a.size >= 3 -> propertyPart(req, id, a.drop(2))
            a[0] == "documents" && id != null && m == "DELETE" -> deleteDocument(id)
            a[0] == "histories" && id != null && m == "DELETE" -> {
                store.table("histories").remove(id) ?: throw notFound("History $id"); obj("id" to id.toString())
            }
            else -> generic(req, a, user)
        }
    }

    private fun generic(req: Req, a: List<String>, user: JsonObject?): JsonElement {
        val byName = ENT_BY_NAME[a[0]]
        val bySingular = ENT_BY_SINGULAR[a[0]]
        val ent = byName ?: bySingular ?: throw notFound("Path ${req.path}")
        val id = a.getOrNull(1)?.toIntOrNull()
        val with = req.all("with[]")
        fun one(o: JsonObject) = obj(ent.one to public(expand(store, ent, o, with)), "total_items" to 1)
        return when {
            req.method == "GET" && a.size == 1 && byName != null -> list(req, ent)
            req.method == "GET" && a.getOrNull(1) == "count" -> {
                val list = store.table(ent.name).values.filter { matchesAll(ent, it, filtersOf(req.params), store) }
                counters(store, ent, list, user, req.all("field[]"))
            }
            req.method == "POST" && a.getOrNull(1) == "search" -> {
                val body = req.bodyObject()
                val ids = walk(body, "search.id[]").mapNotNull { it.int() }
                val w = (body.a("with")?.mapNotNull { it.str() } ?: emptyList()) + with
                val found = ids.mapNotNull { store.get(ent.name, it) }.map { public(expand(store, ent, it, w)) }
                obj(ent.many to found, "total_items" to found.size)
            }
            req.method == "GET" && id != null && byName != null ->
                one(store.get(ent.name, id) ?: throw notFound("${ent.one} $id"))
            req.method == "POST" && (a.size == 1 && (bySingular != null || ent.name == "properties")) ->
                one(store.put(ent.name, applyWrite(store, ent, req.bodyObject(), null, user)))
            req.method == "POST" && id != null && a.size == 2 -> {
                val old = store.get(ent.name, id) ?: throw notFound("${ent.one} $id")
                one(store.put(ent.name, applyWrite(store, ent, req.bodyObject(), old, user)))
            }
            req.method == "DELETE" && id != null && a.size == 2 -> {
                store.table(ent.name).remove(id) ?: throw notFound("${ent.one} $id")
                obj("processing_time_sec" to 0.0, "total_items" to 0)
            }
            else -> throw notFound("Path ${req.path}")
        }
    }

    /** GET /api/<things>: search[...] filters, order[], offset/limit, with[]; total_items before paging. */
    private fun list(req: Req, ent: Ent): JsonObject {
        val all = sortBy(store.table(ent.name).values.filter { matchesAll(ent, it, filtersOf(req.params), store) }, req.all("order[]"))
        val offset = req.param("offset")?.toIntOrNull() ?: 0
        val limit = req.param("limit")?.toIntOrNull() ?: all.size
        val page = all.drop(offset).take(limit).map { public(expand(store, ent, it, req.all("with[]"))) }
        return obj(ent.many to page, "total_items" to all.size)
    }

    // Catalogs and locations --------------------------------------------------------------------

    private fun language(req: Req) = (req.param("search[culture]") ?: req.param("culture") ?: "en").substringBefore('_').lowercase()

    private fun byLanguage(key: String, req: Req): JsonElement {
        val all = store.catalog(key)
        // A language's catalog lacks what is only translated in English: those entries come from English.
        val en = all["en"] as? JsonObject
        return (all[language(req)] as? JsonObject)?.let { if (en != null) JsonObject(en + it) else it } ?: en ?: JsonObject(emptyMap())
    }

    private fun catalog(req: Req, what: String?): JsonObject = when (what) {
        null -> obj("catalogs" to byLanguage("catalogs", req))
        "cultures" -> obj("cultures" to store.catalog("cultures"))
        "countries" -> obj("countries" to byLanguage("countries", req))
        "fields" -> obj("fields" to byLanguage("fields", req))
        "phone_codes" -> obj("phone_codes" to store.catalog("phone_codes"))
        "apindex", "medias", "districts", "cities", "regions", "sub_origins", "custom_tags", "lots" -> {
            val list = store.table(what).values.filter { matchesAll(null, it, filtersOf(req.params)) }
            obj(what to list, "total_items" to list.size)
        }
        else -> throw notFound("Catalog $what")
    }

    private fun node(type: String, o: JsonObject): JsonObject {
        val parent = when (type) {
            "district" -> store.get("cities", o.i("city_id"))?.let { node("city", it) }
            "city" -> store.get("regions", o.i("region_id"))?.let { node("region", it) }
            else -> store.get("regions", o.i("parent_id"))?.takeIf { it.i("id") != o.i("id") }?.let { node("region", it) }
        }
        val zip = o.s("zipcode")
        return obj("id" to o["id"], "node_type" to type, "name" to o["name"], "name_i18n" to o["name"],
            "label" to listOfNotNull(o.s("name"), zip?.let { "($it)" }).joinToString(" "),
            "code" to o["code"], "zipcode" to zip, "parent" to parent)
    }

    private fun countryOk(req: Req, o: JsonObject, country: String?): Boolean =
        country.isNullOrEmpty() || (o.s("country") ?: store.get("cities", o.i("city_id"))?.s("country")).equals(country, true)

    private fun features(req: Req): JsonObject {
        val kw = req.param("search[keyword]").orEmpty().trim().lowercase()
        val country = req.param("search[country]")
        val types = req.all("node_type[]").ifEmpty { listOf("region", "city", "district") }
        val found = types.flatMap { type ->
            store.table(if (type == "city") "cities" else type + "s").values.filter { o ->
                countryOk(req, o, country) && (o.s("name").orEmpty().lowercase().contains(kw) || o.s("zipcode").orEmpty().startsWith(kw))
            }.map { obj("type" to "Feature", "properties" to node(type, it)) }
        }
        return obj("collection" to obj("id" to 1, "type" to "FeatureCollection", "features" to found.take(50)))
    }

    /** Street addresses: "<number> <street words>" matched against the seed's streets of the country. */
    private fun addresses(req: Req): JsonObject {
        val kw = req.param("search[keyword]").orEmpty().trim()
        val number = Regex("^(\\d+)\\s*,?\\s*(.*)$").matchEntire(kw)
        val words = (number?.groupValues?.get(2) ?: kw).lowercase()
        val out = (store.seed.a("streets") ?: JsonArray(emptyList())).map { it as JsonObject }
            .filter { s -> s.s("name").orEmpty().lowercase().contains(words) }
            .mapNotNull { s ->
                val city = store.get("cities", s.i("city_id")) ?: return@mapNotNull null
                if (!countryOk(req, city, req.param("search[country]"))) return@mapNotNull null
                val name = listOfNotNull(number?.groupValues?.get(1), s.s("name")).joinToString(" ")
                obj("id" to s.i("id")!! * 10000 + (number?.groupValues?.get(1)?.toIntOrNull() ?: 0), "name" to name,
                    "text" to "$name, ${city.s("zipcode")} ${city.s("name")}", "postcode" to city["zipcode"],
                    "city" to city["name"], "city_id" to city["id"],
                    "latitude" to s["latitude"], "longitude" to s["longitude"])
            }
        return obj("addresses" to out, "total_items" to out.size)
    }

    // Users, news, requests, properties ---------------------------------------------------------

    private fun fcm(req: Req, userId: Int, register: Boolean): JsonObject {
        val user = store.get("users", userId) ?: throw notFound("User $userId")
        val body = req.body()
        val token = (body as? JsonObject)?.let { it.s("token") ?: it.s("fcm_token") ?: it.values.firstNotNullOfOrNull { v -> v.str() } }
            ?: body.str() ?: throw HttpError(400, "invalid_request", "token missing")
        val set = store.fcmTokens.getOrPut(userId) { linkedSetOf() }
        if (register) set += token else set -= token
        return obj("user" to public(user).with("fcm_tokens" to set.toList()), "total_items" to 1)
    }

    private fun newsComment(req: Req, newsId: Int, commentId: Int?, user: JsonObject): JsonObject {
        val news = store.get("news", newsId) ?: throw notFound("News $newsId")
        val comments = news.a("comments")?.map { it as JsonObject } ?: emptyList()
        val updated = when {
            req.method == "POST" && commentId == null -> {
                val body = req.bodyObject()
                val message = body.s("message") ?: body.s("comment") ?: throw HttpError(400, "invalid_request", "message missing")
                val next = (store.table("news").values.flatMap { walk(it, "comments[].id") }.maxOfOrNull { it.int() ?: 0 } ?: 0) + 1
                comments + obj("id" to next, "news_id" to newsId, "user_id" to (body.i("user_id") ?: user.i("id")),
                    "message" to message, "created_at" to now(), "updated_at" to now())
            }
            req.method == "DELETE" && commentId != null -> comments.filter { it.i("id") != commentId }
                .also { if (it.size == comments.size) throw notFound("Comment $commentId") }
            else -> throw notFound("Path ${req.path}")
        }
        val saved = store.put("news", news.with("comments" to updated, "updated_at" to now()))
        return obj("news" to expand(store, ENT_BY_NAME["news"], saved, listOf("user")), "total_items" to 1)
    }

    private fun crossings(req: Req, requestId: Int): JsonObject {
        val request = store.get("requests", requestId) ?: throw notFound("Request $requestId")
        if (req.method == "POST") {
            val items = req.body() as? JsonArray ?: throw HttpError(400, "invalid_request", "a JSON array is expected")
            items.map { dropNulls(it) as JsonObject }.forEach { c ->
                val old = store.table("crossings").values.firstOrNull { it.i("request_id") == requestId && it.i("property_id") == c.i("property_id") }
                store.put("crossings", JsonObject((old ?: obj("id" to store.nextId("crossings"), "request_id" to requestId, "created_at" to now())) +
                    (c - listOf("id", "created_at", "updated_at")) + mapOf("updated_at" to JsonPrimitive(now()))))
            }
            store.crossed += requestId
            refreshCrossing(store, store.get("requests", requestId)!!)
        }
        val all = crossingsOf(store, store.get("requests", requestId) ?: request)
            .filter { c -> req.all("search[step]").let { s -> s.isEmpty() || s.any { same(c["step_id"] ?: JsonPrimitive(0), it) } } }
        val limit = req.param("limit")?.toIntOrNull() ?: all.size
        val with = req.all("with[]")
        val page = all.take(limit).map { c -> if ("all" in with) store.get("properties", c.i("property_id"))?.let { c.with("property" to it) } ?: c else c }
        return obj("crossings" to page, "total_items" to all.size)
    }

    private fun propertyPart(req: Req, id: Int, rest: List<String>): JsonObject {
        val product = store.get("properties", id) ?: throw notFound("Property $id")
        val pictures = product.a("pictures")?.map { it as JsonObject } ?: emptyList()
        val medias = product.a("medias")?.map { it as JsonObject } ?: emptyList()
        fun save(vararg pairs: Pair<String, Any?>) = store.put("properties", product.with(*pairs, "updated_at" to now()))
        return when {
            rest == listOf("picture") && req.method == "POST" && req.contentType.startsWith("multipart/") -> {
                val part = multipart(req).firstOrNull { it.first.contains("name=picture") || it.first.contains("name=\"picture\"") || it.first.contains("filename=") }
                    ?: throw HttpError(400, "invalid_request", "part 'picture' missing")
                val pid = (store.table("properties").values.flatMap { walk(it, "pictures[].id") }.maxOfOrNull { it.int() ?: 0 } ?: 0) + 1
                val path = "pictures/p$id-$pid.jpg"
                store.files[path] = "image/jpeg" to part.second
                val img = runCatching { javax.imageio.ImageIO.read(part.second.inputStream()) }.getOrNull()
                val urls = mapOf("big" to "$base/files/$path", "small" to "$base/files/$path")
                val picture = dropNulls(obj("id" to pid, "property_id" to id, "rank" to pictures.size + 1,
                    "name" to (Regex("filename=\"?([^\"\\r\\n;]+)").find(part.first)?.groupValues?.get(1) ?: "picture.jpg"),
                    "max_width" to img?.width, "max_height" to img?.height, "watermarked_is" to false, "transfer_is" to false,
                    "print_is" to true, "panorama_is" to (img != null && img.width == 2 * img.height), "urls" to urls,
                    "urls_not_watermarked" to urls)) as JsonObject
                save("pictures" to pictures + picture)
                obj("picture" to picture, "total_items" to 1)
            }
            rest == listOf("picture") && req.method == "POST" -> {
                val changes = (req.body() as? JsonArray ?: throw HttpError(400, "invalid_request", "a JSON array is expected"))
                    .map { dropNulls(it) as JsonObject }.associateBy { it.i("id") }
                val updated = pictures.map { p -> changes[p.i("id")]?.let { JsonObject(p + it) } ?: p }.sortedBy { it.i("rank") ?: 0 }
                save("pictures" to updated)
                obj("picture" to (updated.firstOrNull { it.i("id") in changes.keys } ?: updated.firstOrNull()), "total_items" to updated.size)
            }
            rest.size == 2 && rest[0] == "pictures" && req.method == "DELETE" -> {
                val left = pictures.filter { it.s("id") != rest[1] }
                if (left.size == pictures.size) throw notFound("Picture ${rest[1]}")
                save("pictures" to left); obj("processing_time_sec" to 0.0, "total_items" to 0)
            }
            rest == listOf("media") && req.method == "POST" -> {
                val b = dropNulls(req.bodyObject()) as JsonObject
                val mid = b.s("id") ?: "m${(store.table("properties").values.flatMap { walk(it, "medias[].id") }
                    .maxOfOrNull { it.str()!!.removePrefix("m").toIntOrNull() ?: 0 } ?: 0) + 1}"
                val media = obj("id" to mid, "type_id" to b.i("type_id"), "value" to (b.s("value") ?: ""),
                    "internet" to b["internet"].truthy(), "extranet" to b["extranet"].truthy())
                save("medias" to if (medias.any { it.s("id") == mid }) medias.map { if (it.s("id") == mid) media else it } else medias + media)
                obj("media" to media, "total_items" to 1)
            }
            rest.size == 2 && rest[0] == "medias" && req.method == "DELETE" -> {
                val left = medias.filter { it.s("id") != rest[1] }
                if (left.size == medias.size) throw notFound("Media ${rest[1]}")
                save("medias" to left); obj("processing_time_sec" to 0.0, "total_items" to 0)
            }
            else -> throw notFound("Path ${req.path}")
        }
    }

    private fun deleteDocument(docId: Int): JsonObject {
        for (t in listOf("properties", "residences", "histories")) for (o in store.table(t).values.toList()) {
            val docs = o.a("documents") ?: continue
            val left = docs.filter { (it as JsonObject).i("id") != docId }
            if (left.size != docs.size) { store.put(t, o.with("documents" to left, "updated_at" to now())); return obj("id" to docId) }
        }
        throw notFound("Document $docId")
    }

    // Share -----------------------------------------------------------------------------------

    /** Renders the share template of the language from the store; POST records the send. */
    private fun share(req: Req, user: JsonObject): JsonObject {
        val body = if (req.method == "POST") dropNulls(req.bodyObject()) as JsonObject else JsonObject(emptyMap())
        fun values(k: String) = req.all("$k[]").ifEmpty { body.a(k)?.mapNotNull { it.str() } ?: emptyList() }
        val language = req.param("language") ?: body.s("language") ?: "en"
        val currency = req.param("currency") ?: body.s("currency")
        val templates = store.catalog("share_templates")
        val t = (templates[language.substringBefore('_')] ?: templates["en"]) as JsonObject
        val contacts = values("contacts").mapNotNull { store.get("contacts", it.toIntOrNull()) }
        val products = values("properties").mapNotNull { store.get("properties", it.toIntOrNull()) }
        if (products.isEmpty()) throw HttpError(400, "invalid_request", "no property to share")
        val method = if (req.method == "POST") body.s("method") ?: throw HttpError(400, "invalid_request", "method missing") else null
        if (method == "email" && contacts.none { !it.s("email").isNullOrBlank() })
            throw HttpError(400, "invalid_request", "no contact with an e-mail")
        val shareId = store.files.keys.count { it.startsWith("share/") } + 1
        val url = "$base/files/share/$shareId.html"
        fun fill(text: String, vars: Map<String, String>) = vars.entries.fold(text) { s, (k, v) -> s.replace("{$k}", v) }
        val items = products.joinToString("") { p ->
            val (value, cur) = convert(walk(p, "price.value").firstOrNull().num(), walk(p, "price.currency").firstOrNull().str(), currency)
            fill(t.s("item")!!, mapOf("name" to (p.s("name") ?: ""), "reference" to (p.s("reference") ?: ""),
                "price" to (value?.let { "%,.0f".format(it) } ?: "-"), "currency" to (cur ?: ""),
                "city" to (store.get("cities", p.i("city_id"))?.s("name") ?: ""), "url" to "$url#${p.s("id")}"))
        }
        val vars = mapOf("count" to products.size.toString(), "items" to items, "url" to url,
            "contact" to contacts.joinToString(", ") { c -> listOfNotNull(c.s("firstname"), c.s("lastname")).joinToString(" ").ifEmpty { c.s("name") ?: "" } },
            "agent" to listOfNotNull(user.s("firstname"), user.s("lastname")).joinToString(" "))
        val subject = body.s("subject") ?: fill(t.s("subject")!!, vars)
        val html = body.s("body") ?: fill(t.s("body")!!, vars)
            .let { when (req.param("format") ?: body.s("format")) {
                "html" -> "<html><body>$it</body></html>"
                "text" -> it.replace(Regex("</p>|</li>"), "\n").replace(Regex("<[^>]+>"), "").trim()
                else -> it
            } }
        store.files["share/$shareId.html"] = "text/html; charset=utf-8" to html.toByteArray()
        if (method != null) {
            store.sent += obj("id" to shareId, "method" to method, "user_id" to user["id"], "contacts" to contacts.map { it["id"] },
                "properties" to products.map { it["id"] }, "copy" to body["copy"], "format" to body["format"],
                "subject" to subject, "body" to html, "url" to url, "sent_at" to now())
        }
        return obj("subject" to subject, "body" to html, "url" to url)
    }

    /** Converts with the apindex rates (indice per 1 EUR) when both currencies are known. */
    private fun convert(value: Double?, from: String?, to: String?): Pair<Double?, String?> {
        if (value == null || from == null || to == null || from == to) return value to from
        val rate = { c: String -> store.table("apindex").values.firstOrNull { it.s("name") == c }?.get("indice").num() }
        val a = rate(from) ?: return value to from
        val b = rate(to) ?: return value to from
        return value / a * b to to
    }

    // Files -----------------------------------------------------------------------------------

    /** GET of an uploaded picture, a document or a rendered share; seeded pictures get a drawn JPEG. */
    private fun file(ex: HttpExchange, path: String) {
        val f = store.files[path] ?: if (path.startsWith("pictures/") && referenced("$base/files/$path")) {
            ("image/jpeg" to drawJpeg(path)).also { store.files[path] = it }
        } else null
        if (f == null) return sendJson(ex, 404, obj("error" to "not_found", "error_description" to "File $path not found"))
        send(ex, 200, f.second, f.first)
    }

    private fun referenced(url: String) = store.table("properties").values.any { p ->
        walk(p, "pictures[].urls").any { (it as? JsonObject)?.values?.any { v -> v.str() == url } == true } }

    private fun drawJpeg(seed: String): ByteArray {
        val img = java.awt.image.BufferedImage(320, 240, java.awt.image.BufferedImage.TYPE_INT_RGB)
        val g = img.createGraphics()
        g.color = java.awt.Color(seed.hashCode() and 0xFFFFFF); g.fillRect(0, 0, 320, 240)
        g.color = java.awt.Color.WHITE; g.fillRect(100, 90, 120, 90); g.dispose()
        return java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(img, "jpg", it) }.toByteArray()
    }
}
