/*
 * Pairs a string with an integer order; the default of -1 is always replaced by the constructor's
 * value.
 */
package app.util2;

public class OrderedData {

    public String mData;
    public int mOrder = -1;

    public OrderedData(String data, int order) {
        this.mData = data;
        this.mOrder = order;
    }

    public int getOrder() {
        return mOrder;
    }

    @Override
    public String toString() {
        return "mData: " + mData + ", mOrder: " + mOrder;
    }
}
