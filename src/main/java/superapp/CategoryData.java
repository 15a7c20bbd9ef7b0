package superapp;

import android.graphics.drawable.Drawable;

/**
 * One home-screen tile: a media category (images, audio, documents…) or an app-source folder group
 * (downloads, shares, bluetooth, a messaging app). itemType says what the tile opens; type is the
 * folder kind SuperAppBridge uses for the browse depth. A count below zero means not counted yet.
 */
public class CategoryData {
    private Integer itemType;
    private String title;
    private int iconRes;
    private long size;
    private long count;
    private Drawable drawable;
    private Integer order;
    private Integer type;
    private String packageName;
    private String[] fileList;
    private int stringId;
    private String path;

    public CategoryData(Integer itemType, String title, int iconRes, long size, long count, Drawable drawable, Integer order) {
        this.itemType = itemType;
        this.title = title;
        this.iconRes = iconRes;
        this.size = size;
        this.count = count;
        this.drawable = drawable;
        this.order = order;
    }

    public Integer getItemType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public long getSize() {
        return size;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public Integer getOrder() {
        return order;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String[] getFileList() {
        return fileList;
    }

    public void setFileList(String[] fileList) {
        this.fileList = fileList;
    }

    public int getStringId() {
        return stringId;
    }

    public void setStringId(int stringId) {
        this.stringId = stringId;
    }

    public String getPath() {
        return path;
    }
}
