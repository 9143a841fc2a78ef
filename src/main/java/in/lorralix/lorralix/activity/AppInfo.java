/*
 * Shows an app information screen with a toolbar whose up arrow closes it and one button that
 * opens ConnectActivity. That button starts the new screen and then finishes this one. As a
 * result, pressing back from ConnectActivity skips past this screen.
 */
package in.lorralix.lorralix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import in.lorralix.lorralix.R;

public class AppInfo extends AppCompatActivity {

    private Button SocialProfile;
    private Toolbar AppInfoToolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_info);
        AppInfoToolbar  = (Toolbar) findViewById(R.id.AppInfoToolbar);
        SocialProfile = (Button) findViewById(R.id.SocialProfile);
        // The action bar calls below must follow this line, or getSupportActionBar returns null.
        setSupportActionBar(AppInfoToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        AppInfoToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        SocialProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AppInfo.this,ConnectActivity.class));
                finish();
            }
        });

    }
}
