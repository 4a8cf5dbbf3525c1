/*
 * Keeps a shopping cart in a local SQLite table, one row per product, and answers questions about
 * it: membership, quantities, counts, totals and an id list. Items come in through setCart as
 * string maps keyed by the column names, and getCartAll returns them in the same key format. Every
 * method first sets the shared db field from getReadableDatabase or getWritableDatabase and then
 * runs its own SQL, so no method depends on another having been called first. Totals are summed by
 * SQLite, not in Java.
 */
package com.design.NTPL_CART.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class DatabaseHandler extends SQLiteOpenHelper {

    public static final String CART_TABLE = "cart";

    public static final String COLUMN_QTY = "qty";
    public static final String COLUMN_ID = "product_id";
    public static final String COLUMN_IMAGE = "product_image";
    public static final String COLUMN_NAME = "product_name";
    public static final String COLUMN_CAT_ID = "category_id";
    public static final String COLUMN_PRICE = "price";
    public static final String COLUMN_MEMPRICE = "member_price";
    public static final String COLUMN_UNIT = "unit";
    public static final String COLUMN_STOCK = "stock";
    private static String DB_NAME = "gosubscribe.db";
    /**
     * onUpgrade does nothing, so raising this number changes no schema on devices that already
     * have the file.
     */
    private static int DB_VERSION = 3;
    /**
     * Overwritten at the start of every method; no value carries over from one call to the next.
     */
    private SQLiteDatabase db;

    public DatabaseHandler(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file does not yet exist, so edits to this table definition
        // reach only fresh installs.
        this.db = db;
        // product_id is the integer primary key, so a product can appear at most once; rewards is
        // the only nullable column and setCart never fills it.
        String CREATE_CART_TABLE = "CREATE TABLE IF NOT EXISTS " + CART_TABLE
                + "(" + COLUMN_ID + " integer primary key, "
                + COLUMN_QTY + " DOUBLE NOT NULL,"
                + COLUMN_IMAGE + " TEXT NOT NULL, "
                + COLUMN_CAT_ID + " TEXT NOT NULL, "
                + COLUMN_NAME + " TEXT NOT NULL, "
                + COLUMN_PRICE + " DOUBLE NOT NULL, "
                + COLUMN_MEMPRICE + " DOUBLE NOT NULL,"
                + COLUMN_UNIT + " TEXT NOT NULL, "
                + COLUMN_STOCK + " DOUBLE NOT NULL, "
                + "rewards DOUBLE)";
        db.execSQL(CREATE_CART_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    /**
     * Returns true when a new row was inserted and false when an existing one was updated; an
     * update changes only the quantity and keeps the stored name, price and other fields.
     */
    public boolean setCart(HashMap<String, String> data, Float qty) {
        db = this.getWritableDatabase();
        if (isInCart(data.get(COLUMN_ID))) {
            //update cart

            db.execSQL("update " + CART_TABLE + " set " + COLUMN_QTY + " = '" + qty + "' where " + COLUMN_ID + " = ?", new Object[]{data.get(COLUMN_ID)});
            return false;
        } else {
            // insert cart
            ContentValues values = new ContentValues();
            // Keys are read as literal strings that match the column constants; apart from
            // rewards, every value needs to be non-null because of the NOT NULL constraints.
            values.put(COLUMN_ID, data.get("product_id"));
            values.put(COLUMN_QTY, qty);
            values.put(COLUMN_CAT_ID, data.get("category_id"));
            values.put(COLUMN_IMAGE, data.get("product_image"));
            values.put(COLUMN_NAME, data.get("product_name"));
            values.put(COLUMN_PRICE, data.get("price"));
            values.put(COLUMN_MEMPRICE, data.get("member_price"));
            values.put(COLUMN_STOCK, data.get("stock"));
            values.put(COLUMN_UNIT, data.get("unit"));
            db.insert(CART_TABLE, null, values);
            return true;
        }

    }

    /**
     * Gives 0 or 1 matching rows, since product_id is unique.
     */
    public boolean isInCart(String product_id) {
        this.db = this.getReadableDatabase();
        String query = "Select * " + " from " + CART_TABLE + " where " + COLUMN_ID + " = ?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(product_id)});
        cursor.moveToFirst();
        boolean inCart = cursor.getCount() > 0;
        cursor.close();
        return inCart;
    }

    /**
     * Precondition: the product must be in the cart, because with no matching row the cursor has
     * nothing to read and getString fails; getInCartItemQty is the version that checks first.
     */
    public String getCartItemQty(String product_id) {
        this.db = this.getReadableDatabase();
        String query = "Select * " + " from " + CART_TABLE + " where " + COLUMN_ID + " = ?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(product_id)});
        cursor.moveToFirst();
        // Returns the REAL quantity as text, for example "2.0".
        String qty = cursor.getString(cursor.getColumnIndex(COLUMN_QTY));
        cursor.close();
        return qty;

    }

    /**
     * Returns "0.0" for a product not in the cart, the same format as a stored quantity.
     */
    public String getInCartItemQty(String product_id) {
        if (isInCart(product_id)) {
            this.db = this.getReadableDatabase();
            String query = "Select * " + " from " + CART_TABLE + " where " + COLUMN_ID + " = ?";
            Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(product_id)});
            cursor.moveToFirst();
            String qty = cursor.getString(cursor.getColumnIndex(COLUMN_QTY));
            cursor.close();
            return qty;

        } else
            return "0.0";
    }


    /**
     * Counts rows, meaning distinct products, not the sum of their quantities.
     */
    public int getCartCount(){
        this.db = this.getReadableDatabase();
        String cartSelectQuery = "Select * " + " from " + CART_TABLE;
        Cursor cartCursor = db.rawQuery(cartSelectQuery, null);
        int count = cartCursor.getCount();
        cartCursor.close();
        return count;
    }

    public String getTotalAmount(){
        this.db = this.getReadableDatabase();
        // Example: rows (qty 2, price 30.5) and (qty 1, price 10) sum to 71.0. On an empty cart
        // SUM gives NULL, which becomes "0" below.
        String cartSelectQuery = "Select SUM(" + COLUMN_QTY + " * " + COLUMN_PRICE + ") as total_amount " + " from " + CART_TABLE;
        Cursor cartCursor = db.rawQuery(cartSelectQuery, null);
        cartCursor.moveToFirst();
        String amount = cartCursor.getString(cartCursor.getColumnIndex("total_amount"));
        cartCursor.close();
        if (amount != null)
            return amount;
        else
            return "0";
    }

    public String getTotalMemberamount() {
        db = this.getReadableDatabase();
        // Same calculation with member_price in place of price; an empty cart also gives "0".
        String cartSelectQuery = "Select SUM(" + COLUMN_QTY + " * " + COLUMN_MEMPRICE + ") as total_amount " + " from " + CART_TABLE;
        Cursor cartCursor = db.rawQuery(cartSelectQuery, null);
        cartCursor.moveToFirst();
        String amount = cartCursor.getString(cartCursor.getColumnIndex("total_amount"));
        cartCursor.close();
        if (amount != null)
            return amount;
        else
            return "0";
    }

    /**
     * Each row becomes a map with the same keys setCart reads, so a map can be passed back in;
     * rewards is not included.
     */
    public ArrayList<HashMap<String, String>> getCartAll() {
        ArrayList<HashMap<String, String>> itemlist = new ArrayList<>();
        this.db = this.getReadableDatabase();
        String query = "Select * from " + CART_TABLE;
        Cursor cursor = db.rawQuery(query, null);
        cursor.moveToFirst();
        // The loop runs getCount times and moves forward once each pass, so it visits every row
        // exactly once.
        for (int i = 0; i < cursor.getCount(); i++) {
            HashMap<String, String> itemlist2 = new HashMap<>();
            itemlist2.put("product_id",cursor.getString(cursor.getColumnIndex(COLUMN_ID)));
            itemlist2.put("qty",cursor.getString(cursor.getColumnIndex(COLUMN_QTY)));
            itemlist2.put("product_image",cursor.getString(cursor.getColumnIndex(COLUMN_IMAGE)));
            itemlist2.put("category_id",cursor.getString(cursor.getColumnIndex(COLUMN_CAT_ID)));
            itemlist2.put("product_name",cursor.getString(cursor.getColumnIndex(COLUMN_NAME)));
            itemlist2.put("price",cursor.getString(cursor.getColumnIndex(COLUMN_PRICE)));
            itemlist2.put("member_price",cursor.getString(cursor.getColumnIndex(COLUMN_MEMPRICE)));
            itemlist2.put("unit",cursor.getString(cursor.getColumnIndex(COLUMN_UNIT)));
            itemlist2.put("stock",cursor.getString(cursor.getColumnIndex(COLUMN_STOCK)));
            itemlist.add(itemlist2);
            cursor.moveToNext();
        }
        cursor.close();
        return itemlist;
    }

    public String getColumnRewards(){
        this.db = this.getReadableDatabase();
        String query = "SELECT rewards  FROM cart";
        Cursor cursor = db.rawQuery(query, null);
        // Only the first row's rewards value is read; no rows, or a null value, both give "0".
        String rewards = cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex("rewards")) : null;
        cursor.close();
        if(rewards!=null)
        {
            return  rewards;
        }
        return "0";
    }

    /**
     * Joins all product ids with underscores, e.g. 12_40_7, in cursor order; an empty cart gives
     * "".
     */
    public String getFavConcatString(){
        String data = "";
        this.db = this.getReadableDatabase();
        String query = "Select * from " + CART_TABLE;
        Cursor cursor = db.rawQuery(query, null);
        cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i++) {
            // An empty string marks the first id, so no leading underscore is added.
            if(data.equalsIgnoreCase("")){
                data = cursor.getString(cursor.getColumnIndex(COLUMN_ID));
            }else{
                data = data + "_" + cursor.getString(cursor.getColumnIndex(COLUMN_ID));
            }
            cursor.moveToNext();
        }
        cursor.close();
        return data;
    }
    public void clearCart() {
        this.db = this.getReadableDatabase();
        // Deletes every row but keeps the table.
        db.execSQL("delete from " + CART_TABLE);
    }

    public void removeItemFromCart(String id) {
        this.db = this.getReadableDatabase();
        String query = "delete from " + CART_TABLE + " where " + COLUMN_ID + " = ?";
        // The id is bound as a parameter; an id that is not in the cart deletes nothing.
        db.execSQL(query, new Object[]{id});
    }

}
