/*
 * Sign-in, agreement, verify-key and sign-out endpoints on the pay base, each ending in ? so
 * parameters follow directly.
 */
package com.renvinix;

public interface LoginApiUrls {
	public static final String signInUrl = ServerUrls.payBaseUrl + "signIn.json?";
	public static final String signAgreementUrl = ServerUrls.payBaseUrl + "signAgreement.json?";
	public static final String verifyKeyUrl = ServerUrls.payBaseUrl + "genVerifyKey.json?";
	public static final String signOutUrl = ServerUrls.payBaseUrl + "signOut.json?";
}
