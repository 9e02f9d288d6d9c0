/*
 * Helpers that read the device's address book through the contacts content provider. getPhone
 * lists every phone row with its owner's name, getPhoneContacts finds all numbers for the first
 * contact whose display name matches, and matches tests whether a string looks like a plain phone
 * number. Only a Context is kept, for reaching the content resolver.
 */
package com.obveria.imfit.contacts;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.obveria.imfit.util.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class ContactsUtil {

    public static final String NUM = ContactsContract.CommonDataKinds.Phone.NUMBER;//电话号码

    public static final String NAME = ContactsContract.Contacts.DISPLAY_NAME;//联系人姓名

    private Uri phoneUri;
    private Context context;

    public ContactsUtil(Context context) {
        phoneUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        this.context = context;
    }

    /**
     * One entry per phone row, not per contact, so a contact with two numbers appears twice; the
     * constructor receives the name first, then the number.
     */
    public List<ContactsPhoneEn> getPhone() {
        List<ContactsPhoneEn> list=new ArrayList<>();
        Cursor cursor=context.getContentResolver().query(phoneUri,new String[]{NUM,NAME},null,null,null);
        while (cursor.moveToNext()){
            list.add(new ContactsPhoneEn(cursor.getString(cursor.getColumnIndex(NAME)),cursor.getString(cursor.getColumnIndex(NUM))));
        }
        cursor.close();
       return list;
    }

    /**
     * Scans contacts in provider order and compares display names ignoring case. The first match's
     * _id value is used as CONTACT_ID to fetch every number it has. Returns an empty list when no
     * name matches, the match has no phone number, or any exception is thrown during the scan.
     */
    public static  List<String> getPhoneContacts(Context context, String contact){
        LogUtils.i("gy","getPhoneContacts contact: "+ contact);
        List<String> numbers = new ArrayList<>();
        String phoneNumber = "";
        String phoneName = "";

        try {
            ContentResolver resolver = context.getContentResolver();
            Cursor phoneCursor = resolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
            if (phoneCursor != null) {
                try {
                while (phoneCursor.moveToNext()) {
                    int phoneNumberFieldColumnIndex = phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID);
                    String phoneID = phoneCursor.getString(phoneNumberFieldColumnIndex);

                    int nameFieldColumnIndex = phoneCursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
                    phoneName = phoneCursor.getString(nameFieldColumnIndex);

                    // A contact with a null display name would throw here; the outer catch then
                    // returns whatever numbers were collected, which is none.
                    if(phoneName.equalsIgnoreCase(contact)) {
                        //当通讯录中有电话号码时
                        int contactFiledIndex = phoneCursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER);
                        int hasPhone = phoneCursor.getInt(contactFiledIndex);
                        if (hasPhone > 0) {
                            //从电话表取出contactID的电话号码（可能有多个）
                            Cursor numberCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                    null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + phoneID,
                                    null, null);
                            if (numberCursor != null && numberCursor.moveToFirst()) {
                                //可能有多个
                                do {
                                    phoneNumber = numberCursor.getString(numberCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                    LogUtils.d("gy", "getPhoneContacts number: " + phoneNumber);
                                    numbers.add(phoneNumber);
                                }
                                while (numberCursor.moveToNext());
                            }
                            numberCursor.close();
                        }
                        // only the first contact with this name is read
                        break;
                    }
                }
                } finally {
                    phoneCursor.close();
                }
            }
        }catch (Exception e){
            LogUtils.e("gye","getPhoneContacts Exception: "+e.getMessage());
            e.printStackTrace();
        }
        LogUtils.e("gy", "getPhoneContacts numbers.size: " + numbers.size());
        return numbers;
    }

    /**
     * If the string contains "+" anywhere, its first character is dropped. The remainder must be
     * at least 7 characters and digits only: "+8613800138000" gives "8613800138000" and true,
     * "12-3456789" gives false because of the dash, and "123456" gives false for length.
     */
    public static boolean matches(String num)
    {
        if(num.lastIndexOf("+") != -1) {
            num = num.substring(1, num.length());
        }
        if(num.length() < 7) {
            return false;
        }

        boolean isMatch = Pattern.matches("^[0-9]*$", num);
        return isMatch;
    }
}
