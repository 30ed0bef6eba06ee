// Stand-in for Ocean Engine's com.bytedance.applog.IOaidObserver (reached by reflection): receives the OAID,
// whose value the project reads from the public field `id`.
package com.bytedance.applog;

public interface IOaidObserver {
    void onOaidLoaded(Oaid oaid);

    class Oaid {
        public final String id;

        public Oaid(String id) {
            this.id = id;
        }
    }
}
