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
    public void j(T value) {
        super.j(value);
    }

    @Override
    public void m(T value) {
        super.m(value);
    }
}
