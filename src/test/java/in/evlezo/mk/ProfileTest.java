/*
 * Tests the profile screen. It should load the customer's record and area list from the server,
 * reject a short mobile number, and save edits through an update request. Without a server it
 * should still demand an area.
 */
package in.evlezo.mk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ProfileTest extends AppTest {

    @Test
    public void profileShowsTheRecordAndSavesChanges() throws Exception {
        String id = customer("asha@example.com");
        profile activity = Robolectric.buildActivity(profile.class).setup().get();
        // The area spinner gets its adapter once the area list arrives, and only then are the
        // record fields checked.
        await(() -> activity.parea.getAdapter() != null);
        assertEquals("asha@example.com", activity.pemail.getText().toString());
        assertEquals("1 Main Road", activity.address.getText().toString());
        assertEquals("NORTH", activity.parea.getSelectedItem());

        activity.mobile.setText("12345");
        activity.save.performClick();
        // 12345 is too short, so save stops with an error on the field.
        assertEquals("Enter valid Mobile number", activity.mobile.getError().toString());

        activity.mobile.setText("9123456780");
        activity.address.setText("2 Lake View");
        // Position 3 is SOUTH in the area list, as the server check below confirms.
        activity.parea.setSelection(3);
        activity.save.performClick();
        // Save answers with an android.app AlertDialog, not the v7 kind that awaitDialog looks
        // for.
        await(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
        Dialog status = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Status", shadowOf(status).getTitle());
        assertEquals("Profile updated successfully",
                ((TextView) status.findViewById(android.R.id.message)).getText().toString());
        // Customer ids count from 1, so id - 1 indexes the server's customer list.
        assertEquals("2 Lake View", server.customers.get(Integer.parseInt(id) - 1).get("address"));
        assertEquals("SOUTH", server.customers.get(Integer.parseInt(id) - 1).get("area"));
    }

    @Test
    public void saveWithoutALoadedProfileAsksForTheArea() {
        // With the server stopped, the areas never load, so no area can be chosen.
        server.http.stop(0);
        profile activity = Robolectric.buildActivity(profile.class).setup().get();
        activity.pname.setText("Asha");
        activity.pemail.setText("asha@example.com");
        activity.mobile.setText("9876543210");
        activity.address.setText("1 Main Road");
        activity.save.performClick();
        assertEquals("Please Select Area.", ShadowToast.getTextOfLatestToast());
    }
}
