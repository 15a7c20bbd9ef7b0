// Stands in for the vendor's com.oplus.epona.Request: a call to an action of a component in
// another process, with its string arguments.
package com.oplus.epona;

import android.os.Bundle;

public class Request {
    private final String componentName;
    private final String actionName;
    private final Bundle bundle;

    private Request(Builder builder) {
        componentName = builder.componentName;
        actionName = builder.actionName;
        bundle = builder.bundle;
    }

    public String getComponentName() {
        return componentName;
    }

    public String getActionName() {
        return actionName;
    }

    /** Requests are built in the calling process, so its name (the package's, for the main process) is the caller. */
    public String getCallerPackageName() {
        return android.app.Application.getProcessName();
    }

    public static class Builder {
        private String componentName;
        private String actionName;
        private final Bundle bundle = new Bundle();

        public Builder componentName(String name) {
            componentName = name;
            return this;
        }

        public Builder actionName(String name) {
            actionName = name;
            return this;
        }

        public Builder withString(String key, String value) {
            bundle.putString(key, value);
            return this;
        }

        public Request build() {
            return new Request(this);
        }
    }
}
