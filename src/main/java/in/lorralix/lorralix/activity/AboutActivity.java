/*
 * Builds an about screen of tappable rows, each opening a dialog whose message comes from a string
 * resource. onCreate binds the toolbar and six rows, installs the toolbar as the action bar with
 * an up arrow that closes the screen, and attaches one click listener per row. The first three
 * rows show a title, a message and a single dismiss button. The other three add a neutral button
 * that puts a fixed email address on the clipboard and confirms it with a toast. All listeners
 * share the builder and dialog fields, and each tap replaces them.
 */
package in.lorralix.lorralix.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import in.lorralix.lorralix.R;

public class AboutActivity extends AppCompatActivity {

    private Toolbar AboutToolbar;
    /**
     * The first three rows open plain message dialogs. The last three open contact dialogs that
     * also carry a copy button.
     */
    private LinearLayout FindAbout,CompareAbout,BuyAbout,Manu,Preeti,Raghav;
    /**
     * Each listener reassigns these, so they only ever hold the most recently built dialog, and
     * nothing reads them after show() returns.
     */
    private AlertDialog.Builder builder;
    private AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below. Otherwise those calls return
        // null and the setOnClickListener calls would throw.
        setContentView(R.layout.activity_about);

        AboutToolbar = (Toolbar) findViewById(R.id.AboutToolbar);
        FindAbout = (LinearLayout) findViewById(R.id.FindAbout);
        CompareAbout = (LinearLayout) findViewById(R.id.CompareAbout);
        BuyAbout = (LinearLayout) findViewById(R.id.BuyAbout);
        Manu = (LinearLayout) findViewById(R.id.Manu);
        Preeti = (LinearLayout) findViewById(R.id.Preeti);
        Raghav = (LinearLayout) findViewById(R.id.Raghav);

        setSupportActionBar(AboutToolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar above. Called any
        // earlier, it would be null and these calls would throw.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("About");

        AboutToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The up arrow only finishes the activity, so the user returns to whichever screen
                // started it rather than to a fixed parent.
                finish();
            }
        });

        FindAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder = new AlertDialog.Builder(AboutActivity.this);
                builder.setTitle("Find")
                        .setMessage(R.string.FindAbout)
                        .setPositiveButton("Dismiss", null);
                alertDialog = builder.create();
                alertDialog.show();
            }
        });

        CompareAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder = new AlertDialog.Builder(AboutActivity.this);
                builder.setTitle("Compare")
                        .setMessage(R.string.CompareAbout)
                        .setPositiveButton("Dismiss", null);
                alertDialog = builder.create();
                alertDialog.show();
            }
        });

        BuyAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder = new AlertDialog.Builder(AboutActivity.this);
                builder.setTitle("Buy")
                        .setMessage(R.string.BuyAbout)
                        .setPositiveButton("Dismiss", null);
                alertDialog = builder.create();
                alertDialog.show();
            }
        });

        Manu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder = new AlertDialog.Builder(AboutActivity.this);
                builder.setTitle("Alex Carter")
                        .setMessage(R.string.ManuInfo)
                        .setPositiveButton("Dismiss", null)
                        .setNeutralButton("Copy Email", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                String copiedEmail = "alex.carter@example.com";
                                // Replaces whatever is on the clipboard with the fixed address.
                                // The toast tells the user to paste it into a mail app, because
                                // nothing here opens one.
                                clipboard.setText(copiedEmail);
                                String copied = "Mail Address Copied Paste it in Mail app to send your mail";
                                Toast.makeText(AboutActivity.this, copied, Toast.LENGTH_SHORT).show();
                            }
                        });
                alertDialog = builder.create();
                alertDialog.show();
            }
        });

        // Repeats the contact pattern above, with a different title, message resource and copied
        // address.
        Preeti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder = new AlertDialog.Builder(AboutActivity.this);
                builder.setTitle("Jordan Blake")
                        .setMessage(R.string.PreetiInfo)
                        .setPositiveButton("Dismiss", null)
                        .setNeutralButton("Copy Email", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                String copiedEmail = "jordan.blake@example.com";
                                clipboard.setText(copiedEmail);
                                String copied = "Mail Address Copied Paste it in Mail app to send your mail";
                                Toast.makeText(AboutActivity.this, copied, Toast.LENGTH_SHORT).show();
                            }
                        });
                alertDialog = builder.create();
                alertDialog.show();
            }
        });

        Raghav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder = new AlertDialog.Builder(AboutActivity.this);
                builder.setTitle("Sam Ellis")
                        .setMessage(R.string.RaghavInfo)
                        .setPositiveButton("Dismiss", null)
                        .setNeutralButton("Copy Email", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                String copiedEmail = "sam.ellis@example.com";
                                clipboard.setText(copiedEmail);
                                String copied = "Mail Address Copied Paste it in Mail app to send your mail";
                                Toast.makeText(AboutActivity.this, copied, Toast.LENGTH_SHORT).show();
                            }
                        });
                alertDialog = builder.create();
                alertDialog.show();
            }
        });
    }
}
