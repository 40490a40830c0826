/*
 * Turns a contact address, such as one from the contacts picker, into a display name and a phone
 * number through two queries on one ContentResolver. The first query reads the contact's row id
 * and name. Only when it yields an id does the second query look up that id's phone rows. Both
 * cursors close through try-with-resources.
 */
package com.dd2007.app.zhihuiejia.tools;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * 通讯录
 */
public class ContactUtils {

    private ContactUtils() {
    }

    /**
     * 读出联系人选择页返回的联系人
     *
     * @param contactUri ContactsContract.Contacts 下的联系人地址
     * @return {姓名, 第一个手机号}，没有号码时号码为 ""
     */
    public static String[] getContactInfo(Uri contactUri, Context context) {
        ContentResolver resolver = context.getContentResolver();
        String name = "";
        String contactId = null;
        // Indexes 0 and 1 read below follow the order of this projection.
        try (Cursor cursor = resolver.query(contactUri,
                new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME},
                null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                contactId = cursor.getString(0);
                name = cursor.getString(1) == null ? "" : cursor.getString(1);
            }
        }
        String number = "";
        if (contactId != null) {
            try (Cursor phones = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                    new String[]{contactId}, null)) {
                // The sort order is null, so the first phone row is whatever the provider returns
                // first, not one chosen by type or primary flag.
                if (phones != null && phones.moveToFirst() && phones.getString(0) != null) {
                    number = phones.getString(0);
                }
            }
        }
        return new String[]{name, number};
    }
}
