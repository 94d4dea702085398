/*
 * Holds one shared instance of a cache client, two remote clients and a set of managers, grouped
 * into three nested objects. Kotlin initializes each nested object the first time any of its
 * members is read. That first read builds every property the object declares, in the order
 * written. Every reader then gets those same instances and any state they hold.
 */
package com.cynelia.app.datas

import com.cynelia.app.datas.manager.AgencyManager
import com.cynelia.app.datas.manager.AuthenticationManager
import com.cynelia.app.datas.manager.BookManager
import com.cynelia.app.datas.manager.BrandManager
import com.cynelia.app.datas.manager.CalendarManager
import com.cynelia.app.datas.manager.CatalogManager
import com.cynelia.app.datas.manager.CompanyManager
import com.cynelia.app.datas.manager.ContactManager
import com.cynelia.app.datas.manager.ContractManager
import com.cynelia.app.datas.manager.DocumentManager
import com.cynelia.app.datas.manager.HistoricManager
import com.cynelia.app.datas.manager.LeadManager
import com.cynelia.app.datas.manager.LocationManager
import com.cynelia.app.datas.manager.NewsManager
import com.cynelia.app.datas.manager.ProductManager
import com.cynelia.app.datas.manager.ReminderManager
import com.cynelia.app.datas.manager.RequestManager
import com.cynelia.app.datas.manager.ResidenceManager
import com.cynelia.app.datas.manager.SectorManager
import com.cynelia.app.datas.manager.ShareManager
import com.cynelia.app.datas.manager.UserManager
import com.cynelia.app.datas.manager.VersionManager
import com.cynelia.app.datas.manager.cache.CacheClient
import com.cynelia.app.datas.manager.remote.RemoteClient
import com.cynelia.app.datas.manager.remote.RemoteClientApp

object DataInjector {
  /**
   * The first read of cacheClient creates this object and its single client.
   */
  object Storage {
    val cacheClient = CacheClient()
  }

  /**
   * Reading either property builds both RemoteClientApp and RemoteClient, even if only one is
   * used.
   */
  object Network {
    val remoteAppClient = RemoteClientApp()
    val remoteClient = RemoteClient()
  }

  /**
   * Reading any one manager constructs all twenty-two below, top to bottom. If one constructor
   * throws, the JVM marks the whole Manager object as failed, and later reads of any manager fail
   * too.
   */
  object Manager {
    val catalogManager = CatalogManager()
    val contactManager = ContactManager()
    val calendarManager = CalendarManager()
    val newsManager = NewsManager()
    val leadManager = LeadManager()
    val requestManager = RequestManager()
    val productManager = ProductManager()
    val userManager = UserManager()
    val agencyManager = AgencyManager()
    val brandManager = BrandManager()
    val companyManager = CompanyManager()
    val residenceManager = ResidenceManager()
    val versionManager = VersionManager()
    val authenticationManager = AuthenticationManager()
    val contractManager = ContractManager()
    val sectorManager = SectorManager()
    val reminderManager = ReminderManager()
    val shareManager = ShareManager()
    val documentManager = DocumentManager()
    val historicManager = HistoricManager()
    val locationManager = LocationManager()
    val bookManager = BookManager()
  }
}
