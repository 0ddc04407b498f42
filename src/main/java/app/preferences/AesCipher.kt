/*
 * Encrypts and decrypts with AES/CBC/PKCS5Padding. The byte-level functions wrap the raw key and
 * IV in specs and run a single doFinal. The string wrappers supply a fixed key and IV and
 * Base64-encode without line breaks, so `encryptString` output is what `decryptString` expects.
 * Either wrapper returns null on any failure.
 */
package app.preferences

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The AES key size comes from the key length: 16, 24 or 32 bytes. Any other key length, or an IV
 * that isn't 16 bytes, throws from init. PKCS5 padding rounds the output up to the next 16-byte
 * block, so a 5-byte message gives 16 bytes.
 */
@Throws(Exception::class)
fun encryptBytes(iv: ByteArray, key: ByteArray, message: ByteArray): ByteArray {
    val iv1 = IvParameterSpec(iv)
    val key1 = SecretKeySpec(key, "AES")

    val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
    cipher.init(Cipher.ENCRYPT_MODE, key1, iv1)

    return cipher.doFinal(message)
}

/**
 * doFinal throws, usually BadPaddingException, when the key or IV differs from encryption or the
 * input is not a whole number of blocks.
 */
@Throws(Exception::class)
fun decryptBytes(iv: ByteArray, key: ByteArray, message: ByteArray): ByteArray {
    val iv1 = IvParameterSpec(iv)
    val key1 = SecretKeySpec(key, "AES")

    val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
    cipher.init(Cipher.DECRYPT_MODE, key1, iv1)

    return cipher.doFinal(message)
}

/**
 * Base64-decodes, decrypts and builds the String with the platform default charset; any exception
 * is printed and null returned.
 */
fun decryptString(reqString: String?): String? {
    try {
        val iv = byteArrayOf(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0) // dummy

        val rawKey = "YOUR_32_BYTE_AES_KEY_PLACEHOLDER".toByteArray()
        val message = Base64.decode(reqString, Base64.NO_WRAP)

        return String(decryptBytes(iv, rawKey, message))
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return null
}

/**
 * Inverse of decryptString. The text is encoded with the default charset before encryption.
 */
fun encryptString(text: String): String? {
    try {
        val iv = byteArrayOf(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0) // dummy

        val rawKey = "YOUR_32_BYTE_AES_KEY_PLACEHOLDER".toByteArray()
        val text1 = text.toByteArray()

        return Base64.encodeToString(encryptBytes(iv, rawKey, text1), Base64.NO_WRAP)
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return null
}
