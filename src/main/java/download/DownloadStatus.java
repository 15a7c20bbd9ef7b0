package download;

/**
 * Codes are not contiguous: 6, 7, 9 and 10 belong to no constant.
 */
public enum DownloadStatus {
    UNINITIALIZED(-1),//未初始化
    STARTED(0), // 开始下载
    PREPARE(1),//下载准备中
    PAUSED(2),//下载暂停
    FINISHED(3),//下载完成
    INSTALLING(4),//安装中
    INSTALLED(5),//安装完成
    FAILED(8),//下载安装失败
    UPDATE(11),//升级
    RESERVED(12),//安装预约
    ;

    public int code;

    DownloadStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
