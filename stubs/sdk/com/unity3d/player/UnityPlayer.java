// Stand-in for Unity's com.unity3d.player.UnityPlayer: UnitySendMessage prints what the game would receive
// ("UnitySendMessage <obj>.<method> <msg>") and keeps it in `messages` for tests.
package com.unity3d.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UnityPlayer {
    public static final List<String> messages = Collections.synchronizedList(new ArrayList<String>());

    public static void UnitySendMessage(String gameObject, String method, String message) {
        String line = "UnitySendMessage " + gameObject + "." + method + " " + message;
        messages.add(line);
        System.out.println(line);
    }
}
