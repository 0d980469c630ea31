package com.renvinix.domain;

import com.renvinix.bean.BaseBean;

/**
 * 证件类型查询接口响应消息
 *
 */
public class QueryCredentialType extends BaseBean{
}
