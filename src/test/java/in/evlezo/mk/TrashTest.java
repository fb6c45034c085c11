/*
 * Tests the request screen for both kinds. Checked categories are sent, and a click with nothing
 * checked is refused. A click before the categories arrive, or with an empty list, is also
 * refused, and task mode lists the old-item categories.
 */
package in.evlezo.mk;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class TrashTest extends AppTest {

    @Test
    public void requestNeedsAnItemThenSendsTheCheckedOnes() throws Exception {
        customer("asha@example.com");
        trash activity = Robolectric.buildActivity(trash.class,
                new Intent().putExtra("item", "trash")).setup().get();
        await(() -> activity.adapter != null);
        assertEquals("Trash Request", activity.title.getText().toString());
        // Adapter rows are upper case, with PAPER at index 1, while the server stores names such
        // as Plastic and Glass.
        assertEquals("PAPER", activity.adapter.getItem(1));

        activity.button.performClick();
        awaitDialog("Please Select Item to request");

        // Checks rows 0 and 2, which are Plastic and Glass.
        activity.listView.setItemChecked(0, true);
        activity.listView.setItemChecked(2, true);
        activity.button.performClick();
        AlertDialog status = awaitDialog("Status");
        assertEquals("Your Request Submitted Sucessfully",
                ((TextView) status.findViewById(android.R.id.message)).getText().toString());
        // The server records the checked names joined by ", ".
        assertEquals("Plastic, Glass", server.requests.get(0).get("category"));
        status.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Pressing OK on the status dialog returns to the dashboard.
        awaitStarted(activity, dashboard.class);
    }

    @Test
    public void requestBeforeOrWithoutCategoriesAsksForAnItem() throws Exception {
        int port = server.http.getAddress().getPort();
        // Stops the server and holds its port with a socket that accepts connections but never
        // answers, so the category fetch hangs.
        server.http.stop(0);
        ActivityController<trash> started = Robolectric.buildActivity(trash.class, new Intent().putExtra("item", "trash"));
        try (ServerSocket silent = new ServerSocket(port)) { // takes the category fetch and does not answer yet
            // Clicks while the category fetch is still pending.
            started.setup().get().button.performClick();
            awaitDialog("Please Select Item to request").dismiss();
        }
        // Closing the socket fails the pending fetch, so the list is built from an empty reply.
        trash activity = started.get();
        await(() -> activity.adapter != null);
        // An empty reply gives an empty adapter, and a click is still refused.
        assertEquals(0, activity.adapter.getCount());
        activity.button.performClick();
        awaitDialog("Please Select Item to request");
    }

    @Test
    public void oldItemRequestListsTasks() throws Exception {
        // Task mode needs no customer, and its list starts with FURNITURE.
        trash activity = Robolectric.buildActivity(trash.class,
                new Intent().putExtra("item", "task")).setup().get();
        await(() -> activity.adapter != null);
        assertEquals("Old Item Request", activity.title.getText().toString());
        assertEquals("FURNITURE", activity.adapter.getItem(0));
    }
}
