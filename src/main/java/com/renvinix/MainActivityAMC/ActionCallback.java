/*
 * Reports a finished call back to its caller as either a success or a failure.
 */
package com.renvinix.MainActivityAMC;

	/**
	 * 调用完成后通过ActionCallback接口回调调用者。
	 */
   public interface ActionCallback {
	   void onSuccess();
	   void onFailure();
   }
