/*
 * Supplies the initializer for the adapter's lazily created selection holder: each invoke builds a
 * fresh SelectionState that tracks no radio button and no item layout.
 */
package filepicker;

import android.widget.RadioButton;

import com.velvatra.common.view.SelectItemLayout;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

public final class SelectionStateFactory extends Lambda<SinglePickerAdapter.SelectionState> implements Function0<SinglePickerAdapter.SelectionState> {
   public static final SelectionStateFactory INSTANCE = new SelectionStateFactory();

   public SelectionStateFactory() {
      super(0);
   }

   @Override
   public final SinglePickerAdapter.SelectionState invoke() {
      // Mask 3 sets bits 1 and 2, so both constructor arguments are replaced by null.
      return new SinglePickerAdapter.SelectionState((RadioButton)null, (SelectItemLayout)null, 3, (DefaultConstructorMarker)null);
   }
}
