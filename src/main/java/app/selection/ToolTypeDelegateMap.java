/*
 * Keeps one optional value for each MotionEvent tool type in five fixed slots, with a default
 * behind them. setSlot fills a slot and drops tool types outside 0..4; delegateFor picks the slot
 * for the first pointer's tool type.
 */
package app.selection;

import android.view.MotionEvent;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ToolTypeDelegateMap<T> {
    
    @NotNull
    public final List<T> slots;
    
    public final T defaultValue;
    
    public final T delegateFor(@NotNull MotionEvent e) {
        
        // Only pointer 0's tool type is checked, so a multi-pointer event is routed by its first
        // finger or tool.
        T delegate = slots.get(e.getToolType(0));
        
        // Unset slots stay null, so the default answers for them.
        if (delegate == null) {
            return defaultValue;
        } else {
            return (delegate);
        }
    }
    
    public final void setSlot(int tooltype, T delegate) {
        
        // Indices follow MotionEvent's tool-type constants 0..4; other values are dropped without
        // an error.
        if (tooltype >= 0 && tooltype <= 4) {
            
            this.slots.set(tooltype, delegate);
        }
    }
    
    public ToolTypeDelegateMap(T defaultValue) {
        
        // Arrays.asList gives a fixed-size list: set can replace slots, but none can be added or
        // removed.
        List<T> listOf =
                Arrays.asList(
                
                null,
                        null,
                        null,
                        null,
                        null
        );
        
        this.slots = listOf;
        this.defaultValue = defaultValue;


        for (int it = 0; it < 5; it++) {


            this.slots.set(it, null);
        }
    }
    
    public static final class Companion {
        public Companion() {
        }
    
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
    
    static {
        new ToolTypeDelegateMap.Companion(null);
    }
}
