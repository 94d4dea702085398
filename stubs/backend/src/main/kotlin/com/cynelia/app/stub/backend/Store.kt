// Stand-in for the app's backend (not the real server): the in-memory store seeded from seed.json, and list queries.
package com.cynelia.app.stub.backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.io.File

/** A nested object embedded on read from another store: [idPath] in this object, or [reverse] = the other store's key that points here; [with] = what the embedded object embeds in turn. */
class Rel(val key: String, val store: String, val idPath: String = "", val many: Boolean = false, val reverse: String? = null,
    val with: List<String> = emptyList())

/**
 * One entity family served under /api/[name]: [one] and [many] are the DTO keys, [singular] the
 * create path (/api/<singular>), [aliases] map a search[...] key to a path in the object.
 */
class Ent(
    val name: String, val one: String, val many: String = name, val singular: String? = null,
    val aliases: Map<String, String> = emptyMap(), val rels: List<Rel> = emptyList(),
)

val ENTS = listOf(
    Ent("agencies", "agency", aliases = mapOf("network" to "networks[].id"),
        rels = listOf(Rel("company", "companies", "company_id"), Rel("brand", "brands", "brand_id"))),
    Ent("brands", "brand"),
    Ent("companies", "company"),
    Ent("users", "user", aliases = mapOf("group" to "group_id"),
        rels = listOf(Rel("city", "cities", "city_id"))),
    Ent("contacts", "contact", singular = "contact",
        aliases = mapOf("has_email" to "?email", "has_mobile" to "?mobile", "has_phone" to "?phone",
            "extranet" to "extranet.active", "mailing_subscription" to "mailing.subscription",
            "emailing_subscription" to "emailing.subscription", "magazine_subscription" to "magazine.subscription"),
        rels = listOf(Rel("city", "cities", "city_id"), Rel("company", "companies", "company_id"),
            Rel("brand", "brands", "brand_id"), Rel("reminders", "reminders", reverse = "contact_id"),
            Rel("leads", "leads", reverse = "contact_id"))),
    Ent("calendars", "calendar", singular = "calendar", rels = listOf(Rel("contact", "contacts", "contact_id"))),
    Ent("news", "news", aliases = mapOf("file" to "file_id"),
        rels = listOf(Rel("user", "users", "user_id"), Rel("property", "properties", "property_id"))),
    Ent("leads", "lead", singular = "lead",
        aliases = mapOf("received" to "received_at", "suborigin" to "suborigin_id", "category" to "search.category_id"),
        rels = listOf(Rel("contact", "contacts", "contact_id"))),
    Ent("requests", "request", singular = "request",
        aliases = mapOf("crossing_to_do" to "?crossing.to_do", "crossing_automatic" to "crossing.automatic",
            "emailing" to "emailing.id", "date" to "created_at", "price" to "search.price_max",
            "area" to "search.area_max", "room" to "search.rooms_max", "bedroom" to "search.bedrooms_max",
            "floor" to "search.floor_value", "area_unit" to "search.area_unit_id", "view" to "search.view_id",
            "type" to "search.type_ids[]", "region" to "search.region_ids[]", "city" to "search.city_ids[]",
            "district" to "search.district_ids[]", "service" to "search.services_ids[]", "tag" to "search.tag_ids[]",
            "custom_tag" to "search.custom_tags[].id", "proximity" to "search.proximity_ids[]"),
        rels = listOf(Rel("contact", "contacts", "contact_id", with = listOf("reminders")))),
    Ent("properties", "property",
        aliases = mapOf("price" to "price.value", "area" to "area.value", "area_land" to "land.net_area",
            "room" to "rooms", "bedroom" to "bedrooms", "floor" to "floor.value", "created" to "created_at",
            "updated" to "updated_at", "sold_at" to "price.sold_at", "delivered_at" to "construction.delivered_at",
            "agreement_start_at" to "agreement.start_at", "agreement_end_at" to "agreement.end_at",
            "agreement_type" to "agreement.type_id",
            "auction_start_at" to "auction.start_at", "auction_end_at" to "auction.end_at",
            "on_demande_price" to "price.hide", "price_currency" to "price.currency",
            "tag" to "tags[]", "service" to "services[].type_id", "proximity" to "proximities[].type_id",
            "areas" to "areas[].type_id", "activity" to "activities[]", "custom_tag" to "custom_tags[].id",
            "residence" to "residence.id", "view" to "feature_view.type_id"),
        rels = listOf(Rel("city", "cities", "city_id"), Rel("district", "districts", "district_id"),
            Rel("region", "regions", "region_id"), Rel("user", "users", "user_id"),
            Rel("owner", "contacts", "owner_id"), Rel("tenant", "contacts", "tenant_id"))),
    Ent("residences", "residence",
        rels = listOf(Rel("city", "cities", "city_id"), Rel("district", "districts", "district_id"),
            Rel("properties", "properties", reverse = "residence.id"), Rel("residences", "residences", reverse = "parent_id"),
            Rel("histories", "histories", reverse = "residence_id"))),
    Ent("histories", "history", singular = "history", aliases = mapOf("property" to "properties[].property_id")),
    Ent("contracts", "contract",
        rels = listOf(Rel("owners", "contacts", "owner_ids", many = true), Rel("customers", "contacts", "customer_ids", many = true),
            Rel("contacts", "contacts", "contact_ids", many = true))),
    Ent("books", "book", singular = "book",
        rels = listOf(Rel("user", "users", "user_id"), Rel("agency", "agencies", "agency_id"))),
    Ent("sectors", "sector"),
    Ent("reminders", "reminder"),
)
val ENT_BY_NAME = ENTS.associateBy { it.name }
val ENT_BY_SINGULAR = ENTS.filter { it.singular != null }.associateBy { it.singular!! }

/** Everything the server knows: entity stores, catalogs, uploaded files, shares and FCM tokens. */
class Store(seedText: String, val base: String) {
    val seed: JsonObject = json.parseToJsonElement(seedText.replace("{base}", base)
        .replace(Regex("\\{day([+-]\\d+)}")) { java.time.LocalDate.now(java.time.ZoneId.of("Europe/Paris")).plusDays(it.groupValues[1].toLong()).toString() }) as JsonObject
    val tables: MutableMap<String, LinkedHashMap<Int, JsonObject>> = mutableMapOf()
    val files: MutableMap<String, Pair<String, ByteArray>> = mutableMapOf()
    val fcmTokens: MutableMap<Int, MutableSet<String>> = mutableMapOf()
    val sent: MutableList<JsonObject> = mutableListOf()
    val crossed: MutableSet<Int> = mutableSetOf()

    init {
        (seed.o("stores") ?: JsonObject(emptyMap())).forEach { (name, list) ->
            val t = table(name)
            (list as JsonArray).forEach { val o = it as JsonObject; t[o.i("id")!!] = o }
        }
        seed.o("files")?.forEach { (path, text) -> files[path] = typeOf(path) to text.str()!!.toByteArray() }
    }

    fun table(name: String) = tables.getOrPut(name) { LinkedHashMap() }
    fun get(name: String, id: Int?) = id?.let { tables[name]?.get(it) }
    fun nextId(name: String) = (table(name).keys.maxOrNull() ?: 0) + 1
    fun put(name: String, o: JsonObject): JsonObject { table(name)[o.i("id")!!] = o; return o }
    fun catalog(key: String) = seed.o(key) ?: JsonObject(emptyMap())

    fun typeOf(path: String) = when (path.substringAfterLast('.').lowercase()) {
        "jpg", "jpeg" -> "image/jpeg"; "png" -> "image/png"; "pdf" -> "application/pdf"
        "html" -> "text/html; charset=utf-8"; else -> "text/plain; charset=utf-8"
    }

    companion object {
        fun load(base: String): Store {
            val path = System.getProperty("seed")
            val text = when {
                path != null -> File(path).readText()
                File("stubs/backend/seed.json").exists() -> File("stubs/backend/seed.json").readText()
                File("seed.json").exists() -> File("seed.json").readText()
                else -> Store::class.java.getResource("/seed.json")!!.readText()
            }
            return Store(text, base)
        }
    }
}

// Queries --------------------------------------------------------------------------------------

private val NOT_FILTERS = setOf("culture", "type_of_date")
private val KEYWORD_FIELDS = listOf("name", "reference", "public_id", "email", "firstname", "lastname", "username",
    "mobile", "phone", "subject", "message", "code", "owner_name", "address", "title", "description", "location",
    "content", "comment")

/** The search[...] filters of a query: key (without "[]") to the values sent. */
fun filtersOf(params: List<Pair<String, String>>): Map<String, List<String>> {
    val out = linkedMapOf<String, MutableList<String>>()
    params.forEach { (k, v) ->
        if (!k.startsWith("search[")) return@forEach
        val key = k.removePrefix("search[").removeSuffix("[]").removeSuffix("]")
        if (key !in NOT_FILTERS && v.isNotEmpty()) out.getOrPut(key) { mutableListOf() } += v
    }
    return out
}

/** True when [o] passes every filter. */
fun matchesAll(ent: Ent?, o: JsonObject, filters: Map<String, List<String>>, store: Store? = null): Boolean =
    filters.all { (k, v) -> matches(ent, o, k, v, store) }

fun matches(ent: Ent?, o: JsonObject, key: String, values: List<String>, store: Store? = null): Boolean {
    if (key == "keyword") return values.all { keyword(o, it) }
    if (key == "id") return values.any { v -> o["id"].str() == v }
    // An agreement is in progress until its end date, as the app's list of agreements in progress keeps it.
    if (key == "has_agreement") return values.any { (it == "1" || it == "true") ==
        (walk(o, "agreement.type_id").any { a -> a.truthy() } && walk(o, "agreement.end_at").all { e -> compare(e, now()) >= 0 }) }
    val range = Regex("(.+)_(min|max|start|end)$").matchEntire(key)
    if (range != null && (ent?.aliases?.containsKey(key) != true)) {
        val (base, bound) = range.destructured
        val found = resolve(ent, o, base)
        if (found.isEmpty()) return false
        val lower = bound == "min" || bound == "start"
        return values.all { v ->
            val limit = if (!lower && Regex("\\d{4}-\\d{2}-\\d{2}").matches(v)) "$v 23:59:59" else v
            found.any { val c = compare(it, limit); if (lower) c >= 0 else c <= 0 }
        }
    }
    val path = ent?.aliases?.get(key)
    if (path != null && path.startsWith("?")) {
        val present = walk(o, path.substring(1)).any { it.truthy() }
        return values.any { (it == "1" || it == "true") == present }
    }
    val found = resolve(ent, o, key, store)
    return values.any { v -> found.any { same(it, v) } }
}

/**
 * The values of a search key in [o]: alias path, else x_id, x, x_ids, x_at, then the same inside
 * "search"; a brand/company/network scope missing on the object is taken from its agency.
 */
fun resolve(ent: Ent?, o: JsonObject, key: String, store: Store? = null): List<JsonElement> {
    ent?.aliases?.get(key)?.let { return walk(o, it.removePrefix("?")) }
    for (scope in listOf<JsonObject?>(o, o.o("search"))) {
        scope ?: continue
        for (k in listOf("${key}_id", key, "${key}_ids", "${key}_at")) {
            val v = scope[k] ?: continue
            if (v is kotlinx.serialization.json.JsonNull) continue
            return when (v) {
                is JsonArray -> v.toList()
                is JsonObject -> listOfNotNull(v["id"])
                else -> listOf(v)
            }
        }
    }
    if (store != null && ent?.name != "agencies" && key in listOf("brand", "company", "network"))
        store.get("agencies", o.i("agency_id"))?.let { return resolve(ENT_BY_NAME["agencies"], it, key) }
    return emptyList()
}

fun same(e: JsonElement, v: String): Boolean {
    if (e is JsonObject) return e["id"]?.let { same(it, v) } ?: false
    val p = e as? JsonPrimitive ?: return false
    val a = p.content
    if (a.equals(v, ignoreCase = true)) return true
    val x = a.toDoubleOrNull(); val y = v.toDoubleOrNull()
    if (x != null && y != null) return x == y
    if (a == "true" || a == "false") return (a == "true") == (v == "1" || v == "true")
    return false
}

fun compare(e: JsonElement, v: String): Int {
    val a = e.str() ?: return -1
    val x = a.toDoubleOrNull(); val y = v.toDoubleOrNull()
    return if (x != null && y != null) x.compareTo(y) else a.compareTo(v)
}

fun keyword(o: JsonObject, word: String): Boolean {
    val w = word.trim().lowercase()
    if (o["id"].str() == w) return true
    val spouse = o.o("spouse")
    return (KEYWORD_FIELDS.mapNotNull { o.s(it) } + listOfNotNull(spouse?.s("lastname"), spouse?.s("firstname"),
        o.o("customer")?.s("name"), o.o("customer")?.s("email")))
        .any { it.lowercase().contains(w) } ||
        "${o.s("firstname").orEmpty()} ${o.s("lastname").orEmpty()}".lowercase().contains(w)
}

private val ORDER_FIELDS = mapOf("created_date" to "created_at", "updated_date" to "updated_at",
    "crossing_date" to "crossing.at", "last_action_date" to "last_action_at", "price" to "price.value",
    "area" to "area.value", "date" to "start_at")

/** Sorts by order[]=<field>_asc|_desc (several keys apply in turn); "keyword" keeps the id order. */
fun sortBy(list: List<JsonObject>, orders: List<String>): List<JsonObject> {
    var cmp: Comparator<JsonObject> = compareBy { it.i("id") ?: 0 }
    orders.reversed().forEach { order ->
        val desc = order.endsWith("_desc")
        val field = order.removeSuffix("_desc").removeSuffix("_asc")
        if (field == "keyword") return@forEach
        val path = ORDER_FIELDS[field] ?: field
        val c = Comparator<JsonObject> { a, b ->
            val x = walk(a, path).firstOrNull(); val y = walk(b, path).firstOrNull()
            when {
                x == null && y == null -> 0; x == null -> -1; y == null -> 1
                else -> compare(x, y.str() ?: "")
            }
        }
        cmp = (if (desc) c.reversed() else c).then(cmp)
    }
    return list.sortedWith(cmp)
}

/** Embeds the related objects asked by with[] ("all" asks for every one). */
fun expand(store: Store, ent: Ent?, o: JsonObject, with: List<String>): JsonObject {
    if (ent == null || with.isEmpty()) return o
    val out = o.toMutableMap()
    for (r in ent.rels) {
        if ("all" !in with && r.key !in with) continue
        when {
            r.reverse != null -> out[r.key] = JsonArray(store.table(r.store).values.filter { other ->
                walk(other, r.reverse).any { same(it, o.s("id") ?: "") } })
            r.many -> out[r.key] = JsonArray(walk(o, r.idPath + "[]").mapNotNull { store.get(r.store, it.int()) })
            else -> store.get(r.store, o[r.idPath].int())?.let { out[r.key] = expand(store, ENT_BY_NAME[r.store], it, r.with) }
        }
    }
    if (ent.name == "properties" && ("all" in with || "parent_pictures" in with))
        store.get("properties", o.i("parent_id"))?.a("pictures")?.let { out["parent_pictures"] = it }
    return JsonObject(out)
}

/** Strips what the server keeps to itself (sign-in passwords). */
fun public(o: JsonObject) = if (o.containsKey("password")) o.without("password") else o
