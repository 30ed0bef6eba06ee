// Stand-in for UC Gism's com.gism.sdk.GismEventBuilder (reached by reflection): builds pay and register events.
package com.gism.sdk;

import com.gism.sdk.event.IGismEvent;

import java.util.LinkedHashMap;
import java.util.Map;

public class GismEventBuilder {
    public static PayEventBuilder onPayEvent() {
        return new PayEventBuilder();
    }

    public static RegisterEventBuilder onRegisterEvent() {
        return new RegisterEventBuilder();
    }

    public static class Event implements IGismEvent {
        public final String name;
        public final Map<String, Object> params = new LinkedHashMap<>();

        Event(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name + " " + params;
        }
    }

    public static class PayEventBuilder {
        private final Event event = new Event("pay");

        public PayEventBuilder isPaySuccess(boolean success) {
            event.params.put("isPaySuccess", success);
            return this;
        }

        public PayEventBuilder payAmount(float amount) {
            event.params.put("payAmount", amount);
            return this;
        }

        public PayEventBuilder payChannelName(String channel) {
            event.params.put("payChannelName", channel);
            return this;
        }

        public IGismEvent build() {
            return event;
        }
    }

    public static class RegisterEventBuilder {
        private final Event event = new Event("register");

        public RegisterEventBuilder isRegisterSuccess(boolean success) {
            event.params.put("isRegisterSuccess", success);
            return this;
        }

        public RegisterEventBuilder registerType(String type) {
            event.params.put("registerType", type);
            return this;
        }

        public IGismEvent build() {
            return event;
        }
    }
}
