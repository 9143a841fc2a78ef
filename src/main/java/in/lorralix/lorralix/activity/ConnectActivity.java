/*
 * Opens the app's social and contact destinations from six tappable rows. Each listener first sets
 * a web address in the shared Link field. Where a native app may be installed, it checks for that
 * package and switches to an app-specific URI. It falls back to the web address when the package
 * is missing or starting the activity throws. The mail row asks a mail app to compose to a fixed
 * address and copies the address to the clipboard if that fails.
 */
package in.lorralix.lorralix.activity;

import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import in.lorralix.lorralix.R;

public class ConnectActivity extends AppCompatActivity {
    private Toolbar ConnectToolbar;
    private LinearLayout Facebook, Twitter, Instagram, GooglePlus, Mail, Website;
    /**
     * Shared by every listener, and each click assigns it before use, so no value carries over
     * from another row.
     */
    private String Link;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect);

        ConnectToolbar = (Toolbar) findViewById(R.id.ConnectToolbar);

        Facebook=(LinearLayout)findViewById(R.id.Facebook);
        Twitter=(LinearLayout)findViewById(R.id.Twitter);
        Instagram=(LinearLayout)findViewById(R.id.Instagram);
        GooglePlus=(LinearLayout)findViewById(R.id.GooglePlus);
        Mail=(LinearLayout)findViewById(R.id.Mail);
        Website=(LinearLayout)findViewById(R.id.Website);
        setSupportActionBar(ConnectToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Connect");
        ConnectToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Link="https://www.facebook.com/Example-Page-100000000000001";
                try{
                    PackageManager packageManager=getPackageManager();
                    // Newer Facebook app versions open pages through the faceweb modal link
                    try{
                        // getPackageInfo throws NameNotFoundException when the app isn't
                        // installed, and that catch resets Link to the web page.
                        int versionCode=packageManager.getPackageInfo("com.facebook.katana",0).versionCode;
                        // An installed version code at or above this threshold gets the web URL
                        // wrapped in the modal link, and a lower one gets the page URI.
                        if(versionCode>=3002850){
                            Link="fb://facewebmodal/f?href="+Link;
                        }else{
                            Link="fb://page/Example-Page-100000000000001";
                        }
                    }catch(PackageManager.NameNotFoundException e){
                        Link="https://www.facebook.com/Example-Page-100000000000001";
                    }
                    // Opens whichever Link was chosen above, and if that throws, the outer catch
                    // reopens the plain web address.
                    Intent intent=new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(Link));
                    startActivity(intent);
                }catch(Exception e){
                    Link="https://www.facebook.com/Example-Page-100000000000001";
                    Intent intent=new Intent(Intent.ACTION_VIEW,Uri.parse(Link));
                    startActivity(intent);
                }
            }
        });
        Twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Link="https://twitter.com/example_user";
                try {
                    // This call serves only as an installed check: a missing package throws, and
                    // the same catch also covers startActivity failing for the app URI, so both
                    // cases open the web profile.
                    getPackageManager().getPackageInfo("com.twitter.android", 0);
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?user_id=example_user"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Link));
                    startActivity(intent);
                }
            }
        });
        Instagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Link="https://www.instagram.com/example_photos";
                try {
                    // If the package exists, Link switches to the _u form of the profile address,
                    // and otherwise the catch keeps the web address; both cases reach the same
                    // startActivity below.
                    getPackageManager().getPackageInfo("com.instagram.android", 0);
                    Link="http://instagram.com/_u/example_photos";
                }catch(Exception e){
                    Link = "https://www.instagram.com/example_photos";
                }
                Intent intent=new Intent(Intent.ACTION_VIEW,Uri.parse(Link));
                startActivity(intent);
            }
        });
        GooglePlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Link="https://plus.google.com/100000000000000000000";
                try{
                    // The first attempt adds the new-task flag, and if it throws, the catch
                    // retries the same address without the flag.
                    Intent intent=new Intent(Intent.ACTION_VIEW , Uri.parse(Link));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }catch(Exception e){
                    Intent intent=new Intent(Intent.ACTION_VIEW , Uri.parse(Link));
                    startActivity(intent);
                }
            }
        });
        Mail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Link = "contact@mail.example";
                try {
                    // Tries to open a compose screen, and if startActivity throws (for example,
                    // when no activity matches), the catch copies the address to the clipboard and
                    // asks the user to paste it.
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setType("plain/text");
                    i.setData(Uri.parse("mailto:"));
                    // EXTRA_EMAIL takes an array of recipients, so the single address is wrapped
                    // in a one-element array.
                    i.putExtra(Intent.EXTRA_EMAIL, new String[]{Link});
                    i.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
                    startActivity(i);
                } catch (Exception ex) {
                    ClipboardManager clipboardManager=(ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    clipboardManager.setText(Link);
                    Toast.makeText(ConnectActivity.this
                            ,"Mail Address Copied Paste it in Mail app to send your mail",Toast.LENGTH_SHORT).show();
                }
            }
        });
        Website.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the site in whatever handles the URL, with no fallback.
                Link="https://www.site.example";
                Intent intent=new Intent(Intent.ACTION_VIEW,Uri.parse(Link));
                startActivity(intent);
            }
        });
    }
}
