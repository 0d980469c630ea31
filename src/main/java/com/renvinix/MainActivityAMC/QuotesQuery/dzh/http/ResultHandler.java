package com.renvinix.MainActivityAMC.QuotesQuery.dzh.http;

import android.os.Handler;
import android.os.Message;

/**
 * Runs on the manager's looper thread. Clears response after delivery so each result is delivered
 * once.
 */
class ResultHandler extends Handler {
	final RequestManager m_hM;
	
	ResultHandler(RequestManager manager) {
		m_hM = manager;
	}  
	
	@Override
	public void handleMessage(Message msg) {
		if(m_hM.response!=null){
			System.out.println("http complete");
			if (m_hM.callback != null) {
				m_hM.callback.onSuccess(m_hM.response);
			}
			m_hM.response = null;
		}
	}
}
