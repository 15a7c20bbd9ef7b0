/*
 * Carries an action name and its argument array on top of a component request. The caller creates
 * an ActionRequestBuilder with the component and action names, optionally calls withParams, then
 * calls build. The request copies the builder's fields.
 */
package app.router.action;

import kotlin.Unit;

public class ActionRequest extends ComponentRequest {
    public String actionName;
    public Object[] params;

    public ActionRequest(ActionRequestBuilder builder) {
        super(builder);
        this.actionName = builder.getActionName();
        // Stays null if withParams was never called.
        this.params = builder.getParams();
    }

    public final String getActionName() {
        return this.actionName;
    }

    public final Object[] getParams() {
        return this.params;
    }

    public static class ActionRequestBuilder extends ComponentRequest.ComponentRequestBuilder {
        public Object[] params;
        public String actionName;

        public ActionRequestBuilder(String componentName, String actionName) {
            super(componentName);
            this.actionName = actionName;
        }

        public ActionRequest build() {
            return new ActionRequest(this);
        }

        public final String getActionName() {
            return this.actionName;
        }

        public final Object[] getParams() {
            return this.params;
        }

        public final ActionRequestBuilder withParams(Object... param) {
            // Each slot is filled with Unit and then overwritten by the matching argument, so the
            // new array holds exactly the given values in order. No arguments gives an empty
            // array.
            Object[] tmp = new Object[param.length];
            int length = param.length;
            for (int i = 0; i < length; i++) {
                tmp[i] = Unit.INSTANCE;
            }
            this.params = tmp;
            int paramCount = param.length;
            for (int i = 0; i < paramCount; i++) {
                Object[] current = this.params;
                current[i] = param[i];
            }
            return this;
        }
    }
}
