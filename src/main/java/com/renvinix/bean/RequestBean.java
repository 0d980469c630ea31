package com.renvinix.bean;

import java.io.Serializable;

/**
 * The request echoed back in a reply.
 */
public class RequestBean implements Serializable {
}
