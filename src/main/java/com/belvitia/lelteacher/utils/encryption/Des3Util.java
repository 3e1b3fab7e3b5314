/*
 * Encrypts a string with Triple DES in CBC mode with PKCS5 padding and returns the ciphertext as
 * Base64 text. The key comes from a constant or from the caller, but the IV is always the shared
 * constant, so the same message and key always give the same output.
 */
package com.belvitia.lelteacher.utils.encryption;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

import com.belvitia.lelteacher.utils.lelConsts;

/**
 * 加密的算法
 */
public class Des3Util {

	private static final String encoding = "utf-8";

	private static final String secretKey = lelConsts.DES3_KEY;
	private static final String iv = lelConsts.DES3_IV;

	public static String encode(String msg) throws Exception {
		// The key bytes use the platform default charset, and DESedeKeySpec needs at least 24 of
		// them.
		DESedeKeySpec dks = new DESedeKeySpec(secretKey.getBytes());
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
		SecretKey key = keyFactory.generateSecret(dks);

		Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv.getBytes()));
		return Base64Util.encode(cipher.doFinal(msg.getBytes(encoding)));
	}

	public static String encode(String msg, String skey) throws Exception {
		DESedeKeySpec dks = new DESedeKeySpec(skey.getBytes());
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
		SecretKey key = keyFactory.generateSecret(dks);

		Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv.getBytes()));
		// Unlike the one-argument form, this removes every space from the Base64 text.
		return Base64Util.encode(cipher.doFinal(msg.getBytes(encoding))).replaceAll(" ", "");
	}
}
