/*
 * Holds one suggestion entry, a number and its content text, both Strings stored and returned
 * unchanged.
 */
package com.renvinix.domain;

/**
 * 标签的内容
 * 
 * 
 */
public class TipsSuggests {

	private String suggestContent;
	private String suggestNo;

	public String getSuggestContent() {
		return suggestContent;
	}

	public String getSuggestNo() {
		return suggestNo;
	}

	public void setSuggestContent(String suggestContent) {
		this.suggestContent = suggestContent;
	}

	public void setSuggestNo(String suggestNo) {
		this.suggestNo = suggestNo;
	}

}
