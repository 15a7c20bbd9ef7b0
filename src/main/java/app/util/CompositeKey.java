/*
 * Holds a list of ShapeGroup items together with a kind character, a weight, a label and a tag.
 * Its hash is built from kind, tag and label only.
 */
package app.util;

import com.airbnb.lottie.model.content.ShapeGroup;

import java.util.List;

public class CompositeKey {

    public final List<ShapeGroup> items;
    public final char kind;
    public final double weight;
    public final String label;
    public final String tag;

    public CompositeKey(List<ShapeGroup> items, char kind, double f, double weight, String label, String tag) {
        this.items = items;
        this.kind = kind;
        this.weight = weight;
        this.label = label;
        this.tag = tag;
    }

    public List<ShapeGroup> getItems() {
        return items;
    }

    public double getWeight() {
        return weight;
    }

    @Override
    public int hashCode() {
        // Neither the weight nor the items affect the hash.
        return hash(kind, tag, label);
    }

    /**
     * Computes ((31*kind)*31 + options.hashCode())*31 + label.hashCode(), so kind 'a' (97) gives
     * 97*961 + 31*options.hashCode() + label.hashCode(). Both strings must be non-null.
     */
    public static int hash(char kind, String options, String label) {
        int result = 0;
        result = 31 * result + (int) kind;
        result = 31 * result + options.hashCode();
        result = 31 * result + label.hashCode();
        return result;
    }
}
