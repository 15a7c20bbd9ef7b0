/*
 * Mutable record for one file entry, set up by the constructor and then read through getters;
 * afterwards only state and label can be changed.
 */
package app.util2;

import app.media2.MimeTypeHelper;

public class FileItem {

    public int flag;
    public int pathHash;

    public int state;
    public int type;
    public Long time;
    public String path;
    public String description;
    public String label;

    /**
     * Arguments go into differently named fields: name becomes path, md5 becomes label and
     * diskCache becomes description.
     */
    public FileItem(String name, int state, String md5, String diskCache, String description, int type, long time) {
        this.path = name;
        this.state = state;
        this.label = md5;
        this.description = diskCache;
        this.type = type;
        // Multiplied by 1000 so that getTimeMillis reports milliseconds, e.g. a time of 5 is
        // stored as 5000.
        this.time = time * 1000;
        // Category code taken from the path by MimeTypeHelper; flag always starts at 1.
        this.pathHash = MimeTypeHelper.companion.getPathCategory(name);
        this.flag = 1;
    }

    public int getState() {
        return state;
    }

    public long getTimeMillis() {
        return time;
    }

    public String getDescription() {
        return description;
    }

    public String getLabel() {
        return label;
    }

    public int getType() {
        return type;
    }

    public int getPathHash() {
        return pathHash;
    }

    public int getFlag() {
        return flag;
    }

    public String getPath() {
        return path;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
