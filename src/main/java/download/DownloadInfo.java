/*
 * Holds a snapshot of one download's progress: package name, status code, percent, total length,
 * speed and error code. All of these are public fields that also have getters and setters.
 * Equality and hashing both go through toString, so two instances are equal exactly when every
 * field renders to the same text. Changing any field after an instance is stored in a hash-based
 * collection changes its hash code.
 */
package download;

public class DownloadInfo {

    public int status;

    public long speed;

    public int errorCode;

    public String pkgName;


    public float percent;

    public long totalLength;

    public int getErrorCode() {
        return errorCode;
    }

    public float getPercent() {
        return percent;
    }

    public String getPkgName() {
        return pkgName;
    }

    public long getSpeed() {
        return speed;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public boolean equals(Object obj) {
        // Only the string forms are compared, so an object of any class whose toString produces
        // the same text counts as equal; a null pkgName renders as the text "null".
        return obj != null && this.toString().equals(obj.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    public long getTotalLength() {
        return totalLength;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    @Override
    public String toString() {
        return "DownloadInfo{" +
                "pkgName='" + pkgName +  '\'' +
                ", status=" + status +
                ", percent=" + percent +
                ", totalLength=" + totalLength +
                ", speed=" + speed +
                ", errorCode=" + errorCode +
                '}';
    }
}
