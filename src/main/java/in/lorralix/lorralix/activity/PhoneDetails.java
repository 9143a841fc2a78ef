/*
 * Shows one phone's details in a two-tab pager, built from a JSON reply passed in through the
 * "Json" intent extra. The toolbar title comes from the reply's "Mobile" object. Swiping the pager
 * and tapping a tab each update the other. The floating button forwards the same reply to
 * ComparePhone and closes this screen.
 */
package in.lorralix.lorralix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import in.lorralix.lorralix.R;
import in.lorralix.lorralix.adapter.FragmentAdapter;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class PhoneDetails extends AppCompatActivity {

    private Toolbar toolbarPhoneDetails;
    private TabLayout tabLayoutPhone;
    private ViewPager viewPagerPhone;
    private FloatingActionButton floatingActionButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_details);
        toolbarPhoneDetails = (Toolbar) findViewById(R.id.ToolbarPhoneDetails);
        tabLayoutPhone = (TabLayout) findViewById(R.id.TabLayoutPhone);
        viewPagerPhone = (ViewPager) findViewById(R.id.ViewPagerPhone);
        floatingActionButton=(FloatingActionButton)findViewById(R.id.FloatingButtonPhoneDetail);

        Intent intent = getIntent();
        String Json = intent.getStringExtra("Json");
        setSupportActionBar(toolbarPhoneDetails);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // This default title is kept when "error" is true or when parsing throws, because the
        // exception is only printed.
        String title="Details";
        try {
            JSONObject jsonObject=new JSONObject(Json);
            if(!jsonObject.getBoolean("error")){
                JSONObject data=jsonObject.getJSONObject("Mobile");
                      title=data.getString("Name");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getSupportActionBar().setTitle(title);
        // The navigation icon only finishes the activity and goes back to the caller.
        toolbarPhoneDetails.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tabLayoutPhone.addTab(tabLayoutPhone.newTab().setText("Overview"));
        tabLayoutPhone.addTab(tabLayoutPhone.newTab().setText("Specification"));
        // The tab count, 2, is read after both tabs are added, so the adapter has one page per
        // tab. The trailing 1 differs from the 2 that LaptopDetails passes.
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), tabLayoutPhone.getTabCount(),1);
        viewPagerPhone.setAdapter(fragmentAdapter);
        // This page listener and the tab listener below form a two-way link between swipes and tab
        // taps.
        viewPagerPhone.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayoutPhone));
        tabLayoutPhone.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The page index is taken straight from the tab position, with a smooth scroll.
                viewPagerPhone.setCurrentItem(tab.getPosition(), true);


            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {


            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {


            }
        });
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The compare screen receives the very string this screen was opened with, read
                // again from the intent.
                Intent intent=getIntent();
                String Json=intent.getStringExtra("Json");
                Intent intent1=new Intent(PhoneDetails.this,ComparePhone.class);
                intent1.putExtra("Json",Json);
                startActivity(intent1);
                // Because of finish(), Back from ComparePhone skips this screen.
                finish();
            }
        });
    }
}
