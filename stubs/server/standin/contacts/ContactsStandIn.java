// Stand-in for the phone's contacts provider (authority "com.android.contacts"): the address book
// is stubs/server/data/contacts.csv (id,name,number); a contact's URI (contacts/<id>) reads its
// name, its phones (data/phones with contact_id=?) read its number.
package standin.contacts;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

public class ContactsStandIn extends ContentProvider {
    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        // The projection, selection and sort order are ignored here, unlike the real contacts
        // provider, which honors them; a phone query takes the contact id from the first selection
        // argument whatever the selection says.
        boolean phones = uri.getPath().startsWith("/data/phones");
        String id = phones ? args[0] : uri.getLastPathSegment();
        MatrixCursor c = new MatrixCursor(phones
                ? new String[] {ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.NUMBER}
                : new String[] {ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME});
        try {
            List<String> lines = Files.readAllLines(Paths.get("stubs/server/data/contacts.csv"));
            for (String line : lines.subList(1, lines.size())) {
                String[] f = line.split(",");
                if (f[0].equals(id)) c.addRow(new Object[] {f[0], phones ? f[2] : f[1]});
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return c;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
