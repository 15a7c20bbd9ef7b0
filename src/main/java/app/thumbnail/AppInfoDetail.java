/*
 * Holds an app's icon, path, label and description so they can be kept in memory and written to
 * disk. Custom readObject and writeObject carry the three strings first and then the transient
 * bitmap as a length-prefixed PNG byte block, so both methods must keep the same field order.
 * byteSize gives a rough weight used for cache accounting.
 */
package app.thumbnail;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class AppInfoDetail implements Serializable {

    private static final long serialVersionUID = -8184727572578222776L;
    /**
     * Transient, so default serialization skips it; writeObject and readObject carry it by hand as
     * PNG bytes.
     */
    public transient Bitmap icon;
    public String path, description, label;

    private void readObject(ObjectInputStream s)
            throws IOException, ClassNotFoundException {
        path = (String) s.readObject();
        description = (String) s.readObject();
        label = (String) s.readObject();
        // The int written by writeObject gives how many PNG bytes follow.
        int length = s.readInt();
        byte[] bytes = new byte[length];
        int index = 0;
        // A single read may return fewer bytes than asked, so this loops until length bytes have
        // arrived or the stream ends; on an early end the rest of the array stays zero.
        while (true) {
            int count = s.read(bytes, index, length - index);
            if (count == -1) {
                break;
            } else {
                index += count;
            }

            if (index >= length) {
                break;
            }
        }
        // BitmapFactory returns null when the bytes cannot be decoded, so icon may be null after
        // reading.
        icon = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    private void writeObject(ObjectOutputStream s)
            throws IOException {
        s.writeObject(path);
        s.writeObject(description);
        s.writeObject(label);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Icon must be non-null here. PNG is lossless, so the quality argument of 100 does not
        // change the output.
        icon.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bytes = baos.toByteArray();
        // Length prefix that lets readObject size its buffer and know when to stop reading.
        s.writeInt(bytes.length);
        s.write(bytes);
    }

    // approximate size in bytes; 1 when there is no icon
    public int byteSize() {
        // Pixel bytes of the bitmap plus the default-charset byte lengths of the strings; for
        // example a 48x48 ARGB_8888 icon with a 10-byte label and no other strings gives 9216 + 10
        // = 9226.
        if (icon != null) {
            int size1 = (path != null) ? path.getBytes().length : 0;
            int size2 = (description != null) ? description.getBytes().length : 0;
            int size3 = (label != null) ? label.getBytes().length : 0;
            return icon.getByteCount() + size1 + size2 + size3;
        } else {
            return 1;
        }
    }
}
