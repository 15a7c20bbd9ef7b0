/*
 * Listener for grouped results, single file state changes and empty results.
 */
package app.cache;

import filelist.model.FolderGroup;

import java.util.List;

public interface ResultCallback {

    void onResult(int update, List<FolderGroup> dataList);

    void onUpdate(int fileState, Object file);

    void onEmpty();

 }
