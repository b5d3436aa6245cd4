/*
 * Stand-in for LitePal's LitePalSupport (org.litepal.crud), the base of stored classes: save()
 * inserts the object as a row (or rewrites its row once saved); updateAll() writes the fields that
 * hold other than their default value, plus those named in setToDefault(), to the matching rows.
 */
package org.litepal.crud;

import android.content.ContentValues;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

public class LitePalSupport {
    private transient long baseObjId;
    private transient Set<String> fieldsToSetToDefault;

    public boolean save() {
        try {
            ContentValues values = new ContentValues();
            for (Field f : LitePal.fields(getClass())) {
                LitePal.put(values, f, f.get(this));
            }
            String table = getClass().getSimpleName();
            if (baseObjId > 0) {
                return LitePal.database(getClass()).update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0;
            }
            baseObjId = LitePal.database(getClass()).insert(table, null, values);
            return baseObjId > 0;
        } catch (IllegalAccessException e) {
            return false;
        }
    }

    public int updateAll(String... conditions) {
        try {
            ContentValues values = new ContentValues();
            for (Field f : LitePal.fields(getClass())) {
                Object v = f.get(this);
                if (fieldsToSetToDefault != null && fieldsToSetToDefault.contains(f.getName().toLowerCase())) {
                    LitePal.put(values, f, LitePal.defaultValue(f.getType()));
                } else if (!LitePal.isDefault(v)) {
                    LitePal.put(values, f, v);
                }
            }
            if (values.size() == 0) {
                return 0;
            }
            return LitePal.database(getClass()).update(getClass().getSimpleName(), values,
                    LitePal.clause(conditions), LitePal.args(conditions));
        } catch (IllegalAccessException e) {
            return 0;
        }
    }

    public void setToDefault(String fieldName) {
        if (fieldsToSetToDefault == null) {
            fieldsToSetToDefault = new HashSet<>();
        }
        fieldsToSetToDefault.add(fieldName.toLowerCase());
    }

    /** Set when the object was read from its row. */
    public void assignBaseObjId(long id) {
        baseObjId = id;
    }
}
