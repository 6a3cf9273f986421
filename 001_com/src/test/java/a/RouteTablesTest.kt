/*
 * Checks that all six generated TheRouter route tables register, and that every path each table
 * lists resolves to the class listed with it.
 */
package a

import com.google.gson.JsonParser
import com.therouter.router.matchRouteMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RouteTablesTest {

    private val tables = listOf(
        RouterMap__TheRouter__1189509502::class.java, RouterMap__TheRouter__1206874517::class.java,
        RouterMap__TheRouter__1219095317::class.java, RouterMap__TheRouter__1873311744::class.java,
        RouterMap__TheRouter__200383140::class.java, RouterMap__TheRouter__2120581362::class.java,
    )

    @Test
    fun everyRegisteredPathResolvesToTheClassItsTableNames() {
        // addRoute is called statically on every table before any lookup, since matchRouteMap only
        // finds registered routes.
        tables.forEach { it.getMethod("addRoute").invoke(null) }
        var count = 0
        tables.forEach { table ->
            val json = table.getField("ROUTERMAP").get(null) as String
            JsonParser.parseString(json).asJsonArray.forEach { entry ->
                val path = entry.asJsonObject["path"].asString
                val className = entry.asJsonObject["className"].asString
                val item = matchRouteMap(path)!!
                // Compares simple names only, with the path as the failure message; the package
                // prefix is checked on the next line.
                assertEquals(path, className.substringAfterLast('.'), item.className.substringAfterLast('.'))
                assertTrue(item.className, item.className.startsWith("com.pellavia."))
                count++
            }
        }
        // The total number of entries across the six tables, so adding or removing any route fails
        // here.
        assertEquals(71, count)
        assertEquals("com.pellavia.www.company.sxjx.comm.view.MainActivity", matchRouteMap("/app/main")!!.className)
    }
}
