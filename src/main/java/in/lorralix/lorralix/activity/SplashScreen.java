/*
 * After a short pause, opens the home screen if the tour has been seen, and the tour otherwise. It
 * reads the "Seen" flag that SliderActivity writes.
 */
package in.lorralix.lorralix.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import in.lorralix.lorralix.R;

public class SplashScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        Thread thread = new Thread(){
            @Override
            public void run() {
                try {
                    // Sleeps on its own thread, so the UI thread stays free to draw the splash
                    // layout.
                    sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {

                    try {

                        SharedPreferences sharedPreferences = getSharedPreferences("Ponder", MODE_PRIVATE);
                        int seen = sharedPreferences.getInt("Seen",0);

                        if(seen == 1){
                            Intent intent = new Intent(SplashScreen.this, HomeActivity.class);
                            startActivity(intent);
                        }else {
                            Intent intent = new Intent(SplashScreen.this, SliderActivity.class);
                            startActivity(intent);
                        }
                       finish();

                    }catch (Exception e){
                        Intent intent = new Intent(SplashScreen.this, SliderActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        };
        thread.start();
    }
}
