/*
 * Maps binder transaction codes to method names for one interface descriptor. At construction it
 * reads, by reflection, the int fields whose names start with TRANSACTION_ on the nested Stub
 * class. Lookups afterwards only read the filled map, and if the class cannot be found the map
 * stays empty, so every lookup returns null.
 */
package app.ipc;

import java.lang.reflect.Field;
import java.util.HashMap;

public class StubTransactionLookup implements TransactionLookup {
    public HashMap<Integer, String> transactionNames = new HashMap<>();
    public String descriptor;

    public StubTransactionLookup(String descriptor) {
        this.descriptor = descriptor;
        // Must run after descriptor is assigned, because the Stub class name is built from it.
        this.loadTransactionCodes();
    }

    @Override
    public String getDescriptor() {
        return this.descriptor;
    }

    @Override
    public String getTransactionName(int code) {
        // Codes the Stub class does not declare give null.
        if (this.transactionNames.containsKey(code)) {
            return this.transactionNames.get(code);
        }

        return null;
    }

    /**
     * Reads the TRANSACTION_ codes of the descriptor's Stub class by reflection
     * and maps each code to its method name.
     */
    public final void loadTransactionCodes() {
        try {
            Class<?> stubClass = Class.forName(descriptor + "$Stub");
            Field[] fields = stubClass.getDeclaredFields();

            for (Field field : fields) {
                if (field.getName().startsWith("TRANSACTION_")) {
                    field.setAccessible(true);
                    // The Class object is passed as the target, which suits static fields.
                    int code = field.getInt(stubClass);
                    String name = field.getName().replaceFirst("TRANSACTION_", "");
                    // A field TRANSACTION_open holding 3 becomes the entry 3 to "open"; a later
                    // field with the same code replaces the earlier name.
                    this.transactionNames.put(code, name);
                }
            }

        } catch (ClassNotFoundException | IllegalAccessException e) {
            // Failures are only printed, and the map keeps any entries added before the failure.
            e.printStackTrace();
        }
    }
}
