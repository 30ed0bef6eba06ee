// Stand-in for UC Gism's com.gism.sdk.event.IGismEvent (reached by reflection): an event for GismSDK.onEvent.
package com.gism.sdk.event;

public interface IGismEvent {
}
