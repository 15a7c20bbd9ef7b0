package com.oplus.filemanager.category.globalsearch;

import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.oplus.filemanager.category.globalsearch.ui.GlobalSearchActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * A typed word lists the files whose names hold it, hidden ones left out, in the all tab and in
 * each category tab; the matched part of the name is highlighted.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchByNameTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void wordListsMatchingFilesPerTab() throws Exception {
        SearchFiles.setUp(tmp.getRoot(), "Pictures/Holiday_beach.jpg", "Movies/holiday.mp4", "Music/holiday.mp3",
                "Documents/holiday_plan.pdf", "Download/holiday.apk", "Download/holiday.zip",
                "Download/.holiday.txt", "Documents/work.txt");
        GlobalSearchActivity search = SearchFiles.open(Integer.MIN_VALUE);
        SearchFiles.search(search, "holiday");

        assertEquals(7, search.mTabCategory.size());
        assertEquals(6, SearchFiles.names(search).size());
        String[] perTab = {"Holiday_beach.jpg", "holiday.mp4", "holiday.mp3", "holiday_plan.pdf", "holiday.apk", "holiday.zip"};
        for (int tab = 1; tab < 7; tab++) {
            search.viewPager.setCurrentItem(tab, false);
            search.tabPosition = tab;
            SearchFiles.idle(3);
            assertEquals(Collections.singletonList(perTab[tab - 1]), SearchFiles.names(search));
        }
        TextView title = SearchFiles.rows(search).get(0);
        Spanned text = (Spanned) title.getText();
        ForegroundColorSpan[] marks = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals("holiday", text.subSequence(text.getSpanStart(marks[0]), text.getSpanEnd(marks[0])).toString());
        // the mark is drawn in the theme's primary colour, not in a see-through 0
        assertNotEquals(0, Color.alpha(marks[0].getForegroundColor()));
    }

    @Test
    public void matchAfterADottedCapitalIIsHighlighted() throws Exception {
        // a dotted capital I lower-cases to two characters, which must not move the mark
        SearchFiles.setUp(tmp.getRoot(), "Pictures/\u0130zmir_holiday.jpg");
        GlobalSearchActivity search = SearchFiles.open(Integer.MIN_VALUE);
        SearchFiles.search(search, "holiday");

        Spanned text = (Spanned) SearchFiles.rows(search).get(0).getText();
        ForegroundColorSpan[] marks = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals("holiday", text.subSequence(text.getSpanStart(marks[0]), text.getSpanEnd(marks[0])).toString());
    }
}
