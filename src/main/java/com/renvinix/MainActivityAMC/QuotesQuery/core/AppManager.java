package com.renvinix.MainActivityAMC.QuotesQuery.core;

import java.util.LinkedList;
import java.util.Timer;
import java.util.TimerTask;

import com.renvinix.MainActivityAMC.QuotesQuery.dzh.http.Packet;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.http.Response;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.monitor.SocketListener;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.monitor.SocketManager;
import com.renvinix.MainActivityAMC.QuotesQuery.quote.util.Logger;

/**
 * 行情连接与刷新管理：持有到行情服务器(GlobalState.userName:frameCount)的连接，
 * 并以100毫秒的节拍驱动RefreshHandler(每秒GlobalState.listTopMargin次)。
 */
public class AppManager {
	/** 刷新节拍(毫秒) */
	private static final int TICK_MILLIS = 1000 / 10;

	private static AppManager instance;

	public boolean running;
	public long currentTime;
	public WindowActivity currentWindow;
	public long lastHeartBeatSendTime;
	public final Connection connection = new Connection();

	private RefreshHandler handler;
	private Timer ticker;

	public static synchronized AppManager getInstance() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	/** The connection exists before prepare(): every window registers with it in onCreate. */
	public static Connection getConnection() {
		return getInstance().connection;
	}

	/** Starts the ticker once; the connection itself opens with the first packet sent. */
	public void prepare() {
		if (running) {
			return;
		}
		handler = new RefreshHandler(this);
		ticker = new Timer("quote-ticker", true);
		ticker.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				handler.sendEmptyMessage(0);
			}
		}, TICK_MILLIS, TICK_MILLIS);
		running = true;
	}

	/** (Re)connects to the server now held in GlobalState.userName:frameCount. */
	public void reconnect() {
		connection.connect();
	}

	/** Sends the current window's refresh request again. */
	public void resetConnection() {
		connection.resend();
	}

	public void dispatchResponse(Response response) {
		if (currentWindow != null) {
			currentWindow.dismissProgress();
			currentWindow.onResponse(response);
		}
	}

	/**
	 * The quote connection the windows use. A packet sent before the socket is up waits and goes
	 * out once it connects.
	 */
	public class Connection implements SocketListener {
		private SocketManager socket;
		private Packet refreshRequest;
		private final LinkedList<byte[]> waiting = new LinkedList<byte[]>();

		public void register(WindowActivity window) {
			currentWindow = window;
		}

		/** Sends the packet and keeps it as the window's refresh request. */
		public void queue(Packet packet) {
			refreshRequest = packet;
			enqueue(packet);
		}

		/** Sends the packet once. */
		public synchronized void enqueue(Packet packet) {
			if (packet == null || packet.getData() == null) {
				return;
			}
			if (socket != null && socket.isAvailable()) {
				socket.enqueueSend(packet.getData());
			} else {
				waiting.add(packet.getData());
				if (socket == null) {
					connect();
				}
			}
		}

		/** Stops refreshing the packet. */
		public void send(Packet packet) {
			if (packet == refreshRequest) {
				refreshRequest = null;
			}
		}

		void resend() {
			if (refreshRequest != null) {
				enqueue(refreshRequest);
			}
		}

		synchronized void connect() {
			if (socket != null) {
				socket.cleanup();
			}
			socket = new SocketManager(this);
			socket.reconnect();
		}

		public synchronized void close() {
			if (socket != null) {
				socket.cleanup();
				socket = null;
			}
			waiting.clear();
		}

		/** Forgets the refresh request and stops the ticker; prepare() starts it again. */
		public void reset() {
			refreshRequest = null;
			currentWindow = null;
			lastHeartBeatSendTime = 0;
			running = false;
			if (ticker != null) {
				ticker.cancel();
				ticker = null;
			}
		}

		public Response pollResponse() {
			SocketManager s = socket;
			return s == null ? null : s.pollMessage();
		}

		@Override
		public synchronized void onConnected(SocketManager monitor) {
			if (monitor != socket) {
				return;
			}
			while (!waiting.isEmpty()) {
				socket.enqueueSend(waiting.removeFirst());
			}
		}

		@Override
		public void onMessage(Response response) {
		}

		@Override
		public void onSocketException(Exception e, SocketManager monitor) {
			fail(e, monitor);
		}

		@Override
		public void onTimeout(SocketManager monitor) {
			fail(new Exception("timeout"), monitor);
		}

		/** Drops the broken socket and tells the current window, on the main thread. */
		private void fail(final Exception e, SocketManager monitor) {
			Logger.log("quote connection", String.valueOf(e.getMessage()));
			synchronized (this) {
				if (monitor != socket) {
					return;
				}
				socket.cleanup();
				socket = null;
				waiting.clear();
			}
			final RefreshHandler h = handler;
			if (h != null) {
				h.post(new Runnable() {
					@Override
					public void run() {
						if (currentWindow != null) {
							currentWindow.onFailure(e);
						}
					}
				});
			}
		}
	}
}
