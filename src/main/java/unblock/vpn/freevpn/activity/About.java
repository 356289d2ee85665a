/*
 * Shows the activity_about layout with its header set to the about string, and finishes when the
 * close image is tapped. setContentView runs first so that findViewById can find both views.
 */
package unblock.vpn.freevpn.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import hkinfotech.vpnproxy.freevpn.R;

public class About extends AppCompatActivity {

    TextView titleView;
    ImageView closeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        titleView = findViewById(R.id.activity_name);
        closeButton = findViewById(R.id.finish_activity);

        titleView.setText(R.string.about);

        closeButton.setOnClickListener((view) -> {onCloseClicked(view);});
    }

    private void onCloseClicked(View view) {
        finish();
    }
}
