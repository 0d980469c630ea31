package com.renvinix.domain;

import java.io.Serializable;

/**
 * 证件类型（CredentialInfo.credentialTypes 的元素）。No member is read anywhere yet.
 */
public class CredentialType implements Serializable {
}
