/*
 * Drives registration from start to finish. The area spinner fills from the server with a prompt
 * first, and mismatched passwords are refused. A first sign-up succeeds and leads to the
 * dashboard, repeating it is refused as a duplicate and returns to login, and a stopped server
 * gives a failure dialog.
 */
package in.evlezo.mk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RegisterTest extends AppTest {

    @Test
    public void registerListsAreasChecksTheFormAndTellsTheReplies() throws Exception {
        register activity = Robolectric.buildActivity(register.class).setup().get();
        await(() -> activity.location.getAdapter() != null);
        // Six entries: the Select Area prompt plus the server's areas, with NORTH at index 2.
        assertEquals(6, activity.location.getAdapter().getCount());
        assertEquals("Select Area", activity.location.getAdapter().getItem(0));
        assertEquals("NORTH", activity.location.getAdapter().getItem(2));

        activity.name.setText("Asha");
        activity.email.setText("asha@example.com");
        activity.pass.setText("secret");
        activity.cpass.setText("other");
        activity.reg.performClick();
        assertEquals("Password is not Matching", activity.pass.getError().toString());

        activity.cpass.setText("secret");
        activity.mob.setText("9876543210");
        activity.address.setText("1 Main Road");
        activity.location.setSelection(2);
        // Idles so the spinner's selection is handled before the click reads it.
        shadowOf(Looper.getMainLooper()).idle();
        activity.reg.performClick();
        awaitDialog("Successfully Registered").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitStarted(activity, dashboard.class);
        // Customer ids count from 1, so id - 1 finds the new record on the server.
        String id = activity.sharedPrefrence.getString("cus_id", "");
        assertEquals("NORTH", server.customers.get(Integer.parseInt(id) - 1).get("area"));

        // Sends the same fields again, so the email is already taken.
        activity.reg.performClick();
        awaitDialog("This Email is already Registered").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitStarted(activity, MainActivity.class);

        // With the server stopped, the request ends in the "" reply, which must show the failure
        // dialog.
        server.http.stop(0);
        activity.reg.performClick();
        awaitDialog("Registration failed");
    }
}
