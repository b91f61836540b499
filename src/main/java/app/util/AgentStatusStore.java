/*
 * Keeps one agent-status string in the app's private SharedPreferences file, behind a singleton
 * built on first use. Reads default to the string "false" when nothing is stored, and writes use
 * apply so callers don't wait for the disk.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zx.a2_melvatec.app.MelvaTecApplication;

public class AgentStatusStore {

    public final SharedPreferences prefs;

    private AgentStatusStore() {
        prefs = MelvaTecApplication.getInstance()
                .getSharedPreferences("my_shared_preference",
                        Context.MODE_PRIVATE);
    }

    /**
     * 静态内部类单例持有者
     */
    public static class AgentStatusHolder {
        /**
         * Built when the JVM first initializes this holder on the first getInstance call, so the
         * application instance must already exist by then.
         */
        public static final AgentStatusStore instance = new AgentStatusStore();

        private AgentStatusHolder() {
        }
    }

    /**
     * 获取单例实例
     */
    public static AgentStatusStore getInstance() {
        return AgentStatusHolder.instance;
    }

    public String getAgentStatus() {
        return prefs.getString("agentstatus", "false");
    }

    public void setAgentStatus(String agentstatus) {
        prefs.edit().putString("agentstatus", agentstatus).apply();
    }
}
