/*
 * Keeps a session id that survives brief trips out of the app, backed by stored preferences. The
 * tracker records an exit time on backgrounding and calls startOrResumeSession on return. If the
 * app was away under 30 seconds the stored id is reused; otherwise a new random UUID is generated
 * and stored. getSessionId does the same on demand when no id is held.
 */
package app.session;

import android.content.Context;

import app.util2.PreferencesUtils;

import java.util.UUID;

public class SessionManager {
    public String sessionId = null;
    public long exitTime = 0;

    public static SessionManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public final String generateSessionId() {
        return UUID.randomUUID().toString();
    }

    public final long loadExitTime(Context context) {
        return PreferencesUtils.getLong("filemanager_preferences", "AppExitTime", 0L);
    }

    public String getSessionId(Context context) {
        if (sessionId == null) {
            startOrResumeSession(context);
        }
        return sessionId;
    }

    public final String loadSessionId(Context context) {
        return PreferencesUtils.getString("filemanager_preferences", "AppSessionId", "");
    }

    // True if the app was left less than 30 seconds ago
    public final boolean isSessionActive(Context context) {
        // Zero means no exit was recorded in this process, so the stored time is read; if that is
        // also zero, the difference spans the whole clock and the check fails.
        if (exitTime == 0) {
            exitTime = loadExitTime(context);
        }
        long sessionTime = System.currentTimeMillis() - exitTime;
        // Example: exit at 1000 ms and return at 13000 ms gives 12000, so the session resumes; a
        // negative gap starts a new one.
        return sessionTime > 0 && sessionTime < 30000L;
    }

    public void recordExitTime(Context context) {
        exitTime = System.currentTimeMillis();
        saveExitTime(context, exitTime);
    }

    public void startNewSession(Context context) {
        sessionId = generateSessionId();
        saveSessionId(context, sessionId);
    }

    public void startOrResumeSession(Context context) {
        if (!isSessionActive(context)) { // not in session
            startNewSession(context);
        } else { // resume session
            sessionId = loadSessionId(context);
        }
    }

    public final void saveExitTime(Context context, long time) {
        PreferencesUtils.putValue("filemanager_preferences", "AppExitTime", time);
    }

    public final void saveSessionId(Context context, String sessionId) {
        PreferencesUtils.putValue("filemanager_preferences", "AppSessionId", sessionId);
    }

    public static class SingletonHolder {
        public static final SessionManager instance = new SessionManager();

        public static SessionManager getInstance() {
            return instance;
        }
    }
}
