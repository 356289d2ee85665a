/*
 * Opens each screen with Robolectric, checks its title text, then clicks its close button and
 * expects the activity to be finishing. For the FAQ screen it also compares the list's items with
 * the resource array, in order.
 */
package unblock.vpn.freevpn.activity;

import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import hkinfotech.vpnproxy.freevpn.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static void assertTitleAndClose(Activity activity, String title) {
        assertEquals(title, ((TextView) activity.findViewById(R.id.activity_name)).getText().toString());
        activity.findViewById(R.id.finish_activity).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aboutShowsTitleAndCloses() {
        assertTitleAndClose(Robolectric.buildActivity(About.class).setup().get(), "About");
    }

    @Test
    public void faqShowsTitleEntriesAndCloses() {
        Faq faq = Robolectric.buildActivity(Faq.class).setup().get();
        String[] entries = faq.getResources().getStringArray(R.array.faq_entries);
        ListAdapter adapter = ((ListView) faq.findViewById(R.id.faq_list)).getAdapter();
        // The count is fixed at three, so a change to the resource array's length must be matched
        // here.
        assertEquals(3, adapter.getCount());
        for (int i = 0; i < entries.length; i++) assertEquals(entries[i], adapter.getItem(i));
        assertTitleAndClose(faq, "FAQ");
    }
}
