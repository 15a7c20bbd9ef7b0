// Stand-in for the vendor UI library's attribute-colour utility (named t2.a_2 by its caller):
// a(context, attr) resolves a theme attribute to a colour.
package t2;

import android.content.Context;
import android.content.res.TypedArray;

public class a_2 {
    public static int a(Context context, int attr) {
        TypedArray array = context.obtainStyledAttributes(new int[] {attr});
        try {
            return array.getColor(0, 0);
        } finally {
            array.recycle();
        }
    }
}
