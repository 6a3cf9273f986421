package unnamed

import android.util.Base64
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/**
 * Encrypts what the app sends in confidence (phone numbers, codes) with the server's RSA public
 * key: RSA/ECB/PKCS1Padding, Base64 out. The key is one setting, the system property
 * `news.rsa.publicKey` (X.509, Base64 or PEM), by default [DEFAULT_PUBLIC_KEY].
 */
object RsaUtils {

    const val PUBLIC_KEY_PROPERTY = "news.rsa.publicKey"
    const val DEFAULT_PUBLIC_KEY =
        "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDPuCyyU2aQRqs/Y3FV7LRW0v+Fh1wk8IxaS6xHwmH3QTdtzMZbtEcpSA8jvRIQBZ/SBePz7MJCY5fsa5EmjWZHHX55gH4jg1+CXiTn97LE49eR4AbMfHxysRZSwxbHWliKIRoNP7VQlaV/6uibS3PLo9v0dAGtHs3D9IwtpmUVdwIDAQAB"

    private var key: PublicKey? = null
    private var keyText: String? = null

    fun getInstance(): RsaUtils = this

    /**
     * Nothing is split into blocks, so the UTF-8 bytes of [text] must fit in one PKCS#1 block: the
     * key's size in bytes less 11.
     */
    fun encrypt(text: String): String {
        // Each call gets a new Cipher, since a Cipher instance is not shareable between threads
        // and only publicKey() is synchronized.
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, publicKey())
        return Base64.encodeToString(cipher.doFinal(text.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }

    @Synchronized
    private fun publicKey(): PublicKey {
        // Read on every call, so a changed property takes effect on the next encryption.
        val text = System.getProperty(PUBLIC_KEY_PROPERTY, DEFAULT_PUBLIC_KEY)!!
        // The parsed key is reused only while the property text stays the same.
        key?.takeIf { keyText == text }?.let { return it }
        // Strips PEM header and footer lines and all whitespace, so bare Base64 and PEM text both
        // parse.
        val der = Base64.decode(text.replace(Regex("-----[A-Z ]+-----|\\s"), ""), Base64.DEFAULT)
        return KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(der)).also {
            key = it
            keyText = text
        }
    }
}
