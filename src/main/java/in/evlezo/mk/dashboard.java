/*
 * On create, sets up a custom action bar, starts two category fetches whose replies are saved in
 * preferences, and wires five buttons. Two buttons open trash with item "trash" or "task", two
 * open history and profile, and logout goes to MainActivity and finishes this screen.
 */
package in.evlezo.mk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The hub after login: opens the trash and old-item requests, the history and the profile, and
 * keeps the category list of each kind under "trashq" and "taskq" for the history.
 */
public class dashboard extends AppCompatActivity {
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        // Shows only the custom view, so the title and icon come from the views of
        // custom_actionbar set below.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.custom_actionbar);
        ((TextView) findViewById(R.id.action_bar_text)).setText("Dashboard");
        ((ImageView) findViewById(R.id.action_bar_icon)).setImageResource(R.drawable.ic_icon_volleyball);

        sharedPreferences = getSharedPreferences("MK", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // The two fetches ask for different kinds because each call reads "cat" before the next
        // call overwrites it. Their replies may arrive in either order.
        keepCategories("trash", "trashq");
        keepCategories("task", "taskq");

        findViewById(R.id.btrash).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both request buttons open trash; the "item" extra tells it which kind to show.
                startActivity(new Intent(dashboard.this, trash.class).putExtra("item", "trash"));
            }
        });
        findViewById(R.id.btask).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(dashboard.this, trash.class).putExtra("item", "task"));
            }
        });
        findViewById(R.id.bhistory).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(dashboard.this, history.class));
            }
        });
        findViewById(R.id.bprofile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(dashboard.this, profile.class));
            }
        });
        findViewById(R.id.logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(dashboard.this, MainActivity.class));
                // Finishing the dashboard means Back from the login screen does not return here.
                finish();
            }
        });
    }

    /** Fetches the category list of one kind and keeps the reply under key. */
    private void keepCategories(String cat, final String key) {
        // commit writes synchronously, and post reads "cat" before it returns. That is what keeps
        // the two kinds apart when this method is called twice in a row.
        editor.putString("cat", cat).commit();
        // The User argument is null because the category request reads only preferences.
        new ServerRequests(this).fetchCategoryInBackground(null, new GetUserCallback() {
            @Override
            public void done(User returnedUser) {
            }

            @Override
            public void done1(String result) {
                // A failed fetch stores "", which overwrites any earlier list under key.
                editor.putString(key, result).commit();
            }
        });
    }
}
