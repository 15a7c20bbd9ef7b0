/*
 * Constant lists of relative folder paths: a download default, three brand-specific share-folder
 * sets, and two Bluetooth folders. Each share set covers the top level and the Documents, Movies,
 * Music, Pictures and Download folders. Every entry has no leading slash and ends in '/'.
 */
package storage;

public class ShareFolderPaths {
    public static final String[] defaultPaths = {"Download/"};

    public static final String[] primarySharePaths = {
        "OPPO Share/",
        "Documents/OPPO Share/",
        "Movies/OPPO Share/",
        "Music/OPPO Share/",
        "Pictures/OPPO Share/",
        "Download/OPPO Share/"
    };

    public static final String[] secondarySharePaths = {
        "Realme Share/",
        "Documents/Realme Share/",
        "Movies/Realme Share/",
        "Music/Realme Share/",
        "Pictures/Realme Share/",
        "Download/Realme Share/"
    };

    public static final String[] tertiarySharePaths = {
        "OnePlusShare/",
        "Documents/OnePlus Share/",
        "Movies/OnePlus Share/",
        "Music/OnePlus Share/",
        "Pictures/OnePlus Share/",
        "Download/OnePlus Share/"
    };

    public static final String[] bluetoothPaths = {
        "bluetooth/",
        "Download/Bluetooth/"
    };
}
