/*
 * Holds one recent-file record in public, nullable fields that callers reach directly or through
 * plain getters and setters. Identity rests on id alone: equals and hashCode read only id, and
 * toString prints only id. Two records with the same id but different paths therefore count as one
 * element in a HashSet or as one map key.
 */
package app.recent2;

import kotlin.jvm.internal.Intrinsics;

public final class RecentFilesEntity {
    public String absolutePath;
    public Long dateModified;

    public String extra;
    public String fileName;
    /**
     * This is the only field that equality and hashing read. Reassigning it while the object sits
     * in a hash-based collection leaves the object filed under its old hash.
     */
    public Long id;
    public String mimeType;
    public String parentPath;
    public Long size;
    public String thumbnailPath;
    public Integer type;

    /**
     * Chains to the Long constructor with 0L, so id is 0 rather than null and every other field
     * starts null. Two objects built this way are equal to each other.
     */
    public RecentFilesEntity() {
        this(0L);
    }

    public RecentFilesEntity(Long _id) {
        this.id = _id;
    }

    public final String getAbsolutePath() {
        return this.absolutePath;
    }

    public final String getParentPath() {
        return this.parentPath;
    }

    public final String getMimeType() {
        return this.mimeType;
    }

    public final Long getId() {
        return this.id;
    }

    public final Long getDateModified() {
        return this.dateModified;
    }

    public final String getThumbnailPath() {
        return this.thumbnailPath;
    }

    public final String getFileName() {
        return this.fileName;
    }

    public final Long getSize() {
        return this.size;
    }

    public final Integer getType() {
        return this.type;
    }

    public final String getExtra() {
        return this.extra;
    }

    public final void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    public final void setParentPath(String parentPath) {
        this.parentPath = parentPath;
    }

    public final void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public final void setDateModified(Long dateModified) {
        this.dateModified = dateModified;
    }

    public final void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public final void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public final void setSize(Long size) {
        this.size = size;
    }

    public final void setType(Integer type) {
        this.type = type;
    }

    public final void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * Sets id first through this(id), then rejects a null absolutePath with an exception. The
     * other arguments may be null, and type is an int that is boxed into Integer.
     */
    public RecentFilesEntity(Long id, String absolutePath, String fileName, String parentPath, String mimeType, Long dateModified, String thumbnailPath, Long size, int type, String extra) {
        this(id);
        Intrinsics.checkNotNullParameter(absolutePath, "absolutePath");
        this.absolutePath = absolutePath;
        this.fileName = fileName;
        this.parentPath = parentPath;
        this.mimeType = mimeType;
        this.dateModified = dateModified;
        this.thumbnailPath = thumbnailPath;
        this.size = size;
        this.type = type;
        this.extra = extra;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof RecentFilesEntity) {
            // areEqual treats two null ids as equal and a null id against a value as unequal.
            // Because the class is final, instanceof matches only this exact class.
            return Intrinsics.areEqual(this.id, ((RecentFilesEntity) obj).id);
        }
        return false;
    }

    @Override
    public int hashCode() {
        Long id = this.id;
        // A null id hashes to 0, the same hash as id 0L, because Long hashes 0 to 0. Equals still
        // tells the two apart.
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public String toString() {
        // An id of 5 yields "RecentFilesEntity(mId=5)", and a null id yields "mId=null".
        return "RecentFilesEntity(mId=" + this.id + ")";
    }
}
