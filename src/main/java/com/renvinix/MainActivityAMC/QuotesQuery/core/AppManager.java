package com.renvinix.MainActivityAMC.QuotesQuery.core;

/**
 * Declared so the engine's signatures resolve; the quotes issue writes its behaviour.
 * <p>
 * Owns the quote connection and the refresh ticker. Its importers name it here (core) and
 * RefreshHandler/WindowActivity use it from this package. Members the callers use
 * (getInstance, getConnection, reconnect, prepare, running, currentTime, currentWindow,
 * lastHeartBeatSendTime, ...) are listed in shared/notes/quotes.md section 3.3.
 */
public class AppManager {
}
