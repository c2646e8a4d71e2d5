/*
 * Provides one shared SQLite helper for the menu database and, on first creation, builds and seeds
 * three tables. Two are menus with identical starting rows; the third is a brand list with counts.
 * MenuDao reads columns by index, so the column order created here must not change unless those
 * reads change with it.
 */
package com.welrozo.shihuohd.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class MenuDbHelper extends SQLiteOpenHelper
{

    /**
     * Created on the first getInstance call and never replaced.
     */
    private static MenuDbHelper instance = null;

    /**
     * Synchronized so that two threads racing on the first call cannot build two helpers. Only the
     * first call's arguments count: after getInstance(ctx, "shihuo.db"), a later getInstance(ctx,
     * "other.db") still returns the shihuo.db helper.
     */
    public synchronized static MenuDbHelper getInstance(final Context context, final String name)
    {
        if (MenuDbHelper.instance == null)
        {
            MenuDbHelper.instance = new MenuDbHelper(context, name);
        }
        return MenuDbHelper.instance;
    }

    private MenuDbHelper(final Context context, final String dbName)
    {
        // The version is fixed at 1. SQLiteOpenHelper calls onCreate when the file has no schema
        // yet and calls onUpgrade only if this number rises above the stored version.
        super(context, dbName, null, 1);
    }

    /**
     * Runs once, when the database is first created. SQLiteOpenHelper wraps this call in a
     * transaction, so a failing statement leaves no half-built schema.
     */
    @Override
    public final void onCreate(SQLiteDatabase db)
    {
        // -----------sale menu-------------

        db
                .execSQL("CREATE TABLE saleMenu (`_id` integer PRIMARY KEY autoincrement ,`id` VARCHAR( 12 ) NOT NULL , `name` VARCHAR( 128 ) NOT NULL,`url` VARCHAR( 128 ) NULL,`url_on` VARCHAR( 128 ) NULL  );");
        // This row gives only id and name, so its url and url_on stay NULL. The NOT NULL rule
        // covers only id and name.
        db
                .execSQL("INSERT INTO saleMenu (id, name) VALUES ('0','全部');");
        // Row 1's url_on equals its own url, and rows 2 to 7 all reuse that same url_on value.
        db
                .execSQL("INSERT INTO saleMenu (id, name,url,url_on) VALUES ('1','运动户外','http://c1.shop.example/images/trade/app/sports_ic.png','http://c1.shop.example/images/trade/app/sports_ic.png');");
        db
                .execSQL("INSERT INTO saleMenu (id, name,url,url_on) VALUES ('2','休闲鞋服','http://c1.shop.example/images/trade/app/clothes_ic.png','http://c1.shop.example/images/trade/app/sports_ic.png');");
        db
                .execSQL("INSERT INTO saleMenu (id, name,url,url_on) VALUES ('3','电脑数码','http://c1.shop.example/images/trade/app/phone_ic.png','http://c1.shop.example/images/trade/app/sports_ic.png');");
        db
                .execSQL("INSERT INTO saleMenu (id, name,url,url_on) VALUES ('4','家用电器','http://c1.shop.example/images/trade/app/tv_ic.png','http://c1.shop.example/images/trade/app/sports_ic.png');");
        db
                .execSQL("INSERT INTO saleMenu (id, name,url,url_on) VALUES ('5','食品保健','http://c1.shop.example/images/trade/app/food_ic.png','http://c1.shop.example/images/trade/app/sports_ic.png');");
        db
                .execSQL("INSERT INTO saleMenu (id, name,url,url_on) VALUES ('6','家居百货','http://c1.shop.example/images/trade/app/home_ic.png','http://c1.shop.example/images/trade/app/sports_ic.png');");
        db
                .execSQL("INSERT INTO saleMenu (id, name,url,url_on) VALUES ('7','其他分类','http://c1.shop.example/images/trade/app/other_ic.png','http://c1.shop.example/images/trade/app/sports_ic.png');");


        // -----------find menu--------------
        // -----------find menu--------------
        // -----------find menu--------------
        db
                .execSQL("CREATE TABLE findMenu (`_id` integer PRIMARY KEY autoincrement ,`id` VARCHAR( 12 ) NOT NULL , `name` VARCHAR( 128 ) NOT NULL,`url` VARCHAR( 128 ) NULL,`url_on` VARCHAR( 128 ) NULL  );");
        // Seeded with the same eight rows as saleMenu. MenuDao.replaceFindMenu later deletes these
        // rows and writes its own.
        db
                .execSQL("INSERT INTO findMenu (id, name) VALUES ('0','全部');");
        db
                .execSQL("INSERT INTO findMenu (id, name,url,url_on) VALUES ('1','运动户外','http://c1.shop.example/images/trade/app/sports_ic.png','http://c1.shop.example/images/trade/app/sports_ic.png');");
        db
                .execSQL("INSERT INTO findMenu (id, name,url,url_on) VALUES ('2','休闲鞋服','http://c1.shop.example/images/trade/app/clothes_ic.png','http://c1.shop.example/images/trade/app/sports_ic.png');");
        db
                .execSQL("INSERT INTO findMenu (id, name,url,url_on) VALUES ('3','电脑数码','http://c1.shop.example/images/trade/app/phone_ic.png','http://c1.shop.example/images/trade/app/sports_ic.png');");
        db
                .execSQL("INSERT INTO findMenu (id, name,url,url_on) VALUES ('4','家用电器','http://c1.shop.example/images/trade/app/tv_ic.png','http://c1.shop.example/images/trade/app/sports_ic.png');");
        db
                .execSQL("INSERT INTO findMenu (id, name,url,url_on) VALUES ('5','食品保健','http://c1.shop.example/images/trade/app/food_ic.png','http://c1.shop.example/images/trade/app/sports_ic.png');");
        db
                .execSQL("INSERT INTO findMenu (id, name,url,url_on) VALUES ('6','家居百货','http://c1.shop.example/images/trade/app/home_ic.png','http://c1.shop.example/images/trade/app/sports_ic.png');");
        db
                .execSQL("INSERT INTO findMenu (id, name,url,url_on) VALUES ('7','其他分类','http://c1.shop.example/images/trade/app/other_ic.png','http://c1.shop.example/images/trade/app/sports_ic.png');");


        // -----------grouponBrandMenu--------------
        // -----------grouponBrandMenu--------------
        // -----------grouponBrandMenu--------------

        db
                .execSQL("CREATE TABLE grouponBrandMenu (`_id` integer PRIMARY KEY autoincrement ,`id` VARCHAR( 12 ) NOT NULL , `name` VARCHAR( 128 ) NOT NULL,`count` VARCHAR( 12 ) NOT NULL  );");
        // This table has a required count column in place of the two URLs, stored as text. The
        // first row's count of 59 is the sum of the nine rows after it: 18+15+9+8+3+2+2+1+1.
        db
                .execSQL("INSERT INTO grouponBrandMenu (id, name,count) VALUES ('','全部','59');");
        db
                .execSQL("INSERT INTO grouponBrandMenu (id, name,count) VALUES ('1','耐克','18');");
        db
                .execSQL("INSERT INTO grouponBrandMenu (id, name,count) VALUES ('3','阿迪达斯','15');");
        db
                .execSQL("INSERT INTO grouponBrandMenu (id, name,count) VALUES ('19','其他','9');");
        db
                .execSQL("INSERT INTO grouponBrandMenu (id, name,count) VALUES ('12','匹克','8');");
        db
                .execSQL("INSERT INTO grouponBrandMenu (id, name,count) VALUES ('8','新百伦','3');");
        db
                .execSQL("INSERT INTO grouponBrandMenu (id, name,count) VALUES ('4','三叶草','2');");
        db
                .execSQL("INSERT INTO grouponBrandMenu (id, name,count) VALUES ('10','李宁','2');");
        db
                .execSQL("INSERT INTO grouponBrandMenu (id, name,count) VALUES ('2','AJ','1');");
        db
                .execSQL("INSERT INTO grouponBrandMenu (id, name,count) VALUES ('6','匡威','1');");
    }

    /**
     * Empty; with the version fixed at 1 this is never reached, and raising the version would
     * leave existing tables as they are.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
    }
}
