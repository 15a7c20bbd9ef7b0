/*
 * Value type for one selectable filter option: its id, owning FilterCondition, display text and an
 * optional package name. Equality and hashing use all four fields, so items with the same id under
 * different conditions are not equal.
 */
package filter;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class FilterItem implements Serializable {

    public String desc;
    public int id;

    /**
     * May be null; desc and parent are checked non-null in the constructor.
     */
    public String packageName;

    /**
     * The parent's type selects the strategy in FilterStrategyFactory and the extension family in
     * FileExtensionFilter.
     */
    public FilterCondition parent;

    public FilterItem(int id, FilterCondition parent, String desc, String packageName) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(desc, "desc");
        this.id = id;
        this.parent = parent;
        this.desc = desc;
        this.packageName = packageName;
    }

    public final String getDesc() {
        return this.desc;
    }

    public final int getId() {
        return this.id;
    }

    public final String getPackageName() {
        return this.packageName;
    }

    public final FilterCondition getParent() {
        return this.parent;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilterItem)) {
            return false;
        }
        FilterItem filterItem = (FilterItem) obj;
        if (this.id != filterItem.id || !Intrinsics.areEqual(this.parent, filterItem.parent) || !Intrinsics.areEqual(this.desc, filterItem.desc) || !Intrinsics.areEqual(this.packageName, filterItem.packageName)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination of id, parent, desc and packageName, with a null
        // package name contributing 0, matching the fields compared in equals.
        int result = ((((Integer.hashCode(this.id) * 31) + this.parent.hashCode()) * 31) + this.desc.hashCode()) * 31;
        String packageName = this.packageName;
        return result + (packageName == null ? 0 : packageName.hashCode());
    }

    @Override
    public String toString() {
        return "FilterItem(id=" + this.id + ", parent=" + this.parent + ", desc=" + this.desc + ", packageName=" + ((Object) this.packageName) + ')';
    }
}
