package unblock.vpn.freevpn.adapter;

import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import hkinfotech.vpnproxy.freevpn.R;

/**
 * Fills the FAQ list of an activity whose layout is already set with the FAQ entries.
 */
public class ActivityAdapter {

    public static void attach(Activity activity) {
        // A layout without faq_list gives null here and a NullPointerException on the next line.
        ListView list = activity.findViewById(R.id.faq_list);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
            activity.getResources().getStringArray(R.array.faq_entries)));
    }
}
