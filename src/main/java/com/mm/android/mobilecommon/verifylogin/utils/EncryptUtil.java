/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding, exchanging ciphertext as
 * uppercase hex. The public methods build the key from two static values: the client id set by
 * setClientMac, followed by the key set by setEncryptKey. Both setters should run before any call,
 * because an unset value joins the key as the text null. Encrypting produces hex; decrypting
 * parses the hex, decrypts it and reads the bytes as UTF-8.
 */
package com.mm.android.mobilecommon.verifylogin.utils;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class EncryptUtil {

	/**
	 * 客户端芯片标识
	 */
	private static String IMEI;

	/**
	 * 转码秘钥
	 */
	private static String encryptKey;

	// AES加密模式
	private static final String CipherMode = "AES/ECB/PKCS5Padding";

	/**
	 * 二进制转字符
	 * 
	 * @param b
	 * @return
	 */
	private static String byte2hex(byte[] b) {
		// Masks with 0xFF so negative bytes print as two digits, for example -1 gives FF.
		StringBuilder sb = new StringBuilder(2 * b.length);
		for (byte c : b) {
			String s = Integer.toHexString(0xFF & c);
			if (s.length() == 1) {
				sb.append("0");
			}
			sb.append(s);
		}
		return sb.toString().toUpperCase();
	}

	/**
	 * 创建AES密钥
	 * 
	 * @param key
	 * @return
	 */
	private static SecretKeySpec createKey(String key) {
		// Pads with '0' or cuts to 32 characters, so abc becomes abc followed by 29 zeros. For
		// ASCII text this gives 32 bytes, which is an AES-256 key.
		String realKey = key == null ? "" : key;
		StringBuilder sb = new StringBuilder(32);
		sb.append(realKey);
		while (sb.length() < 32) {
			sb.append("0");
		}
		if (sb.length() > 32) {
			sb.setLength(32);
		}
		byte[] data = null;
		try {
			data = sb.toString().getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return new SecretKeySpec(data, "AES");
	}

	private static byte[] decrypt(byte[] clear, String key) {
		byte[] decrypted = null;
		try {
			SecretKeySpec skeySpec = createKey(key);
			Cipher cipher = Cipher.getInstance(CipherMode);
			cipher.init(Cipher.DECRYPT_MODE, skeySpec);
			// Any failure, such as a wrong key or an input length that is not a multiple of 16,
			// leaves the result null.
			decrypted = cipher.doFinal(clear);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return decrypted;
	}

	private static byte[] encrypt(byte[] encrypted, String key) {
		byte[] encryptedByte = null;
		try {
			SecretKeySpec skeySpec = createKey(key);
			Cipher cipher = Cipher.getInstance(CipherMode);
			cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
			encryptedByte = cipher.doFinal(encrypted);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return encryptedByte;
	}

	/**
	 * 字符转二进制
	 * 
	 * @param hex
	 * @return
	 */
	private static byte[] hex2byte(String hex) {
		// Input shorter than two characters gives an empty array. An odd trailing digit is
		// dropped, so 0aF yields the single byte 0x0A. A non-hex pair throws
		// NumberFormatException, which the caller catches.
		if (hex == null || hex.length() < 2) {
			return new byte[0];
		}
		hex = hex.toLowerCase();
		int len = hex.length() / 2;
		byte b[] = new byte[len];
		for (int i = 0; i < len; i++) {
			int high = Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16) & 0xFF;
			b[i] = (byte) (high & 0xFF);
		}
		return b;
	}

	public static boolean innerIP(String ip) {
		// 判断内网ip
		Pattern pattern = Pattern.compile("^((127\\.0\\.0\\.1)|(localhost)|(10\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3})|(172\\.((1[6-9])|(2\\d)|(3[01]))\\.\\d{1,3}\\.\\d{1,3})|(192\\.168\\.\\d{1,3}\\.\\d{1,3}))$");
		Matcher match = pattern.matcher(ip);
		return match.find();
	}

	private static String decrypt(String key, String str) {
		String decode = null;
		byte[] rawData = null;
		try {
			rawData = hex2byte(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		byte[] originalData = decrypt(rawData, key);
		// A failed decryption returns null, while a failed encryption returns an empty string
		// instead.
		if (originalData == null) {
			return null;
		}
		try {
			decode = new String(originalData, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return decode;
	}

	/**
	 * 加密
	 * 
	 * @param key
	 * @param data
	 * @return
	 */
	private static String encrypt(String key, String data) {
		byte[] rawData = null;
		try {
			rawData = data.getBytes("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		byte[] encryptedData = encrypt(rawData, key);
		if (encryptedData != null) {
			return byte2hex(encryptedData);
		} else {
			return "";
		}
	}

	public static String encrypt(Context context, Object object) {
		// String.valueOf turns a null object into the text null before it is encrypted.
		String str = String.valueOf(object);
		return encrypt(getClientMac(context) + getEncryptKey(), str);
	}

	public static String decrypt(Context context, String str) {
		return decrypt(getClientMac(context) + getEncryptKey(), str);
	}

	/**
	 * 获取本地芯片标识
	 * 
	 * @param context
	 * @return
	 */
	public static String getClientMac(Context context) {
		return IMEI;
	}

	public static String getEncryptKey() {
		return encryptKey;
	}

	public static void setClientMac(String IMEI) {
		EncryptUtil.IMEI = IMEI;
	}

	public static void setEncryptKey(String encryptKey) {
		EncryptUtil.encryptKey = encryptKey;
	}
}
