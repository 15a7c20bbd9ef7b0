/*
 * Keeps one shared BaseFileBean record behind a lazily created singleton. The Observable base
 * sends nothing in this code.
 */
package app.recent;

import java.util.Observable;

import app.selection2.BaseFileBean;

/**
 *  最近文件统一管理。
 */
public class RecentManager extends Observable {

    public BaseFileBean record;

    public static class InstanceHolder {

        public static RecentManager sInstance = new RecentManager();
    }

    /**
     * The private constructor keeps getInstance the only way to get an instance.
     */
    private RecentManager() {

    }

    public static RecentManager getInstance() {
        return InstanceHolder.sInstance;
    }

    public BaseFileBean getRecord() {
        return record;
    }

    public void setRecord(BaseFileBean record) {
        this.record = record;
    }
}
