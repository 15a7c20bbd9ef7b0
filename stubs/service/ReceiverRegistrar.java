// Stands in for the vendor system-core SDK's receiver registrar, which registers for the vendor
// service's broadcasts. A plain device sends no such broadcasts, so it registers none.
package service;

import android.content.Context;

public final class ReceiverRegistrar {
    public ReceiverRegistrar(Context context) {
    }
}
