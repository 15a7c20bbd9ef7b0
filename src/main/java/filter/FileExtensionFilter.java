/*
 * Narrows a list of file beans to those whose display name ends with one of a few upper-case
 * extensions. The filter item's parent type picks the family of extensions: 3 images, 4 video, 5
 * audio, 6 documents, 7 archives. The item's id, one of 1, 2, 4, 8 or 16, picks the extension set
 * within that family, and filterByExtensions does the matching. Any other type or id gives back
 * the input list itself.
 */
package filter;

import kotlin.text.StringsKt;

import app.selection2.BaseFileBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

public final class FileExtensionFilter implements FilterStrategy {
    @Override
    public List<BaseFileBean> filter(FilterItem filterItem, List<BaseFileBean> dataList) {
        Intrinsics.checkNotNullParameter(filterItem, "filterItem");
        Intrinsics.checkNotNullParameter(dataList, "dataList");
        // The parent type chooses the family. Types outside 3 to 7 reach the default branch, which
        // returns the same list object, unfiltered.
        switch (filterItem.getParent().getType()) {
            case 3:
                // For example, an image item with id 1 keeps both "a.jpg" and "b.JPEG", since one
                // item may carry several extensions.
                int id = filterItem.getId();
                if (id == 1) {
                    return filterByExtensions(new String[]{".JPG", ".JPEG"}, dataList);
                }
                if (id == 2) {
                    return filterByExtensions(new String[]{".PNG"}, dataList);
                }
                if (id == 4) {
                    return filterByExtensions(new String[]{".GIF"}, dataList);
                }
                // Ids 8 and 16 share this nested test. Id 16 gives HEIF, id 8 falls through to BMP
                // below, and any other id, such as 3, returns the list as is. Video, audio and
                // documents repeat the same shape.
                if (id != 8) {
                    return id != 16 ? dataList : filterByExtensions(new String[]{".HEIF"}, dataList);
                }
                return filterByExtensions(new String[]{".BMP"}, dataList);
            case 4:
                int id2 = filterItem.getId();
                if (id2 == 1) {
                    return filterByExtensions(new String[]{".MP4"}, dataList);
                }
                if (id2 == 2) {
                    return filterByExtensions(new String[]{".MKV"}, dataList);
                }
                if (id2 == 4) {
                    return filterByExtensions(new String[]{".AVI"}, dataList);
                }
                if (id2 != 8) {
                    return id2 != 16 ? dataList : filterByExtensions(new String[]{".3GP"}, dataList);
                }
                return filterByExtensions(new String[]{".WMV"}, dataList);
            case 5:
                int id3 = filterItem.getId();
                if (id3 == 1) {
                    return filterByExtensions(new String[]{".MP3"}, dataList);
                }
                if (id3 == 2) {
                    return filterByExtensions(new String[]{".M4A"}, dataList);
                }
                if (id3 == 4) {
                    return filterByExtensions(new String[]{".AMR"}, dataList);
                }
                if (id3 != 8) {
                    return id3 != 16 ? dataList : filterByExtensions(new String[]{".AAC"}, dataList);
                }
                return filterByExtensions(new String[]{".OGG"}, dataList);
            case 6:
                int id4 = filterItem.getId();
                if (id4 == 1) {
                    return filterByExtensions(new String[]{".PDF"}, dataList);
                }
                if (id4 == 2) {
                    return filterByExtensions(new String[]{".XLS", ".XLSX"}, dataList);
                }
                if (id4 == 4) {
                    return filterByExtensions(new String[]{".DOC", ".DOCX"}, dataList);
                }
                if (id4 != 8) {
                    return id4 != 16 ? dataList : filterByExtensions(new String[]{".TXT"}, dataList);
                }
                return filterByExtensions(new String[]{".PPT", ".PPTX"}, dataList);
            case 7:
                int id5 = filterItem.getId();
                // Archives have only four options: 1 ZIP, 2 RAR, 4 7Z and 8 JAR. Id 16, or any
                // other value, leaves the list unchanged.
                return id5 != 1 ? id5 != 2 ? id5 != 4 ? id5 != 8 ? dataList : filterByExtensions(new String[]{".JAR"}, dataList) : filterByExtensions(new String[]{".7Z"}, dataList) : filterByExtensions(new String[]{".RAR"}, dataList) : filterByExtensions(new String[]{".ZIP"}, dataList);
            default:
                return dataList;
        }
    }

    /**
     * Builds a new list in input order. Directories and beans with a null or empty display name
     * are never kept. The match is a case-sensitive endsWith against the upper-cased name, so an
     * extension passed in lower case can never match.
     */
    public final List<BaseFileBean> filterByExtensions(String[] extensions, List<BaseFileBean> dataList) {
        ArrayList arrayList = new ArrayList();
        for (Object obj : dataList) {
            BaseFileBean fileBean = (BaseFileBean) obj;
            if (!fileBean.isDirectory()) {
                String displayName = fileBean.getDisplayName();
                if (!(displayName == null || displayName.length() == 0)) {
                    int length = extensions.length;
                    int i = 0;
                    while (i < length) {
                        String ext = extensions[i];
                        i++;
                        // The name is read again for each extension. The not-null check cannot
                        // fail here because the empty and null test above has already passed.
                        String fileName = fileBean.getDisplayName();
                        Intrinsics.checkNotNull(fileName);
                        Locale locale = Locale.ROOT;
                        Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
                        // Extension literals are upper case because they are compared with the
                        // name upper-cased in the root locale.
                        String upperCase = fileName.toUpperCase(locale);
                        Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(locale)");
                        if (StringsKt.endsWith(upperCase, ext, false)) {
                            // Stopping at the first matching extension adds each bean at most
                            // once, even if several extensions fit.
                            arrayList.add(obj);
                            break;
                        }
                    }
                }
            }
        }
        // The input list is left untouched; callers get a separate mutable list.
        return TypeIntrinsics.asMutableList(arrayList);
    }
}
