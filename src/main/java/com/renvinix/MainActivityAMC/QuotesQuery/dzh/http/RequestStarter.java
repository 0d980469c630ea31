package com.renvinix.MainActivityAMC.QuotesQuery.dzh.http;

/**
 * Leaves the queue holding only the newest request. Older pending ones are discarded.
 */
class RequestStarter extends Thread {
	final RequestManager m_hM;

    RequestStarter(RequestManager manager) {
		m_hM = manager;
	}

    @Override
	public void run() {
		if (m_hM.request != null) {
			int nSize = m_hM.requestQueue.size();
			if (nSize > 0) {
				m_hM.requestQueue.removeAllElements();
			}
			m_hM.requestQueue.addElement(m_hM.request);		
			m_hM.starter = null;
		}
	}
}
