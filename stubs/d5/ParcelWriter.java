// Stand-in for Play services' safe-parcel writer (com.google.android.gms.common.internal.safeparcel).
package d5;

import android.os.Parcel;
import android.os.Parcelable;

// Each field is an int header (low 16 bits the field id, high 16 bits its length, or 0xFFFF then an int length) and its data.
public final class ParcelWriter {
    public static int beginObjectHeader(Parcel dest, int id) {
        dest.writeInt(0xFFFF0000 | id);
        dest.writeInt(0);
        return dest.dataPosition();
    }

    public static void finishObjectHeader(Parcel dest, int start) {
        int end = dest.dataPosition();
        dest.setDataPosition(start - 4);
        dest.writeInt(end - start);
        dest.setDataPosition(end);
    }

    public static void writeString(Parcel dest, int id, String value, boolean writeNull) {
        if (value == null) {
            if (writeNull) dest.writeInt(id);
            return;
        }
        int start = beginObjectHeader(dest, id);
        dest.writeString(value);
        finishObjectHeader(dest, start);
    }

    public static void writeParcelable(Parcel dest, int id, Parcelable value, int flags, boolean writeNull) {
        if (value == null) {
            if (writeNull) dest.writeInt(id);
            return;
        }
        int start = beginObjectHeader(dest, id);
        value.writeToParcel(dest, flags);
        finishObjectHeader(dest, start);
    }

    public static void writeLong(Parcel dest, int id, long value) {
        dest.writeInt(8 << 16 | id);
        dest.writeLong(value);
    }
}
