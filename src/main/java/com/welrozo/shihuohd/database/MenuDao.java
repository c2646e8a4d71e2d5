/*
 * Reads and writes the menu tables through the shared helper, opening the database on each call
 * and closing it before returning. Each load runs SELECT * and builds one object per row from
 * column 1 onward, skipping the autoincrement _id.
 */
package com.welrozo.shihuohd.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welrozo.shihuohd.data.Category;
import com.welrozo.shihuohd.data.YouhuiItem;

import java.util.ArrayList;

public final class MenuDao
{
    public static SQLiteDatabase openWritable(final Context context)
    {
        // getInstance ignores the name after its first call, so this name takes effect only if
        // this is the first helper request.
        return MenuDbHelper.getInstance(context, "shihuo.db").getWritableDatabase();
    }

    private static SQLiteDatabase openReadable(final Context context)
    {
        return MenuDbHelper.getInstance(context, "shihuo.db").getReadableDatabase();
    }

    /**
     * Deletes every findMenu row, then inserts one row per item, storing getImgPath as url and
     * getVersion as url_on. An empty list leaves the table empty. No transaction groups these
     * steps, so a failure partway keeps only the rows inserted so far.
     */
    public static void replaceFindMenu(final Context context, final ArrayList items)
    {
        final SQLiteDatabase db = openWritable(context);
        db.execSQL("DELETE FROM findMenu;");
        for (Object o : items)
        {
            final YouhuiItem item = (YouhuiItem) o;
            ContentValues cv = new ContentValues();
            cv.put("id", item.getId());
            cv.put("name", item.getName());
            cv.put("url", item.getImgPath());
            cv.put("url_on", item.getVersion());
            db.insert("findMenu", null, cv);
        }
        db.close();
    }

    public static ArrayList loadSaleMenu(final Context context)
    {
        final ArrayList items = new ArrayList();
        final SQLiteDatabase db = openReadable(context);
        // Columns are read by position (1 id, 2 name, 3 url, 4 url_on), following the CREATE TABLE
        // order in MenuDbHelper.
        final Cursor cursor = db.rawQuery("SELECT * FROM saleMenu  ;", null);
        while (cursor.moveToNext())
        {
            items.add(new YouhuiItem(cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4)));
        }
        cursor.close();
        db.close();
        return items;
    }

    public static ArrayList loadFindMenu(final Context context)
    {
        final ArrayList items = new ArrayList();
        final SQLiteDatabase db = openReadable(context);
        final Cursor cursor = db.rawQuery("SELECT * FROM findMenu  ;", null);
        while (cursor.moveToNext())
        {
            items.add(new YouhuiItem(cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4)));
        }
        cursor.close();
        db.close();
        return items;
    }

    public static ArrayList loadGrouponBrands(final Context context)
    {
        final ArrayList items = new ArrayList();
        final SQLiteDatabase db = openReadable(context);
        final Cursor cursor = db.rawQuery("SELECT * FROM grouponBrandMenu  ;", null);
        while (cursor.moveToNext())
        {
            // grouponBrandMenu has only three data columns, so each row becomes a Category built
            // from id, name and count.
            items.add(new Category(cursor.getString(1), cursor.getString(2),
                    cursor.getString(3)));
        }
        cursor.close();
        db.close();
        return items;
    }
}
