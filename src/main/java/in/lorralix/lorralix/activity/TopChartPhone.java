/*
 * Shows a menu of six chart tiles, each opening its own list screen, under a toolbar whose back
 * arrow closes this screen. No extras are passed, so each target decides what to show.
 */
package in.lorralix.lorralix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import in.lorralix.lorralix.R;

public class TopChartPhone extends AppCompatActivity {
    private Toolbar TopToolbar;
    private LinearLayout BestScreen,BestSelfie,BestCamera,BestBudget,BestSpec,Recent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_chart_phone);

        // Each tile is a LinearLayout used as a button through its click listener.
        BestScreen = (LinearLayout) findViewById(R.id.BestScreen);
        BestSelfie = (LinearLayout) findViewById(R.id.BestSelfie);
        BestCamera = (LinearLayout) findViewById(R.id.BestCamera);
        BestBudget = (LinearLayout) findViewById(R.id.BestBudget);
        BestSpec = (LinearLayout) findViewById(R.id.BestSpec);
        Recent = (LinearLayout) findViewById(R.id.Recent);

        //--------------- Toolbar Settings ---------------------//
        TopToolbar = (Toolbar) findViewById(R.id.TopToolbar);
        setSupportActionBar(TopToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Top Charts");

        // The navigation arrow ends this activity, returning to whatever opened it.
        TopToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        BestScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tile starts a separate activity, so Back returns here.
                startActivity(new Intent(TopChartPhone.this,BestScreenActivity.class));
            }
        });

        BestSelfie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(TopChartPhone.this,BestSelfieActivity.class));
            }
        });

        BestCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(TopChartPhone.this,BestCameraActivity.class));
            }
        });

        BestBudget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(TopChartPhone.this,BestBudgetActivity.class));
            }
        });

        BestSpec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(TopChartPhone.this,BestSpecActivity.class));
            }
        });

        Recent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tile named Recent opens BestLaptopActivity, not a phone list.
                startActivity(new Intent(TopChartPhone.this,BestLaptopActivity.class));
            }
        });
    }
}
