/*
 * Gives read access to a bundled SQLite database of names. On first run, the database file is
 * copied from the app's assets by a background task that shows a blocking progress dialog, and it
 * is opened only after the copy ends. Callers search names by roman-name prefix for lists, or load
 * the full row for one exact roman name.
 */
package com.elrovex.a99namesofallah.asmaulhusna.meaning.audio.benefits;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class AsmaUlHusna {
    public static String DATABASE_DICTIONARY = "asmaulhasna.db";
    /**
     * Static and set inside isDatabaseExist, so the constructor must call that method before using
     * this path.
     */
    private static String DATABASE_LOCATION;
    public static int DATABASE_VERSION = 1;
    public static String TABLE_NAMES = "names";
    public static String KEY_ID = "_id";
    public static String KEY_ARABIC_WORD = "arabic_name";
    public static String KEY_ROMAN_WORD = "roman_name";
    public static String KEY_ENGLISH_WORD = "eng_meaning";
    public static String KEY_ENGLISH_DETAIL = "eng_detail";
    public static String KEY_URDU_WORD = "ur_meaning";
    public static String KEY_IS_FAVOURITE =
            "is_fav";
    private Context context;
    private SQLiteDatabase database;

    public void closeDatabase() {
        if (database != null) database.close();

    }

    public AsmaUlHusna(Context context) {
        this.context = context;


        // isDatabaseExist also computes DATABASE_LOCATION, which both branches rely on.
        if (isDatabaseExist()) {
            database = SQLiteDatabase.openOrCreateDatabase(DATABASE_LOCATION, null);
        } else {
            // The copy runs asynchronously, so database stays null until the task's onPostExecute
            // opens it.
            new DictionaryDataloader(context).execute(DATABASE_LOCATION, DATABASE_DICTIONARY);
        }
    }

    public ArrayList<NamesData> getNames(String searchWord) {
        ArrayList<NamesData> list = new ArrayList<NamesData>();

        // A bound prefix pattern: "Ar" becomes "Ar%". An empty string becomes "%" and matches
        // every row.
        String query = KEY_ROMAN_WORD
                + " LIKE ?";


        Cursor cursor = database.query(TABLE_NAMES, null, query, new String[]{searchWord + "%"}, null, null, null);
        while (cursor.moveToNext()) {
            try {

                // List items carry only the Arabic and roman names. A row that throws is logged
                // and skipped.
                list.add(new NamesData(
                        cursor.getString(cursor.getColumnIndex(KEY_ARABIC_WORD)),
                        cursor.getString(cursor.getColumnIndex(KEY_ROMAN_WORD)))
                        );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        cursor.close();
        return list;
    }
    /**
     * Returns null when no row matches. If several rows match, only the first is used.
     */
    public  NamesData getNameData(String romanName) {
        NamesData data=null;

        String query = KEY_ROMAN_WORD
                + " = ?";


        Cursor cursor = database.query(TABLE_NAMES, null, query, new String[]{romanName}, null, null, null);
        if (cursor.moveToNext()) {
            try {

              data=new NamesData(
                        cursor.getString(cursor.getColumnIndex(KEY_ARABIC_WORD)),
                        cursor.getString(cursor.getColumnIndex(KEY_ROMAN_WORD)));
              // The detail fields are filled by setters after construction, since the list
              // constructor takes just two names.
              data.setEngMeaning(cursor.getString(cursor.getColumnIndex(KEY_ENGLISH_WORD)));
              data.setEngDetail(cursor.getString(cursor.getColumnIndex(KEY_ENGLISH_DETAIL)));
              data.setUrduMeaning(cursor.getString(cursor.getColumnIndex(KEY_URDU_WORD)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        cursor.close();
        return data;
    }

    private boolean isDatabaseExist() {
        boolean isExist = false;

        try {
            String packageName = context.getPackageName();
            // The folder and file paths are both built from the package name.
            String folderLocation = "/data/data/" + packageName + "/databases";
            DATABASE_LOCATION = "/data/data/" + packageName + "/databases/" + DATABASE_DICTIONARY;


            File dir = new File(folderLocation);
            File file = new File(DATABASE_LOCATION);
            // The databases folder is created when missing, so the later copy has a place to
            // write.
            if (!dir.exists()) {
                dir.mkdirs();
                dir.createNewFile();
            }
            isExist = file.exists();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return isExist;
    }

    /**
     * onPreExecute shows the dialog on the main thread, doInBackground copies the asset, and
     * onPostExecute opens the database and dismisses the dialog.
     */
    private class DictionaryDataloader extends AsyncTask<String, String, String> {
        private Context context;
        private ProgressDialog pd;

        public DictionaryDataloader(Context context) {
            this.context = context;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(context);
            pd.setTitle("Processing....");
            pd.setMessage("Please wait");
            pd.setIndeterminate(true);
            // The dialog cannot be cancelled, so the user waits until the copy finishes.
            pd.setCancelable(false);
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();

        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // strings[0] is the destination path and strings[1] is the asset name, in the
                // order passed to execute.
                OutputStream myOutput = new FileOutputStream(strings[0]);
                byte[] buffer = new byte[1024];
                int length;
                InputStream myInput = context.getAssets().open(strings[1]);

                // The loop ends when read returns -1 at end of stream, or returns 0.
                while ((length = myInput.read(buffer)) > 0) {
                    myOutput.write(buffer, 0, length);
                    myOutput.flush();

                }
                myInput.close();
                myOutput.flush();
                myOutput.close();
                return null;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(String... strings) {
            super.onProgressUpdate(strings);

        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // The outer class's database field is set here, on the main thread, after the copy.
            database = SQLiteDatabase.openOrCreateDatabase(DATABASE_LOCATION, null);
            pd.dismiss();

        }
    }
}
