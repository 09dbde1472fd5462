/*
 * Decrypts a Base64 RSA ciphertext with the embedded PKCS#8 private key, parses the plaintext into
 * a response object, and copies its DNS hosts into the caller's list. updateDomainHosts creates
 * the shared static cipher before decrypt runs, so decrypt depends on that order. Any exception is
 * logged by message only and not rethrown.
 */
package com.dalmenia.betdroid_lib;

import android.util.Base64;

import com.dalmenia.betdroid_lib.initialize.loadtask.AWSResponseInfo;
import com.dalmenia.betdroid_lib.initialize.loadtask.AWSResponseParser;
import com.dalmenia.betdroid_lib.util.Logger;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

public class RSADecrypt 
{
	private static final String PK = "PRIVATE_KEY_PLACEHOLDER";
	private static final String ALGORITHM = "RSA/ECB/PKCS1Padding";
	
	private static Cipher cipher = null;
	
	private static String decrypt(String encrypted, PrivateKey privateKey) throws InvalidKeyException, IllegalBlockSizeException, BadPaddingException, IOException 
	{
		// The static cipher is shared, so it is initialised with the key on every call before use.
		cipher.init(Cipher.DECRYPT_MODE, privateKey);
	    // Base64-decodes the input, decrypts it, and builds the string with the platform default
	    // charset.
	    return (new String(cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT) ) ) );
	}
	
	private static PrivateKey getPrivate(byte[] keyBytes) throws Exception 
	{
		PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(keyBytes);
		KeyFactory kf = KeyFactory.getInstance("RSA");
		return kf.generatePrivate(spec);
	}
	
	public static void updateDomainHosts(String urls, List<String> dnsHosts) 
	{
		try 
		{
			cipher = Cipher.getInstance(ALGORITHM);
			String sUrls = decrypt(urls, getPrivate(Base64.decode(PK, Base64.DEFAULT) ));
			AWSResponseInfo awsdata = new AWSResponseParser().getAWSResponse(sUrls);
			for (int i = 0; i < awsdata.getDnsHost().size(); i++)
			{
				// Inserting at index i puts the hosts at the front, in order: an existing [x] with
				// hosts [a, b] becomes [a, b, x].
				dnsHosts.add(i, awsdata.getDnsHost().get(i));
			}
		} 
		catch (Exception e) 
		{
			Logger.e(Logger.Type.Exception, e.getMessage());
		}
	}
}
