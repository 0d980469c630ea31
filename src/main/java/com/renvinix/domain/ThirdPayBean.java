package com.renvinix.domain;

/**
 * 第三方支付
 * 
 */
public class ThirdPayBean {
	
}
