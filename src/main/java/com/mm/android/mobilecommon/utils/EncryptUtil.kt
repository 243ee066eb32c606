/*
 * Stateless helpers that turn strings into hex or Base64 text by hashing, MAC or encryption. Most
 * helpers catch their own exceptions, print them and return "", so callers must treat an empty
 * result as failure. hmacSHA256KT lets exceptions escape, and rsaEncode prints them and then
 * rethrows. The hex converters share one pattern: mask each byte with 0xFF, then left-pad single
 * digits with "0". getHmacSha512 goes through encrypt, which goes through bytesToHexStr.
 */
package com.mm.android.mobilecommon.utils

import android.util.Base64
import java.math.BigInteger
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import java.util.Locale
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.Mac
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object EncryptUtilKt {

    /**
     * Used by getHmacSha512 as both the key algorithm and the Mac algorithm name.
     */
    const val HMAC_SHA512 = "HmacSHA512"

    /**
     * Key and IV are the raw bytes of the given strings. AES init only succeeds with a 16-, 24- or
     * 32-byte key and a 16-byte IV; otherwise it throws and the method returns "".
     */
    @JvmStatic
    fun aes256Encode(key: String, keuVi: String, content: String): String {
        try {
            val skey = SecretKeySpec(key.toByteArray(), "AES")
            val mCipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
            val iv = IvParameterSpec(keuVi.toByteArray())
            mCipher.init(Cipher.ENCRYPT_MODE, skey, iv) // 初始化加密
            val encrypted = mCipher.doFinal(content.toByteArray())
            return Base64Encoder.encode(encrypted)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ""
    }

    @JvmStatic
    fun basicMD5(pwd: String): String {
        try {
            var result = ""
            val md = MessageDigest.getInstance("MD5")
            val mb = md.digest(pwd.toByteArray())
            // The signum of 1 keeps the digest positive, but toString(16) drops leading zeros. A
            // digest starting 0x0a yields 31 digits, so the loop below prepends one "0" to restore
            // 32.
            result = BigInteger(1, mb).toString(16)
            for (i in 0 until 32 - result.length) {
                result = "0$result"
            }
            return result
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }

        return ""
    }

    private fun byte2Hex(bytes: ByteArray): String {
        val buffer = StringBuffer()
        var temp: String
        for (b in bytes) {
            // Masking undoes sign extension: byte -1 gives "ff" rather than "ffffffff", and byte 5
            // gives "5", which is then padded to "05".
            temp = Integer.toHexString(0xff and b.toInt())
            if (temp.length == 1)
                buffer.append("0")
            buffer.append(temp)
        }
        return buffer.toString()
    }

    @JvmStatic
    fun getAccountPasswd(password: String?): String {
        var lockPasswdEncrypt: ByteArray? = null
        try {
            val tempStr = MD5Helper.encode("ACCOUNT_KEY_PLACEHOLDER")
            val iv = "0a52uuEvqlOLc5TO"
            val ivParameterSpec = IvParameterSpec(iv.toByteArray())
            // The AES key is the lowercased bytes of the MD5Helper result, so its length decides
            // which AES key size is used.
            val skeySpec = SecretKeySpec(tempStr.lowercase(Locale.getDefault()).toByteArray(), "AES")
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParameterSpec)
            // The password is first passed through MD5Helper.encodeToLowerCase, and the resulting
            // string is what gets encrypted.
            lockPasswdEncrypt =
                cipher.doFinal(MD5Helper.encodeToLowerCase(password).toByteArray())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        var tempS: String = if (lockPasswdEncrypt == null) "" else Base64Utils.encrypt(lockPasswdEncrypt)
        // Removes any line breaks from the Base64 text so the result is a single line.
        if (tempS.contains("\n")) {
            tempS = tempS.replace("\n", "")
        }
        return tempS
    }

    /**
     * Unlike the other MAC helpers, failures propagate to the caller. Success gives 32 MAC bytes,
     * which become 64 lowercase hex characters.
     */
    @JvmStatic
    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class)
    fun hmacSHA256KT(data: String, key: String): String {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(key.toByteArray(), "HmacSHA256"))
        return byte2Hex(mac.doFinal(data.toByteArray()))
    }

    @JvmStatic
    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchProviderException::class,
        InvalidKeySpecException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    /**
     * Expects a Base64 X.509 public key and needs the "BC" provider registered; otherwise
     * getInstance throws NoSuchProviderException. PKCS1 padding caps the input at the key size in
     * bytes minus 11, e.g. 245 bytes for a 2048-bit key.
     */
    fun rsaEncode(str: String, publicKeyStr: String): String {
        var cipher: Cipher? = null
        val mybyte: ByteArray
        try {
            // Strips whitespace first so that a key pasted with line breaks or spaces still
            // decodes.
            val buffer = Base64.decode(
                publicKeyStr
                    .replace("\n", "")
                    .replace("\r", "")
                    .replace("\t", "")
                    .replace(" ", ""), Base64.DEFAULT
            )
            val keyFactory = KeyFactory.getInstance("RSA")
            val keySpec = X509EncodedKeySpec(buffer)
            val publicKey = keyFactory.generatePublic(keySpec)

            val Ks = publicKey
            //        获取公钥K
            val K = Ks
            cipher = Cipher.getInstance("RSA/None/PKCS1Padding", "BC")
            //        设置为加密模式，用公钥加密
            cipher!!.init(Cipher.ENCRYPT_MODE, K)

            val byteStr = str.toByteArray(charset("UTF-8"))
            mybyte = cipher!!.doFinal(byteStr)
            // NO_WRAP keeps the Base64 output on one line.
            val mystr = Base64.encodeToString(mybyte, Base64.NO_WRAP)
            return mystr

        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }

    }


    /**
     * Hmac-MD5加密
     *
     * @param content 加密数据
     * @param keyString 密钥
     * @return 加密后的字符串
     */
    @JvmStatic
    fun toHMACMD5(content: String, keyString: String): String {

        var hamcMd5: String
        try {
            //根据给定的字节数组构造一个密钥
            val key = SecretKeySpec(keyString.toByteArray(), "HmacMD5")
            //生成一个指定 Mac 算法 的 Mac 对象
            val mac = Mac.getInstance("HmacMD5")
            //用给定密钥初始化 Mac 对象
            mac.init(key)
            //完成 Mac 操作，返回内容的验证码
            val b = mac.doFinal(content.toByteArray(charset("US-ASCII")))
            // The 16 MAC bytes become 32 lowercase hex characters.
            val hex = StringBuffer()
            for (aB in b) {
                //把密文转换成十六进制的字符串形式
                val str = Integer.toHexString(0xFF and aB.toInt())
                if (str.length == 1) {
                    hex.append('0')
                }
                hex.append(str)
            }
            hamcMd5 = hex.toString()
        } catch (e: Exception) {
            hamcMd5 = ""
            e.printStackTrace()
        }

        return hamcMd5
    }

    /**
     * HmacSHA512加密
     *
     * @param content
     * 加密数据
     * @param keyString
     * 密钥
     * @return 加密后的字符串
     */
    @JvmStatic
    fun toHMACSHA512(content: String, keyString: String): String {
        // Stays "" if anything below throws, and that is what gets returned.
        var hamcsha1 = ""
        try {
            // 根据给定的字节数组构造一个密钥
            val key =
                SecretKeySpec(keyString.toByteArray(charset("UTF-8")), "HmacSHA512")
            // 生成一个指定 Mac 算法 的 Mac 对象
            val mac = Mac.getInstance("HmacSHA512")
            // 用给定密钥初始化 Mac 对象
            mac.init(key)
            // 完成 Mac 操作，返回内容的验证码
            val byteArray = mac.doFinal(content.toByteArray(charset("US-ASCII")))
            val hex = StringBuffer()
            for (aByteArray in byteArray) {
                val str = Integer.toHexString(0xFF and aByteArray.toInt())
                if (str.length == 1) {
                    hex.append('0')
                }
                hex.append(str)
            }
            hamcsha1 = hex.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return hamcsha1
    }


    /**
     * Same conversion as byte2Hex but public, e.g. bytes {0x0F, -1} give "0fff".
     */
    fun bytesToHexStr(bytes: ByteArray): String {
        val stringBuilder = StringBuilder("")
        for (i in bytes.indices) {
            var hex = Integer.toHexString(bytes[i].toInt() and 0xFF)
            if (hex.length == 1) {
                hex = "0" + hex
            }
            stringBuilder.append(hex)
        }
        return stringBuilder.toString()
    }

    /**
     * @param input
     * 加密的原始数据
     * @param key
     * 密匙
     * @param digest
     * 指定摘要算法，有Sha算法，MD5算法
     */
    fun encrypt(input: String, key: String, digest: String?): String {
        // digest names both the key algorithm and the Mac algorithm. A null digest makes
        // SecretKeySpec throw IllegalArgumentException, which is not caught here.
        var mac: Mac? = null
        var bytes: ByteArray? = null
        try {
            bytes = key.toByteArray(charset("UTF-8"))
            val secret = SecretKeySpec(bytes, digest)
            mac = Mac.getInstance(digest)
            mac.init(secret)
            bytes = input.toByteArray(charset("UTF-8"))
            bytes = mac!!.doFinal(bytes)
            return bytesToHexStr(bytes)
        } catch (e: InvalidKeyException) {
            e.printStackTrace()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }

        return ""
    }

    /**
     * HmacSHA512 加密
     */
    fun getHmacSha512(key: String, inputStr: String): String {
        // The argument order is swapped relative to encrypt. Content is encoded as UTF-8 here, so
        // for non-ASCII input the result differs from toHMACSHA512.
        return encrypt(inputStr, key, HMAC_SHA512)
    }
}
