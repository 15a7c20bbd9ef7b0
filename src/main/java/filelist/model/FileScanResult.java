/*
 * Pairs a scanned list of file entities with a string-keyed map of counts, holding both references
 * as given.
 */
package filelist.model;

import java.util.HashMap;
import java.util.List;

public class FileScanResult {
    public HashMap<String, Integer> fileCounts;
    public List<FileEntity> files;

    public FileScanResult(List<FileEntity> list, HashMap<String, Integer> hashMap) {
        this.files = list;
        this.fileCounts = hashMap;
    }
}
