/*
 * Splits a comma-separated string into tokens with ByteUtils.splitTokens and answers exact-string
 * membership; an empty list answers false. The copy-on-write list lets reads run alongside changes
 * to it.
 */
package app.verify;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import util.ByteUtils;

public class WhiteList {
    public List<String> items = new CopyOnWriteArrayList<>();

    public WhiteList(String paramString) {
        this.items.clear();
        this.items.addAll(ByteUtils.splitTokens(paramString, ","));
    }

    public boolean contains(String paramString) {
        boolean bool = false;
        if (this.items.size() != 0)
            bool = this.items.contains(paramString);
        return bool;
    }
}
