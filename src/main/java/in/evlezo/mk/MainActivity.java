/*
 * Login screen. It checks the entered email and password, saves the username in the private "MK"
 * preferences, and asks ServerRequests to check the credentials in the background. A reply of
 * "success@<id>" saves the id and opens the dashboard. A text link opens a password-recovery
 * dialog. It saves the entered address under "femail" and shows any non-empty server reply in an
 * info dialog. Both flows empty the "MK" preferences before they write, and the register button
 * opens the registration screen.
 */
package in.evlezo.mk;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class MainActivity extends AppCompatActivity {

    Button register, login;
    EditText email, password;
    User user;

    TextView scroll;
    /**
     * The preferences and editor are reassigned on every submit. The login callback later writes
     * through this shared editor, so the editor must be set before a request starts.
     */
    SharedPreferences sharedPrefrence;
    SharedPreferences.Editor editor;
    TextView fpassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportActionBar().hide();
        // Shows the current connectivity status once, each time the activity is created.
        String status = NetworkUtil.getConnectivityStatusString(MainActivity.this);
        Toast.makeText(MainActivity.this, status, Toast.LENGTH_LONG).show();
        register = (Button) findViewById(R.id.register);
        login = (Button) findViewById(R.id.login);
        email = (EditText) findViewById(R.id.email);
        password = (EditText) findViewById(R.id.password);
        scroll = (TextView) findViewById(R.id.scroll);

        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, in.evlezo.mk.register.class));
            }
        });
        fpassword = (TextView) findViewById(R.id.fp);
        fpassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog has no layout resource, so the email field is built in code and
                // passed to setView.
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle("Forget Password");
                builder.setMessage("Enter Registered Email");
                final EditText input = new EditText(MainActivity.this);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                lp.setMargins(10, 0, 10, 0);
                input.setLayoutParams(lp);
                input.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                builder.setView(input);
                builder.setIcon(R.drawable.email);
                builder.setPositiveButton("Submit", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // An empty entry or a malformed address gets both an inline error and a
                        // toast.
                        if (input.getText().toString().equals("")) {
                            input.setError("Enter email id");
                            Toast.makeText(getApplicationContext(), "Invalid Email", Toast.LENGTH_SHORT).show();
                        } else if (!Patterns.EMAIL_ADDRESS.matcher(input.getText().toString()).matches()) {
                            input.setError("email id not valid");
                            Toast.makeText(getApplicationContext(), "Invalid Email", Toast.LENGTH_SHORT).show();
                        } else {
                            // clear().commit() removes every key in "MK", including any saved
                            // username or customer id, before the recovery address is written.
                            sharedPrefrence = getSharedPreferences("MK", Context.MODE_PRIVATE);
                            editor = sharedPrefrence.edit();
                            editor.clear().commit();
                            editor.putString("femail", input.getText().toString());
                            editor.commit();
                            ServerRequests serverRequests = new ServerRequests(MainActivity.this);
                            // No User is passed. The only place the entered address goes is the
                            // "femail" preference.
                            serverRequests.checkUserInBackground(null, new GetUserCallback() {
                                @Override
                                public void done(User returneduser) {

                                }

                                @Override
                                public void done1(String result) {
                                    // An empty reply shows nothing, so the user gets no feedback
                                    // in that case.
                                    if (!result.equals("")) {
                                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainActivity.this);
                                        alertDialogBuilder.setTitle("Info");
                                        alertDialogBuilder.setMessage(result);
                                        alertDialogBuilder.show();
                                    }
                                }
                            });
                        }
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.show();
            }
        });

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (email.getText().toString().trim().length() == 0) {
                    email.setError("Username is not entered");
                    email.requestFocus();
                } else if (!Patterns.EMAIL_ADDRESS.matcher(email.getText().toString()).matches()) {
                    email.setError("username not valid");
                    email.requestFocus();
                } else if (password.getText().toString().trim().length() == 0) {
                    password.setError("Password is not entered");
                    password.requestFocus();
                } else {
                    // The User is built from the untrimmed field values, exactly as typed.
                    user = new User(email.getText().toString(), password.getText().toString());
                    sharedPrefrence = getSharedPreferences("MK", Context.MODE_PRIVATE);
                    editor = sharedPrefrence.edit();
                    // Empties the "MK" preferences first, so that an old customer id or recovery
                    // address does not outlive a new login attempt.
                    editor.clear().commit();
                    editor.putString("username", email.getText().toString());
                    editor.commit();
                    ServerRequests serverRequests = new ServerRequests(MainActivity.this);
                    serverRequests.fetchUserDataInBackground(user, new GetUserCallback() {
                        @Override
                        public void done(User returneduser) {
                        }

                        @Override
                        public void done1(String result) {
                            System.out.println("the result from main" + result);
                            // "failure", an empty reply or one without the "@" separator counts as
                            // rejected. The username written before the request is blanked again.
                            if (result.equals("failure") || result.equals("") || !result.contains("@")) {
                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainActivity.this);
                                alertDialogBuilder.setTitle("Invalid username or password");
                                alertDialogBuilder.setPositiveButton("Ok", null);
                                // The editor was created before the request, so this write still
                                // goes to "MK" after the reply arrives.
                                editor.putString("username", "");
                                editor.commit();
                                alertDialogBuilder.show();
                            } else {
                                // the reply has the form "<status>@<customer id>"
                                editor.putString("cus_id", result.split("@")[1]);
                                editor.commit();
                                // Example: the reply "success@42" stores cus_id "42" and opens the
                                // dashboard. Any other status still stores the id but leaves the
                                // user here with no message.
                                if (result.split("@")[0].equals("success")) {
                                    System.out.println("THe user is" + sharedPrefrence.getString("username", ""));
                                    startActivity(new Intent(MainActivity.this, dashboard.class));
                                    // Finishing removes the login screen from the back stack, so
                                    // pressing back on the dashboard does not return here.
                                    finish();
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Pressing back always closes this screen instead of going back to an earlier one.
        finish();
        super.onBackPressed();
    }

}
