/*
 * Looks up a java.nio Charset by its name through Charset.forName.
 */
package unnamed

import java.nio.charset.Charset

private fun charset(charsetName: String): Charset = Charset.forName(charsetName)
