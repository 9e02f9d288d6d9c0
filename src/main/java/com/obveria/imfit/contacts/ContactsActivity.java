/*
 * Shows the contact list kept on the connected band and lets the user pick, reorder, swipe away
 * and resend entries. On start it registers a Bluetooth listener and calls cmdGet72(); replies
 * arriving with action SMUU_DATA_GET_72 are parsed by setUpdateData into contactsPhoneEnList,
 * which the adapter shares by reference. Picked phone contacts go through getPhoneContacts and a
 * UTF-8 byte-size check before being appended locally. Swipe removal sends the whole list to the
 * band at once, while additions and drag reordering reach it only when the sync button is tapped.
 */
package com.obveria.imfit.contacts;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obveria.imfit.R;
import com.obveria.imfit.activity.BaseActivity;
import com.obveria.imfit.bluetooth.BlueUtil.SmuuBluetoothManager;
import com.obveria.imfit.contacts.recyclerviewHelper.MyItemTouchHelperCallback;
import com.obveria.imfit.contacts.recyclerviewHelper.OnStartDragListener;
import com.obveria.imfit.util.LogUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContactsActivity extends BaseActivity implements OnStartDragListener {
    /**
     * Backing list owned by this activity and handed to the adapter by reference, so adapter swaps
     * and activity removals act on the same list.
     */
    private List<ContactsPhoneEn> contactsPhoneEnList = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private RecyclerViewAdapter adapter;
    private ItemTouchHelper mItemTouchHelper;
    private SwipeRefreshLayout mRefresh;
    private TextView mAddPeople;
    private TextView mSyncPeople;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts);
        initTitleBarView();
        initView();
        initData();
    }

    /**
     * initTitleBarView() must run first because mTitle and mLeft are used here; both buttons route
     * to onClick below.
     */
    private void initView() {
        mTitle.setText(R.string.device_set_contacts);
        mLeft.setVisibility(View.VISIBLE);
        setLeftImg(R.drawable.ic_back);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRefresh = findViewById(R.id.refresh);
        mAddPeople = findViewById(R.id.addPeople);
        mSyncPeople = findViewById(R.id.syncPeople);
        mAddPeople.setOnClickListener(this::onClick);
        mSyncPeople.setOnClickListener(this::onClick);
    }

    /**
     * Wires the list, drag and swipe support, pull-to-refresh and the Bluetooth reply listener,
     * then asks the band for its current contacts.
     */
    private void initData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new RecyclerViewAdapter(this);
        mRecyclerView.setAdapter(adapter);
        mItemTouchHelper = new ItemTouchHelper(new MyItemTouchHelperCallback(adapter));
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);
        adapter.setOnItemDismissListener(new RecyclerViewAdapter.OnItemDismissListener() {
            @Override
            public void remove(int fromPosition) {
                // Removes from the shared list before notifying, so the adapter's count already
                // matches when the removal animation runs; the full remaining list is then sent to
                // the band, not just the deleted entry.
                contactsPhoneEnList.remove(fromPosition);
                adapter.notifyItemRemoved(fromPosition);
                SmuuBluetoothManager.getSmuuBluetoothManger().cmdSetContacts(contactsPhoneEnList);
            }
        });

        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Re-requests the contact list; the spinner is cleared after a fixed 2000 ms
                // whether or not a reply has arrived.
                SmuuBluetoothManager.getSmuuBluetoothManger().cmdGet72();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRefresh.setRefreshing(false);
                    }
                }, 2000);
            }
        });
        SmuuBluetoothManager.getSmuuBluetoothManger().setOnUpdateSyncDataGets(new SmuuBluetoothManager.OnUpdateSyncDataGets() {
            @Override
            public void updataGets(String action, String value) {
                LogUtils.i("gy", "ContactsActivity initData SMUU_DATA_GET_72: " + action);
                // Only this action is handled; any other action is just logged and ignored, and a
                // null value leaves the list untouched.
                if (action.equals(SmuuBluetoothManager.SMUU_DATA_GET_72)) {
                    if (value != null) {
                        setUpdateData(value);
                    }
                }
            }
        });
        SmuuBluetoothManager.getSmuuBluetoothManger().cmdGet72();
    }

    /**
     * Replaces the whole list with the parsed reply. The removal notice is sent while the old size
     * is still known, before clear() empties the list. Expects a JSON object with an "arr" array
     * of {name, number} objects; e.g.
     * {"arr":[{"name":"Ann","number":"123"},{"name":"0","number":"0"}]} yields one row, because an
     * entry whose name and number are both "0" is skipped. If parsing fails partway, the rows read
     * so far are kept and still shown.
     */
    public void setUpdateData(String contact) {
        adapter.notifyItemRangeRemoved(0, contactsPhoneEnList.size());
        contactsPhoneEnList.clear();
        try {
            JSONObject jsonObject = new JSONObject(contact);
            JSONArray jsonArray = jsonObject.getJSONArray("arr");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    ContactsPhoneEn contactsPhoneEn = new ContactsPhoneEn();
                    JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);
                    String name = jsonObject1.getString("name");
                    String number = jsonObject1.getString("number");
                    contactsPhoneEn.setName(name);
                    contactsPhoneEn.setNumber(number);
                    if (!(contactsPhoneEn.getName().equals("0") && contactsPhoneEn.getNumber().equals("0"))) {
                        contactsPhoneEnList.add(contactsPhoneEn);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        adapter.setData(contactsPhoneEnList);
        adapter.notifyItemRangeInserted(0, contactsPhoneEnList.size());
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        mItemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void onClick(View v) {
        if (v == mLeft) {
            finish();
        } else if (v == mAddPeople) {
            // Caps the list at 10 entries; at 10 or more a toast is shown instead of opening the
            // picker.
            if (contactsPhoneEnList.size() < 10) {
                Uri uri = ContactsContract.Contacts.CONTENT_URI;
                Log.i("initData", "initData: " + uri);
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setData(uri);
                intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
                // Request code 0 is what onActivityResult checks to recognise the picker's reply.
                startActivityForResult(intent, 0);
            } else {
                showToast(R.string.activity_contacts_add_people_point);
            }
        } else if (v == mSyncPeople) {
            SmuuBluetoothManager.getSmuuBluetoothManger().cmdSetContacts(contactsPhoneEnList);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick delivers null data and returns here without changing the list.
        if (requestCode == 0) {
            if (data == null) {
                return;
            }
            Uri uri = data.getData();
            String[] contact = getPhoneContacts(uri);

            // The byte limits are checked on the raw number, so spaces still count toward its 20
            // bytes. If the contact has no phone number, contact[1] is null, the check fails and
            // the "too long" toast is shown.
            if (equlsNameOrNumberToByteSize(contact[0], contact[1])){
                ContactsPhoneEn contactsPhoneEn = new ContactsPhoneEn();
                contactsPhoneEn.setName(contact[0]);
                String number = new String();
                // Drops only space characters; "138 0013 8000" becomes "13800138000", while dashes
                // or brackets are kept.
                for (char con : contact[1].toCharArray()) {
                    if (con != ' ') {
                        number += con;
                    }
                }
                contactsPhoneEn.setNumber(number);

                boolean repeat = false;
                // A duplicate needs both name and cleaned number to match; the same name with a
                // different number is still added.
                for (ContactsPhoneEn rep : contactsPhoneEnList) {
                    if (rep.getName().equals(contactsPhoneEn.getName()) && rep.getNumber().equals(contactsPhoneEn.getNumber())) {
                        repeat = true;
                        break;
                    }
                }
                if (repeat) {
                    showToast(R.string.activity_contacts_add_people_repeat_point);
                } else {
                    // The new entry is only stored locally; it reaches the band when the sync
                    // button sends the list.
                    contactsPhoneEnList.add(contactsPhoneEn);
                    adapter.setData(contactsPhoneEnList);
                    adapter.notifyItemInserted(contactsPhoneEnList.size() - 1);
                }
            }else {
                showToast(R.string.activity_contacts_name_or_number_tool_long);
            }

        }
    }

    /**
     * Returns {display name, first phone number} for the picked contact. The contact's _ID is used
     * to query the phone table, and only the first phone row is read; with no phone rows the
     * second slot stays null.
     */
    private String[] getPhoneContacts(Uri uri) {
        String[] contact = new String[2];
        ContentResolver resolver = getContentResolver();
        Cursor cursor = resolver.query(uri, null, null, null, null);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                contact[0] = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                Cursor phone = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId, null, null);
                if (phone != null && phone.getCount() > 0) {
                    phone.moveToFirst();
                    contact[1] = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                phone.close();
            }
            cursor.close();
            return contact;
        } else {
            return null;
        }
    }

    /**
     * True only when both values are non-null, the name is at most 40 UTF-8 bytes and the number
     * at most 20. A CJK character takes 3 bytes, so a 14-character Chinese name (42 bytes) is
     * rejected.
     */
    public boolean equlsNameOrNumberToByteSize(String name, String number) {
        boolean tag = false;
        if (name != null && number != null) {
            tag = true;
            int send_name_length = name.getBytes(StandardCharsets.UTF_8).length;
            if(send_name_length > 40) {
                LogUtils.i("gy","send_name_length == "+send_name_length);
                tag = false;
            }
            int send_number_length = number.getBytes(StandardCharsets.UTF_8).length;
            if(send_number_length > 20){
                LogUtils.i("gy","send_number_length == "+ send_number_length);
                tag = false;
            }
        }
        return tag;
    }
}
