/*
 * Shows three images from URLs passed in the intent, with a toolbar titled by the "Name" extra
 * whose arrow closes the screen.
 */
package in.lorralix.lorralix.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import in.lorralix.lorralix.R;

public class ViewImage extends AppCompatActivity {
    private Toolbar toolbarViewImage;
    private ImageView viewImage1,viewImage2,viewImage3;
    private String ImageURL1,ImageURL2,ImageURL3,Name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_image);

        viewImage1 = (ImageView) findViewById(R.id.ViewImage1);
        viewImage2 = (ImageView) findViewById(R.id.ViewImage2);
        viewImage3 = (ImageView) findViewById(R.id.ViewImage3);
        toolbarViewImage = (Toolbar) findViewById(R.id.ToolbarViewImage);

        setSupportActionBar(toolbarViewImage);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbarViewImage.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The caller supplies all four extras; nothing here checks them before use.
        Name = getIntent().getStringExtra("Name");
        ImageURL1 = getIntent().getStringExtra("ImageURL1");
        ImageURL2 = getIntent().getStringExtra("ImageURL2");
        ImageURL3 = getIntent().getStringExtra("ImageURL3");
        getSupportActionBar().setTitle(Name);

        // Each load shows the loading drawable until done, then the image or the failure drawable.
        // The three requests run independently.
        Picasso.with(this)
                .load(ImageURL1)
                .placeholder(R.drawable.loading)
                .error(R.drawable.loading_failed)
                .into(viewImage1);

        Picasso.with(this)
                .load(ImageURL2)
                .placeholder(R.drawable.loading)
                .error(R.drawable.loading_failed)
                .into(viewImage2);

        Picasso.with(this)
                .load(ImageURL3)
                .placeholder(R.drawable.loading)
                .error(R.drawable.loading_failed)
                .into(viewImage3);
    }
}
