/*
 * Computes SHA-256 digests and HMACs over UTF-8 text and returns them as lowercase hex. It also
 * masks the middle digits of a phone number. Hex output goes through the two-digit lookup tables,
 * and every public path here uses the lowercase one.
 */
package com.mm.android.mobilecommon.verifylogin.network.smb

import java.nio.charset.StandardCharsets
import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object DigestUtils {
    const val HMAC_SHA256 = "HmacSHA256"
    private val DIGITS_LOWER = charArrayOf(
        '0',
        '1',
        '2',
        '3',
        '4',
        '5',
        '6',
        '7',
        '8',
        '9',
        'a',
        'b',
        'c',
        'd',
        'e',
        'f'
    )
    private val DIGITS_UPPER = charArrayOf(
        '0',
        '1',
        '2',
        '3',
        '4',
        '5',
        '6',
        '7',
        '8',
        '9',
        'A',
        'B',
        'C',
        'D',
        'E',
        'F'
    )

    private fun encodeHex(data: ByteArray): CharArray {
        return encodeHex(data, true)
    }

    private fun encodeHexString(data: ByteArray): String {
        return String(encodeHex(data))
    }

    private fun encodeHex(data: ByteArray, lowerCase: Boolean): CharArray {
        return encodeHex(data, if (lowerCase) DIGITS_LOWER else DIGITS_UPPER)
    }

    /**
     * A NoSuchAlgorithmException is rethrown as an unchecked IllegalArgumentException, so callers
     * need no checked handling.
     */
    private fun getDigest(algorithm: String): MessageDigest {
        return try {
            MessageDigest.getInstance(algorithm)
        } catch (e: NoSuchAlgorithmException) {
            throw IllegalArgumentException(e)
        }
    }

    private fun getSha256Digest(): MessageDigest {
        return getDigest("SHA-256")
    }

    private fun sha256(data: ByteArray): ByteArray {
        return getSha256Digest().digest(data)
    }

    private fun sha256(s: String): ByteArray {
        return sha256(s.toByteArray())
    }

    /**
     * model is the algorithm name, such as HMAC_SHA256, and is used both for the key spec and for
     * the Mac. If the algorithm is unavailable or the key is rejected, the call returns "". A null
     * model or an empty key makes SecretKeySpec throw IllegalArgumentException, which is not
     * caught here.
     */
    fun encryptByte(input: String, key: String, model: String?): String {
        var spec: SecretKeySpec? = null
        try {
            spec = SecretKeySpec(key.toByteArray(StandardCharsets.UTF_8), model)
            val mac: Mac = Mac.getInstance(model)
            mac.init(spec)
            return encodeHexString(mac.doFinal(input.toByteArray(StandardCharsets.UTF_8)))
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: InvalidKeyException) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Each byte becomes two chars, high nibble first, so the output is exactly twice the input
     * length.
     */
    private fun encodeHex(data: ByteArray, digits: CharArray): CharArray {
        val l = data.size
        val out = CharArray(l shl 1)
        var i = 0

        var j = 0
        while (i < l) {
            // Masking before the shift stops sign extension. For byte 0xFF, toInt gives -1, and
            // 240 and -1 is 240; ushr 4 gives 15, which is 'f', and the low nibble is also 'f'.
            out[j++] = digits[(240 and data[i].toInt()) ushr 4]
            out[j++] = digits[15 and data[i].toInt()]
            ++i
        }

        return out
    }

    /**
     * Keeps the first three chars and everything from index 9 onward, replacing indices 3 to 8
     * with six stars. "12345678901" becomes "123******01", and a 9-char input ends in stars.
     * Inputs shorter than 9 come back unchanged.
     */
    fun hideMiddleSixDigits(phoneNumber: String): String {
        if (phoneNumber.length < 9) {
            // Handle invalid phone numbers
            return phoneNumber
        }

        val prefix = phoneNumber.substring(0, 3)
        val suffix = phoneNumber.substring(9)

        return "$prefix******$suffix"
    }

    fun sha256Hex(data: String): String {
        return encodeHexString(sha256(data))
    }
}
