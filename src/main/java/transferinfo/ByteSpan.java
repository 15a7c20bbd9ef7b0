package transferinfo;

/** A window of the offered file list that the device asks for: from start to end. */
public class ByteSpan {
    public int start;
    public int end;

    public ByteSpan() {
    }

    public ByteSpan(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }
}
