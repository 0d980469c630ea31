/*
 * Builds one URL per page key by appending the key to a shared suggestion lookup URL on the pay
 * base. Keys are grouped by prefix, and the suffix names the stage: detail, request, result or
 * inssure. Every constant is computed at interface initialization because the pay base comes from
 * a runtime environment check, so all of them share the environment chosen at that moment.
 */
package com.renvinix;

public interface DetailPageUrls {
	// Suggestion lookup; each page URL appends its suggestion number
	public static final String suggestByNoUrl = ServerUrls.payBaseUrl + "getSuggestsBySuggestNo.json?suggestNo=";
	/**
	 * Worked example: the lookup URL ends in suggestNo=, so this value ends in
	 * suggestNo=jybz-detail; the page key is the parameter value itself and nothing follows it.
	 */
	public static final String jybzDetailPage = suggestByNoUrl + "jybz-detail";

	/**
	 * The three result variants in this group differ only in the last part of the key: dk, zz and
	 * zh.
	 */
	public static final String rgsgDetailPage = suggestByNoUrl + "rgsg-detail";
	public static final String rgsgRequestPage = suggestByNoUrl + "rgsg-request";
	public static final String rgsgResultDkPage = suggestByNoUrl + "rgsg-result-dk";
	public static final String rgsgResultZzPage = suggestByNoUrl + "rgsg-result-zz";
	public static final String rgsgResultZhPage = suggestByNoUrl + "rgsg-result-zh";

	public static final String shDetailPage = suggestByNoUrl + "sh-detail";
	public static final String shRequestPage = suggestByNoUrl + "sh-request";
	public static final String shResultPage = suggestByNoUrl + "sh-result";
	
	public static final String ksshlbDetailPage = suggestByNoUrl + "ksshlb-detail";
	public static final String ksshsqDetailPage = suggestByNoUrl + "ksshsq-detail";
	public static final String ksshjgDetailPage = suggestByNoUrl + "ksshjg-detail";

	public static final String cdDetailPage = suggestByNoUrl + "cd-detail";
	public static final String jycdDetailPage = suggestByNoUrl + "jycd-detail";

	public static final String zzyyshDetailPage = suggestByNoUrl + "zzyysh-detail";
	public static final String xzyyshRequestPage = suggestByNoUrl + "xzyysh-request";

	public static final String zhDetailPage = suggestByNoUrl + "zh-detail";
	public static final String zhRequestPage = suggestByNoUrl + "zh-request";
	public static final String zhResultPage = suggestByNoUrl + "zh-result";

	public static final String zjzhtkRequestPage = suggestByNoUrl + "zjzhtk-request";
	
	public static final String xggrxxDetailPage = suggestByNoUrl + "xggrxx-detail";

	/**
	 * The -inssure suffix is passed exactly as written; this key and xzdqdezhInsurePage are the
	 * only two that use it.
	 */
	public static final String xgfhfsInsurePage = suggestByNoUrl + "xgfhfs-inssure";

	public static final String dqdezhDetailPage = suggestByNoUrl + "dqdezh-detail";
	public static final String dqdesgDetailPage = suggestByNoUrl + "dqdesg-detail";

	public static final String xzdqdesgDetailPage = suggestByNoUrl + "xzdqdesg-detail";
	public static final String xzdqdesgRequestPage = suggestByNoUrl + "xzdqdesg-request";
	public static final String xzdqdezhRequestPage = suggestByNoUrl + "xzdqdezh-request";
	public static final String xzdqdezhInsurePage = suggestByNoUrl + "xzdqdezh-inssure";

	public static final String xzxykhkDetailPage = suggestByNoUrl + "xzxykhk-detail";
	public static final String xzxykhkjgResultPage = suggestByNoUrl + "xzxykhkjg-result";
	public static final String xzxykhkxqDetailPage = suggestByNoUrl + "xzxykhkxq-detail";

	public static final String xzyelcDetailPage = suggestByNoUrl + "xzyelc-detail";
	public static final String xzyelcjgResultPage = suggestByNoUrl + "xzyelcjg-result";
	public static final String xzyelcglxqDetailPage = suggestByNoUrl + "xzyelcglxq-detail";

	/**
	 * This is the only key in its group; bgyelc has no request or result key here.
	 */
	public static final String bgyelcDetailPage = suggestByNoUrl + "bgyelc-detail";
}
