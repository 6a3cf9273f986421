package unnamed

import com.therouter.router.RouteItem

/** The route tables' name for TheRouter's route map. */
object RouteRegistry {
    @JvmStatic
    fun addRouteItem(item: RouteItem) = com.therouter.router.addRouteItem(item)
}
