/*
 * Checks the SMS and Contacts screens. open seeds members as name and phone pairs, where a null
 * phone gives a member without one. send clears the shadow's last sent message before clicking, so
 * a null result means nothing was sent. called presses the phone button and returns the dialled
 * tel: URI.
 */
package in.net.lansarex.www.officeutility;

import static in.net.lansarex.www.officeutility.Screens.db;
import static in.net.lansarex.www.officeutility.Screens.select;
import static in.net.lansarex.www.officeutility.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.telephony.SmsManager;
import android.widget.Spinner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SmsContactsTest {
	/** Logs in, adds members (name, phone; a null phone is a member without one) and opens the entry. */
	private static <T extends Activity> T open(String label, String... members) {
		usermenu menu = Screens.login();
		// Reads members in pairs, so the array length must be even; regno is "R" plus the pair's
		// start index, giving R0, R2 and so on.
		for (int i = 0; i < members.length; i += 2) {
			db(menu).execSQL(
					"INSERT INTO member (Name, PHONE, regno) VALUES (?, ?, ?)",
					new Object[] { members[i], members[i + 1], "R" + i });
		}
		return Screens.open(menu, label);
	}

	private static ShadowSmsManager.TextSmsParams send(Activity screen, int button, String message) {
		ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
		// Without this clear, a refused send would still return the previous message.
		sms.clearLastSentTextMessageParams();
		type(screen, R.id.txtsms, message);
		screen.findViewById(button).performClick();
		return sms.getLastSentTextMessageParams();
	}

	private static String called(Activity screen) {
		screen.findViewById(R.id.btnphone).performClick();
		Intent call = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		return call.getData().toString();
	}

	@Test
	public void smsTextsTheSelectedPhoneOrEveryPhoneAndCallsIt() {
		smsreceipt screen = open("SMS", "ASHA", "9000000001", "RAVI", "9000000002");
		// spmobile lists the members' phones; choosing one sets the single recipient.
		select(screen, R.id.spmobile, "9000000001");
		ShadowSmsManager.TextSmsParams sent = send(screen, R.id.btnsms, "Meeting at 6");
		assertEquals("9000000001", sent.getDestinationAddress());
		assertEquals("Meeting at 6", sent.getText());
		assertEquals("tel:9000000001", called(screen));
		// The shadow keeps only the last message, so the all button ends at RAVI's 9000000002, and
		// the toast names that number.
		assertEquals("9000000002", send(screen, R.id.btnallsms, "Water cut").getDestinationAddress());
		assertEquals("SMS sent to : 9000000002", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void smsSendsNoEmptyMessageNorToThePlaceholderAndSkipsAMemberWithoutPhone() {
		smsreceipt screen = open("SMS", "ASHA", "9000000001", "NOPHONE", null);
		// With no phone chosen, the send is refused even though there is text.
		assertNull(send(screen, R.id.btnsms, "Hello"));
		assertEquals("Please Select Mobile No", ShadowToast.getTextOfLatestToast());
		select(screen, R.id.spmobile, "9000000001");
		// An empty message with a phone chosen gets the same toast as a missing phone.
		assertNull(send(screen, R.id.btnsms, ""));
		assertEquals("Please Select Mobile No", ShadowToast.getTextOfLatestToast());
		// The all button checks only the message and gives its own toast.
		assertNull(send(screen, R.id.btnallsms, ""));
		assertEquals("Pl Write Message", ShadowToast.getTextOfLatestToast());
		// The last text goes to ASHA although NOPHONE was inserted after her, so a member without
		// a phone is skipped.
		assertEquals("9000000001", send(screen, R.id.btnallsms, "Hi").getDestinationAddress());
	}

	@Test
	public void contactsNarrowsPhonesByNameThenCallsOrTexts() {
		contactall screen = open("Contacts", "ASHA", "9000000001", "RAVI", "9000000002", "NOPHONE", null);
		// Before any name is chosen, the last text goes to RAVI; NOPHONE, inserted last, is
		// skipped.
		assertEquals("9000000002", send(screen, R.id.btnallsms, "All").getDestinationAddress());
		select(screen, R.id.spname, "ASHA");
		Spinner phones = (Spinner) screen.findViewById(R.id.spmobile);
		// Choosing ASHA narrows spmobile to her single phone.
		assertEquals(1, phones.getCount());
		assertEquals("tel:9000000001", called(screen));
		assertEquals("9000000001", send(screen, R.id.btnsms, "Dues").getDestinationAddress());
		// After the name is chosen, the all button also ends at ASHA's phone rather than RAVI's.
		assertEquals("9000000001", send(screen, R.id.btnallsms, "Dues").getDestinationAddress());
		select(screen, R.id.spname, "NOPHONE");
		// A member without a phone leaves the phone spinner empty.
		assertEquals(0, phones.getCount());
	}
}
