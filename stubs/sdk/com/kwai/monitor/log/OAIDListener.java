// Stand-in for Kuaishou's com.kwai.monitor.log.OAIDListener (reached by reflection): receives the OAID.
package com.kwai.monitor.log;

public interface OAIDListener {
    void OnOAIDValid(String oaid);
}
