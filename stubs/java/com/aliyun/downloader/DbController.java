/* Stand-in for Aliyun's download manager (com.aliyun.downloader), not served: the database of downloaded effect
 * files, one row a file. */
package com.aliyun.downloader;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DbController extends SQLiteOpenHelper {
    private static final String TABLE = "effects";

    DbController(Context context) {
        super(context, "aliyun_downloader.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (taskid INTEGER PRIMARY KEY, effectType INTEGER, id INTEGER, name TEXT,"
                + " description TEXT, icon TEXT, isnew INTEGER, level INTEGER, preview TEXT, sort INTEGER, previewmp4 TEXT,"
                + " previewpic TEXT, key TEXT, duration INTEGER, tag TEXT, cat INTEGER, subid INTEGER, subname TEXT,"
                + " subicon TEXT, subpreview TEXT, subsort INTEGER, subtype INTEGER, priority INTEGER, flag INTEGER,"
                + " url TEXT, md5 TEXT, path TEXT, fontid INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    void save(FileDownloaderModel model) {
        getWritableDatabase().insertWithOnConflict(TABLE, null, model.values(), SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The distinct values of the columns over the rows whose columns equal the given values. */
    public Cursor getResourceColumns(Map<String, String> where, List<String> columns) {
        StringBuilder selection = new StringBuilder();
        List<String> args = new ArrayList<>();
        for (Map.Entry<String, String> condition : where.entrySet()) {
            selection.append(selection.length() == 0 ? "" : " AND ").append('"').append(condition.getKey()).append("\" = ?");
            args.add(condition.getValue());
        }
        return getReadableDatabase().query(true, TABLE, columns.toArray(new String[0]), selection.toString(),
                args.toArray(new String[0]), null, null, "id", null);
    }

    /** Forgets the files of a resource. */
    public void deleteResource(int resourceId) {
        getWritableDatabase().delete(TABLE, "id = ?", new String[]{String.valueOf(resourceId)});
    }

    public List<FileDownloaderModel> getResourceByType(int effectType) {
        List<FileDownloaderModel> models = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query(TABLE, null, "effectType = ?",
                new String[]{String.valueOf(effectType)}, null, null, "id, subsort")) {
            while (c.moveToNext()) {
                models.add(FileDownloaderModel.from(c));
            }
        }
        return models;
    }
}
