/*
 * Encrypts bytes with an RSA public key supplied as a Base64 string. The string is decoded to
 * X.509-encoded key bytes, turned into a PublicKey through a KeyFactory, and then used by a Cipher
 * with PKCS#1 v1.5 padding in a single doFinal call. Every checked exception from decoding, key
 * parsing or encryption goes to the caller.
 */
package com.renvinix.dialog;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import com.renvinix.MainActivityAMC.QuotesQuery.dzh.util.Base64Util;

public class RsaEncryptor {

	/**
	 * RSA算法常量
	 */
	public static final String RSA_ALGORITHM = "RSA";
	

	/**
	 * 公钥加密
	 * 
	 * @param publicKeyStr
	 *            Base64编码的公钥字符串
	 * @param data
	 *            要加密的字节流
	 * @return 加密后的字节流 byte[]
	 * @throws java.io.UnsupportedEncodingException
	 * @throws java.security.InvalidKeyException
	 * @throws java.security.NoSuchAlgorithmException
	 * @throws java.security.spec.InvalidKeySpecException
	 * @throws javax.crypto.BadPaddingException
	 * @throws javax.crypto.IllegalBlockSizeException
	 * @throws javax.crypto.NoSuchPaddingException
	 */
	public static byte[] encryptWithPublicKey(String publicKeyStr, byte[] data)
			throws UnsupportedEncodingException,
			InvalidKeyException,
			NoSuchAlgorithmException,
			InvalidKeySpecException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {

		byte[] publicKeyBytes = Base64Util.decode(publicKeyStr);
		X509EncodedKeySpec x509 = new X509EncodedKeySpec(publicKeyBytes);
		KeyFactory keyFactory = KeyFactory.getInstance(RSA_ALGORITHM);
		PublicKey publicKey = keyFactory.generatePublic(x509);
		// One doFinal call with PKCS#1 v1.5 padding accepts at most the key size in bytes minus
		// 11, for example 117 bytes for a 1024-bit key. Longer input makes doFinal throw
		// IllegalBlockSizeException, because the data is not split here.
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, publicKey);
		data = cipher.doFinal(data);
		return data;
	}
}
