/*
 * Callback that takes an integer code and a BaseOperation result.
 */
package app.recyclebin;

import com.velvatra.recyclebin.operation.BaseOperation;

public interface OperationCallback {
    void onOperationResult(int i, BaseOperation.OperationResult operationResult);
}
