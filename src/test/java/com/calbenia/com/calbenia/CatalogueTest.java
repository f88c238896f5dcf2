/*
 * Drives the catalogue screens under Robolectric against the test's web service, checking what
 * list rows show and where a tap leads. Services lead to a head's details and then, for a
 * signed-in customer, to a booking for the tapped service, while a guest's tap leads to Login.
 * Coupons, packages, rewards and products are read for the stored location, with TX and TN giving
 * different lists. An empty result must raise an alert.
 */
package com.calbenia.com.calbenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CatalogueTest extends AppTestSupport {

    /** The picture that the row's URL names, as the stand-in serves it (64 pixels square). */
    private static void pictureLoaded(View row) {
        ImageView image = row.findViewById(R.id.imageView);
        // Waits until the row's ImageView holds a bitmap 64 pixels wide, so a placeholder or a
        // drawable of another kind does not count as the loaded picture.
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 64);
    }

    @Test
    public void servicesThenDetailsThenBookingOpensAppointmentWithThatService() {
        // Signed in first, since a signed-in tap on a service opens Appointment while a guest's
        // tap opens Login, as the next test checks.
        signedIn("TX", "1", "Maria", "Lopez");
        Services services = launch(Services.class);
        RecyclerView heads = list(services, 3);
        assertEquals("Waxing", text(row(heads, 1), R.id.txtName));
        pictureLoaded(row(heads, 1));
        row(heads, 1).performClick();

        ServiceDetails details = follow(services, ServiceDetails.class);
        // Tapping the second head, Waxing, must hand the ID "2" to the details screen.
        assertEquals("2", details.ServiceHeadID);
        RecyclerView rows = list(details, 2);
        assertEquals("Leg Waxing", text(row(rows, 1), R.id.txtServiceName));
        assertEquals("Price: $45", text(row(rows, 1), R.id.txtPrice));
        pictureLoaded(row(rows, 1));
        row(rows, 1).performClick();

        Appointment appointment = follow(details, Appointment.class);
        assertEquals("Service: Leg Waxing", text(appointment, R.id.txtappinment));
        // With a single service passed in, the multiple-service section must stay hidden.
        assertEquals(View.GONE, appointment.findViewById(R.id.multipleService).getVisibility());
    }

    @Test
    public void aGuestTappingAServiceIsSentToLogin() {
        location("TN");
        ServiceDetails details = launch(ServiceDetails.class, new android.content.Intent().putExtra("ServiceHeadID", "4"));
        RecyclerView rows = list(details, 2);
        assertEquals("Lash Extensions", text(row(rows, 0), R.id.txtServiceName));
        row(rows, 0).performClick();
        follow(details, Login.class);
    }

    @Test
    public void couponsShowCurrencyElsePercentAndTheRefusal() {
        location("TX");
        RecyclerView rows = list(launch(Coupon.class), 2);
        assertEquals("Discount: $5", text(row(rows, 0), R.id.txtDiscount));
        // The first coupon shows its discount as currency and the second as a percentage, so both
        // formats are covered.
        assertEquals("Discount: 15%", text(row(rows, 1), R.id.txtDiscount));
        assertEquals("Code: WELCOME15", text(row(rows, 1), R.id.txtCouponCode));

        location("TN");
        // Creates and destroys the screen at once, then waits until displayText is set, so the
        // result arrives after the activity is gone and must not raise an alert.
        ActivityController<Coupon> left = Robolectric.buildActivity(Coupon.class).create().destroy();
        waitFor(() -> left.get().displayText != null);
        waitFor(() -> true);
        assertNull(lastAlert());
        launch(Coupon.class);
        // TN has no coupons, so a live screen must show the refusal text exactly as asserted.
        assertEquals("No Copen Found", alertMessage());
    }

    @Test
    public void packagesAndRewardsOfTheStoredLocation() {
        location("TX");
        RecyclerView packages = list(launch(Package.class), 2);
        assertEquals("Bridal Package", text(row(packages, 0), R.id.textViewName));
        assertEquals("Price: $199", text(row(packages, 0), R.id.textdisscount));

        // Rewards are read for TN after the switch, showing that each screen takes its list from
        // the location stored when it opens.
        location("TN");
        RecyclerView rewards = list(launch(Reward.class), 1);
        assertEquals("Free Lash Tint", text(row(rewards, 0), R.id.txtLoyaltyPointTitle));
        assertEquals("Price: $20 | Points: 160", text(row(rewards, 0), R.id.txtPoints));
    }

    @Test
    public void productsThenACategorysProductsAndAnEmptyCategory() {
        location("TX");
        Product product = launch(Product.class);
        RecyclerView categories = list(product, 2);
        pictureLoaded(row(categories, 0));
        row(categories, 0).performClick();
        RecyclerView products = list(follow(product, ProductDetails.class), 2);
        assertEquals("Aloe Gel", text(row(products, 1), R.id.txtServiceName));
        assertEquals("Price: $9", text(row(products, 1), R.id.txtPrice));
        pictureLoaded(row(products, 1));

        // The second category has no products, so opening it must raise the No Product Found
        // alert.
        row(categories, 1).performClick();
        follow(product, ProductDetails.class);
        assertEquals("No Product Found", alertMessage());
    }
}
