/*
 * Holds a target component name and a list of interceptors. The builder starts with an empty list,
 * and the request takes over that same list.
 */
package app.router.action;

import interceptor.Interceptor;

import java.util.ArrayList;
import java.util.List;

public class ComponentRequest {
    public List<Interceptor> filters;
    public String componentName;

    public ComponentRequest(ComponentRequestBuilder builder) {
        // This empty list is replaced at once by the builder's list, so request and builder share
        // one list object. Interceptors added through the builder's getFilters after build
        // therefore appear in the request too.
        this.filters = new ArrayList<>();
        this.componentName = builder.getComponentName();
        this.filters = builder.getFilters();
    }

    public final String getComponentName() {
        return this.componentName;
    }

    public final List<Interceptor> getFilters() {
        return this.filters;
    }

    public static class ComponentRequestBuilder {
        public final List<Interceptor> filters;
        public final String componentName;

        public ComponentRequestBuilder(String componentName) {
            this.filters = new ArrayList<>();
            this.componentName = componentName;
        }

        public final String getComponentName() {
            return this.componentName;
        }

        public final List<Interceptor> getFilters() {
            return this.filters;
        }
    }
}
