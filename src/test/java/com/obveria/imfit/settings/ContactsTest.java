package com.obveria.imfit.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import androidx.recyclerview.widget.RecyclerView;

import com.obveria.imfit.R;
import com.obveria.imfit.contacts.ContactsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import watch.StandInWatch;

/**
 * Job 17: contacts on the watch (ContactsActivity; the T89's device tab hides its row, so it is
 * started directly), picked from the phone's contacts.
 */
public class ContactsTest extends Screens {
    @Test
    public void aPickedContactGoesToTheWatch() {
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        Uri alice = addContact("Alice", "555 0100");
        deviceTab();
        StandInWatch watch = StandInWatch.running();

        ContactsActivity screen = Robolectric.buildActivity(ContactsActivity.class).setup().get();
        idle();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals(0, list.getAdapter().getItemCount());

        pick(screen, alice);
        assertEquals(1, list.getAdapter().getItemCount());
        screen.findViewById(R.id.syncPeople).performClick();
        idle();
        assertEquals("01,05,Alice,07,5550100", watch.getSetting(72));

        // picking the same contact again is refused
        pick(screen, alice);
        assertEquals(screen.getString(R.string.activity_contacts_add_people_repeat_point), ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getItemCount());

        // the screen shows what the watch holds
        ContactsActivity again = Robolectric.buildActivity(ContactsActivity.class).setup().get();
        idle();
        assertEquals(1, ((RecyclerView) again.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    /** The add button opens the system's contact picker; the user picks contact. */
    private static void pick(ContactsActivity screen, Uri contact) {
        screen.findViewById(R.id.addPeople).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(contact));
        idle();
    }

    private static Uri addContact(String name, String number) {
        ContentValues person = new ContentValues();
        person.put(ContactsContract.Contacts.DISPLAY_NAME, name);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri contact = resolver.insert(ContactsContract.Contacts.CONTENT_URI, person);
        ContentValues phone = new ContentValues();
        phone.put(Phone.CONTACT_ID, ContentUris.parseId(contact));
        phone.put(Phone.NUMBER, number);
        resolver.insert(Phone.CONTENT_URI, phone);
        return contact;
    }

    /** The phone's contacts: people (contacts, contacts/#) and their numbers (data/phones). */
    public static class PhoneContacts extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, display_name TEXT)");
            db.execSQL("CREATE TABLE phones (_id INTEGER PRIMARY KEY, contact_id INTEGER, data1 TEXT)");
            return true;
        }

        private static boolean people(Uri uri) {
            return uri.getPathSegments().get(0).equals("contacts");
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if (people(uri) && uri.getPathSegments().size() > 1) selection = "_id=" + ContentUris.parseId(uri);
            return db.query(people(uri) ? "contacts" : "phones", projection, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return ContentUris.withAppendedId(uri, db.insert(people(uri) ? "contacts" : "phones", null, values));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }
}
