/*
 * Shows the activity_faq layout with its header set to the faq string, and finishes when the close
 * image is tapped.
 */
package unblock.vpn.freevpn.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import hkinfotech.vpnproxy.freevpn.R;

import unblock.vpn.freevpn.adapter.ActivityAdapter;

public class Faq extends AppCompatActivity {
    TextView titleView;
    ImageView closeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);

        // Hands this activity to ActivityAdapter right after inflating the layout and before its
        // views are looked up.
        ActivityAdapter.attach(this);
        titleView = findViewById(R.id.activity_name);
        closeButton = findViewById(R.id.finish_activity);

        titleView.setText(R.string.faq);

        closeButton.setOnClickListener((view) -> {onCloseClicked(view);});
    }

    private void onCloseClicked(View view) {
        finish();
    }
}
