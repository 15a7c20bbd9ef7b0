/*
 * Names the string keys of the map that OpTrackerItem.toMap produces, with one constant for each
 * field of an item.
 */
package app.privacy2;

/**
 * Keys used for op-tracking event map.
 *
 */
public enum OpKey {
    /**
     * 操作类型
     */
    OP("op"),
    /**
     * 操作时间
     */
    OP_TIME("op_time"),
    OP_PATH("op_path"),
    /**
     * 操作路径
     */
    DIR_PATH("dir_path"),
    /**
     * 目标路径
     */
    TGT_DIR_PATH("tgt_dir_path"),
    /**
     * 文件总数
     */
    ALL_NUM("all_num"),
    /**
     * 图像文件数量
     */
    IMAGE_NUM("image_num"),
    /**
     * 音频文件数量
     */
    AUDIO_NUM("audio_num"),
    /**
     * 视频文件数量
     */
    VIDEO_NUM("video_num");

    public final String key;

    OpKey(String key) {
        this.key = key;
    }

    /**
     * Returns the map key, for example "dir_path" for DIR_PATH.
     */
    public final String getKey() {
        return key;
    }

    /**
     * Builds a new array of all nine constants, in declaration order, on each call.
     */
    public static final OpKey[] allKeys() {
        return new OpKey[] {
                OP, OP_TIME, OP_PATH, DIR_PATH, TGT_DIR_PATH, ALL_NUM, IMAGE_NUM, AUDIO_NUM, VIDEO_NUM
        };
    }
}
