/*
 * Contract for turning an interface's transaction codes into readable names.
 */
package app.ipc;

public interface TransactionLookup {
    String getDescriptor();
    String getTransactionName(int code);
}
