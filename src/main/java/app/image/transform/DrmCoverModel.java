/*
 * Glide model wrapping a file path. Equality and hash use only the path, so two models for one
 * path count as the same model. hashCode needs a non-null path, and equals needs one on the other
 * model.
 */
package app.image.transform;

public class DrmCoverModel {
    public String path;

    public DrmCoverModel(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof DrmCoverModel) {
            final DrmCoverModel other = (DrmCoverModel) o;
            return other.getPath().equals(this.path);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

}
