/*
 * Checks PrefManager on a fresh Robolectric application. It first confirms the defaults, then sets
 * every value through one instance and reads each back through a second instance built on the same
 * application.
 */
package seldafen.in.thehomewrkapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefManagerTest {
    @Test
    public void defaultsThenValuesReadBackThroughAnotherInstance() {
        Application app = RuntimeEnvironment.getApplication();
        PrefManager first = new PrefManager(app);
        // Only four defaults are checked: first launch true, user and customer name "0", and role
        // "Customer".
        assertTrue(first.isFirstTimeLaunch());
        assertEquals("0", first.checkUser());
        assertEquals("0", first.getCustomername());
        assertEquals("Customer", first.checkRole());

        first.setFirstTimeLaunch(false);
        first.setUser("u1");
        first.setFName("f");
        first.setMName("m");
        first.setLName("l");
        first.setCompanyName("c");
        first.setPinCode("p");
        first.setID("i");
        first.setCustomer("cu");
        first.setName("n");
        first.setContactNo("co");
        first.setCustomerName("cn");
        first.setOrderNo("o");
        first.setRole("Admin");

        // A new instance on the same application can only pass if the values outlive the first
        // object rather than sitting in its fields.
        PrefManager second = new PrefManager(app);
        assertFalse(second.isFirstTimeLaunch());
        // The two arrays are matched by position, so their order must follow the setters. For
        // example, index 6 pairs "i" from setID with checkID.
        String[] expected = {"u1", "f", "m", "l", "c", "p", "i", "cu", "n", "co", "cn", "o", "Admin"};
        String[] actual = {second.checkUser(), second.getFName(), second.getMName(), second.getLName(),
                second.getCompanyName(), second.getPinCode(), second.checkID(), second.checkCustomer(),
                second.getName(), second.getContactNo(), second.getCustomername(), second.getOrderNo(),
                second.checkRole()};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], actual[i]);
        }
    }
}
