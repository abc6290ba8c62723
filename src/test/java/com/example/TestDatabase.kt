package com.example

import android.content.Context
import com.example.data.local.MamanaDatabase

/** Closes the app's database and forgets it, so the next test opens its own. */
fun closeAppDatabase(context: Context) {
    // A transaction still running would otherwise end on a reopened database, on the next test.
    MamanaDatabase.getInstance(context).apply { openHelper.writableDatabase.run { beginTransaction(); endTransaction() } }.close()
    MamanaDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
}
