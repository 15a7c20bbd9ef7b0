/*
 * Carries an operation's type and result code together with the folder groups it produced;
 * toString prints only the two codes.
 */
package filelist.model;

import java.util.List;

public class OperationResult {
    public int mResult;
    public int mType;
    public List<FolderGroup> result;

    public OperationResult(int type, int resultCode, List<FolderGroup> list) {
        this.mType = type;
        this.mResult = resultCode;
        this.result = list;
    }

    @Override
    public String toString() {
        return "mType =" + this.mType + "; mResult =" + this.mResult;
    }
}
