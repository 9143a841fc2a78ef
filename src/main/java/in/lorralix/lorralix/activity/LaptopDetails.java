/*
 * Shows one laptop's details in a two-tab pager, built from a JSON reply passed in through the
 * "Json" intent extra. onCreate binds the views, takes the toolbar title from that reply, and
 * keeps the tabs and the pager in step in both directions. The floating button passes the same
 * reply string on to CompareLaptop.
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
public class LaptopDetails extends AppCompatActivity {


    private Toolbar toolbarLaptopDetails;
    private TabLayout tabLayoutLaptop;
    private ViewPager viewPagerLaptop;
    private FloatingActionButton floatingActionButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_laptop_details);
        toolbarLaptopDetails = (Toolbar) findViewById(R.id.ToolbarLaptopDetails);
        tabLayoutLaptop = (TabLayout) findViewById(R.id.TabLayoutLaptop);
        viewPagerLaptop = (ViewPager) findViewById(R.id.ViewPagerLaptop);
        floatingActionButton=(FloatingActionButton)findViewById(R.id.FloatingButtonLaptopDetail);

        Intent intent = getIntent();
        String Json = intent.getStringExtra("Json");
        setSupportActionBar(toolbarLaptopDetails);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // This fallback title stays when the reply has "error" set to true, when it lacks the
        // "Laptop" object or its "Name", or when it fails to parse, because the catch only logs
        // the exception.
        String title="Details";
        try {
            JSONObject jsonObject=new JSONObject(Json);
            if(!jsonObject.getBoolean("error")){
                JSONObject data=jsonObject.getJSONObject("Laptop");
                 title=data.getString("Name");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getSupportActionBar().setTitle(title);
        // The toolbar's up arrow only finishes this activity, which returns to whatever screen
        // started it.
        toolbarLaptopDetails.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tabLayoutLaptop.addTab(tabLayoutLaptop.newTab().setText("Overview"));
        tabLayoutLaptop.addTab(tabLayoutLaptop.newTab().setText("Specification"));
        // The tabs are added first, so getTabCount() returns 2 here and the adapter is sized to
        // match. The last argument is 2 here, where PhoneDetails passes 1.
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), tabLayoutLaptop.getTabCount(),2);
        viewPagerLaptop.setAdapter(fragmentAdapter);
        // Swiping the pager moves the tab indicator. The tab listener below does the reverse, so
        // each side follows the other.
        viewPagerLaptop.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayoutLaptop));
        tabLayoutLaptop.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Animates to the page at the tab's index, which relies on the adapter's page i
                // matching tab i.
                viewPagerLaptop.setCurrentItem(tab.getPosition(), true);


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
                // Reads the extra again from the launching intent instead of using the local from
                // onCreate, and hands the unchanged string to the compare screen.
                Intent intent=getIntent();
                String Json=intent.getStringExtra("Json");
                Intent intent1=new Intent(LaptopDetails.this,CompareLaptop.class);
                intent1.putExtra("Json",Json);
                startActivity(intent1);
                // Finishing here removes this screen from the back stack, so pressing Back in the
                // compare screen skips it.
                finish();
            }
        });
    }
}
