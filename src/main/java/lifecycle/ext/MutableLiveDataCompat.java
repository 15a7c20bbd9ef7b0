/*
 * Makes LiveData's protected setValue and postValue public; setValue is for the main thread, while
 * postValue may be called from any thread.
 */
package lifecycle.ext;

import androidx.lifecycle.LiveData;

public class MutableLiveDataCompat<T> extends LiveData<T> {
    public MutableLiveDataCompat(T value) {
        super(value);
    }

    public MutableLiveDataCompat() {
        super();
    }

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }
}
