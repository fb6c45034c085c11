/*
 * Robolectric tests of the login screen against the AppServer. On start, the action bar is hidden
 * and the network status is toasted. Login checks the fields before any request, then handles a
 * wrong password, a reply without "@", and a correct password. The forgot-password dialog refuses
 * an empty address and shows the server's answer.
 */
package in.evlezo.mk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTest {

    @Test
    public void startHidesTheActionBarAndToastsTheStatus() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(activity.getSupportActionBar().isShowing());
        // The toast must match what NetworkUtil reports for Robolectric's connectivity at start.
        assertEquals(NetworkUtil.getConnectivityStatusString(activity), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginChecksFieldsThenAsksTheServer() throws Exception {
        String id = customer("asha@example.com");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each row is email, password and the expected error. A password of one space counts as
        // not entered.
        String[][] cases = {{"", "x", "Username is not entered"}, {"asha@", "x", "username not valid"},
                {"asha@example.com", " ", "Password is not entered"}};
        for (String[] c : cases) {
            activity.email.setText(c[0]);
            activity.password.setText(c[1]);
            activity.login.performClick();
            // The error lands on the password field only when the email is valid.
            EditText field = c[0].equals("asha@example.com") ? activity.password : activity.email;
            assertEquals(c[2], field.getError().toString());
        }
        activity.password.setText("wrong");
        activity.login.performClick();
        // A registered account with the wrong password gets the invalid-login dialog.
        awaitDialog("Invalid username or password").dismiss();
        // The replacement reply must count as a failed login too.
        server.http.createContext("/login", exchange -> { // a reply without the "@" separator
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write("Database error".getBytes());
            exchange.close();
        });
        activity.login.performClick();
        awaitDialog("Invalid username or password");
        server.http.removeContext("/login");
        activity.password.setText("secret");
        activity.login.performClick();
        awaitStarted(activity, dashboard.class);
        // A successful login stores the customer id under cus_id and finishes the login screen.
        assertEquals(id, activity.getSharedPreferences("MK", Context.MODE_PRIVATE).getString("cus_id", ""));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void forgotPasswordRefusesEmptyThenShowsTheServersReply() throws Exception {
        customer("asha@example.com");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // An empty address leaves an error on the input and also shows an Invalid Email toast.
        EditText input = openForgotPassword(activity, "");
        assertEquals("Enter email id", input.getError().toString());
        assertEquals("Invalid Email", ShadowToast.getTextOfLatestToast());
        openForgotPassword(activity, "asha@example.com");
        AlertDialog info = awaitDialog("Info");
        assertEquals("Password reset requested for asha@example.com",
                ((android.widget.TextView) info.findViewById(android.R.id.message)).getText().toString());
    }

    /**
     * Opens the forgot-password dialog, types the address, presses the positive button and idles
     * the main looper so the click's work runs.
     */
    private static EditText openForgotPassword(MainActivity activity, String address) throws Exception {
        activity.fpassword.performClick();
        AlertDialog dialog = awaitDialog("Forget Password");
        // The EditText is the first child of the appcompat custom frame.
        EditText input = (EditText) ((ViewGroup) dialog.findViewById(android.support.v7.appcompat.R.id.custom)).getChildAt(0);
        input.setText(address);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return input;
    }
}
