/*
 * Runs a three-page introductory tour in a ViewPager, with a row of dots marking the current page
 * and Back and Next buttons. The page-change listener rebuilds the dots, records CurrentPage and
 * relabels the buttons. Next then either advances or, when it reads "Finish", stores a seen flag
 * and opens HomeActivity.
 */
package in.lorralix.lorralix.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.lorralix.lorralix.R;
import in.lorralix.lorralix.adapter.AdaptorSlider;

public class SliderActivity extends AppCompatActivity {
    private ViewPager SliderViewPager;
    private LinearLayout SliderDots;
    private TextView[] Dots;
    private AdaptorSlider sliderAdapter;
    private Button NextButton, BackButton;
    /**
     * Index of the selected page; it is only updated in onPageSelected and starts at 0, the first
     * page.
     */
    private int CurrentPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_slider);
        SliderViewPager = (ViewPager) findViewById(R.id.SliderViewPager);
        SliderDots = (LinearLayout) findViewById(R.id.SliderDots);
        BackButton = (Button) findViewById(R.id.BackButton);
        NextButton = (Button) findViewById(R.id.NextButton);

        sliderAdapter = new AdaptorSlider(this);

        SliderViewPager.setAdapter(sliderAdapter);
        // Paints the dots for the first page before any page change has been reported.
        AddDots(0);
        SliderViewPager.addOnPageChangeListener(changeListener);

        NextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label decides the action: "Next" moves one page on, while "Finish", set only
                // on the last page, ends the tour.
                if(NextButton.getText().toString().trim().equals("Next"))
                    SliderViewPager.setCurrentItem(CurrentPage + 1);
                else{

                    SharedPreferences sharedPreferences = getSharedPreferences("Ponder",MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // SplashScreen reads Seen=1 under "Ponder" to skip this tour on later
                    // launches.
                    editor.putInt("Seen",1);
                    editor.apply();
                    Intent intent = new Intent(SliderActivity.this,HomeActivity.class);
                    startActivity(intent);
                    // Finishing removes the tour, so Back from the home screen does not return to
                    // it.
                    finish();
                }

            }
        });

        BackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SliderViewPager.setCurrentItem(CurrentPage-1);
            }
        });
    }

    /**
     * Clears the container and adds three fresh dots on every call, all dim except the one at
     * position. Position must be 0 to 2, or the index throws.
     */
    public void AddDots(int position){
        Dots = new TextView[3];
        SliderDots.removeAllViews();
        for (int i = 0; i < Dots.length; i++){
            Dots[i] = new TextView(this);
            Dots[i].setText(Html.fromHtml("&#8226"));
            Dots[i].setTextSize(35);
            Dots[i].setTextColor(getResources().getColor(R.color.WhiteTransparent));
            SliderDots.addView(Dots[i]);
        }
        if(Dots.length>0){
            Dots[position].setTextColor(getResources().getColor(R.color.White));
        }
    }
    ViewPager.OnPageChangeListener changeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int position) {
            // Example: selecting page 2, the last of three, shows Back and makes Next read
            // "Finish".
            AddDots(position);
            CurrentPage = position;
                if(position == 0){
                    NextButton.setEnabled(true);
                    BackButton.setEnabled(false);
                    BackButton.setVisibility(View.INVISIBLE);
                    NextButton.setText("Next");
                    BackButton.setText("");
                }else if(position == Dots.length-1){
                    NextButton.setEnabled(true);
                    BackButton.setEnabled(true);
                    BackButton.setVisibility(View.VISIBLE);
                    NextButton.setText("Finish");
                    BackButton.setText("Back");
                }else{
                    NextButton.setEnabled(true);
                    BackButton.setEnabled(true);
                    BackButton.setVisibility(View.VISIBLE);
                    NextButton.setText("Next");
                    BackButton.setText("Back");
                }

        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

}
